/*
 * Puts the layout's xlt_hot list view into MyAgentActivity.xlt_hot on construction and clears that
 * field on unbind. The base binding does its own work before this lookup in the constructor, and
 * after this cleanup in unbind.
 */
package com.brilenix.zhifa.gui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class MyAgentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyAgentActivity target;

  @UiThread
  public MyAgentActivity_ViewBinding(MyAgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAgentActivity_ViewBinding(final MyAgentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.xlt_hot = Utils.findRequiredViewAsType(source, R.id.xlt_hot, "field 'xlt_hot'", XListView.class);
  }

  @Override
  public void unbind() {
    MyAgentActivity target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_hot = null;

    super.unbind();
  }
}
