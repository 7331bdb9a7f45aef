/*
 * Binds one list view into MyQuestionActivity and clears it on unbind, with base setup before the
 * lookup and base cleanup after it.
 */
package com.brilenix.zhifa.gui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.list.XListView;

public class MyQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyQuestionActivity target;

  @UiThread
  public MyQuestionActivity_ViewBinding(MyQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionActivity_ViewBinding(final MyQuestionActivity target, View source) {
    super(target, source);

    this.target = target;

    // The view is looked up by R.id.xlt_hot but stored in xlt_my_question; the error text on a
    // missing id names xlt_my_question, not the id.
    target.xlt_my_question = Utils.findRequiredViewAsType(source, R.id.xlt_hot, "field 'xlt_my_question'", XListView.class);
  }

  @Override
  public void unbind() {
    MyQuestionActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xlt_my_question = null;

    super.unbind();
  }
}
