/*
 * Binds thirteen views of LoginActivity's layout to its fields by id, checking each one's type,
 * and attaches no listeners. unbind nulls every one of them and may run only once.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // super runs first, so the base class binds its views before these fields are set.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // that drops one of these ids fails at bind time.
    target.ivpwd = Utils.findRequiredViewAsType(source, R.id.ivpwd, "field 'ivpwd'", ImageView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
    target.tvcode = Utils.findRequiredViewAsType(source, R.id.tvcode, "field 'tvcode'", TextView.class);
    target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.ln_register = Utils.findRequiredViewAsType(source, R.id.ln_register, "field 'ln_register'", LinearLayout.class);
    target.tv_register2 = Utils.findRequiredViewAsType(source, R.id.tv_register2, "field 'tv_register2'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivDelete2 = Utils.findRequiredViewAsType(source, R.id.ivDelete2, "field 'ivDelete2'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The field name differs from the id here: checkBox is bound to R.id.ck.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.ck, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here rather than clearing a target that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared, because no listeners were attached and there is nothing to detach.
    target.ivpwd = null;
    target.btnLogin = null;
    target.tvcode = null;
    target.tv_skip = null;
    target.tv_register = null;
    target.ln_register = null;
    target.tv_register2 = null;
    target.etPhone = null;
    target.etPwd = null;
    target.ivDelete = null;
    target.ivDelete2 = null;
    target.iv_back = null;
    target.checkBox = null;

    // Base bindings are released last, reversing the constructor's order.
    super.unbind();
  }
}
