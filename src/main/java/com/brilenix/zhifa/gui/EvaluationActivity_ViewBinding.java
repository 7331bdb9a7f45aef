/*
 * Connects EvaluationActivity's review list and its four count labels to layout views by id. The
 * constructor looks each one up and casts it, failing when a required view is missing. unbind
 * nulls every field and then unbinds the base. The one-argument form searches the activity
 * window's decor view.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class EvaluationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EvaluationActivity target;

  /**
   * Delegates to the two-argument constructor, so lookups run against the whole window content.
   */
  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.xlt_evaluation = Utils.findRequiredViewAsType(source, R.id.xlt_evaluation, "field 'xlt_evaluation'", XListView.class);
    target.tv_good_num = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tv_good_num'", TextView.class);
    target.tv_normal_num = Utils.findRequiredViewAsType(source, R.id.tv_normal_num, "field 'tv_normal_num'", TextView.class);
    target.tv_poor_num = Utils.findRequiredViewAsType(source, R.id.tv_poor_num, "field 'tv_poor_num'", TextView.class);
    target.tv_eval_num = Utils.findRequiredViewAsType(source, R.id.tv_eval_num, "field 'tv_eval_num'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluationActivity target = this.target;
    // Clearing target on the first call makes any second unbind fail loudly rather than null the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_evaluation = null;
    target.tv_good_num = null;
    target.tv_normal_num = null;
    target.tv_poor_num = null;
    target.tv_eval_num = null;

    super.unbind();
  }
}
