/*
 * Resets a forgotten password with an SMS code. The user requests a code for their phone number,
 * and a successful send starts a 60-second countdown that keeps the request button disabled. They
 * then submit the number, a new password and the code, and the screen closes once the server
 * reports success. Each click reads all three inputs into the fields first, so both actions use
 * the text as it is at the time of the click.
 */
package com.brilenix.zhifa.gui;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.UserInfo;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.EditText_TxtTitle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.aty_content_mobile)
    EditText_TxtTitle aty_content_mobile;
    @BindView(R.id.aty_content_password)
    EditText_TxtTitle aty_content_password;
    @BindView(R.id.aty_content_regcode)
    EditText aty_content_regcode;
    @BindView(R.id.aty_content_reg_btn)
    Button aty_content_reg_btn;
    @BindView(R.id.aty_btn_submit)
    Button aty_btn_submit;
    UserInfo muserInfo = new UserInfo();
    /**
     * These three fields are refreshed from the inputs at the start of every click, before the
     * switch decides which action to run.
     */
    String mobile = "";
    String pwd = "";
    String smsCode = "";
    @OnClick({R.id.aty_content_reg_btn,R.id.aty_btn_submit})
    void clicked(View v){
        mobile = aty_content_mobile.getContentText();
        pwd = aty_content_password.getContentText();
        smsCode =  aty_content_regcode.getText().toString();
        switch (v.getId()){
            case R.id.aty_content_reg_btn:
                // Only an empty number is rejected here; the number's format is left to the
                // server.
                if(!"".equals(mobile)){
                    code(mobile,"password");
                }else {
                    ToastUtils.showLongToast("请正确输入手机号码");
                }
                break;
            case R.id.aty_btn_submit:
                // No local checks are made before submitting; empty fields are sent as they are
                // and the server's reply decides the outcome.
                restPassworde("","android",mobile,pwd,smsCode,"password");
                break;
        }
    }
    @Override
    protected int layoutResId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onActivityInitData() {
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("忘记密码");
        // The phone field is prefilled from the "mobile" intent extra, so a caller can pass in a
        // number the user already typed elsewhere.
        aty_content_mobile.setGray().setContentVis().setTitleText("").setContentText(getIntent().getStringExtra("mobile")).setHint("请输入绑定的手机号").setInputType(InputType.TYPE_CLASS_NUMBER);
        // Moves the cursor to the end of the prefilled number so the user can keep typing or
        // delete from the end.
        aty_content_mobile.getView().setSelection(aty_content_mobile.getContentText().length());
        aty_content_password.setGray().setContentVis().setTitleText("").setHint("请输入新密码").setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        aty_content_regcode.setHint("请输入验证码");
        aty_content_regcode.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
    /**
     * Posts the account, new password and code as JSON wrapped by getRoute; on code 2000 it
     * confirms and closes, otherwise it shows the server's message.
     */
    private void restPassworde(String nonceStr,String appId,String account,String newPassword,String validCode,String sign){
        JsonObject predict = new JsonObject();
        predict.addProperty("userAccount",account);
        predict.addProperty("userPassword",newPassword);
        predict.addProperty("validCode",validCode);
        NetWork.getInstance().restPassword(getRoute(predict.toString())).subscribe(predict_choise -> {
            if(predict_choise.getCode() == 2000){
                ToastUtils.showLongToast("修改成功，请用新密码登录！");
                finish();
            }else{
                ToastUtils.showLongToast(predict_choise.getMessage());
            }
        },err ->{
            ToastUtils.showLongToast("error");
        });
    }
    private void code(String mobile, String sign){
        JsonObject req = new JsonObject();
        req.addProperty("userAccount",mobile);
        // The countdown starts only on code 2000, so after a failed send the button stays enabled
        // for another try.
        NetWork.getInstance().toSend(getRoute(req.toString())).subscribe(code -> {
            if(code.getCode() == 2000){
                toInterval(60);
            }else {
                ToastUtils.showLongToast(code.getMessage());
            }
        },err ->{
            ToastUtils.showLongToast("error");
        });
    }
    private void toInterval(int delayed){
        // interval emits 0, 1, 2 and so on, once a second from the start. The map turns those into
        // delayed - n, so with 60 the button shows 60, 59 and down to 0. take(delayed + 1) stops
        // after 61 values, which ends the stream exactly at 0.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map((aLong) -> (delayed - aLong))
                .take(delayed + 1)
                .subscribe((aLong) -> {
                    aty_content_reg_btn.setText(""+String.valueOf(aLong));
                    aty_content_reg_btn.setClickable(false);
                    // The last value, 0, makes the button clickable again and puts its label back;
                    // every earlier tick keeps it disabled.
                    if (aLong == 0) {
                        aty_content_reg_btn.setClickable(true);
                        aty_content_reg_btn.setText("获取验证码");
                    }
                });
    }
}
