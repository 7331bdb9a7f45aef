/*
 * Binds one list view into MyIssueActivity and clears it on unbind, with base setup before the
 * lookup and base cleanup after it.
 */
package com.brilenix.zhifa.gui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class MyIssueActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyIssueActivity target;

  @UiThread
  public MyIssueActivity_ViewBinding(MyIssueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIssueActivity_ViewBinding(final MyIssueActivity target, View source) {
    super(target, source);

    this.target = target;

    // The view is looked up by R.id.xlt_hot but stored in xlt_comment; the error text on a missing
    // id names xlt_comment, not the id.
    target.xlt_comment = Utils.findRequiredViewAsType(source, R.id.xlt_hot, "field 'xlt_comment'", XListView.class);
  }

  @Override
  public void unbind() {
    MyIssueActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_comment = null;

    super.unbind();
  }
}
