/*
 * Binds SuccessActivity's single tv_btn view and routes debounced taps on it to target.click.
 * unbind clears the field, detaches the listener and then runs the base unbind.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class SuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SuccessActivity target;

  private View tvBtnClickView;

  @UiThread
  public SuccessActivity_ViewBinding(SuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessActivity_ViewBinding(final SuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the listener; a missing id or a view that is not a
    // TextView throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'click'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    tvBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so click receives tv_btn itself.
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_btn = null;

    tvBtnClickView.setOnClickListener(null);
    tvBtnClickView = null;

    super.unbind();
  }
}
