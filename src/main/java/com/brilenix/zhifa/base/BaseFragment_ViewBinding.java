/*
 * Sets BaseFragment's title bar field from the inflated view and clears it on unbind. Unbind works
 * once per binding object: it drops its target reference and throws if it is called again.
 */
package com.brilenix.zhifa.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.view.KeeperTitleView;

/**
 * Binds the title bar when the fragment layout has one; it stays null otherwise.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.keeperTitleView = Utils.findOptionalViewAsType(source, R.id.keepter_titler, "field 'keeperTitleView'", KeeperTitleView.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keeperTitleView = null;
  }
}
