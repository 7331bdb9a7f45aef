/*
 * Binds QuestionListFragment's list and empty-state views when created and clears them in unbind;
 * a layout missing either id fails the binding.
 */
package com.brilenix.zhifa.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseFragment_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class QuestionListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private QuestionListFragment target;

  public QuestionListFragment_ViewBinding(QuestionListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.xlt_tab = Utils.findRequiredViewAsType(source, R.id.xlt_tab, "field 'xlt_tab'", XListView.class);
    target.ln_empty = Utils.findRequiredViewAsType(source, R.id.ln_empty, "field 'ln_empty'", LinearLayout.class);
  }

  /**
   * A second unbind throws because target is nulled on the first; the base binding is released
   * last.
   */
  @Override
  public void unbind() {
    QuestionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_tab = null;
    target.ln_empty = null;

    super.unbind();
  }
}
