/*
 * Binds AccountSetActivity's two Cell views and routes their clicks to clicked, then undoes this
 * in unbind. The constructor looks each view up by id and fails with the quoted field name if the
 * view is missing or of the wrong type. It stores the view on the activity and keeps its own
 * reference so unbind can detach the listener later. A binding can be unbound only once.
 */
package com.brilenix.zhifa.gui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.view.Cell;

public class AccountSetActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountSetActivity target;

  private View mobileClickView;
  private View codeClickView;

  public AccountSetActivity_ViewBinding(AccountSetActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSetActivity_ViewBinding(final AccountSetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mobile_cell, "field 'mobile_cell' and method 'clicked'");
    target.mobile_cell = Utils.castView(view, R.id.mobile_cell, "field 'mobile_cell'", Cell.class);
    mobileClickView = view;
    // The debouncing listener filters clicks that arrive in quick succession before it calls
    // clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_cell, "field 'code_cell' and method 'clicked'");
    target.code_cell = Utils.castView(view, R.id.code_cell, "field 'code_cell'", Cell.class);
    codeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSetActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobile_cell = null;
    target.code_cell = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through the anonymous listeners.
    mobileClickView.setOnClickListener(null);
    mobileClickView = null;
    codeClickView.setOnClickListener(null);
    codeClickView = null;

    super.unbind();
  }
}
