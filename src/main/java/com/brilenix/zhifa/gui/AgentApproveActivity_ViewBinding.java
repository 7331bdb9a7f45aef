/*
 * Binds the list, total label and total container of an AgentApproveActivity layout to its fields,
 * throwing at bind time if any id is missing or of another type, and nulls them on unbind. No
 * click listeners are attached.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class AgentApproveActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgentApproveActivity target;

  public AgentApproveActivity_ViewBinding(AgentApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentApproveActivity_ViewBinding(AgentApproveActivity target, View source) {
    super(target, source);

    this.target = target;

    target.xlt_hot = Utils.findRequiredViewAsType(source, R.id.xlt_hot, "field 'xlt_hot'", XListView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.ln_total = Utils.findRequiredViewAsType(source, R.id.ln_total, "field 'ln_total'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AgentApproveActivity target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_hot = null;
    target.tv_total = null;
    target.ln_total = null;

    super.unbind();
  }
}
