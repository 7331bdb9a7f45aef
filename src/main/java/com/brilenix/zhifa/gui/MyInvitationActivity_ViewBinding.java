/*
 * Binds MyInvitationActivity's fields to views in its layout and routes taps on tv_user and
 * tv_auth to its click method. The constructor looks up each view by id and fails if any is
 * absent. unbind reverses every assignment and listener so the activity no longer holds the views.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class MyInvitationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyInvitationActivity target;

  private View tvUserView;
  private View tvAuthView;

  public MyInvitationActivity_ViewBinding(MyInvitationActivity target) {
      // Uses the window's decor view as the root to search, so the activity's content must be set
      // before this runs.
      this(target, target.getWindow().getDecorView());
  }

  public MyInvitationActivity_ViewBinding(final MyInvitationActivity target, View source) {
    super(target, source);

    this.target = target;

    // xlt_recommend is found under the id R.id.xlt_hot; the quoted text is used only in the error
    // raised when the view is missing.
    target.xlt_recommend = Utils.findRequiredViewAsType(source, R.id.xlt_hot, "field 'xlt_recommend'", XListView.class);
    target.tv_user_num = Utils.findRequiredViewAsType(source, R.id.tv_user_num, "field 'tv_user_num'", TextView.class);
    target.tv_auth_num = Utils.findRequiredViewAsType(source, R.id.tv_auth_num, "field 'tv_auth_num'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_user, "field 'tv_user' and method 'click'");
    target.tv_user = Utils.castView(view, R.id.tv_user, "field 'tv_user'", TextView.class);
    // Kept so that unbind can detach the listener from this view.
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth, "field 'tv_auth' and method 'click'");
    target.tv_auth = Utils.castView(view, R.id.tv_auth, "field 'tv_auth'", TextView.class);
    tvAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInvitationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_recommend = null;
    target.tv_user_num = null;
    target.tv_auth_num = null;
    target.tv_user = null;
    target.tv_auth = null;

    tvUserView.setOnClickListener(null);
    tvUserView = null;
    tvAuthView.setOnClickListener(null);
    tvAuthView = null;

    // super.unbind runs last, so the base class clears its own bindings after these.
    super.unbind();
  }
}
