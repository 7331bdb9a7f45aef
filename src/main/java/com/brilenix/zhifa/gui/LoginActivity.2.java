package com.brilenix.zhifa.gui;

import android.content.SharedPreferences;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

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
 * Login screen with two login paths, password and SMS code, which post the same request through
 * topwdLogin. They differ only in sending userPassword or validCode.
 */
public class LoginActivity extends BaseActivity {

    private CountDownTimeUtil mCountDownTimeUtil;
    private SharedPreferences sp;
    @BindView(R.id.tvcode)
    TextView tvcode;
    User muserInfo = new User();

 
    //密码登陆
    private void pwdlogin(String loginType, String userAccount, String userPassword) {
        JsonObject params = new JsonObject();
        params.addProperty("loginType", loginType);
        params.addProperty("userAccount", userAccount);
        params.addProperty("userPassword", userPassword);
        // The lambda parameter shadows the field of the same name. The assignment below keeps the
        // latest response on the activity.
        NetWork.getInstance().topwdLogin(params).subscribe(muserInfo -> {
                    this.muserInfo = muserInfo;
                    // 2000 is the success code. Any other code shows the server's message and
                    // stays on this screen.
                    if (this.muserInfo.getCode() == 2000) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("MOBILE", userAccount + "");
                        editor.commit();
                        // Token, user JSON and the isLogin flag "1" each go into their own SPUtils
                        // store. Anything that reads login state must use the same store names and
                        // keys.
                        SPUtils.getInstance("token").put("token", muserInfo.getBody().getToken().toString());
                        SPUtils.getInstance("userInfo").put("userInfo", GsonUtils.toJson(muserInfo));
                        SPUtils.getInstance("isLogin").put("isLogin", "1");
                        System.out.println("=======22=" + SPUtils.getInstance("isLogin").getString("isLogin"));
                        // The push alias is "dev_" plus the user id, for example "dev_42" for user
                        // 42.
                        JPushInterface.setAlias(this, 1000, "dev_" + this.muserInfo.getBody().getUserId());
                        readyGo(MainActivity.class);
                    } else {
                        ToastUtils.showLongToast(this.muserInfo.getMessage());
                    }
                }, (e) -> {
                    ToastUtils.showLongToast("error");

                }
        );
    }

    //短信登陆
    private void smslogin(String loginType, String userAccount, String validCode) {
        JsonObject params = new JsonObject();
        params.addProperty("loginType", loginType);
        params.addProperty("userAccount", userAccount);
        params.addProperty("validCode", validCode);
        NetWork.getInstance().topwdLogin(params).subscribe(muserInfo -> {
                    this.muserInfo = muserInfo;

                    if (this.muserInfo.getCode() == 2000) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("MOBILE", userAccount + "");
                        editor.commit();
                        SPUtils.getInstance("token").put("token", muserInfo.getBody().getToken().toString());
                        JPushInterface.setAlias(this, 1000, "dev_" + this.muserInfo.getBody().getUserId());
                        SPUtils.getInstance("userInfo").put("userInfo", GsonUtils.toJson(muserInfo));
                        SPUtils.getInstance("isLogin").put("isLogin", "1");
                        System.out.println("========>" + GsonUtils.toJson(muserInfo));
                        readyGo(MainActivity.class);
                    } else {
                        ToastUtils.showLongToast(this.muserInfo.getMessage());
                    }
                }, (e) -> {
                    ToastUtils.showLongToast("error");

                }
        );
    }

    /**
     * Requests an SMS code for userAccount. The type argument is never read.
     */
    private void code(String userAccount, String type) {
        final JsonObject params = new JsonObject();
        params.addProperty("userAccount", userAccount);
        NetWork.getInstance().toSend(getRoute(params.toString())).subscribe(code -> {
            if (code.getCode() != 2000) {
                ToastUtils.showLongToast(code.getMessage());
            }
            // The countdown on tvcode starts even when the server returns a code other than 2000.
            // So after a rejected request, the button still waits out the timer.
            mCountDownTimeUtil = new CountDownTimeUtil(tvcode);
            mCountDownTimeUtil.runTimer();

        }, (e) -> {
            ToastUtils.showLongToast("获取验证码失败");
        });

    }


    @Override
    protected int layoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after a code request has succeeded, so it may be null here.
        // Cancelling it stops the countdown from touching tvcode after the screen is gone.
        if (mCountDownTimeUtil != null) {
            mCountDownTimeUtil.cancel();
        }
    }
}
