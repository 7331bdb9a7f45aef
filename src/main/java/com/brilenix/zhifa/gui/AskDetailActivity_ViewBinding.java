/*
 * Binds the comment list of AskDetailActivity to its xlt_comment field after the parent binds the
 * base views, and nulls it on unbind.
 */
package com.brilenix.zhifa.gui;

import android.view.View;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class AskDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AskDetailActivity target;

  public AskDetailActivity_ViewBinding(AskDetailActivity target) {
    // Searches the whole window for the id, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AskDetailActivity_ViewBinding(AskDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.xlt_comment = Utils.findRequiredViewAsType(source, R.id.xlt_comment, "field 'xlt_comment'", XListView.class);
  }

  @Override
  public void unbind() {
    AskDetailActivity target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_comment = null;

    super.unbind();
  }
}
