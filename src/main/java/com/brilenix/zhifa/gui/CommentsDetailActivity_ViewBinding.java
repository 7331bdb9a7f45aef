/*
 * Connects CommentsDetailActivity's view fields to the views in its layout, using Butter Knife's
 * helper to look each one up by resource id and check its type. A constructor fills every field
 * after the base binding has run, and unbind later nulls them again. The target reference shared
 * by both is the only state; it is cleared during unbind, so unbinding works once per binding.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.list.XListView;
import com.brilenix.zhifa.view.ChangeTextViewSpace;
import com.brilenix.zhifa.view.RoundImageView;

public class CommentsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the two-argument constructor and nulled in unbind; a null here means the bindings were
   * already cleared.
   */
  private CommentsDetailActivity target;

  public CommentsDetailActivity_ViewBinding(CommentsDetailActivity target) {
    // With no explicit root, the activity window's decor view is searched, so any view in the
    // whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CommentsDetailActivity_ViewBinding(CommentsDetailActivity target, View source) {
    // The base class binds its own fields first, before any of the lookups below.
    super(target, source);

    this.target = target;

    // Each lookup throws at once if the id is missing or the view has another type, and the quoted
    // string names the field in the error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", LinearLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", ChangeTextViewSpace.class);
    target.ln_button = Utils.findRequiredViewAsType(source, R.id.ln_button, "field 'ln_button'", LinearLayout.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.iv_zan_bad = Utils.findRequiredViewAsType(source, R.id.iv_zan_bad, "field 'iv_zan_bad'", ImageView.class);
    target.tv_zan_num = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tv_zan_num'", TextView.class);
    target.tv_zan_bad_num = Utils.findRequiredViewAsType(source, R.id.tv_zan_bad_num, "field 'tv_zan_bad_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_comment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rl_comment'", LinearLayout.class);
    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", RoundImageView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    target.xlt_comment = Utils.findRequiredViewAsType(source, R.id.xlt_comment, "field 'xlt_comment'", XListView.class);
    target.ln_user = Utils.findRequiredViewAsType(source, R.id.ln_user, "field 'ln_user'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentsDetailActivity target = this.target;
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_edit = null;
    target.tv_comment = null;
    target.ln_button = null;
    target.iv_zan = null;
    target.iv_zan_bad = null;
    target.tv_zan_num = null;
    target.tv_zan_bad_num = null;
    target.tv_time = null;
    target.tv_title = null;
    target.rl_comment = null;
    target.iv_touxiang = null;
    target.et_comment = null;
    target.tv_submit = null;
    target.xlt_comment = null;
    target.ln_user = null;

    // The base class's fields are released last, reversing the order used in the constructor.
    super.unbind();
  }
}
