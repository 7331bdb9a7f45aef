/*
 * Connects WriteAskActivity's annotated fields and its clicked handler to the views of its layout.
 * The constructor looks each view up by id in source, failing if one is missing or has the wrong
 * type. It gives three of them a debouncing click listener that forwards to clicked. Those three
 * views are kept in fields so unbind can detach their listeners; unbind also nulls every bound
 * field and can run only once.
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
import com.brilenix.zhifa.view.Cell;
import com.yang.flowlayoutlibrary.FlowLayout;

public class WriteAskActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WriteAskActivity target;

  private View view7f0902c8;

  private View view7f0902c9;

  private View view7f090265;

  @UiThread
  public WriteAskActivity_ViewBinding(WriteAskActivity target) {
    // With no explicit root, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteAskActivity_ViewBinding(final WriteAskActivity target, View source) {
    // Base bindings run first, and then this class's fields are bound.
    super(target, source);

    this.target = target;

    target.edtTxt_row2 = Utils.findRequiredViewAsType(source, R.id.edtTxt_row2, "field 'edtTxt_row2'", EditText.class);
    target.tv_text_num = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tv_text_num'", TextView.class);
    target.rv_1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv_1'", RecyclerView.class);
    target.rv_2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv_2'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.keywords_cell, "field 'keywords_cell' and method 'clicked'");
    target.keywords_cell = Utils.castView(view, R.id.keywords_cell, "field 'keywords_cell'", Cell.class);
    // Kept only so that unbind can clear its listener.
    view7f0902c8 = view;
    // Filters rapid repeat clicks before calling clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.keywords_cell2, "field 'keywords_cell2' and method 'clicked'");
    target.keywords_cell2 = Utils.castView(view, R.id.keywords_cell2, "field 'keywords_cell2'", Cell.class);
    view7f0902c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked(clickedView);
      }
    });
    target.flKeyword = Utils.findRequiredViewAsType(source, R.id.fl_keyword, "field 'flKeyword'", FlowLayout.class);
    target.flKeyword2 = Utils.findRequiredViewAsType(source, R.id.fl_keyword2, "field 'flKeyword2'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_keyword, "field 'iv_add_keyword' and method 'clicked'");
    target.iv_add_keyword = Utils.castView(view, R.id.iv_add_keyword, "field 'iv_add_keyword'", TextView.class);
    view7f090265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WriteAskActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTxt_row2 = null;
    target.tv_text_num = null;
    target.rv_1 = null;
    target.rv_2 = null;
    target.keywords_cell = null;
    target.keywords_cell2 = null;
    target.flKeyword = null;
    target.flKeyword2 = null;
    target.iv_add_keyword = null;

    // Listeners are removed so the views no longer reference the activity through them.
    view7f0902c8.setOnClickListener(null);
    view7f0902c8 = null;
    view7f0902c9.setOnClickListener(null);
    view7f0902c9 = null;
    view7f090265.setOnClickListener(null);
    view7f090265 = null;

    // Parent bindings are cleared last, in reverse of the constructor's order.
    super.unbind();
  }
}
