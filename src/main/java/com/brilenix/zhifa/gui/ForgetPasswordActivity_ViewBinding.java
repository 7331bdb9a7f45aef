/*
 * Attaches the ForgetPasswordActivity views to the activity's fields and routes clicks on both the
 * code button and the submit button to the same clicked method, which tells them apart by id. The
 * constructor uses required lookups, which throw when an id is missing. Each clickable view is
 * also kept in its own field, so unbind can detach its listener after the activity's fields are
 * nulled. unbind then calls the base unbind and may run only once.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.view.EditText_TxtTitle;

public class ForgetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPasswordActivity target;

  /**
   * Kept so unbind can still reach the code button after target.aty_content_reg_btn has been
   * cleared.
   */
  private View regBtnView;

  /**
   * Kept for the same reason, for the submit button.
   */
  private View submitBtnView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.aty_content_mobile = Utils.findRequiredViewAsType(source, R.id.aty_content_mobile, "field 'aty_content_mobile'", EditText_TxtTitle.class);
    target.aty_content_password = Utils.findRequiredViewAsType(source, R.id.aty_content_password, "field 'aty_content_password'", EditText_TxtTitle.class);
    target.aty_content_regcode = Utils.findRequiredViewAsType(source, R.id.aty_content_regcode, "field 'aty_content_regcode'", EditText.class);
    // The view is looked up once, cast into the field and given the listener, so the field and the
    // clickable view are the same instance.
    View view = Utils.findRequiredView(source, R.id.aty_content_reg_btn, "field 'aty_content_reg_btn' and method 'clicked'");
    target.aty_content_reg_btn = Utils.castView(view, R.id.aty_content_reg_btn, "field 'aty_content_reg_btn'", Button.class);
    regBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // Reuses the local variable; the code button's reference is already held in regBtnView, so
    // overwriting it loses nothing.
    view = Utils.findRequiredView(source, R.id.aty_btn_submit, "field 'aty_btn_submit' and method 'clicked'");
    target.aty_btn_submit = Utils.castView(view, R.id.aty_btn_submit, "field 'aty_btn_submit'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws here because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aty_content_mobile = null;
    target.aty_content_password = null;
    target.aty_content_regcode = null;
    target.aty_content_reg_btn = null;
    target.aty_btn_submit = null;

    // Detaching both listeners drops their references to the activity.
    regBtnView.setOnClickListener(null);
    regBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    // Called last so the base class clears its own bindings after this one is done.
    super.unbind();
  }
}
