/*
 * Connects CustomerServiceActivity's list, input and submit views by id. It also attaches a
 * debouncing click listener to the submit view that forwards to the activity's clicked method.
 * unbind clears the fields, detaches that listener, and then unbinds the base. The submit view is
 * kept in its own field so unbind can remove the listener after the activity's fields are nulled.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class CustomerServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CustomerServiceActivity target;

  private View tvSubmitView;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.xlt_comment = Utils.findRequiredViewAsType(source, R.id.xlt_comment, "field 'xlt_comment'", ListView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler. The description string names both
    // for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'clicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps before they reach clicked,
    // limiting duplicate sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_comment = null;
    target.et_comment = null;
    target.tv_submit = null;

    // The listener is detached before the reference is dropped, so the view no longer calls into
    // the unbound activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    super.unbind();
  }
}
