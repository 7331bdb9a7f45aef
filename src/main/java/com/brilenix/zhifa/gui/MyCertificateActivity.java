/*
 * Shows a user's proof materials. The "authId" intent extra is looked up as a user, the returned
 * id-card image name is loaded into iv_idcard with Glide, and only then is the materials list
 * requested. The list reply is appended to the adapter, and the ListView's height is set to the
 * measured height of all its rows. An empty reply swaps the list for ln_empty. A failed user
 * lookup shows a toast, while a failed list request only dismisses the progress dialog.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.MaterialsBean;
import com.brilenix.zhifa.list.ListViewAdapter_materials;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCertificateActivity extends BaseActivity{

    protected ListViewAdapter_materials adapter;
    String idcardUrl = "";
    @BindView(R.id.xlt_material)
    ListView xlt_material;
    @BindView(R.id.ln_empty)
    LinearLayout ln_empty;
    @BindView(R.id.iv_idcard)
    ImageView iv_idcard;
    List<MaterialsBean.BodyBean.ListBean> list = new ArrayList<>();
    MaterialsBean.BodyBean.ListBean listBean;
    String authId;
    @Override
    protected int layoutResId() {
        return R.layout.activity_my_certificate;
    }

    @Override
    protected void onActivityInitData() {
        keeperTitleView.leftImage(R.mipmap.back_arrow)
                .leftOnBlack(this)
                .centerText("证明材料");
        // The same id drives the user lookup and, later, the userId of the materials request.
        authId = getIntent().getStringExtra("authId");
        info(authId);
        // The adapter is created after info() starts; rows appear when the list reply is appended
        // to adapter.mData.
        adapter = new ListViewAdapter_materials(this, list);
        xlt_material.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 账户信息
     */
    private void info(String makeId) {
        // The one id is sent as userId, heartExpert and heartUser.
        JsonObject json = new JsonObject();
        json.addProperty("userId", makeId);
        json.addProperty("heartExpert", makeId);
        json.addProperty("heartUser", makeId);
        NetWork.getInstance()
                .getUser(json)
                .subscribe(user -> {
                    if (user.getCode() == 2000) {
                        idcardUrl = user.getBody().getIdCard();
                        // The image address is a fixed base path followed by the returned id-card
                        // file name; Glide.with(this) ties the load to this activity.
                        Glide.with(this).load("https://images.example:30050/images/" + user.getBody().getIdCard()).into(iv_idcard);
                        // Because the list request is chained here, a failed user lookup leaves
                        // the materials unrequested and the empty view unchanged.
                        getMyCertificateList();
                    } else {
                        ToastUtils.showLongToast(user.getMessage());
                    }
                }, error -> {
                    ToastUtils.showLongToast("网络获取失败");
                });
    }

    private void getMyCertificateList() {

        JsonObject json = new JsonObject();
        json.addProperty("userId", authId);
        json.addProperty("currentPage", 1);
        // Requests a single page of up to 1000 rows; there is no load-more.
        json.addProperty("rowsPerPage", 1000);
        NetWork.getInstance()
                .getMaterialList(json)
                .subscribe(materials -> {
                    if (materials.getCode() == 2000) {
                        list = materials.getBody().getList();
                        // Rows are appended to the adapter's data, not replaced.
                        adapter.mData.addAll(list);
                        // size the list to its full content height
                        int totalHeight = 50;
                        // Each row is built and measured with measure(0, 0), which means
                        // unspecified width and height. Example: three rows of 120 px with a 2 px
                        // divider give 50 + 360 + 6 = 416 px.
                        for (int i = 0; i < adapter.getCount(); i++) {
                            View listItem = adapter.getView(i, null, xlt_material);
                            listItem.measure(0, 0);
                            totalHeight = totalHeight + listItem.getMeasuredHeight();
                        }
                        ViewGroup.LayoutParams layoutParams = xlt_material.getLayoutParams();
                        // Adds one divider height per row to the summed row heights.
                        layoutParams.height = totalHeight + (xlt_material.getDividerHeight() * (adapter.getCount()));
                        xlt_material.setLayoutParams(layoutParams);
                        adapter.notifyDataSetChanged();

                        // With no rows, the list is hidden and ln_empty is shown instead.
                        if (list.size() == 0) {
                            xlt_material.setVisibility(View.GONE);
                            ln_empty.setVisibility(View.VISIBLE);
                        }

                    } else {
                        ToastUtils.showLongToast(materials.getMessage());
                    }
                }, error -> {
                    // The isFinishing check skips dismissing the dialog once the activity is
                    // closing; no toast is shown for this error.
                    if (!isFinishing()) {
                        loadingprogress.dismiss();
                    }
                });
    }

}
