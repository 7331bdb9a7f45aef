/*
 * Binds ConsultOrderRecordActivity's list, total text and total row to the views with those ids
 * under a root view, which defaults to the activity window's decor view. A missing id or a wrong
 * view class throws while binding.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class ConsultOrderRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConsultOrderRecordActivity target;

  public ConsultOrderRecordActivity_ViewBinding(ConsultOrderRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsultOrderRecordActivity_ViewBinding(ConsultOrderRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.xlt_hot = Utils.findRequiredViewAsType(source, R.id.xlt_hot, "field 'xlt_hot'", XListView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.ln_total = Utils.findRequiredViewAsType(source, R.id.ln_total, "field 'ln_total'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // unbind clears the three fields and may run only once. A second call finds target already
    // null and throws IllegalStateException.
    ConsultOrderRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_hot = null;
    target.tv_total = null;
    target.ln_total = null;

    super.unbind();
  }
}
