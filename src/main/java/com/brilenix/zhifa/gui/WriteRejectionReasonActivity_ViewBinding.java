/*
 * Connects the rejection screen's edit field, counter and submit button for butterknife: the
 * constructor looks them up in the given root view and routes debounced submit clicks to the
 * activity's clicked method. unbind later clears those references and the listener.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class WriteRejectionReasonActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WriteRejectionReasonActivity target;

  private View tvSubmitView;

  public WriteRejectionReasonActivity_ViewBinding(WriteRejectionReasonActivity target) {
    // The one-argument form uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WriteRejectionReasonActivity_ViewBinding(final WriteRejectionReasonActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edtTxt_row2 = Utils.findRequiredViewAsType(source, R.id.edtTxt_row2, "field 'edtTxt_row2'", EditText.class);
    target.tv_text_num = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tv_text_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'clicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WriteRejectionReasonActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTxt_row2 = null;
    target.tv_text_num = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    super.unbind();
  }
}
