/*
 * Binds the three views of MyAuthCollectActivity by id into its fields after the base binding's
 * constructor runs, and nulls those fields again on unbind.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class MyAuthCollectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyAuthCollectActivity target;

  public MyAuthCollectActivity_ViewBinding(MyAuthCollectActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MyAuthCollectActivity_ViewBinding(MyAuthCollectActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is absent
    // or the view has another type.
    target.xlt_hot = Utils.findRequiredViewAsType(source, R.id.xlt_hot, "field 'xlt_hot'", XListView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.ln_total = Utils.findRequiredViewAsType(source, R.id.ln_total, "field 'ln_total'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyAuthCollectActivity target = this.target;
    // Unbinding twice throws. The target reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_hot = null;
    target.tv_total = null;
    target.ln_total = null;

    // The base class unbinds after this class's own fields are nulled.
    super.unbind();
  }
}
