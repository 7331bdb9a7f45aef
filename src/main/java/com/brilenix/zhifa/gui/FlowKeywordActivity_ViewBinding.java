/*
 * Attaches the FlowKeywordActivity views to the activity's fields and routes clicks on the
 * add-keyword text to its clicked method. The constructor uses required lookups, which throw when
 * an id is missing. unbind clears the fields, detaches the listener and then calls the base
 * unbind, and it may run only once.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.yang.flowlayoutlibrary.FlowLayout;

public class FlowKeywordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FlowKeywordActivity target;

  /**
   * Kept so unbind can still detach the listener after target.tv_add_keyword has been nulled.
   */
  private View tvAddKeywordView;

  public FlowKeywordActivity_ViewBinding(FlowKeywordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlowKeywordActivity_ViewBinding(final FlowKeywordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.flKeyword = Utils.findRequiredViewAsType(source, R.id.fl_keyword, "field 'flKeyword'", FlowLayout.class);
    target.flKeyword2 = Utils.findRequiredViewAsType(source, R.id.fl_keyword2, "field 'flKeyword2'", FlowLayout.class);
    // The view is looked up once and then both cast into the field and given the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_add_keyword, "field 'tv_add_keyword' and method 'clicked'");
    target.tv_add_keyword = Utils.castView(view, R.id.tv_add_keyword, "field 'tv_add_keyword'", TextView.class);
    tvAddKeywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // Doing this lookup after attaching the listener is harmless, because no click can be
    // delivered while the constructor is still running.
    target.edtTxt_add_keyword = Utils.findRequiredViewAsType(source, R.id.edtTxt_add_keyword, "field 'edtTxt_add_keyword'", EditText.class);
  }

  @Override
  public void unbind() {
    FlowKeywordActivity target = this.target;
    // A repeated unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flKeyword = null;
    target.flKeyword2 = null;
    target.tv_add_keyword = null;
    target.edtTxt_add_keyword = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    tvAddKeywordView.setOnClickListener(null);
    tvAddKeywordView = null;

    super.unbind();
  }
}
