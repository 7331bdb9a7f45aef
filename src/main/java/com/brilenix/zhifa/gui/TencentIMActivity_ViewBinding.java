/*
 * Binds the title bar of a TencentIMActivity by id when constructed and clears it on unbind. The
 * base binding is set up before this binding's lookup and released after this binding's field is
 * cleared.
 */
package com.brilenix.zhifa.gui;

import android.view.View;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;

public class TencentIMActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TencentIMActivity target;

  public TencentIMActivity_ViewBinding(TencentIMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TencentIMActivity_ViewBinding(TencentIMActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mainTitleBar = Utils.findRequiredViewAsType(source, R.id.main_title_bar, "field 'mainTitleBar'", TitleBarLayout.class);
  }

  @Override
  public void unbind() {
    TencentIMActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitleBar = null;

    super.unbind();
  }
}
