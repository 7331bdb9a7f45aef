/*
 * Connects WriteAnswerActivity's annotated fields to views found under a root view and routes
 * clicks on the price cell and the add-keyword view to its clicked method. The constructor looks
 * up each required view by id and assigns it. unbind may run only once: it clears those fields,
 * removes both click listeners, then lets the base class clear its own bindings.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.view.Cell;
import com.yang.flowlayoutlibrary.FlowLayout;

public class WriteAnswerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WriteAnswerActivity target;

  /**
   * Keeps the price cell so unbind can remove its listener.
   */
  private View view2131297335;

  /**
   * Keeps the add-keyword view so unbind can remove its listener.
   */
  private View view2131296869;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public WriteAnswerActivity_ViewBinding(WriteAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WriteAnswerActivity_ViewBinding(final WriteAnswerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.edtTxt_row = Utils.findRequiredViewAsType(source, R.id.edtTxt_row, "field 'edtTxt_row'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.price_cell, "field 'price_cell' and method 'clicked'");
    target.price_cell = Utils.castView(view, R.id.price_cell, "field 'price_cell'", Cell.class);
    view2131297335 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.flKeyword2 = Utils.findRequiredViewAsType(source, R.id.fl_keyword2, "field 'flKeyword2'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_keyword, "field 'iv_add_keyword' and method 'clicked'");
    target.iv_add_keyword = Utils.castView(view, R.id.iv_add_keyword, "field 'iv_add_keyword'", TextView.class);
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WriteAnswerActivity target = this.target;
    // target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTxt_row = null;
    target.tv_title = null;
    target.price_cell = null;
    target.flKeyword2 = null;
    target.iv_add_keyword = null;

    view2131297335.setOnClickListener(null);
    view2131297335 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;

    super.unbind();
  }
}
