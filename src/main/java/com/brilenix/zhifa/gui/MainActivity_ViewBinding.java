/*
 * Wires MainActivity's bottom tab bar. The constructor looks up each tab's icon and label, two
 * red-dot images and the four tab buttons in the window's view tree, and stores them in the
 * activity's fields. unbind later clears those fields. All four buttons send taps to the single
 * target.clicked, so that method has to tell the tabs apart by view id. The base binding's
 * constructor runs before this one's lookups, and its unbind runs after this one's cleanup.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  /**
   * The four button views are kept only so unbind can detach the listeners set on them; the
   * activity holds no field for them.
   */
  private View keeperButtonHomeClickView;
  private View keeperButtonShopClickView;
  private View keeperButtonNotificationClickView;
  private View keeperButtonMoreClickView;

  /**
   * Uses the window's decor view as the search root, so every lookup covers the whole activity
   * layout; the content view must already be set, or the lookups find nothing and throw.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent from the layout or the view is not the
    // requested ImageView or TextView; the quoted text only names the field in that message.
    target.keeper_bottom_home_image = Utils.findRequiredViewAsType(source, R.id.keeper_bottom_home_image, "field 'keeper_bottom_home_image'", ImageView.class);
    target.keeper_bottom_home_text = Utils.findRequiredViewAsType(source, R.id.keeper_bottom_home_text, "field 'keeper_bottom_home_text'", TextView.class);
    target.keeper_bottom_shop_image = Utils.findRequiredViewAsType(source, R.id.keeper_bottom_shop_image, "field 'keeper_bottom_shop_image'", ImageView.class);
    target.keeper_bottom_shop_text = Utils.findRequiredViewAsType(source, R.id.keeper_bottom_shop_text, "field 'keeper_bottom_shop_text'", TextView.class);
    target.keeper_bottom_notification_image = Utils.findRequiredViewAsType(source, R.id.keeper_bottom_notification_image, "field 'keeper_bottom_notification_image'", ImageView.class);
    target.keeper_bottom_notification_text = Utils.findRequiredViewAsType(source, R.id.keeper_bottom_notification_text, "field 'keeper_bottom_notification_text'", TextView.class);
    target.keeper_bottom_more_image = Utils.findRequiredViewAsType(source, R.id.keeper_bottom_more_image, "field 'keeper_bottom_more_image'", ImageView.class);
    target.keeper_bottom_more_text = Utils.findRequiredViewAsType(source, R.id.keeper_bottom_more_text, "field 'keeper_bottom_more_text'", TextView.class);
    target.iv_red_point = Utils.findRequiredViewAsType(source, R.id.iv_red_point, "field 'iv_red_point'", ImageView.class);
    target.iv_red_point2 = Utils.findRequiredViewAsType(source, R.id.iv_red_point2, "field 'iv_red_point2'", ImageView.class);
    // The buttons are only looked up, not cast, because nothing but the listener needs them; a
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.keeper_button_home, "method 'clicked'");
    keeperButtonHomeClickView = view;
    // The debouncing listener drops a tap that comes too soon after the previous one, so a quick
    // double tap on a tab reaches clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keeper_button_shop, "method 'clicked'");
    keeperButtonShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keeper_button_notification, "method 'clicked'");
    keeperButtonNotificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.keeper_button_more, "method 'clicked'");
    keeperButtonMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of running again, because the target reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keeper_bottom_home_image = null;
    target.keeper_bottom_home_text = null;
    target.keeper_bottom_shop_image = null;
    target.keeper_bottom_shop_text = null;
    target.keeper_bottom_notification_image = null;
    target.keeper_bottom_notification_text = null;
    target.keeper_bottom_more_image = null;
    target.keeper_bottom_more_text = null;
    target.iv_red_point = null;
    target.iv_red_point2 = null;

    // Each anonymous listener captures target, so detaching it stops a view that outlives the
    // activity from holding the activity.
    keeperButtonHomeClickView.setOnClickListener(null);
    keeperButtonHomeClickView = null;
    keeperButtonShopClickView.setOnClickListener(null);
    keeperButtonShopClickView = null;
    keeperButtonNotificationClickView.setOnClickListener(null);
    keeperButtonNotificationClickView = null;
    keeperButtonMoreClickView.setOnClickListener(null);
    keeperButtonMoreClickView = null;

    // The base unbind runs last, after this binding's own fields and listeners are released.
    super.unbind();
  }
}
