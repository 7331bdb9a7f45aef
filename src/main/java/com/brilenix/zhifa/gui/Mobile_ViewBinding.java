/*
 * Fills Mobile's four input and text fields from the window's views and attaches debounced click
 * listeners to the code and submit views. unbind nulls those fields, detaches both listeners and
 * then lets the base binding clean up. A second unbind throws IllegalStateException.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

/**
 * Binds Mobile's inputs and routes the code and submit taps to target.clicked, which tells them
 * apart by id.
 */
public class Mobile_ViewBinding extends BaseActivity_ViewBinding {
  private Mobile target;

  private View codeView;

  private View submitView;

  public Mobile_ViewBinding(Mobile target) {
    this(target, target.getWindow().getDecorView());
  }

  public Mobile_ViewBinding(final Mobile target, View source) {
    super(target, source);

    this.target = target;

    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // tv_code is both a field and a click source, so it is found once and then cast; a missing id
    // or a view that is not a TextView throws.
    View view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'clicked'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'clicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Mobile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_mobile = null;
    target.et_code = null;
    target.tv_code = null;
    target.et_password = null;

    // Detaching the listeners drops their captured reference to the activity from views that may
    // outlive it.
    codeView.setOnClickListener(null);
    codeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
