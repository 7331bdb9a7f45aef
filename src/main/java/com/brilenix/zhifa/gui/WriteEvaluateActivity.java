/*
 * Loads the signed-in user from the "userInfo" preference and the consultation id from the
 * launching Intent, and makes a label follow the length of the text field. Taps on the two rating
 * labels set praiseType and recolor both labels. The submit tap checks the text and hands it to
 * evaluate. evaluate posts a JSON body and closes the screen only when the server answers code
 * 2000.
 */
package com.brilenix.zhifa.gui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

/**
 * 我要评价: rates the ended consultation "communicationId", 好评 (praiseType 1) or 差评 (2), with a
 * text of at most 200 characters.
 */
public class WriteEvaluateActivity extends BaseActivity {

    @BindView(R.id.tv_good)
    TextView tv_good;
    @BindView(R.id.tv_bad)
    TextView tv_bad;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_text_num)
    TextView tv_text_num;
    User mUserInfo;
    String communicationId;
    /**
     * Starts at 1, so a submit without tapping either label sends a good rating.
     */
    int praiseType = 1;

    @Override
    protected int layoutResId() {
        return R.layout.activity_write_evaluate;
    }

    @Override
    protected void onActivityInitData() {
        // Parsed once here; evaluate later reads the user id from it, so this must run before any
        // submit.
        mUserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        communicationId = getIntent().getStringExtra("communicationId");
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("我要评价");
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs after every edit, so 37 characters show "37/200". Nothing here stops typing
                // past 200; the submit branch rejects that length.
                tv_text_num.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.tv_good, R.id.tv_bad, R.id.tv_submit})
    void clicked(View view) {
        switch (view.getId()) {
            case R.id.tv_good:
            case R.id.tv_bad:
                // Both labels share this case, and the id of the tapped view picks 1 or 2.
                praiseType = view.getId() == R.id.tv_good ? 1 : 2;
                // Both labels are recolored on every tap, so only the chosen one keeps the
                // highlight color.
                tv_good.setTextColor(Color.parseColor(praiseType == 1 ? "#FF378987" : "#FF29292A"));
                tv_bad.setTextColor(Color.parseColor(praiseType == 2 ? "#FF378987" : "#FF29292A"));
                break;
            case R.id.tv_submit:
                // Only the emptiness check uses the trimmed text. The 200 limit and the request
                // both use the text as typed, spaces included.
                if ("".equals(et_content.getText().toString().trim())) {
                    ToastUtils.showShortToast("请填写评价内容");
                } else if (et_content.getText().length() > 200) {
                    ToastUtils.showShortToast("您输入的内容，字数已超上限！");
                } else {
                    evaluate(et_content.getText().toString());
                }
                break;
        }
    }

    private void evaluate(String content) {
        JsonObject json = new JsonObject();
        json.addProperty("communicationId", communicationId);
        json.addProperty("userId", mUserInfo.getBody().getUserId());
        json.addProperty("praiseType", praiseType);
        json.addProperty("evaluateContent", content);
        // For any code other than 2000, the server's message is shown and the screen stays open. A
        // failed request is only logged, with no message to the user.
        NetWork.getInstance().evaluate(json).subscribe(response -> {
            if (response.getCode() == 2000) {
                ToastUtils.showShortToast("评价成功！");
                finish();
            } else {
                ToastUtils.showShortToast(response.getMessage());
            }
        }, error -> Log.i("网络请求异常: ", error + ""));
    }
}
