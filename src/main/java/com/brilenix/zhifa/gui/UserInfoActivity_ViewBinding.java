/*
 * Connects UserInfoActivity to its layout: each bound field is looked up by id in the source view
 * and cast to its type, and the city, sex, price and avatar-row views get debouncing click
 * listeners that all call clicked. The one-argument constructor uses the activity window's decor
 * view as the source. unbind reverses this, nulling the fields and listeners before the base
 * binding clears its own.
 */
package com.brilenix.zhifa.gui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.view.Cell;
import com.brilenix.zhifa.view.EditText_TxtTitle;
import com.brilenix.zhifa.view.RoundImageView;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserInfoActivity target;

  private View cellCityView;

  private View cellSexView;

  private View cellPriceView;

  private View rlTouxiangView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required view whose id is absent from the layout makes this throw with the quoted
    // description, so ids here and in the layout must change together.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText_TxtTitle.class);
    view = Utils.findRequiredView(source, R.id.cell_city, "field 'cell_city' and method 'clicked'");
    target.cell_city = Utils.castView(view, R.id.cell_city, "field 'cell_city'", Cell.class);
    cellCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cell_sex, "field 'cell_sex' and method 'clicked'");
    target.cell_sex = Utils.castView(view, R.id.cell_sex, "field 'cell_sex'", Cell.class);
    cellSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cell_price, "field 'cell_price' and method 'clicked'");
    target.cell_price = Utils.castView(view, R.id.cell_price, "field 'cell_price'", Cell.class);
    cellPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", RoundImageView.class);
    // The avatar row has no field; only its view is kept, in rlTouxiangView, so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.rl_touxiang, "method 'clicked'");
    rlTouxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.cell_city = null;
    target.cell_sex = null;
    target.cell_price = null;
    target.iv_touxiang = null;

    cellCityView.setOnClickListener(null);
    cellCityView = null;
    cellSexView.setOnClickListener(null);
    cellSexView = null;
    cellPriceView.setOnClickListener(null);
    cellPriceView = null;
    rlTouxiangView.setOnClickListener(null);
    rlTouxiangView = null;

    // The base binding is cleared last, after this class's views and listeners.
    super.unbind();
  }
}
