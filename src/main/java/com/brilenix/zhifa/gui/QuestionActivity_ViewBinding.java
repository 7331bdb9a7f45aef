/*
 * Binds QuestionActivity's xlt_hot list and tv_total label from the window's views, and nulls both
 * fields on unbind before the base binding cleans up.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class QuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuestionActivity target;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.xlt_hot = Utils.findRequiredViewAsType(source, R.id.xlt_hot, "field 'xlt_hot'", XListView.class);
    // Throws IllegalStateException if tv_total is missing or is not a TextView.
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionActivity target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_hot = null;
    target.tv_total = null;

    super.unbind();
  }
}
