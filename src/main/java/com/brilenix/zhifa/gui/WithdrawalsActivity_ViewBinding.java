/*
 * Binds WithdrawalsActivity's balance label and amount input, and routes debounced taps on
 * tv_submit to target.clicked. unbind clears the two fields, detaches that listener and then runs
 * the base unbind.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class WithdrawalsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithdrawalsActivity target;

  private View tvSubmitClickView;

  @UiThread
  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalsActivity_ViewBinding(final WithdrawalsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    // tv_submit is found only to hang the listener on; the activity has no field for it, so only
    // tvSubmitClickView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'clicked'");
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalsActivity target = this.target;
    // A second unbind throws instead of detaching the listener twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.et_money = null;

    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;

    super.unbind();
  }
}
