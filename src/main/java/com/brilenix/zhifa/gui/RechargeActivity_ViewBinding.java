/*
 * Binds RechargeActivity's amount input, RecyclerView and submit button, and sends debounced
 * submit taps to target.onclick. unbind clears the three fields, detaches the listener and then
 * runs the base unbind.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class RechargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RechargeActivity target;

  private View atyBtnSubmitClickView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recharge_money = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'recharge_money'", EditText.class);
    target.rv_1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv_1'", RecyclerView.class);
    // The submit view is both a field and a click source, so it is found once and cast to
    // TextView; onclick takes no argument, so the tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.aty_btn_submit, "field 'aty_btn_submit' and method 'onclick'");
    target.aty_btn_submit = Utils.castView(view, R.id.aty_btn_submit, "field 'aty_btn_submit'", TextView.class);
    atyBtnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recharge_money = null;
    target.rv_1 = null;
    target.aty_btn_submit = null;

    // Removing the listener releases its captured activity reference from the button.
    atyBtnSubmitClickView.setOnClickListener(null);
    atyBtnSubmitClickView = null;

    super.unbind();
  }
}
