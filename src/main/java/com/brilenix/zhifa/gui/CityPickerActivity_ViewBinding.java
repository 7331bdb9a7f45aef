/*
 * Attaches CityPickerActivity's lv_city field to the layout view with that id and clears it on
 * unbind, which may run only once.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

/**
 * Binds the province and city list of CityPickerActivity.
 */
public class CityPickerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CityPickerActivity target;

  public CityPickerActivity_ViewBinding(CityPickerActivity target) {
    // Looks ids up from the window's decor view, which is the root of the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CityPickerActivity_ViewBinding(CityPickerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lv_city = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lv_city'", ListView.class);
  }

  @Override
  public void unbind() {
    CityPickerActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_city = null;

    super.unbind();
  }
}
