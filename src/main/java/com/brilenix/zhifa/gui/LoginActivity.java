/*
 * Signs a user in by password or by SMS code, but only after the agreement checkbox is ticked, and
 * then stores the session locally. onActivityInitData wires the listeners, fills the phone field
 * from the "userInfo" preferences and builds two validator chains over the same phone and etPwd
 * fields. clicked handles every button. The login mode depends on mCountDownTimeUtil: it stays
 * null until code() gets a 2000 reply, and from then on etPwd is checked and sent as a
 * verification code instead of a password. A successful login saves the mobile, token, user JSON
 * and a login flag, sets a push alias and opens MainActivity.
 */
package com.brilenix.zhifa.gui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.network.TextMode;
import com.brilenix.zhifa.tools.CountDownTimeUtil;
import com.brilenix.zhifa.tools.EditTextValidator;
import com.brilenix.zhifa.tools.EmptyPhoneValidation;
import com.brilenix.zhifa.tools.EmptyPwdValidation;
import com.brilenix.zhifa.tools.EmptyVertifyValidation;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.PhoneValidation;
import com.brilenix.zhifa.tools.PwdValidation;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.tools.ValidationModel;
import com.brilenix.zhifa.tools.Vertify6Validation;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.ivpwd)
    ImageView ivpwd;
    /**
     * Mirrors the checkbox through its listener; btnLogin refuses to log in while this is false.
     */
    boolean isCheck = false;
    /**
     * Last phone number written under MOBILE by a successful login; empty when none was saved.
     */
    String mobile = "";
    String deviceCode = "";
    /**
     * Replaced by the cached user JSON during init and again by each login reply.
     */
    User muserInfo = new User();

    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvcode)
    TextView tvcode;
    @BindView(R.id.tv_skip)
    TextView tv_skip;

    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.ln_register)
    LinearLayout ln_register;
    @BindView(R.id.tv_register2)
    TextView tv_register2;
    /**
     * Checks etPwd as a password; used while no code has been sent.
     */
    EditTextValidator editTextValidator;
    /**
     * Checks the same etPwd field as a verification code; used once code() has started the
     * countdown.
     */
    EditTextValidator editTextValidator2;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.ivDelete2)
    ImageView ivDelete2;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ck)
    CheckBox checkBox;
    private CountDownTimeUtil mCountDownTimeUtil;
    private SharedPreferences sp;

    /**
     * Attached to both edit fields, so a change in either one re-evaluates the delete icons of
     * both.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // ivDelete is shown only while the phone field has text, so clearing it hides the icon
            // again.
            if (!"".equals(etPhone.getText().toString())){
                ivDelete.setVisibility(View.VISIBLE);
            }else {
                ivDelete.setVisibility(View.INVISIBLE);
            }

            // ivDelete2 is hidden whenever etPwd has text; an empty etPwd leaves its visibility
            // unchanged here.
            if (!"".equals(etPwd.getText().toString())){
                ivDelete2.setVisibility(View.INVISIBLE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onActivityInitData() {
        // The base activity's title bar is not used on this screen.
        keeperTitleView.setVisibility(View.GONE);
        // 添加选中状态变化的监听
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isCheck = true;
                } else {
                    isCheck = false;
                }

            }
        });

        // Restores the user object that a previous successful login saved as JSON.
        muserInfo  =  GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);

        // sp is the same file the login callbacks write MOBILE into, so the last successful number
        // is filled in on the next visit.
        sp = getSharedPreferences("userInfo",MODE_PRIVATE);
        mobile = sp.getString("MOBILE","");
       etPhone.setText(mobile);
        //   编辑框验证
        editTextValidator = new EditTextValidator(this)
                .add(new ValidationModel(etPhone, new EmptyPhoneValidation()))
                .add(new ValidationModel(etPhone, new PhoneValidation()))
                .add(new ValidationModel(etPwd,  new EmptyPwdValidation()))
                .add(new ValidationModel(etPwd, new PwdValidation()))
                .execute();
        // Same phone rules as above, but etPwd must pass the code checks instead of the password
        // checks.
        editTextValidator2 = new EditTextValidator(this)
                .add(new ValidationModel(etPhone, new EmptyPhoneValidation()))
                .add(new ValidationModel(etPhone, new PhoneValidation()))
                .add(new ValidationModel(etPwd,  new EmptyVertifyValidation()))
                .add(new ValidationModel(etPwd, new Vertify6Validation()))
                .execute();
        etPwd.addTextChangedListener(watcher);
        etPhone.addTextChangedListener(watcher);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
            }
        });
        ivDelete2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPwd.setText("");
            }
        });
        // All these views share one handler; tv_forget_password has no bound field, so it is
        // looked up by id.
        for (View view : new View[]{btnLogin, tvcode, ln_register, tv_register, tv_register2, ivpwd, iv_back, tv_skip,
                findViewById(R.id.tv_forget_password)}) {
            view.setOnClickListener(this::clicked);
        }
    }

    void clicked(View v) {
        // Read once so every branch, including the forget-password extra, uses the text as it was
        // at click time.
        String phone = etPhone.getText().toString();
        switch (v.getId()) {
            case R.id.btnLogin:
                // 获取过验证码时用验证码登录，否则用密码登录
                if (!isCheck) {
                    ToastUtils.showShortToast("请先阅读并同意《用户注册协议》和《用户隐私协议》");
                } else if (mCountDownTimeUtil == null) {
                    if (editTextValidator.validate()) {
                        pwdlogin("password", phone, etPwd.getText().toString());
                    }
                } else if (editTextValidator2.validate()) {
                    smslogin("code", phone, etPwd.getText().toString());
                }
                break;
            case R.id.tvcode:
                // The && skips the format check when the phone is empty; a code is requested only
                // when both checks pass.
                if (new EmptyPhoneValidation().doValidate(this, phone) && new PhoneValidation().doValidate(this, phone)) {
                    code(phone, "login");
                }
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class).putExtra("mobile", phone));
                break;
            case R.id.ln_register:
                // Toggling the box fires its change listener, which updates isCheck just as a
                // direct tap does.
                checkBox.toggle();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, Web.class).putExtra("title", "《用户注册协议》")
                        .putExtra("url", "https://www.app.example/#/protocol"));
                break;
            case R.id.tv_register2:
                startActivity(new Intent(this, Web.class).putExtra("title", "《用户隐私协议》")
                        .putExtra("content", TextMode.privacy));
                break;
            case R.id.ivpwd:
                // Flips between masked and plain text; HideReturnsTransformationMethod shows the
                // characters.
                etPwd.setTransformationMethod(etPwd.getTransformationMethod() instanceof PasswordTransformationMethod
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;
            case R.id.iv_back:
                finish();
                break;
            // Opens MainActivity without logging in, and finishes so that back does not return to
            // this screen.
            case R.id.tv_skip:
                readyGo(MainActivity.class);
                finish();
                break;
        }
    }

    //密码登陆
    private void pwdlogin(String loginType, String userAccount, String userPassword) {
        JsonObject params = new JsonObject();
        params.addProperty("loginType", loginType);
        params.addProperty("userAccount", userAccount);
        params.addProperty("userPassword", userPassword);
        // The lambda parameter shadows the field, so the reply is copied into this.muserInfo
        // before it is checked.
        NetWork.getInstance().topwdLogin(params).subscribe(muserInfo -> {
                    this.muserInfo = muserInfo;
                    // 2000 is treated as success; any other code shows the server's message and
                    // stores nothing.
                    if (this.muserInfo.getCode() == 2000) {
                        SharedPreferences.Editor editor = sp.edit();
                        // commit writes synchronously, so MOBILE is saved before MainActivity
                        // starts.
                        editor.putString("MOBILE", userAccount + "");
                        editor.commit();
                        SPUtils.getInstance("token").put("token", muserInfo.getBody().getToken().toString());
                        SPUtils.getInstance("userInfo").put("userInfo", GsonUtils.toJson(muserInfo));
                        SPUtils.getInstance("isLogin").put("isLogin", "1");
                        System.out.println("=======22=" + SPUtils.getInstance("isLogin").getString("isLogin"));
                        // Sets the push alias with sequence 1000 to "dev_" plus the user id; for
                        // example, user id 42 gives "dev_42".
                        JPushInterface.setAlias(this, 1000, "dev_" + this.muserInfo.getBody().getUserId());
                        // Unlike the skip branch, this activity is not finished here.
                        readyGo(MainActivity.class);
                    } else {
                        ToastUtils.showLongToast(this.muserInfo.getMessage());
                    }
                }, (e) -> {
                    // Any request or parsing error ends here with a generic toast, and nothing is
                    // stored.
                    ToastUtils.showLongToast("error");

                }
        );
    }

    //短信登陆
    private void smslogin(String loginType, String userAccount, String validCode) {
        // Calls the same topwdLogin endpoint as pwdlogin and sends validCode in place of
        // userPassword; on success it stores the same keys.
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
     * Sends only the phone number, wrapped by getRoute, to request a code.
     */
    private void code(String userAccount, String type) {
        final JsonObject params = new JsonObject();
        params.addProperty("userAccount", userAccount);
        NetWork.getInstance().toSend(getRoute(params.toString())).subscribe(code -> {
            // On a non-2000 reply mCountDownTimeUtil stays as it was, so the next login still
            // follows whichever mode was active before.
            if (code.getCode() != 2000) {
                ToastUtils.showLongToast(code.getMessage());
                return;
            }
            // The countdown on tvcode starts only when the server returns 2000.
            // So after a rejected request, the button does not wait out the timer.
            mCountDownTimeUtil = new CountDownTimeUtil(tvcode);
            mCountDownTimeUtil.runTimer();

        }, (e) -> {
            // A failed request also leaves the countdown unstarted, so tvcode can be pressed again
            // right away.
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
        // Cancels the timer so it stops running once the activity is destroyed; it is null when no
        // code was ever sent successfully.
        if (mCountDownTimeUtil != null) {
            mCountDownTimeUtil.cancel();
        }
    }
}
