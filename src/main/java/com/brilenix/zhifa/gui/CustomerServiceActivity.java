/*
 * Shows the user's message thread with support and sends new messages. On start it reads the
 * stored profile for the user id, installs an input filter that rejects emoji, and requests the
 * list. A successful list response replaces the adapter data and then reports the thread as seen
 * via updateFeedback. Sending a message posts it and, on success, reloads the list and clears the
 * input box. The loading dialog shown at start is dismissed in every outcome of the list request.
 */
package com.brilenix.zhifa.gui;

import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.FeedBack;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.list.ListViewAdapter_customer_service;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.xlt_comment)
    ListView xlt_comment;

    @BindView(R.id.et_comment)
    EditText et_comment;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    int pagenum = 1;
    int pageSize = 10;
    String actionFlag = "down";
    String userid = "";
    User muserInfo = new User();

    /**
     * Starts empty and is given to the adapter at creation. toAnswerList later points both this
     * field and adapter.mData at the server's list.
     */
    List<FeedBack.BodyBean.ListBean> mquestionLists = new ArrayList<>();
    protected ListViewAdapter_customer_service adapter;
    String issueMenu;
    boolean hasNextPage;

    @Override
    protected int layoutResId() {
        return R.layout.activity_customer_server;
    }

    @Override
    protected void onActivityInitData() {
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        // If the profile is missing, userid stays "".
        if (muserInfo != null) {
            userid = muserInfo.getBody().getUserId();
        }
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("系统消息");
        // Replaces any filters already on the field, so the emoji filter is the only one active.
        et_comment.setFilters(new InputFilter[]{inputFilter});
        adapter = new ListViewAdapter_customer_service(this, mquestionLists);
        xlt_comment.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The dialog is dismissed by each branch of toAnswerList, whether the server reports
        // success, reports failure, or the request errors.
        loadingprogress.show();
        toAnswerList();
    }


    @OnClick({R.id.tv_submit})
    void clicked(View v) {
        // Only tv_submit is bound to this handler, so other ids fall to the empty default branch.
        switch (v.getId()) {
            case R.id.tv_submit:
                // 发送
                feedback();
                break;
            default:
                break;
        }
    }

    // InputFilter 过滤表情符号
    InputFilter inputFilter = new InputFilter() {
        //正则表达式的表达式对象
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        // Scans the whole inserted sequence, not just the i to i1 range, and leaves text already
        // in the field untouched.
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {

            //匹配自定义的表情
            Matcher emojiMatcher = emoji.matcher(charSequence);
            // One match drops the entire insertion. For example, pasting two letters followed by
            // an emoji inserts nothing and shows the toast.
            if(emojiMatcher.find()){
                //输入了表情
                ToastUtils.showShortToast("不支持输入表情");
                // 返回空字符串以丢弃输入，返回null则保留原输入
                return "";
            }
            return null;
        }
    };

    /**
     * Code 2000 means success. Any other code shows the server's message, and a transport error is
     * only logged.
     */
    private void toAnswerList() {
        JsonObject json = new JsonObject();
        json.addProperty("userId", userid);
        NetWork.getInstance().feedbackList(json).subscribe(feedBack -> {
            if (feedBack.getCode() == 2000) {
                // The isFinishing check avoids dismissing the dialog after the activity has begun
                // closing.
                if (!isFinishing()) {
                    loadingprogress.dismiss();
                }
                // Replaces the previous data wholesale, with no paging, and points the adapter at
                // the new list.
                mquestionLists = feedBack.getBody().getList();
                adapter.mData = mquestionLists;
                adapter.notifyDataSetChanged();
                // Runs only after a successful load. Its response and any error are ignored.
                updateFeedback();
            } else {
                if (!isFinishing()) {
                    loadingprogress.dismiss();
                }
                ToastUtils.showLongToast(feedBack.getMessage());
            }
        }, throwable -> {
            if (!isFinishing()) {
                loadingprogress.dismiss();
            }
            Log.i("网络请求异常: ", "" + throwable);
        });
    }

    private void updateFeedback() {
        JsonObject json = new JsonObject();
        json.addProperty("feedbackUser", userid);
        NetWork.getInstance().updateFeedback(json).subscribe(baseBean -> {
            baseBean.getCode();
        }, throwable -> {
        });
    }

    /**
     * Sends nothing when the profile or its body is missing, because the sender id comes from
     * there.
     */
    private void feedback() {
        if (muserInfo == null || muserInfo.getBody() == null) {
            ToastUtils.showLongToast("消息发送失败");
            return;
        }
        JsonObject json = new JsonObject();
        json.addProperty("feedbackUser", muserInfo.getBody().getUserId());
        json.addProperty("feedbackContent", et_comment.getText().toString());
        // Sends the typed text as-is, with fixed type 0 and state 1. An empty box is not checked
        // before sending.
        json.addProperty("feedbackType", 0);
        json.addProperty("feedbackState", 1);
        NetWork.getInstance().feedback(json).subscribe(collect -> {
            if (collect.getCode() == 2000) {
                // Reloading the list brings the just-sent message into view. The input is cleared
                // only on success, so a failed send keeps the text.
                toAnswerList();
                et_comment.setText("");
            }else {
                ToastUtils.showLongToast("消息发送失败");
            }
        }, throwable -> {
            ToastUtils.showLongToast("数据加载失败");
        });
    }
}
