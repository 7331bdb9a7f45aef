/*
 * Binds CommunicationActivity's avatar, name, booked-time and remaining-time views to its fields
 * and routes taps on tv_end to clicked. unbind clears them all and detaches the listener.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.view.RoundImageView;

/**
 * Holds the target only until unbind, which then nulls the reference.
 */
public class CommunicationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommunicationActivity target;

  private View tvEndClickView;

  @UiThread
  public CommunicationActivity_ViewBinding(CommunicationActivity target) {
    // The decor view is the window's root, so ids are found anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunicationActivity_ViewBinding(final CommunicationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", RoundImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_over_time = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tv_over_time'", TextView.class);
    // Throws when the layout has no tv_end, naming the clicked method in the message.
    view = Utils.findRequiredView(source, R.id.tv_end, "method 'clicked'");
    // Kept so that unbind can remove the listener from the same view.
    tvEndClickView = view;
    // The debouncing listener drops taps that arrive before the main thread has finished the
    // previous one, so a double tap ends the consultation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommunicationActivity target = this.target;
    // A second unbind throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_over_time = null;

    tvEndClickView.setOnClickListener(null);
    tvEndClickView = null;

    super.unbind();
  }
}
