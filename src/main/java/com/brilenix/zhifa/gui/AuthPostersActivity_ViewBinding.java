/*
 * Connects AuthPostersActivity's view fields to the views with matching ids and routes taps on
 * tv_update and tv_save to its click method. The constructor looks up each field in source and
 * throws if a required view is absent or of another type. It also keeps the two clickable views so
 * unbind can detach their listeners. unbind clears every field and both listeners, and it can run
 * only once per binding.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class AuthPostersActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthPostersActivity target;

  private View tvUpdateView;
  private View tvSaveView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public AuthPostersActivity_ViewBinding(AuthPostersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthPostersActivity_ViewBinding(final AuthPostersActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_profess = Utils.findRequiredViewAsType(source, R.id.tv_profess, "field 'tv_profess'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_update, "field 'tv_update' and method 'click'");
    target.tv_update = Utils.castView(view, R.id.tv_update, "field 'tv_update'", TextView.class);
    tvUpdateView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a quick double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'click'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.rl_poster = Utils.findRequiredViewAsType(source, R.id.rl_poster, "field 'rl_poster'", RelativeLayout.class);
    target.sc_poster = Utils.findRequiredViewAsType(source, R.id.sc_poster, "field 'sc_poster'", ScrollView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuthPostersActivity target = this.target;
    // A second call throws because the first call nulled target, which stops bindings from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_title = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_profess = null;
    target.tv_name2 = null;
    target.tv_update = null;
    target.tv_save = null;
    target.iv_bg = null;
    target.rl_poster = null;
    target.sc_poster = null;
    target.iv_qrcode = null;

    // Listeners are removed from the kept views so those views no longer call into the activity
    // after unbinding.
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    super.unbind();
  }
}
