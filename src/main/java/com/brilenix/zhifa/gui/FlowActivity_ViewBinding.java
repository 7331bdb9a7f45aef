/*
 * Attaches the views of the FlowActivity layout to the activity's fields and routes clicks on the
 * add-keyword row to the activity's clicked method. The constructor does all the lookups at once.
 * It uses ButterKnife's required lookups, which throw when an id is missing from the layout.
 * unbind reverses the work: it clears every field, detaches the listener and then lets the base
 * binding clear its own fields. An instance can be unbound only once.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.yang.flowlayoutlibrary.FlowLayout;

public class FlowActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FlowActivity target;

  /**
   * Kept separately because unbind nulls target.ln_add_ky before it detaches the click listener,
   * and it still needs a reference to the view.
   */
  private View lnAddKyView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public FlowActivity_ViewBinding(FlowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlowActivity_ViewBinding(final FlowActivity target, View source) {
    super(target, source);

    this.target = target;

    target.flKeyword = Utils.findRequiredViewAsType(source, R.id.fl_keyword, "field 'flKeyword'", FlowLayout.class);
    target.fl_keyword2 = Utils.findRequiredViewAsType(source, R.id.fl_keyword2, "field 'fl_keyword2'", FlowLayout.class);
    target.flKeyword3 = Utils.findRequiredViewAsType(source, R.id.fl_keyword3, "field 'flKeyword3'", FlowLayout.class);
    target.flKeyword4 = Utils.findRequiredViewAsType(source, R.id.fl_keyword4, "field 'flKeyword4'", FlowLayout.class);
    target.flKeyword5 = Utils.findRequiredViewAsType(source, R.id.fl_keyword5, "field 'flKeyword5'", FlowLayout.class);
    target.rl_city = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rl_city'", RelativeLayout.class);
    target.tv_ky = Utils.findRequiredViewAsType(source, R.id.tv_ky, "field 'tv_ky'", TextView.class);
    target.ln_ky = Utils.findRequiredViewAsType(source, R.id.ln_ky, "field 'ln_ky'", LinearLayout.class);
    target.rl_my = Utils.findRequiredViewAsType(source, R.id.rl_my, "field 'rl_my'", RelativeLayout.class);
    // One lookup serves both the field and the click handler; the view is found once and then
    // cast, and the same instance gets the listener.
    View view = Utils.findRequiredView(source, R.id.ln_add_ky, "field 'ln_add_ky' and method 'clicked'");
    target.ln_add_ky = Utils.castView(view, R.id.ln_add_ky, "field 'ln_add_ky'", LinearLayout.class);
    lnAddKyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FlowActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flKeyword = null;
    target.fl_keyword2 = null;
    target.flKeyword3 = null;
    target.flKeyword4 = null;
    target.flKeyword5 = null;
    target.rl_city = null;
    target.tv_ky = null;
    target.ln_ky = null;
    target.rl_my = null;
    target.ln_add_ky = null;

    // Detaching the listener drops the anonymous listener's reference to the activity, so the view
    // no longer points back at it.
    lnAddKyView.setOnClickListener(null);
    lnAddKyView = null;

    // Runs last so the base class clears its bindings after this subclass has finished its own.
    super.unbind();
  }
}
