package com.brilenix.zhifa.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import backend.Backend;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.entry.UserInfo;
import com.brilenix.zhifa.gui.ForgetPasswordActivity;
import com.brilenix.zhifa.gui.LoginActivity;
import com.brilenix.zhifa.gui.MainActivity;
import com.brilenix.zhifa.gui.WelcomeFirstActivity;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.view.EditText_TxtTitle;

import org.junit.Test;

public class LoginTest extends AccountTestBase {

    /**
     * A well-formed number other than ADMIN, so the codes sent to it are stored and looked up
     * apart from the administrator's.
     */
    private static final String PHONE = "13912345678";

    @Test
    public void theGuideKeepsOnAgreeClosesOnRefuseAndSkipsToLogin() {
        WelcomeFirstActivity refused = open(WelcomeFirstActivity.class);
        // Refusing the consent popup finishes the guide. Agreeing on a fresh instance closes the
        // popup and leaves the guide open.
        click(inPopup(R.id.cancle));
        assertTrue(refused.isFinishing());

        WelcomeFirstActivity guide = open(WelcomeFirstActivity.class);
        click(inPopup(R.id.tv_sure));
        assertNull(inPopup(R.id.tv_sure));
        assertFalse(guide.isFinishing());
        click(guide, R.id.tv_skip);
        // Skipping marks the guide as seen by storing "1" under WelcomeFirst, then hands over to
        // LoginActivity and finishes.
        assertEquals("1", SPUtils.getInstance("WelcomeFirst").getString("WelcomeFirst"));
        assertEquals(LoginActivity.class.getName(), next(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theCodeIsSentToAWellFormedPhoneAndCountsDown() {
        LoginActivity login = open(LoginActivity.class);
        TextView code = login.findViewById(R.id.tvcode);
        click(code);
        assertEquals("请输入手机号码", toast());
        // This number differs from PHONE only in its first digit, which is enough to fail the
        // format check. No row may reach the "codes" table before a valid number is typed.
        type(login, R.id.etPhone, "23912345678");
        click(code);
        assertEquals("输入手机的格式不正确", toast());
        assertEquals(0, Backend.store.table("codes").size());

        type(login, R.id.etPhone, PHONE);
        click(code);
        assertEquals(6, sentCode(PHONE).length());
        assertEquals("60s", code.getText().toString());
        assertFalse(code.isEnabled());
    }

    @Test
    public void loginByPasswordStoresTheUserAndOpensTheMainScreen() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etPhone, ADMIN);
        type(login, R.id.etPwd, "admin123");
        // ln_register is tapped where the refusal test taps ck. With it, login passes the
        // agreement check; without either tap, the agreement toast is shown instead.
        click(login, R.id.ln_register);
        click(login, R.id.btnLogin);

        assertEquals("1", storedUser().getBody().getUserId());
        // The token kept in preferences must be the token of user 1's row in the store.
        assertEquals(Backend.store.find("users", "userId", "1").get("token").getAsString(),
                SPUtils.getInstance("token").getString("token"));
        assertEquals("1", SPUtils.getInstance("isLogin").getString("isLogin"));
        assertEquals(ADMIN, login.getSharedPreferences("userInfo", 0).getString("MOBILE", ""));
        // BaseActivity and PartnerActivity read the same stored user as UserInfo.
        assertEquals("1", GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"),
                UserInfo.class).getData().getId());
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void loginByCodeOnceACodeIsSent() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etPhone, PHONE);
        // Tapping tvcode both sends a code and switches login to code mode. From then on the code,
        // not a password, goes into etPwd, and ck is the agreement tick.
        click(login, R.id.tvcode);
        type(login, R.id.etPwd, sentCode(PHONE));
        click(login, R.id.ck);
        click(login, R.id.btnLogin);

        assertEquals(PHONE, storedUser().getBody().getUserAccount());
        assertNotNull(Backend.store.find("users", "userAccount", PHONE));
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void loginIsRefusedWithoutTheAgreementOrWithBadFieldsPasswordOrCode() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etPhone, ADMIN);
        type(login, R.id.etPwd, "admin123");
        click(login, R.id.btnLogin);
        assertEquals("请先阅读并同意《用户注册协议》和《用户隐私协议》", toast());

        click(login, R.id.ck);
        // Once the agreement is ticked, the password is checked in this order: empty, then length
        // outside 6 to 16 ("admin" has 5 characters), then a mismatch against the store.
        type(login, R.id.etPwd, "");
        click(login, R.id.btnLogin);
        assertEquals("请输入密码", toast());
        type(login, R.id.etPwd, "admin");
        click(login, R.id.btnLogin);
        assertEquals("密码长度为6-16位", toast());
        type(login, R.id.etPwd, "admin456");
        click(login, R.id.btnLogin);
        assertEquals("密码错误", toast());

        // After a code is sent, the same field is checked as a code. The eight-character
        // "admin123" fails the six-digit format. A code that differs from the one sent (000000, or
        // 111111 if the sent code happens to be 000000) is refused.
        click(login, R.id.tvcode);
        type(login, R.id.etPwd, "admin123");
        click(login, R.id.btnLogin);
        assertEquals("请输入6位数字验证码", toast());
        type(login, R.id.etPwd, sentCode(ADMIN).equals("000000") ? "111111" : "000000");
        click(login, R.id.btnLogin);
        assertEquals("验证码错误", toast());
        // No refused attempt stores a user or starts an activity.
        assertNull(storedUser());
        assertNull(next(login));
    }

    @Test
    public void aForgottenPasswordIsResetByCodeFromTheLoginScreen() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etPhone, ADMIN);
        click(login, R.id.tv_forget_password);
        Intent next = next(login);
        // The typed phone travels to the reset screen as the "mobile" extra, so the code below
        // reaches ADMIN without the phone being typed again.
        assertEquals(ADMIN, next.getStringExtra("mobile"));

        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, next);
        // aty_content_reg_btn sends the code. The new password is set through
        // EditText_TxtTitle.setContentText rather than type(), which casts the view to EditText.
        click(forget, R.id.aty_content_reg_btn);
        ((EditText_TxtTitle) forget.findViewById(R.id.aty_content_password)).setContentText("newpass1");
        type(forget, R.id.aty_content_regcode, sentCode(ADMIN));
        click(forget, R.id.aty_btn_submit);
        assertEquals("修改成功，请用新密码登录！", toast());
        // The reset writes the new password straight into user 1's row and finishes the screen.
        assertEquals("newpass1", Backend.store.find("users", "userId", "1").get("userPassword").getAsString());
        assertTrue(forget.isFinishing());
    }
}
