/*
 * Searches expert keywords as the user types and, once a keyword is picked or submitted, records
 * it and passes it on through EventBus. onActivityInitData reads the stored user and the intent
 * extras, attaches the list adapter, and installs the text watcher and the search-key handler.
 * Every non-empty edit calls menuSearch, which replaces the adapter rows when the code is 2000.
 * addSearch sends the keyword with userid and posts the event only from the success callback, so
 * finish runs only after the server has answered.
 */
package com.brilenix.zhifa.gui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.MenuSelectEvent;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_search_auth_keyword;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Expert keyword search: typing lists the matching keywords of the category "issueMenu" (or of all
 * when none is given), and a row tap takes one; the search button or key takes the typed text.
 * Either way the keyword is posted as "searchAuthKeyword", kept in the search history, and the
 * screen closes.
 */
public class AuthSearchActivity extends BaseActivity {
    @BindView(R.id.edtTxt_searchtext)
    EditText edtTxt_searchtext;
    @BindView(R.id.xlt_search)
    ListView xlt_search;
    /**
     * Stays "" when no stored user info parses, and is then sent as searchUser.
     */
    String userid = "";
    String issueMenu;
    protected ListViewAdapter_search_auth_keyword adapter;

    @Override
    protected int layoutResId() {
        return R.layout.activity_auth_search;
    }

    @Override
    protected void onActivityInitData() {
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("搜索专家");
        User muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        if (muserInfo != null) {
            userid = muserInfo.getBody().getUserId();
        }
        issueMenu = getIntent().getStringExtra("issueMenu");
        String issueMenuName = getIntent().getStringExtra("issueMenuName");
        // Without a category name, the layout's own hint is kept.
        if (issueMenuName != null && !"".equals(issueMenuName)) {
            edtTxt_searchtext.setHint("在" + issueMenuName + "中搜索专家");
        }
        // The expert lists reload on return, with the keyword posted here.
        SPUtils.getInstance("expertRefresh").put("expertRefresh", "1");
        adapter = new ListViewAdapter_search_auth_keyword(this, new ArrayList<>());
        xlt_search.setAdapter(adapter);
        edtTxt_searchtext.addTextChangedListener(watcher);
        // Returning true for IME_ACTION_SEARCH consumes the key, so the keyboard's search action
        // runs addSearch once. Other actions fall through to the default handling.
        edtTxt_searchtext.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                addSearch();
                return true;
            }
            return false;
        });
    }

    @OnClick(R.id.tv_search)
    void clicked(View v) {
        addSearch();
    }

    /**
     * Posts the typed keyword once the history has it (or has refused it) and closes.
     */
    private void addSearch() {
        String keyword = edtTxt_searchtext.getText().toString();
        // An empty box sends nothing, but whitespace-only text still goes through.
        if ("".equals(keyword)) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("searchUser", userid);
        jsonObject.addProperty("searchName", keyword);
        // No response code is checked here. A network error is only logged, and the screen stays
        // open.
        NetWork.getInstance().addSearch(jsonObject).subscribe(response -> {
            EventBus.getDefault().post(new MenuSelectEvent("searchAuthKeyword", keyword));
            finish();
        }, throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    private void menuSearch(String keywordName) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("keywordName", keywordName);
        // Gson stores a null issueMenu as JSON null in menuParent.
        jsonObject.addProperty("menuParent", issueMenu);
        NetWork.getInstance().menuSearch(jsonObject).subscribe(response -> {
            if (response.getCode() == 2000) {
                // The response list replaces the rows rather than being appended, so each
                // keystroke shows only its own matches.
                adapter.mData = response.getBody();
                adapter.notifyDataSetChanged();
                xlt_search.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showLongToast(response.getMessage());
            }
        }, throwable -> Log.i("网络请求异常: ", "" + throwable));
    }

    /**
     * Created as a field initializer, so it already exists when onActivityInitData registers it.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!"".equals(s.toString())) {
                menuSearch(s.toString());
            } else {
                // Clearing the box hides the list but leaves the old rows in the adapter.
                xlt_search.setVisibility(View.GONE);
            }
        }
    };
}
