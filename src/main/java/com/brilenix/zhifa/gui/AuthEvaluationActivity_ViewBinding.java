/*
 * Binds the list view, the total text and the total container of AuthEvaluationActivity to views
 * under a root view, using the window decor view when no root is given. unbind clears these fields
 * and then the base class bindings, and throws if it is called a second time.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class AuthEvaluationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthEvaluationActivity target;

  public AuthEvaluationActivity_ViewBinding(AuthEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthEvaluationActivity_ViewBinding(AuthEvaluationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.xlt_hot = Utils.findRequiredViewAsType(source, R.id.xlt_hot, "field 'xlt_hot'", XListView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.ln_total = Utils.findRequiredViewAsType(source, R.id.ln_total, "field 'ln_total'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuthEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_hot = null;
    target.tv_total = null;
    target.ln_total = null;

    super.unbind();
  }
}
