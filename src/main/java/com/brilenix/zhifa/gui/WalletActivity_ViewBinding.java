/*
 * Binds WalletActivity's xlt_wallet list from the window's views, and clears it on unbind before
 * the base binding cleans up.
 */
package com.brilenix.zhifa.gui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class WalletActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException if the id is missing or the view is not an XListView.
    target.xlt_wallet = Utils.findRequiredViewAsType(source, R.id.xlt_wallet, "field 'xlt_wallet'", XListView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_wallet = null;

    super.unbind();
  }
}
