/*
 * Shows a list of experts for one question category and lets the user sort it, clear the search
 * keyword, open the search or filter screens, and finish an in-progress payment. On init it reads
 * the stored user and the launch extras, writes some of them back into SPUtils stores, and builds
 * a pager with a single tab named after the category. The sort popup and the delete button post
 * MenuSelectEvent values on EventBus and then call onRefresh on the fragment mapped to the current
 * tab title (TAB). The activity also receives MenuSelectEvent itself between init and onDestroy.
 * When a shared status flag is "0" on resume, it pays the stored bill and, if that succeeds, sends
 * an invitation push.
 */
package com.brilenix.zhifa.gui;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.AuthList;
import com.brilenix.zhifa.entry.MenuSelectEvent;
import com.brilenix.zhifa.entry.SecondQuestionClass;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.fragment.ExpertsListFragment;
import com.brilenix.zhifa.list.ListViewAdapter_experts;
import com.brilenix.zhifa.network.EnumCode;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.BasicFragmentAdapter;
import com.brilenix.zhifa.view.TopPopWindow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//认证专家列表
public class SearchAuthActivity extends BaseActivity {
    String actionFlag = "down";
    List<SecondQuestionClass.DataBean> secondList = new ArrayList<>();
    String userid = "";
    String queryType = "classType";
    int pagenum = 1;
    int pageSize = 10;//每页条数
    boolean hasNextPage = false;
    User muserInfo = new User();
    List<AuthList.BodyBean.ListBean> mquestionLists = new ArrayList<>();
    private ListViewAdapter_experts adapter;
    @BindView(R.id.iv_black)
    ImageView iv_black;
    @BindView(R.id.edtTxt_searchtext)
    EditText edtTxt_searchtext;
    @BindView(R.id.ln_select)
    LinearLayout ln_select;
    @BindView(R.id.ln_search)
    LinearLayout ln_search;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_sort)
    ImageView iv_sort;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    String issueMenu = "";//案件一级分类id
    String issueMenuName = "";
    String issueSubMenu = "";//案件二级分类id
    String city = "全国";
    String questionId = "";
    ArrayList<String> keywordList = new ArrayList<String>();
    /**
     * A single Intent is reused for every launch from clicked, so extras put for one target screen
     * are still attached when the other screen is opened later.
     */
    Intent intent = new Intent();
    String keyword = "";

    /**
     * User id of the stored user; it stays null when no stored user could be parsed.
     */
    String menuUser = null;
    String sortTypeName = "";
    String sortType = "";//排序方向

    /**
     * Title of the selected tab, used as the key into linkedHashMapAuth whenever the current list
     * must be refreshed; init replaces the initial value with issueMenuName.
     */
    String TAB = "全部";
    private TopPopWindow topPopWindow;//排序弹出窗
    /**
     * Maps each tab title to its list fragment. Insertion order follows titleList, so the
     * adapter's fragment list and title list line up by index.
     */
    LinkedHashMap<String, ExpertsListFragment> linkedHashMapAuth = new LinkedHashMap<>();
    List<String> titleList = new ArrayList<>();

    /**
     * Registration here is paired with the unregister in onDestroy; events are received only
     * between the two calls.
     */
    @Override
    protected void onActivityInitData() {
        EventBus.getDefault().register(this);
        // getUserId is read only when parsing produced a user; otherwise menuUser keeps its null
        // value.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), com.brilenix.zhifa.entry.User.class);
        if (muserInfo != null) {
            menuUser = muserInfo.getBody().getUserId();
        }
        questionId = getIntent().getStringExtra("questionId");
        issueMenu = getIntent().getStringExtra("issueMenu");
        issueMenuName = getIntent().getStringExtra("issueMenuName");
        // These extras are copied into SPUtils stores; push later reads the question id back from
        // the questionId store, not from the field.
        SPUtils.getInstance("auth").put("auth", getIntent().getStringExtra("auth"));//认证
        SPUtils.getInstance("questionId").put("questionId", getIntent().getStringExtra("questionId"));//问题id
        SPUtils.getInstance("authApprove").put("authApprove", false);

        // With focus disabled, a tap on the search box is delivered as a click to clicked, which
        // opens the search screen instead of editing text in place.
        edtTxt_searchtext.setFocusable(false);
        //默认列表
        titleList.add(issueMenuName);
        // Only one tab exists here, so TAB is pointed at it and sort or delete actions refresh
        // this category's list.
        TAB = issueMenuName;
        linkedHashMapAuth.put(issueMenuName, new ExpertsListFragment(issueMenu));
        //传递各个Fragment列表key值
        BasicFragmentAdapter basicFragmentAdapter = new BasicFragmentAdapter(getSupportFragmentManager(), new ArrayList(linkedHashMapAuth.values()), titleList);
        //viewPager加载adapter
        viewPager.setAdapter(basicFragmentAdapter);
        //tab_layout 绑定 view_pager
        tabLayout.setupWithViewPager(viewPager);
        //tab点击事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // TAB is updated before the refresh so later sort or delete actions target the
                // newly selected tab.
                TAB = tab.getText().toString();
                linkedHashMapAuth.get(tab.getText()).onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected int layoutResId() {
        return R.layout.search_auth_activity;
    }

    /**
     * 加载类别标签页
     */
    private void getQuestionClass() {
        JsonObject body = new JsonObject();
        body.addProperty("menuParent", "");
        NetWork.getInstance().getmenuClass()
                .subscribe(mc -> {
                    if (mc.getCode() == 2000) {
                        titleList.add("全部");
                        linkedHashMapAuth.put("全部", new ExpertsListFragment(""));
                        for (int i = 0; i < mc.getBody().size(); i++) {
                            titleList.add(mc.getBody().get(i).getMenuName());
                            linkedHashMapAuth.put(mc.getBody().get(i).getMenuName(), new ExpertsListFragment(mc.getBody().get(i).getMenuId()));
                        }

                        BasicFragmentAdapter basicFragmentAdapter = new BasicFragmentAdapter(getSupportFragmentManager(), new ArrayList(linkedHashMapAuth.values()), titleList);
                        viewPager.setAdapter(basicFragmentAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        viewPager.setEnabled(false);
                        viewPager.beginFakeDrag();
                    } else {
                        ToastUtils.showLongToast(mc.getMessage());
                    }
                }, e -> {
                    Log.i("网络请求异常: ", "" + e);
                    e.printStackTrace();
                });
    }

    /*
     * 排序弹出菜单监听
     * */
    public void onClick(View view) {
        // Each popup row sets a sort field and a direction. "1" is paired with the up icon and "0"
        // with the down icon, except the default row, which uses "0" with the sizer icon. For
        // example, ll_popmenu_money2 gives sortType "0", sortTypeName "price" and the label 费用.
        switch (view.getId()) {
            case R.id.ll_popmenu_search:
                sortType = "1";
                iv_sort.setBackgroundResource(R.drawable.ic_up_img);
                sortTypeName = "communicationNumber";
                tv_select.setText("阅读");
                topPopWindow.dismiss();
                break;
            case R.id.ll_popmenu_money:
                sortType = "0";
                iv_sort.setBackgroundResource(R.drawable.ic_down_img);
                sortTypeName = "payNumber";
                tv_select.setText("咨询");
                topPopWindow.dismiss();
                break;
            case R.id.ll_popmenu_money1:
                sortType = "1";
                iv_sort.setBackgroundResource(R.drawable.ic_up_img);
                sortTypeName = "payNumber";
                tv_select.setText("咨询");
                topPopWindow.dismiss();
                break;
            case R.id.ll_popmenu_money2:
                sortType = "0";
                iv_sort.setBackgroundResource(R.drawable.ic_down_img);
                sortTypeName = "price";
                tv_select.setText("费用");
                topPopWindow.dismiss();
                break;
            case R.id.ll_popmenu_money3:
                sortType = "1";
                iv_sort.setBackgroundResource(R.drawable.ic_up_img);
                sortTypeName = "price";
                tv_select.setText("费用");
                topPopWindow.dismiss();
                break;
            case R.id.ll_popmenu_record:
                sortType = "0";
                sortTypeName = "numBrowse";
                tv_select.setText("默认");
                iv_sort.setBackgroundResource(R.mipmap.sizer_icon);
                topPopWindow.dismiss();
                break;
            case R.id.ll_popmenu_book:
                sortType = "0";
                iv_sort.setBackgroundResource(R.drawable.ic_down_img);
                sortTypeName = "communicationNumber";
                tv_select.setText("阅读");
                topPopWindow.dismiss();
                break;
            default:
                break;
        }

        // Both values are posted before the current tab is refreshed, under the ids
        // authSortTypeName and authSortType. A view id with no case still posts the previous
        // values and refreshes.
        EventBus.getDefault().post(new MenuSelectEvent("authSortTypeName", sortTypeName));
        EventBus.getDefault().post(new MenuSelectEvent("authSortType", sortType));
        // The lookup is guarded because TAB may name a title that has no fragment in the map.
        if (linkedHashMapAuth.get(TAB) != null) {
            linkedHashMapAuth.get(TAB).onRefresh();
        }
    }

    /**
     * 显示排序弹出框
     */
    private void showTopRightPopMenu() {

        // The popup is created once and reused. Its rows call onClick, which dismisses it after
        // recording the chosen order.
        if (topPopWindow == null) {
            // 创建TopPopupWindow
            topPopWindow = new TopPopWindow(this, this::onClick,
                    360, 430, "默认排序", "阅读量由高到低",
                    "阅读量由低到高", "咨询量由高到低", "咨询量由低到高",
                    "咨询费由高到低", "咨询费由低到高");
            // When the popup content loses focus, the popup is closed.
            topPopWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // 失去焦点时关闭弹窗
                    if (!hasFocus) {
                        topPopWindow.dismiss();
                    }
                }
            });
        }
        // 设置popwindow显示位置
        topPopWindow.setFocusable(true);
        // Drops the popup below iv_sort, shifted 10 px left and 50 px down, aligned to the
        // anchor's end edge.
        topPopWindow.showAsDropDown(iv_sort, -10, 50, Gravity.END);
        //刷新状态
        topPopWindow.update();
    }

    @OnClick({R.id.iv_black, R.id.edtTxt_searchtext, R.id.iv_delete, R.id.more,
            R.id.ln_select, R.id.ln_search})
    void clicked(View view) {
        // Handles taps from the bound views; a view id without a case does nothing.
        switch (view.getId()) {
            //点击返回
            case R.id.iv_black:
                // Leaving clears the stored search keyword and auth value so a later visit does
                // not start with stale values.
                SPUtils.getInstance("searchAuthKeyword").put("searchAuthKeyword", "");//搜索关键字
                SPUtils.getInstance("auth").put("auth", "");//认证
                finish();
                break;
            //点击搜索
            case R.id.edtTxt_searchtext:
                // The current category name and id go to the search screen, so its search stays
                // within this category.
                intent.setClass(this, AuthSearchActivity.class);
                intent.putExtra("issueMenuName", issueMenuName);
                intent.putExtra("issueMenu", issueMenu);
                startActivity(intent);
                break;
            //点击详细筛选
            case R.id.more:
                // Opens the filter screen, passing the current keyword list and the category name.
                intent.setClass(this, FlowActivity.class);
                intent.putExtra("id", "1");
                intent.putExtra("keywordList", keywordList);
                intent.putExtra("issueMenuName", issueMenuName);
                startActivity(intent);
                break;
            //点击删除搜索按钮
            case R.id.iv_delete:
                // Clears the box and the keyword state. The posted empty keyword also reaches this
                // activity's onEvent, which hides the delete icon again.
                edtTxt_searchtext.setText("");
                keyword = "";
                keywordList = null;
                iv_delete.setVisibility(View.INVISIBLE);
                EventBus.getDefault().post(new MenuSelectEvent("searchAuthKeyword", ""));
                // An empty tab title falls back to the 全部 key before the refresh lookup.
                if ("".equals(TAB)) {
                    TAB = "全部";
                }
                if (linkedHashMapAuth.get(TAB) != null) {
                    linkedHashMapAuth.get(TAB).onRefresh();
                }
                break;
            //筛选点击
            case R.id.ln_select:
                showTopRightPopMenu();
                break;
        }
    }

    /**
     * 获取认证专家列表
     */
    private void toAuthList(int currentPage, int rowsPerPage) {
        if (issueMenu.equals("")) {
            issueSubMenu = "";
        }
        JsonObject body = new JsonObject();
        body.addProperty("currentPage", currentPage);//当前页
        body.addProperty("rowsPerPage", rowsPerPage);//每页的行数
        body.addProperty("questionId", questionId);//问题id
        if (SPUtils.getInstance("invitation").getBoolean("invitation") == true) {
            body.addProperty("invitationUserId", userid);
        }
        body.addProperty("authType", 2);
        body.addProperty("authMenu", issueMenu);
        body.addProperty("authSubMenu", keyword);
        NetWork.getInstance().toAuthList(body)
                .subscribe(list -> list.getCode(), e -> {
                    loadingprogress.dismiss();
                    Log.i("网络请求异常: ", "" + e);
                });
    }

    @Override
    public void onResume() {
        // The user is re-read on every resume, so toOrderPay and push use whatever user is stored
        // at that moment.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), com.brilenix.zhifa.entry.User.class);
        super.onResume();
        // The shared flag is set to "1" before the payment request, so a later resume does not
        // submit the same bill again.
        if (EnumCode.recharge_pay_status.equals("0")) {
            EnumCode.recharge_pay_status = "1";
            toOrderPay(SPUtils.getInstance("billNumber").getString("billNumber"));//订单支付
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //注解的订阅模式订阅事件
    public void onEvent(MenuSelectEvent menuSelectEvent) {
        // authTab selects the tab whose title equals the event's menu. searchAuthKeyword shows a
        // non-empty keyword in the box; an empty one only hides the delete icon.
        if ("authTab".equals(menuSelectEvent.getId())) {
            // Selection is posted to the pager's queue so it runs after the tabs built above are
            // attached. Only the question's category has a tab here.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    // The contains check keeps indexOf from returning -1, so getTabAt is only
                    // called for a title that exists.
                    if (titleList.contains(menuSelectEvent.getMenu())) {
                        tabLayout.getTabAt(titleList.indexOf(menuSelectEvent.getMenu())).select();
                    }
                }
            });
        }

        if ("searchAuthKeyword".equals(menuSelectEvent.getId())) {
            if (!"".equals(menuSelectEvent.getMenu())) {
                    edtTxt_searchtext.setText(menuSelectEvent.getMenu());
                    iv_delete.setVisibility(View.VISIBLE);
            } else {
                iv_delete.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy, so no further events reach this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 订单支付，成功后发送邀请消息
     */
    private void toOrderPay(String orderId) {
        // Pays the given bill as a WeChat payment made by the current user. Only a response code
        // of 2000 leads to push; a network error is only logged.
        JsonObject body = new JsonObject();
        body.addProperty("orderId", orderId);
        body.addProperty("orderPayType", "wechat");
        body.addProperty("payIssue", 0);
        body.addProperty("orderQuestion", 0);
        body.addProperty("payUser", muserInfo.getBody().getUserId());
        NetWork.getInstance().toOrderPayComment(body)
                .subscribe(bean -> {
                    if (bean.getCode() == 2000) {
                        push();//发送消息
                    }
                }, e -> {
                    Log.i("网络请求异常: ", "" + e);
                });
    }

    /**
     * 信息推送
     */
    private void push() {
        // Builds an invitation to answer the question. The alias, answerUserId and incomeUser
        // fields all carry the same stored orderIncomeUser value. The extras repeat the question
        // id, the amount and the paid bill number from their SPUtils stores.
        JsonObject body = new JsonObject();
        body.addProperty("platform", "all");
        body.addProperty("title", "律邦智库");
        body.addProperty("alert", muserInfo.getBody().getUserName() + "邀请您回答问题!");
        body.addProperty("alias", SPUtils.getInstance("orderIncomeUser").getString("orderIncomeUser"));//别名
        JsonObject ext = new JsonObject();
        ext.addProperty("id", SPUtils.getInstance("questionId").getString("questionId"));
        ext.addProperty("type", "question");
        ext.addProperty("invitationUserId", muserInfo.getBody().getUserId());
        ext.addProperty("answerUserId", SPUtils.getInstance("orderIncomeUser").getString("orderIncomeUser"));
        ext.addProperty("payUser", muserInfo.getBody().getUserId());
        ext.addProperty("incomeUser", SPUtils.getInstance("orderIncomeUser").getString("orderIncomeUser"));
        ext.addProperty("money", SPUtils.getInstance("money").getString("money"));
        ext.addProperty("orderId", SPUtils.getInstance("billNumber").getString("billNumber"));
        ext.addProperty("invitationState", 0);
        body.add("extras", ext);
        NetWork.getInstance().push(body)
                .subscribe(bean -> {
                    // On code 2000 the toast names the invited person from the orderIncomeName
                    // store; any other code shows the server message.
                    if (bean.getCode() == 2000) {
                        ToastUtils.showLongToast("邀请成功，已发送消息给" + SPUtils.getInstance("orderIncomeName").getString("orderIncomeName") + "!");
                    } else {
                        ToastUtils.showLongToast(bean.getMessage());
                    }
                }, e -> {
                    Log.i("网络请求异常: ", "" + e);
                });
    }
}
