package com.brilenix.zhifa.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.view.KeeperTitleView;

/**
 * Binds the title bar every activity layout holds; ButterKnife also uses it for subclasses that
 * have no binding of their own.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // This lookup is required: a layout without keepter_titler throws here.
    target.keeperTitleView = Utils.findRequiredViewAsType(source, R.id.keepter_titler, "field 'keeperTitleView'", KeeperTitleView.class);
  }

  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later unbind fails even if clearing the field below
    // throws.
    this.target = null;

    target.keeperTitleView = null;
  }
}
