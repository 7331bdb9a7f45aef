/*
 * Fills the activity's xlt_hot field with the XListView of that id, found under the decor view
 * unless another root is given. unbind nulls the field, then lets the base class clear its own
 * bindings.
 */
package com.brilenix.zhifa.gui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class payOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private payOrderActivity target;

  @UiThread
  public payOrderActivity_ViewBinding(payOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public payOrderActivity_ViewBinding(final payOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.xlt_hot = Utils.findRequiredViewAsType(source, R.id.xlt_hot, "field 'xlt_hot'", XListView.class);
  }

  @Override
  public void unbind() {
    payOrderActivity target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_hot = null;

    super.unbind();
  }
}
