/*
 * Shows the details of one consultation order, with a list of experts below it. On start it reads
 * the stored user from shared preferences. It loads the order by the "orderId" extra, or by the
 * "id" extra if there is none. Separately, it loads the first page of experts into a list that is
 * sized to fit all its rows. The loaded order fills authId, which the consult button passes on,
 * while the intent's "communicationType" chooses the status text. A tap on the service line places
 * a phone call only when the call permission is already granted.
 */
package com.brilenix.zhifa.gui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.AuthList;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_experts;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.StrUtil;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.PopupWindow_complaints;

import java.util.ArrayList;
import java.util.List;

public class ConsultOrderDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_pay_account)
    TextView tv_pay_account;
    @BindView(R.id.tv_income_account)
    TextView tv_income_account;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_kehu)
    TextView tv_kehu;
    @BindView(R.id.lv_expert)
    ListView lv_expert;
    @BindView(R.id.tv_zixun)
    TextView tv_zixun;

    /**
     * Replaced in onActivityInitData by the user stored as JSON under "userInfo". Its user id
     * decides whether the consult button is hidden for cancelled or completed orders.
     */
    User muserInfo = new User();
    private ListViewAdapter_experts adapter;
    /**
     * Starts empty for the adapter and is replaced by the server's list in getAuthList.
     */
    List<AuthList.BodyBean.ListBean> authList = new ArrayList<>();
    int isComment = 0;
    PopupWindow_complaints menuWindow_complaints;    //自定义弹框

    //投诉弹框按钮
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cancel button only closes the complaint popup. Submit opens the dialer with the
            // fixed service number filled in and then closes the popup. ACTION_DIAL only shows the
            // number without calling, so this path needs no call permission.
            switch (v.getId()) {
                case R.id.btn_cancle:
                    menuWindow_complaints.dismiss();
                    break;
                case R.id.btn_submit:
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-00-0000"));
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dialIntent);
                    menuWindow_complaints.dismiss();
                    break;
            }
        }
    };

    @Override
    protected int layoutResId() {
        return R.layout.activity_consult_order_detail;
    }

    @Override
    protected void onActivityInitData() {
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        // Only an "orderId" launch carries orderMinute and communicationType. A launch by "id"
        // leaves both empty, so the title reads with blank minutes and no status case matches.
        if (getIntent().getStringExtra("orderId") != null) {
            orderMinute = getIntent().getStringExtra("orderMinute");
            communicationType = getIntent().getStringExtra("communicationType");
            getBillDetail(getIntent().getStringExtra("orderId"));
        } else {
            getBillDetail(getIntent().getStringExtra("id"));
        }
        // The adapter is created before getAuthList runs, because the response handler appends
        // into adapter.mData.
        adapter = new ListViewAdapter_experts(this, authList, this);
        lv_expert.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        getAuthList();
        keeperTitleView.leftOnBlack(this).leftImage(R.mipmap.back_arrow).centerText("订单详情");
    }

    @OnClick({R.id.tv_zixun, R.id.tv_kehu})
    void clicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kehu:
                // Without CALL_PHONE, a tap does one of two things. If Android says a rationale is
                // due, it shows a toast and opens this app's system settings page. Otherwise it
                // requests the permission with request code 1. In both branches this tap places no
                // call.
                if (ContextCompat.checkSelfPermission(ConsultOrderDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ConsultOrderDetailActivity.this, Manifest.permission.CALL_PHONE)) {
                        Toast.makeText(ConsultOrderDetailActivity.this, "请授权！", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        //进行权限请求
                        ActivityCompat.requestPermissions(ConsultOrderDetailActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                1);
                    }
                } else {
                    // android.intent.action.CALL starts the call at once, which is why the
                    // permission check above has to pass first.
                    Intent phoneIntent =  new Intent("android.intent.action.CALL",Uri.parse("tel:" + "10000000000"));
                    startActivity(phoneIntent);
                }
                break;
            case R.id.tv_zixun:
                // Opens the expert's info page for authId. authId stays empty until getBillDetail
                // succeeds, so a tap before the order loads passes an empty id.
                intent.setClass(this, AuthInfoActivity.class);
                intent.putExtra("authId", authId);
                intent.putExtra("userType", false);
                intent.putExtra("invitationType", false);
                startActivity(intent);
                break;
        }
    }

    //专家列表
    private void getAuthList() {
        JsonObject jsonObject = new JsonObject();
        // Asks for authType 2 entries, page 1 with 10 rows. At most ten experts are shown, and no
        // further page is ever fetched.
        jsonObject.addProperty("authType", 2);
        jsonObject.addProperty("currentPage", 1);
        jsonObject.addProperty("rowsPerPage", 10);
        NetWork.getInstance().toAuthList(jsonObject).subscribe(auth -> {
            // 2000 is the success code. Any other code only shows the server's message and leaves
            // the list as it is.
            if (auth.getCode() == 2000) {
                authList = auth.getBody().getList();
                adapter.mData.addAll(authList);
                // Sets the list height so every row fits. It starts from a 200px base, builds and
                // measures each row at its natural size (measure(0, 0) imposes no limit), then
                // adds one divider per row. With 3 rows of 120px and a 2px divider, the height is
                // 200 + 360 + 6 = 566.
                int totalHeight = 200;
                for (int i = 0, len = adapter.getCount(); i < len; i++) { // adapter.getCount()返回数据项的数目
                    View listItem = adapter.getView(i, null, lv_expert);//获取listView的每一个item
                    listItem.measure(0, 0);  //计算子项View 的宽高
                    totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
                }
                ViewGroup.LayoutParams params = lv_expert.getLayoutParams();
                params.height = totalHeight + (lv_expert.getDividerHeight() * (adapter.getCount()));
                lv_expert.setLayoutParams(params);
                // Refreshes the rows after the new height is applied.
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showLongToast(auth.getMessage());
            }
        }, t -> {
            // A failed request is only logged; the screen keeps whatever it showed.
            Log.i("网络请求异常: ", "" + t);
        });
    }

    String billNumber = "";
    String orderMinute = "";
    String communicationType = "";
    String authId = "";
    int billStatus = 0;

    private void getBillDetail(String id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", id);
        NetWork.getInstance().getOrderDetail(jsonObject).subscribe(bill -> {
            if (bill.getCode() == 2000) {
                // The order's income user becomes authId, which the consult button sends to
                // AuthInfoActivity.
                authId = bill.getBody().getOrderIncomeUser();
                tv_order_num.setText(bill.getBody().getOrderId());
                // orderMinute is inserted three times into the fixed terms text, so an "id" launch
                // shows the sentence with empty minute values.
                tv_title.setText("时长" + orderMinute + "分钟咨询订单，付款后48小时内为通话的，订单自动取消，付款后48小时内实际咨询时间不足" + orderMinute + "分钟的，按照" + orderMinute + "分钟计算。");
                // Formats the amount to two decimals through StrUtil. An orderMoney that is not
                // numeric makes Double.parseDouble throw NumberFormatException.
                tv_money.setText(StrUtil.getTwoDecimal(Double.parseDouble(bill.getBody().getOrderMoney())) + "元");

                tv_time.setText(bill.getBody().getOrderTime());
                tv_pay_account.setText(bill.getBody().getPayUserName());
                tv_income_account.setText(bill.getBody().getIncomeUserName());
                // The status comes from the launch intent's communicationType, not from the loaded
                // order. "0" is ordered and "1" is in consultation, both offering to start a call.
                // "2" is cancelled and "3" is completed, both offering to consult again. Any other
                // value leaves the status and button text as laid out.
                switch (communicationType) {
                    case "0":
                        tv_status.setText("已下单");
                        tv_zixun.setText("发起通话");
                        break;
                    case "1":
                        tv_status.setText("咨询中");
                        tv_zixun.setText("发起通话");
                        break;
                    case "2":
                        tv_status.setText("已取消");
                        tv_zixun.setText("再次咨询");
                        // The consult-again button is hidden when the stored user is the order's
                        // income user, so only the other party sees it.
                        if (muserInfo.getBody().getUserId().equals(bill.getBody().getOrderIncomeUser())) {
                            tv_zixun.setVisibility(View.GONE);
                        }
                        break;
                    case "3":
                        tv_status.setText("已完成");
                        tv_zixun.setText("再次咨询");
                        if (muserInfo.getBody().getUserId().equals(bill.getBody().getOrderIncomeUser())) {
                            tv_zixun.setVisibility(View.GONE);
                        }
                        break;
                }
                // Maps the payment key to its display name: WeChat, Alipay, wallet, voucher or
                // system. An unlisted key leaves tv_pay as laid out.
                switch (bill.getBody().getOrderPayType()) {
                    case "wechat":
                        tv_pay.setText("微信");
                        break;
                    case "alipay":
                        tv_pay.setText("支付宝");
                        break;
                    case "wallet":
                        tv_pay.setText("钱包");
                        break;
                    case "coupons":
                        tv_pay.setText("代金券");
                        break;
                    case "admin":
                        tv_pay.setText("系统");
                        break;
                }
            } else {
                ToastUtils.showLongToast(bill.getMessage());
            }
        }, t -> {
            Log.i("网络请求异常: ", "" + t);
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The reload is triggered by the "BillNumber" extra, but it queries the order with the
        // "id" extra.
        if (getIntent().getStringExtra("BillNumber") != null) {
            getBillDetail(getIntent().getStringExtra("id"));
        }
    }
}
