/*
 * Drives a search screen that loads the signed-in user's id from the stored "userInfo" JSON, then
 * fills three FlowLayout chip rows from the server: past searches, top-level menus, and the
 * submenus of whichever menu chip is picked. Every edit to the search box sends a menuSearch
 * request and shows its results in the list below, while submitting the box first saves the text
 * as a search record. Picking a keyword or a menu publishes a MenuSelectEvent on the default
 * EventBus, and keyword picks then finish the activity. Each network call subscribes with a
 * success and an error callback, and most error callbacks dismiss loadingprogress and log the
 * throwable.
 */
package com.brilenix.zhifa.gui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.HistoryBean;
import com.brilenix.zhifa.entry.MenuClass;
import com.brilenix.zhifa.entry.MenuSelectEvent;
import com.brilenix.zhifa.entry.QuestionClass;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_search_keyword;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.yang.flowlayoutlibrary.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity {
    /**
     * 历史记录的条目
     */
    @BindView(R.id.fl_keyword1)
    FlowLayout flKeyword1;

    @BindView(R.id.fl_keyword2)
    FlowLayout flKeyword2;

    @BindView(R.id.fl_keyword3)
    FlowLayout flKeyword3;
    /**
     * 输入删除键
     */
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    /**
     * 清空历史搜索记录
     */
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    /**
     * 返回键
     */
    @BindView(R.id.iv_black)
    ImageView iv_black;
    /**
     * 搜索
     */
    @BindView(R.id.tv_search)
    TextView tv_search;
    /**
     * 搜索框
     */
    @BindView(R.id.edtTxt_searchtext)
    EditText edtTxt_searchtext;
    /**
     * 实时显示搜索结果
     */
    @BindView(R.id.xlt_search)
    ListView xlt_search;
    /**
     * Stays empty when no stored user parses, and is then sent as-is in the searchUser and
     * menuUser fields of every request.
     */
    String userid = "";
    /**
     * 历史搜索
     */
    private List<HistoryBean.BodyBean> histroy;
    private ArrayList<String> keywordList;
    protected ListViewAdapter_search_keyword adapter;

    int pagenum = 1;
    int pageSize = 10;
    String actionFlag = "down";
    String issueUser = null;
    User muserInfo = new User();
    /**
     * Handed to the adapter at creation; toQuestionList later points this field at each new
     * response body, while the rows shown come from the adapter's own mData.
     */
    List<MenuClass.BodyBean> list = new ArrayList<>();
    List<QuestionClass.DataBean> mData = new ArrayList<>();
    boolean hasNextPage;
    String expert = "";
    String keyword = "";
    String issueMenu = "";
    /**
     * Passed as the third argument when the top-level menu row is built; nothing in this class
     * sets it, so it stays empty.
     */
    String issueMenuName = "";
    List myList = new ArrayList<>();
    /**
     * Top-level menus from the last successful getQuestionClass; the menu-row click handler uses
     * it to map a chip name back to its menu id, and it is null until that call succeeds.
     */
    List<MenuClass.BodyBean> body;

    @Override
    protected int layoutResId() {
        return R.layout.search_activity;
    }

    @Override
    protected void onActivityInitData() {
        // Installed before the text watcher is added, so rejected input never reaches the live
        // search.
        edtTxt_searchtext.setFilters(new InputFilter[]{inputFilter});
        // If parsing gives null, userid keeps its empty default and history, save and clear
        // requests go out with an empty user.
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        if (muserInfo != null)
            userid = muserInfo.getBody().getUserId();
        // Styling runs synchronously, while the three row loaders below are asynchronous, so every
        // chip is created after its row has been styled.
        flKeywords();
        getQuestionClass();
        getHistory();
        watchSearch();
        edtTxt_searchtext.addTextChangedListener(watcher);
        // The adapter starts on the still-empty list; rows appear only after the first live-search
        // response.
        adapter = new ListViewAdapter_search_keyword(this, list);
        xlt_search.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 关键词列表设置
     */
    private void flKeywords() {
        // All three rows get the same look: text size 13, black text, spacing of 8 both ways, text
        // padding of 20 horizontally and 4 vertically.
        flKeyword1.setTextSize(13);
        flKeyword2.setTextSize(13);
        flKeyword3.setTextSize(13);
        flKeyword1.setTextColor(Color.BLACK);
        flKeyword2.setTextColor(Color.BLACK);
        flKeyword3.setTextColor(Color.BLACK);

        flKeyword1.setHorizontalSpacing(8);
        flKeyword3.setHorizontalSpacing(8);
        flKeyword2.setHorizontalSpacing(8);

        flKeyword1.setVerticalSpacing(8);
        flKeyword3.setVerticalSpacing(8);
        flKeyword2.setVerticalSpacing(8);

        flKeyword1.setTextPaddingH(20);
        flKeyword3.setTextPaddingH(20);
        flKeyword2.setTextPaddingH(20);

        flKeyword1.setTextPaddingV(4);
        flKeyword3.setTextPaddingV(4);
        flKeyword2.setTextPaddingV(4);
    }

    //用户表情特殊字符过滤
    InputFilter inputFilter = new InputFilter() {
        // Matches characters in two surrogate-pair ranges plus the U+2600 to U+27FF range.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // find() searches the whole inserted chunk, so a paste with one matching character
            // among plain text is dropped entirely.
            if (emoji.matcher(source).find()) {
                ToastUtils.showShortToast("不支持输入表情");
                // Under the InputFilter contract, returning an empty string replaces the insertion
                // with nothing, and returning null keeps it unchanged.
                return "";
            }
            return null;
        }
    };

    /**
     * Only the keyboard's search action is handled and consumed; any other action returns false so
     * the default handling still runs.
     */
    public void watchSearch() {
        edtTxt_searchtext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) edtTxt_searchtext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    addSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 保存搜索记录后返回
     */
    private void addSearch() {
        // Stores the box's text as a history record for this user; once any response arrives, the
        // text is published as a keyword and the screen closes.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("searchUser", userid);
        jsonObject.addProperty("searchName", edtTxt_searchtext.getText().toString());
        NetWork.getInstance().addSearch(jsonObject).subscribe(response -> {
            // The text is read again when the response arrives, so an edit made while waiting is
            // what gets published.
            EventBus.getDefault().post(new MenuSelectEvent("keyword", edtTxt_searchtext.getText().toString()));
            finish();
        }, throwable -> {
            loadingprogress.dismiss();
            Log.i("网络请求异常: ", "" + throwable);
        });

    }

    /**
     * 清空历史搜索记录
     */
    private void clearSearch() {
        // Asks the server to drop this user's history, then reloads the history row on success so
        // it shows what the server now holds.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("searchUser", userid);
        NetWork.getInstance().clearSearch(jsonObject).subscribe(response -> {
            if (response.getCode() == 2000) {
                getHistory();
            } else {
                ToastUtils.showLongToast(response.getMessage());
            }
        }, throwable -> {
            loadingprogress.dismiss();
            Log.i("网络请求异常: ", "" + throwable);
        });
    }

    /**
     * 历史搜索记录
     */
    private void getHistory() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("searchUser", userid);
        NetWork.getInstance().historySearch(jsonObject).subscribe(response -> {
            // As in the other handlers, only response code 2000 counts as success; any other code
            // shows the server's message.
            if (response.getCode() == 2000) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < response.getBody().size(); i++) {
                    list.add(response.getBody().get(i).getSearchName());
                }
                // Chips keep the server's order; tapping one publishes it as the keyword and
                // closes the screen without saving a new history record.
                flKeyword1.setSingleChoiceViews(list, new FlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(String data, boolean isCheck, List<String> checkedDatas) {
                        keyword = data;
                        EventBus.getDefault().post(new MenuSelectEvent("keyword", keyword));
                        finish();
                    }
                }, null);
            } else {
                ToastUtils.showLongToast(response.getMessage());
            }
        }, throwable -> {
            loadingprogress.dismiss();
            Log.i("网络请求异常: ", "" + throwable);
        });
    }

    /**
     * 服务类型搜索记录
     */
    private void getQuestionClass() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("menuParent", "");
        NetWork.getInstance().getmenuClass().subscribe(response -> {
            if (response.getCode() == 2000) {
                body = response.getBody();
                List<String> list = new ArrayList<>();
                // An extra first chip is added, so three menus give four chips; tapping it matches
                // no entry in body unless a menu has the same name, and then nothing is published.
                list.add("全部");
                for (int i = 0; i < response.getBody().size(); i++) {
                    list.add(response.getBody().get(i).getMenuName());
                }
                flKeyword2.setSingleChoiceViews(list, new FlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(String data, boolean isCheck, List<String> checkedDatas) {
                        // The loop does not stop at a match, so if two menus share a name, each
                        // posts an event and loads its submenus, and issueMenu ends with the later
                        // id.
                        for (int i = 0; i < body.size(); i++) {
                            if(body.get(i).getMenuName().equals(data)){
                                issueMenu=body.get(i).getMenuId();
                                EventBus.getDefault().post(new MenuSelectEvent("issueMenu", issueMenu));
                                // Fills the third row with this menu's submenus; a later pick
                                // rebuilds that row from the new response.
                                getQuestionClass2(issueMenu);
                            }
                        }
                    }
                }, issueMenuName);
            } else {
                ToastUtils.showLongToast(response.getMessage());
            }
        }, throwable -> {
            loadingprogress.dismiss();
            Log.i("网络请求异常: ", "" + throwable);
        });
    }

    /**
     * 服务类型搜索记录
     */
    final void getQuestionClass2(String menuparent) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("menuParent", menuparent);
        jsonObject.addProperty("menuUser", userid);
        NetWork.getInstance().getmenuClass2(jsonObject).subscribe(response -> {
            if (response.getCode() == 2000) {
                // Submenu names fill the third row; like history chips, tapping one publishes it
                // as the keyword and finishes.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < response.getBody().size(); i++) {
                    list.add(response.getBody().get(i).getMenuName());
                }
                flKeyword3.setSingleChoiceViews(list, new FlowLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(String data, boolean isCheck, List<String> checkedDatas) {
                        keyword = data;
                        EventBus.getDefault().post(new MenuSelectEvent("keyword", keyword));
                        finish();
                    }
                }, null);
            } else {
                loadingprogress.dismiss();
                ToastUtils.showLongToast("数据获取失败");
            }
        }, throwable -> {
            loadingprogress.dismiss();
            ToastUtils.showLongToast("数据获取失败");
        });
    }

    /**
     * Click entry point for the four views wired in the view binding; the view id selects the
     * action.
     */
    @OnClick({R.id.iv_delete, R.id.iv_clear, R.id.iv_black, R.id.tv_search})
    void clicked(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                // Clearing the text fires the watcher, which hides the delete icon and the result
                // list.
                edtTxt_searchtext.setText("");
                break;
            case R.id.iv_clear:
                clearSearch();
                break;
            case R.id.iv_black:
                finish();
                break;
            case R.id.tv_search:
                // An empty box sends nothing, so no empty record is saved.
                if (!"".equals(edtTxt_searchtext.getText().toString())) {
                    addSearch();
                }
                break;
        }
    }

    /**
     * 实时显示搜索结果
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // INVISIBLE, not GONE, keeps the icon's space, so the layout does not shift while
            // typing.
            if (!"".equals(edtTxt_searchtext.getText().toString())) {
                iv_delete.setVisibility(View.VISIBLE);
            } else {
                iv_delete.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each non-empty change sends its own request; emptying the box hides the list but
            // leaves old rows in the adapter.
            if (!"".equals(edtTxt_searchtext.getText().toString())) {
                toQuestionList(edtTxt_searchtext.getText().toString());
            } else {
                xlt_search.setVisibility(View.GONE);
            }
        }
    };

    /***
     * 实时显示搜索结果
     */
    private void toQuestionList(String search_keyword) {
        // Looks up menus whose names match the typed text and shows them in the result list.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keywordName", search_keyword);
        NetWork.getInstance().menuSearch(jsonObject).subscribe(response -> {
            if (response.getCode() == 2000) {
                loadingprogress.dismiss();
                // Rows are cleared before the new body is added, so each response replaces the
                // list instead of appending to it.
                adapter.mData.clear();
                xlt_search.setVisibility(View.VISIBLE);
                list = response.getBody();
                adapter.mData.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                loadingprogress.dismiss();
                ToastUtils.showLongToast(response.getMessage());
            }
        }, throwable -> {
            loadingprogress.dismiss();
            Log.i("网络请求异常: ", "" + throwable);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
