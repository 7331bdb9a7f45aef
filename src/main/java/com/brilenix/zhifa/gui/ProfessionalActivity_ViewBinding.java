/*
 * Binds ProfessionalActivity's four view fields: the constructor looks each one up by id under a
 * root view and casts it, and unbind nulls them again before handing off to the base binding's
 * unbind.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class ProfessionalActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProfessionalActivity target;

  public ProfessionalActivity_ViewBinding(ProfessionalActivity target) {
    // When no root is given, the window's decor view is used, so lookups search the whole
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public ProfessionalActivity_ViewBinding(ProfessionalActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class;
    // the quoted field name goes into that error message.
    target.rv_1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv_1'", RecyclerView.class);
    target.rv_2 = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv_2'", RecyclerView.class);
    target.rl_edtTxt_row2 = Utils.findRequiredViewAsType(source, R.id.rl_edtTxt_row2, "field 'rl_edtTxt_row2'", RelativeLayout.class);
    target.edtTxt_row2 = Utils.findRequiredViewAsType(source, R.id.edtTxt_row2, "field 'edtTxt_row2'", EditText.class);
  }

  @Override
  public void unbind() {
    ProfessionalActivity target = this.target;
    // A second unbind call fails here because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_1 = null;
    target.rv_2 = null;
    target.rl_edtTxt_row2 = null;
    target.edtTxt_row2 = null;

    // The subclass clears its own fields first, and the base binding then releases the inherited
    // ones.
    super.unbind();
  }
}
