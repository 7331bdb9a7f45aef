/*
 * Binds the list view and empty layout of an ExpertsListFragment into its fields, failing if
 * either id is missing, and clears both on unbind, after its own state and before the
 * superclass's.
 */
package com.brilenix.zhifa.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseFragment_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class ExpertsListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ExpertsListFragment target;

  @UiThread
  public ExpertsListFragment_ViewBinding(ExpertsListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.xlt_tab = Utils.findRequiredViewAsType(source, R.id.xlt_tab, "field 'xlt_tab'", XListView.class);

    target.ln_empty = Utils.findRequiredViewAsType(source, R.id.ln_empty, "field 'ln_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExpertsListFragment target = this.target;
    // Clearing target first makes a second unbind throw here rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_tab = null;
    target.ln_empty = null;

    super.unbind();
  }
}
