/*
 * Binds the materials ListView, the empty layout and the id-card ImageView of
 * MyCertificateActivity by id into its fields, and nulls them again on unbind.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class MyCertificateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCertificateActivity target;

  public MyCertificateActivity_ViewBinding(MyCertificateActivity target) {
    // The one-argument form looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyCertificateActivity_ViewBinding(MyCertificateActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is absent or the view
    // has another type.
    target.xlt_material = Utils.findRequiredViewAsType(source, R.id.xlt_material, "field 'xlt_material'", ListView.class);
    target.ln_empty = Utils.findRequiredViewAsType(source, R.id.ln_empty, "field 'ln_empty'", LinearLayout.class);
    target.iv_idcard = Utils.findRequiredViewAsType(source, R.id.iv_idcard, "field 'iv_idcard'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCertificateActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_material = null;
    target.ln_empty = null;
    target.iv_idcard = null;

    // Base-class bindings are released only after this class's fields are nulled.
    super.unbind();
  }
}
