/*
 * Binds InvitationOrderActivity's list, its tv_pay and tv_free text views and the ln_sort layout
 * to their fields. Taps on both text views go to the same click method, which must tell them apart
 * by the view it receives. unbind nulls the four fields, removes both listeners and can run only
 * once.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class InvitationOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InvitationOrderActivity target;

  private View tvPayClickView;
  private View tvFreeClickView;

  @UiThread
  public InvitationOrderActivity_ViewBinding(InvitationOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationOrderActivity_ViewBinding(final InvitationOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.xlt_hot = Utils.findRequiredViewAsType(source, R.id.xlt_hot, "field 'xlt_hot'", XListView.class);
    // One lookup serves both the field and the listener. castView then checks the type and throws
    // if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'click'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    // Kept so that unbind can detach this listener.
    tvPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The view variable is reused here; the pay view is already held in tvPayClickView.
    view = Utils.findRequiredView(source, R.id.tv_free, "field 'tv_free' and method 'click'");
    target.tv_free = Utils.castView(view, R.id.tv_free, "field 'tv_free'", TextView.class);
    tvFreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ln_sort = Utils.findRequiredViewAsType(source, R.id.ln_sort, "field 'ln_sort'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InvitationOrderActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_hot = null;
    target.tv_pay = null;
    target.tv_free = null;
    target.ln_sort = null;

    // Listeners are removed from the views themselves so they no longer reach the activity.
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
    tvFreeClickView.setOnClickListener(null);
    tvFreeClickView = null;

    super.unbind();
  }
}
