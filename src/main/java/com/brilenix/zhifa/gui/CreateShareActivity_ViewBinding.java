/*
 * Connects CreateShareActivity's three annotated view fields to views in its layout. The
 * constructor looks each one up by id and casts it, failing when a required view is absent. unbind
 * clears the fields and then the base binding. The one-argument constructor searches the
 * activity's window decor view.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class CreateShareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreateShareActivity target;

  @UiThread
  public CreateShareActivity_ViewBinding(CreateShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateShareActivity_ViewBinding(CreateShareActivity target, View source) {
    super(target, source);

    this.target = target;

    target.sc_letter = Utils.findRequiredViewAsType(source, R.id.sc_letter, "field 'sc_letter'", ScrollView.class);
    target.img_imgcontent = Utils.findRequiredViewAsType(source, R.id.img_imgcontent, "field 'img_imgcontent'", ImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateShareActivity target = this.target;
    // A second unbind throws instead of passing silently, because the target reference is cleared
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sc_letter = null;
    target.img_imgcontent = null;
    target.tv_phone = null;

    super.unbind();
  }
}
