/*
 * Binds ConsultOrderActivity's paging list xlt_hot to its field and clears it on unbind, which may
 * run only once.
 */
package com.brilenix.zhifa.gui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class ConsultOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConsultOrderActivity target;

  @UiThread
  public ConsultOrderActivity_ViewBinding(ConsultOrderActivity target) {
    // Ids are looked up from the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultOrderActivity_ViewBinding(final ConsultOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no xlt_hot or the view is not an XListView.
    target.xlt_hot = Utils.findRequiredViewAsType(source, R.id.xlt_hot, "field 'xlt_hot'", XListView.class);
  }

  @Override
  public void unbind() {
    ConsultOrderActivity target = this.target;
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_hot = null;

    super.unbind();
  }
}
