/*
 * Fills the activity's xlt_wallet field with the XListView of that id, found under the decor view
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

public class couponsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private couponsActivity target;

  @UiThread
  public couponsActivity_ViewBinding(couponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public couponsActivity_ViewBinding(final couponsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.xlt_wallet = Utils.findRequiredViewAsType(source, R.id.xlt_wallet, "field 'xlt_wallet'", XListView.class);
  }

  @Override
  public void unbind() {
    couponsActivity target = this.target;
    // Nulling target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_wallet = null;

    super.unbind();
  }
}
