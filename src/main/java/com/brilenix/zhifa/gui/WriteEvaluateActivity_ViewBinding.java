/*
 * Finds the activity's views by id under a root view and stores them into its fields. Taps on the
 * good, bad and submit views are routed to clicked. unbind reverses this: it clears the fields and
 * removes the listeners before the base class clears its own bindings.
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

public class WriteEvaluateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WriteEvaluateActivity target;

  private View tvGoodClickView;
  private View tvBadClickView;
  private View tvSubmitClickView;

  @UiThread
  public WriteEvaluateActivity_ViewBinding(WriteEvaluateActivity target) {
    // With no root given, lookups run in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteEvaluateActivity_ViewBinding(final WriteEvaluateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error built from this description if the id is missing; the
    // view is kept because it both fills a field and gets a click handler.
    view = Utils.findRequiredView(source, R.id.tv_good, "field 'tv_good' and method 'clicked'");
    target.tv_good = Utils.castView(view, R.id.tv_good, "field 'tv_good'", TextView.class);
    // Kept only so unbind can remove its listener.
    tvGoodClickView = view;
    // Butter Knife's debouncing listener ignores a tap that arrives before the previous one has
    // been handled, so one quick double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bad, "field 'tv_bad' and method 'clicked'");
    target.tv_bad = Utils.castView(view, R.id.tv_bad, "field 'tv_bad'", TextView.class);
    tvBadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_text_num = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tv_text_num'", TextView.class);
    // The submit view has no field in the activity, only a click handler.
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
    WriteEvaluateActivity target = this.target;
    // target is nulled before anything else, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_good = null;
    target.tv_bad = null;
    target.et_content = null;
    target.tv_text_num = null;

    // The anonymous listeners hold target, so removing them stops the views from holding the
    // activity.
    tvGoodClickView.setOnClickListener(null);
    tvGoodClickView = null;
    tvBadClickView.setOnClickListener(null);
    tvBadClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
