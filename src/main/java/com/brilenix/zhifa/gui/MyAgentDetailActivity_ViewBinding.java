/*
 * Looks up twenty views of MyAgentDetailActivity in the window and assigns them to the activity's
 * fields: seventeen TextViews and three LinearLayouts. unbind sets the same twenty fields back to
 * null. No click listeners are attached, so unbind has only fields to clear.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class MyAgentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyAgentDetailActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public MyAgentDetailActivity_ViewBinding(MyAgentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAgentDetailActivity_ViewBinding(final MyAgentDetailActivity target, View source) {
    // The base binding runs its own lookups before any of the fields below are set.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the field if its id is missing or the view
    // has another type, so the layout must contain all twenty ids.
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_budget = Utils.findRequiredViewAsType(source, R.id.tv_budget, "field 'tv_budget'", TextView.class);
    target.tv_margin = Utils.findRequiredViewAsType(source, R.id.tv_margin, "field 'tv_margin'", TextView.class);
    target.tv_guaranteed = Utils.findRequiredViewAsType(source, R.id.tv_guaranteed, "field 'tv_guaranteed'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_professional = Utils.findRequiredViewAsType(source, R.id.tv_professional, "field 'tv_professional'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_exper = Utils.findRequiredViewAsType(source, R.id.tv_exper, "field 'tv_exper'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    // The three row fields are typed as LinearLayout, so giving any of them another container type
    // in the layout makes binding throw when the screen starts.
    target.ln_user = Utils.findRequiredViewAsType(source, R.id.ln_user, "field 'ln_user'", LinearLayout.class);
    target.ln_exper = Utils.findRequiredViewAsType(source, R.id.ln_exper, "field 'ln_exper'", LinearLayout.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tv_line3 = Utils.findRequiredViewAsType(source, R.id.tv_line3, "field 'tv_line3'", TextView.class);
    target.ln_professional = Utils.findRequiredViewAsType(source, R.id.ln_professional, "field 'ln_professional'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyAgentDetailActivity target = this.target;
    // Calling unbind twice throws rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_account = null;
    target.tv_budget = null;
    target.tv_margin = null;
    target.tv_guaranteed = null;
    target.tv_name = null;
    target.tv_city = null;
    target.tv_professional = null;
    target.tv_time = null;
    target.tv_user = null;
    target.tv_exper = null;
    target.tv_money = null;
    target.tv_company = null;
    target.tv_adress = null;
    target.tv_user_name = null;
    target.tv_user_phone = null;
    target.ln_user = null;
    target.ln_exper = null;
    target.tv_line = null;
    target.tv_line3 = null;
    target.ln_professional = null;

    // The base cleanup runs only after every field of this screen is released.
    super.unbind();
  }
}
