/*
 * Shows experts grouped into tabs, one tab per menu class fetched from the network, plus a leading
 * "全部" tab. During init it registers for EventBus events, reads the stored user, resets two
 * preference entries and starts the asynchronous menu request. On success it creates one
 * ExpertsListFragment per menu and hands them to a ViewPager whose tabs come from titleList. The
 * selected tab's title is kept in TAB and used as the key into linkedHashMapAuth, so a tab change,
 * a keyword clear or a sort change refreshes only the visible list. Sort choices from a popup menu
 * are posted as two MenuSelectEvents before that refresh. Incoming events can select a tab, show a
 * search keyword or show a city.
 */
package com.brilenix.zhifa.fragment;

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
import com.brilenix.zhifa.base.BaseFragment;
import com.brilenix.zhifa.entry.MenuSelectEvent;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.gui.AuthSearchActivity;
import com.brilenix.zhifa.gui.FlowActivity;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.BasicFragmentAdapter;
import com.brilenix.zhifa.view.LoadingProgress;
import com.brilenix.zhifa.view.TopPopWindow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpertsFragment extends BaseFragment {
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.ln_search)
    LinearLayout ln_search;
    @BindView(R.id.ln_select)
    LinearLayout ln_select;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.edtTxt_searchtext)
    EditText edtTxt_searchtext;
    @BindView(R.id.tv_city_select)
    TextView tv_city_select;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.iv_sort)
    ImageView iv_sort;
    @BindView(R.id.ln_city_select)
    LinearLayout ln_city_select;
    /**
     * Replaced from the stored "userInfo" JSON in init and in onResume; it can be null when
     * nothing is stored, and only init checks for that.
     */
    User muserInfo = new User();
    /**
     * Sent to FlowActivity as an extra; after the delete icon is clicked it is null, so later
     * launches pass a null list.
     */
    ArrayList<String>  keywordList = new ArrayList<>();
    /**
     * A single Intent is reused for every launch, so extras put for one screen remain present on
     * later launches of another.
     */
    Intent intent = new Intent();
    String issueMenuName = "";
    String keyword = "";
    String menuUser =null;
    String sortTypeName = "";
    /**
     * "0" is paired with the down-arrow icon and "1" with the up-arrow icon in onClick.
     */
    String sortType = "0";
    private TopPopWindow topPopWindow;
    public static  LoadingProgress loadingprogress;
    /**
     * Title of the currently selected tab and the lookup key into linkedHashMapAuth. It starts at
     * the first tab's title.
     */
    String TAB = "全部";
    /**
     * Filled in the same order as linkedHashMapAuth so adapter position i shows title i. A
     * repeated menu name would add a second title but overwrite the earlier map entry, so the two
     * would differ in length.
     */
    List<String> titleList = new ArrayList<>();
    LinkedHashMap<String, ExpertsListFragment> linkedHashMapAuth = new LinkedHashMap<>();
    @Override
    protected int layoutResId() {
        return R.layout.fragment_shop;
    }
    @Override
    protected void onFragmentInitData() {
        // Registered before any events are posted to this fragment; it is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        if(muserInfo != null){
            // menuUser stays null when no stored user could be parsed.
            menuUser = muserInfo.getBody().getUserId();
        }
        SPUtils.getInstance("authApprove").put("authApprove",false);
        SPUtils.getInstance("auth").put("auth","");
        // Without focus the field never opens the keyboard; a tap reaches clicked, which opens the
        // search screen instead.
        edtTxt_searchtext.setFocusable(false);
        // The request is asynchronous, so the listener below is attached before any tabs exist.
        getQuestionClass();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is the menu name and is also the map key, so the matching list
                // fragment refreshes. A text missing from the map would make get return null and
                // this call throw.
                TAB = tab.getText().toString();
                linkedHashMapAuth.get(tab.getText()).onRefresh();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    private void getQuestionClass() {
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("menuParent","");
        NetWork.getInstance()
                .getmenuClass()
                .subscribe(mc ->{
                            // Only code 2000 builds the tabs; any other code just shows the server
                            // message in a long toast.
                            if (mc.getCode() == 2000) {
                                titleList.add("全部");
                                // The leading tab's fragment is given an empty menu id, while each
                                // later tab gets its menu's id.
                                linkedHashMapAuth.put("全部",new ExpertsListFragment(""));
                                for(int i = 0 ; i < mc.getBody().size();i++){
                                    titleList.add(mc.getBody().get(i).getMenuName());
                                    linkedHashMapAuth.put(mc.getBody().get(i).getMenuName(),new ExpertsListFragment(mc.getBody().get(i).getMenuId()));
                                }
                                // LinkedHashMap keeps insertion order, so values() lines up with
                                // titleList.
                                BasicFragmentAdapter adapter1 = new BasicFragmentAdapter(getChildFragmentManager(), new ArrayList<>(linkedHashMapAuth.values()),titleList);
                                //viewpage关联adapter
                                viewPager.setAdapter(adapter1);
                                tabLayout.setupWithViewPager(viewPager);
                                // Explicitly selects the first tab once the tabs are linked to the
                                // pager.
                                tabLayout.getTabAt(0).select();
                            } else  {
                                ToastUtils.showLongToast(mc.getMessage());
                            }

                        }
                       , throwable -> {
                            // On failure the error is only logged; no tabs are created, and the
                            // null checks in clicked and onClick skip refreshing.
                            Log.i("网络请求异常: ",""+throwable);
                            throwable.printStackTrace();
                        });


    }

    @OnClick({R.id.edtTxt_searchtext,R.id.ln_select,R.id.iv_delete,R.id.more,R.id.ln_city_select})
    void clicked(View v){
        switch (v.getId()) {
            case R.id.edtTxt_searchtext:
                   intent.setClass(getActivity(), AuthSearchActivity.class);
                   intent.putExtra("issueMenuName",issueMenuName);
                   startActivity(intent);
                   break;
            // The city selector and the "more" control launch FlowActivity with identical extras.
            case R.id.ln_city_select:
                intent.setClass(getActivity(), FlowActivity.class);
                intent.putExtra("id","1");
                intent.putExtra("keywordList",keywordList);
                intent.putExtra("issueMenuName",issueMenuName);
                startActivity(intent);
                break;
            case R.id.ln_select:
                showTopRightPopMenu();
                break;
            case R.id.iv_delete:
                // Clears the text and keyword, hides the delete icon and broadcasts an empty
                // keyword. This fragment receives that event too and hides the icon again. Finally
                // it refreshes the current tab.
                edtTxt_searchtext.setText("");
                keyword = "";
                keywordList = null;
                iv_delete.setVisibility(View.INVISIBLE);
                EventBus.getDefault().post(new MenuSelectEvent("searchAuthKeyword",""));
                // Guards an empty TAB by falling back to the first tab's title before the map
                // lookup.
                if("".equals(TAB)){
                    TAB = "全部";
                }
                if (linkedHashMapAuth.get(TAB) != null) {
                    linkedHashMapAuth.get(TAB).onRefresh();
                }
                break;
            case R.id.more:
                intent.setClass(getActivity(), FlowActivity.class);
                intent.putExtra("id","1");
                intent.putExtra("keywordList",keywordList);
                intent.putExtra("issueMenuName",issueMenuName);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MenuSelectEvent event){
        if("authTab".equals(event.getId())){
            // Posting to the pager defers the selection until after work already queued for the
            // view. If the menu name is not in titleList, indexOf gives -1, getTabAt returns null
            // and nothing is selected.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    if (event.getMenu() != null && !"".equals(event.getMenu())) {
                        TabLayout.Tab tab = tabLayout.getTabAt(titleList.indexOf(event.getMenu()));
                        if (tab != null) {
                            tab.select();
                        }
                    }
                }
            });
        }

        if("searchAuthKeyword".equals(event.getId())){
            // A non-empty keyword is shown with the delete icon; an empty one only hides the icon
            // and leaves the text as it is.
            if(!"".equals(event.getMenu())){
                edtTxt_searchtext.setText(event.getMenu());
                iv_delete.setVisibility(View.VISIBLE);
            }else{
                iv_delete.setVisibility(View.INVISIBLE);
            }
        }
        if("city".equals(event.getId())){
            String city = event.getMenu();
            // Long names are cut to three characters: a five-character city shows its first three
            // characters followed by "...".
            if(city.length() > 3) {
                tv_city_select.setText( city.substring(0, 3)+"...");
            }else{
                tv_city_select.setText(city);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only the user object is reloaded on resume; menuUser keeps the value set during init.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        SPUtils.getInstance("authApprove").put("authApprove",false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private void showTopRightPopMenu() {

        // The popup is built once and reused; its item clicks go to onClick in this fragment.
        if (topPopWindow == null) {
            topPopWindow = new TopPopWindow(getActivity(), this::onClick, 360, 430,"默认排序","阅读量由高到低","阅读量由低到高","咨询量由高到低","咨询量由低到高","咨询费由高到低","咨询费由低到高" );
            //失去焦点时关闭pop菜单
            topPopWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Closes the menu as soon as its content loses focus.
                    if (!hasFocus) {
                        topPopWindow.dismiss();
                    }
                }
            });
        }

        //使其聚集
        topPopWindow.setFocusable(true);
        //弹出的位置
        topPopWindow.showAsDropDown(iv_sort, -10, 50, Gravity.END);
        // update() applies the focusable change to the popup that is already showing.
        topPopWindow.update();
    }

    /**
     * Each menu item sets a sort field name and a direction. For example, ll_popmenu_money1 gives
     * "payNumber" with "1" and the up icon, while ll_popmenu_record resets to an empty name with
     * "0".
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_popmenu_book:
                sortType = "0";
                iv_sort.setBackgroundResource(R.drawable.ic_down_img);
                sortTypeName = "communicationNumber";
                tv_select.setText("阅读");
                topPopWindow.dismiss();
                break;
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
                sortTypeName = "";
                tv_select.setText("默认");
                iv_sort.setBackgroundResource(R.mipmap.sizer_icon);
                topPopWindow.dismiss();
                break;
            default:
                break;
        }
        // Posted after every click, including unmatched ids, in which case the current values are
        // re-sent. The field name goes out before the direction, and only then is the visible tab
        // refreshed.
        EventBus.getDefault().post(new MenuSelectEvent("authSortTypeName",sortTypeName));
        EventBus.getDefault().post(new MenuSelectEvent("authSortType",sortType));
        if (linkedHashMapAuth.get(TAB) != null) {
            linkedHashMapAuth.get(TAB).onRefresh();
        }

    }
}
