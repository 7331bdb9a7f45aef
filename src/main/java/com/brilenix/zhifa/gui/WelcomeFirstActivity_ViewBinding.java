/*
 * Binds WelcomeFirstActivity's pager and skip-button fields to their views by id after the base
 * binding runs, failing if either view is missing or of the wrong type. unbind nulls both fields
 * before the base bindings; once cleared, another unbind throws IllegalStateException.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class WelcomeFirstActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WelcomeFirstActivity target;

  public WelcomeFirstActivity_ViewBinding(WelcomeFirstActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeFirstActivity_ViewBinding(WelcomeFirstActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRollPagerView = Utils.findRequiredViewAsType(source, R.id.roll_view_pager, "field 'mRollPagerView'", RollPagerView.class);
    target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
  }

  @Override
  public void unbind() {
    WelcomeFirstActivity target = this.target;
    // target is nulled first, so only the first unbind clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRollPagerView = null;
    target.tv_skip = null;

    super.unbind();
  }
}
