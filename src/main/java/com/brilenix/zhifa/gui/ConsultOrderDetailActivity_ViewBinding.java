/*
 * Binds ConsultOrderDetailActivity's annotated fields to views found by id under a root view. Taps
 * on the service-line and consult views are routed to the activity's clicked method through
 * debouncing listeners. The one-argument constructor uses the activity window's decor view as the
 * root. unbind releases all of this and may run only once.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class ConsultOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept until unbind. A null here means the bindings were already cleared.
   */
  private ConsultOrderDetailActivity target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners.
   */
  private View kehuView;
  private View zixunView;

  public ConsultOrderDetailActivity_ViewBinding(ConsultOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultOrderDetailActivity_ViewBinding(final ConsultOrderDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated layout or the view is
    // not of the given class. A layout change therefore fails at bind time rather than on first
    // use.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_pay_account = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tv_pay_account'", TextView.class);
    target.tv_income_account = Utils.findRequiredViewAsType(source, R.id.tv_income_account, "field 'tv_income_account'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_kehu, "field 'tv_kehu' and method 'clicked'");
    target.tv_kehu = Utils.castView(view, R.id.tv_kehu, "field 'tv_kehu'", TextView.class);
    kehuView = view;
    // DebouncingOnClickListener drops further taps until the main thread has handled the current
    // one, so a quick double tap reaches clicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.lv_expert = Utils.findRequiredViewAsType(source, R.id.lv_expert, "field 'lv_expert'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_zixun, "field 'tv_zixun' and method 'clicked'");
    target.tv_zixun = Utils.castView(view, R.id.tv_zixun, "field 'tv_zixun'", TextView.class);
    zixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultOrderDetailActivity target = this.target;
    // A second unbind fails here with IllegalStateException, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_money = null;
    target.tv_pay = null;
    target.tv_pay_account = null;
    target.tv_income_account = null;
    target.tv_status = null;
    target.tv_time = null;
    target.tv_order_num = null;
    target.tv_kehu = null;
    target.lv_expert = null;
    target.tv_zixun = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the released activity.
    kehuView.setOnClickListener(null);
    kehuView = null;
    zixunView.setOnClickListener(null);
    zixunView = null;

    super.unbind();
  }
}
