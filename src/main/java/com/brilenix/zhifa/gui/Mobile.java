/*
 * Reads the stored user from the "userInfo" preferences at start. One click handler then serves
 * both buttons. The code button asks the server for an SMS code and starts a countdown on success.
 * Submit sends the code and account, plus either the new password or the user id. A result code of
 * 2000 marks success; any other code shows the server's message.
 */
package com.brilenix.zhifa.gui;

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
import com.brilenix.zhifa.tools.CountDownTimeUtil;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;

/**
 * Changes the signed-in user's phone number or password by SMS code, as the extra "title" says
 * ("修改手机" or "修改密码"). A new number gets the code itself; a password change uses the
 * account's own number.
 */
public class Mobile extends BaseActivity {
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.et_password)
    EditText et_password;
    /**
     * Parsed from the saved JSON; both the init step and the number-change submit read its body.
     */
    User muserInfo;
    boolean password;

    @Override
    protected int layoutResId() {
        return R.layout.activity_mobile;
    }

    @Override
    protected void onActivityInitData() {
        String title = getIntent().getStringExtra("title");
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText(title);
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        // Only this exact title string selects password mode; any other title, including a missing
        // one, means a number change.
        password = "修改密码".equals(title);
        if (password) {
            // Locking the box keeps the userAccount sent in both requests equal to the stored
            // account.
            et_mobile.setText(muserInfo.getBody().getUserAccount());
            et_mobile.setEnabled(false);
        } else {
            et_password.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_code, R.id.btn_submit})
    void clicked(View v) {
        // userAccount is read from the box on every tap. Editing the number between the code
        // request and submit therefore sends a different number with the code.
        JsonObject json = new JsonObject();
        json.addProperty("userAccount", et_mobile.getText().toString());
        switch (v.getId()) {
            case R.id.tv_code:
                NetWork.getInstance().toSend(getRoute(json.toString())).subscribe(code -> {
                    // Only a 2000 result starts the countdown on tv_code; any other result shows
                    // the server's message instead.
                    if (code.getCode() == 2000) {
                        new CountDownTimeUtil(tv_code).runTimer();
                    } else {
                        ToastUtils.showLongToast(code.getMessage());
                    }
                }, err -> ToastUtils.showLongToast("获取验证码失败"));
                break;
            case R.id.btn_submit:
                json.addProperty("validCode", et_code.getText().toString());
                if (password) {
                    json.addProperty("userPassword", et_password.getText().toString());
                    // The password reset passes the JSON through getRoute as a string, while the
                    // number change below passes the JsonObject itself.
                    NetWork.getInstance().restPassword(getRoute(json.toString())).subscribe(bean -> {
                        ToastUtils.showLongToast(bean.getMessage());
                        if (bean.getCode() == 2000) {
                            finish();
                        }
                    }, err -> ToastUtils.showLongToast("error"));
                } else {
                    json.addProperty("userId", muserInfo.getBody().getUserId());
                    NetWork.getInstance().updateMobile(json).subscribe(user -> {
                        ToastUtils.showLongToast(user.getMessage());
                        if (user.getCode() == 2000) {
                            // On success the response is saved under the same "userInfo" key read
                            // at start, so later reads of that key get the server's returned data
                            // in place of the old user.
                            SPUtils.getInstance("userInfo").put("userInfo", GsonUtils.toJson(user));
                            finish();
                        }
                    }, err -> ToastUtils.showLongToast("error"));
                }
                break;
        }
    }
}
