/*
 * Lets a reviewer type a reason and reject an authentication request for the user whose id arrives
 * in the "authId" intent extra. Setup wires an emoji-blocking InputFilter and a TextWatcher that
 * keeps a character counter, and the submit handler checks the text before authUserReject posts
 * it. A response code of 2000 shows a confirmation dialog whose button closes the screen. Other
 * codes show the server message, and request errors are only logged.
 */
package com.brilenix.zhifa.gui;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.AlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description 描述   写驳回原因
 */
public class WriteRejectionReasonActivity extends BaseActivity {

    @BindView(R.id.tv_text_num)
    TextView tv_text_num;
    @BindView(R.id.edtTxt_row2)
    EditText edtTxt_row2;
    User mUserInfo;
    String prise = null;
    String communicationId = null;
    String authId = null;


    @Override
    protected int layoutResId() {
        return R.layout.activity_rejection_reason;
    }

    @Override
    protected void onActivityInitData() {
        mUserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        authId = getIntent().getStringExtra("authId");
        communicationId = getIntent().getStringExtra("communicationId");
        // The filter runs on every insertion, so pasted text that contains one emoji is refused as
        // a whole, not stripped.
        edtTxt_row2.setFilters(new InputFilter[]{inputFilter});
        keeperTitleView
                .leftImage(R.mipmap.back_arrow)
                .leftOnBlack(this)
                .centerText("驳回原因");
        edtTxt_row2.addTextChangedListener(mTextWatcher);
    }

    @OnClick(R.id.tv_submit)
    void clicked(View view) {

        switch (view.getId()) {
            case R.id.tv_submit: {
                // Only a completely empty field is refused here; text made of spaces passes this
                // check.
                if ("".equals(edtTxt_row2.getText().toString())) {
                    ToastUtils.showShortToast("请填写驳回原因");
                } else if (edtTxt_row2.getText().length() >= 200) {
                    // The check is >= 200, so exactly 200 characters is refused while 199 is
                    // submitted; the counter reads 200/200 at that point.
                    Toast.makeText(this, "您输入的内容，字数已超上限！", Toast.LENGTH_SHORT).show();
                } else {
                    //调用驳回认证接口
                    authUserReject(edtTxt_row2.getText().toString());
                }
            }
            break;
        }
    }

    /**
     * @method 驳回认证
     */
    private void authUserReject(String content) {
        JsonObject jsonObject = new JsonObject();
        // The server field userId carries the authId extra, not the id of the stored logged-in
        // user.
        jsonObject.addProperty("userId", authId);
        jsonObject.addProperty("content", content);
        NetWork.getInstance()
                .authUserReject(jsonObject)
                .subscribe(response -> {
                    if (response.getCode() == 2000) {
                        // The dialog is the only success feedback, and the activity stays open
                        // until its button is pressed.
                        new AlertDialog.Builder(WriteRejectionReasonActivity.this)
                                .setTitle("提示")
                                .setMessage("审批驳回成功！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                                .create()
                                .show();

                    } else {
                        ToastUtils.showLongToast(response.getMessage());
                    }
                }, error -> {
                    // Failures are logged at info level only; the user sees no message and the
                    // screen stays open.
                    Log.i("网络请求异常: ", error + "");
                });
    }


    /*抓取字数变化*/
    TextWatcher mTextWatcher = new TextWatcher() {

        // Holds the text reference seen just before the latest change; afterTextChanged reads this
        // instead of its own argument.
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: 45 characters shows "45/200"; the counter only reports the length and does
            // not limit input.
            tv_text_num.setText(s.length() + "/200");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Warns on each change while the captured text is 200 or more characters long, so
            // typing past the limit repeats the toast.
            if (temp.length() >= 200) {
                Toast.makeText(WriteRejectionReasonActivity.this, "您输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 过滤表情字符
     */
    InputFilter inputFilter = new InputFilter() {

        // Matches a high surrogate D83C or D83D followed by a low surrogate DC00 to DFFF, or a
        // single character from U+2600 to U+27FF.
        Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The matcher scans the whole source sequence rather than only start to end.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtils.showShortToast("不支持输入表情");
                // Returning an empty string discards the entire insertion; returning null keeps it
                // unchanged.
                return "";
            }
            return null;
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
