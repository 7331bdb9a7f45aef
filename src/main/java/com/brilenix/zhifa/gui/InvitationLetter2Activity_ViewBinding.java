/*
 * Binds the views of the InvitationLetter2Activity layout to the activity's fields and sends
 * clicks on six of them to its click method. unbind undoes all of this. The constructor finds each
 * required view in the source view by resource id, casts it to the declared widget type and
 * assigns it to the activity. Clickable views are also stored in this class's own fields so unbind
 * can detach their listeners. The base binding runs first on construction and last on unbind.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class InvitationLetter2Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a null value marks the binding as already released.
   */
  private InvitationLetter2Activity target;

  /**
   * Each view* field holds a view that received a click listener, kept only so unbind can remove
   * that listener later.
   */
  private View viewBoy;

  private View viewGirl;

  private View viewCreate;

  private View viewPersson;

  private View viewUser;

  private View viewExper;

  public InvitationLetter2Activity_ViewBinding(InvitationLetter2Activity target) {
    // The window's decor view contains the whole content layout, so every id below can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public InvitationLetter2Activity_ViewBinding(final InvitationLetter2Activity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type, so a layout mismatch fails at bind time instead of
    // leaving a null field.
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    // The view is fetched untyped first because it is used twice: castView types it for the field,
    // and the raw reference gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_boy, "field 'tv_boy' and method 'click'");
    target.tv_boy = Utils.castView(view, R.id.tv_boy, "field 'tv_boy'", TextView.class);
    viewBoy = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // is re-enabled on the main thread, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners forward the tapped view to the same click method.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_girl, "field 'tv_girl' and method 'click'");
    target.tv_girl = Utils.castView(view, R.id.tv_girl, "field 'tv_girl'", TextView.class);
    viewGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tv_create' and method 'click'");
    target.tv_create = Utils.castView(view, R.id.tv_create, "field 'tv_create'", TextView.class);
    viewCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // tv_name has no click binding, so it is looked up and typed in one step and is not kept for
    // unbind.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_persson, "field 'tv_persson' and method 'click'");
    target.tv_persson = Utils.castView(view, R.id.tv_persson, "field 'tv_persson'", TextView.class);
    viewPersson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tv_user' and method 'click'");
    target.tv_user = Utils.castView(view, R.id.tv_user, "field 'tv_user'", TextView.class);
    viewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exper, "field 'tv_exper' and method 'click'");
    target.tv_exper = Utils.castView(view, R.id.tv_exper, "field 'tv_exper'", TextView.class);
    viewExper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The remaining views are field-only bindings, so unbind nulls them but has no listener to
    // remove.
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    target.tv_content3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tv_content3'", TextView.class);
    target.tv_content4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tv_content4'", TextView.class);
    target.tv_content5 = Utils.findRequiredViewAsType(source, R.id.tv_content5, "field 'tv_content5'", TextView.class);
    target.tv_content6 = Utils.findRequiredViewAsType(source, R.id.tv_content6, "field 'tv_content6'", TextView.class);
    target.tv_content8 = Utils.findRequiredViewAsType(source, R.id.tv_content8, "field 'tv_content8'", TextView.class);
    target.tv_content9 = Utils.findRequiredViewAsType(source, R.id.tv_content9, "field 'tv_content9'", TextView.class);
    target.tv_content10 = Utils.findRequiredViewAsType(source, R.id.tv_content10, "field 'tv_content10'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.img_imgcontent = Utils.findRequiredViewAsType(source, R.id.img_imgcontent, "field 'img_imgcontent'", ImageView.class);
    target.ln_creat = Utils.findRequiredViewAsType(source, R.id.ln_creat, "field 'ln_creat'", LinearLayout.class);
    target.ln_letter = Utils.findRequiredViewAsType(source, R.id.ln_letter, "field 'ln_letter'", LinearLayout.class);
    target.sc_letter = Utils.findRequiredViewAsType(source, R.id.sc_letter, "field 'sc_letter'", ScrollView.class);
  }

  @Override
  public void unbind() {
    InvitationLetter2Activity target = this.target;
    // A second unbind fails here, before it can reach the view fields, which are already null
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above fail for any later call, even if a step below
    // throws.
    this.target = null;

    target.edit_name = null;
    target.tv_boy = null;
    target.tv_girl = null;
    target.tv_create = null;
    target.tv_name = null;
    target.tv_persson = null;
    target.tv_user = null;
    target.tv_exper = null;
    target.tv_content1 = null;
    target.tv_content2 = null;
    target.tv_content3 = null;
    target.tv_content4 = null;
    target.tv_content5 = null;
    target.tv_content6 = null;
    target.tv_content8 = null;
    target.tv_content9 = null;
    target.tv_content10 = null;
    target.tv_phone = null;
    target.img_imgcontent = null;
    target.ln_creat = null;
    target.ln_letter = null;
    target.sc_letter = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // stop referencing it.
    viewBoy.setOnClickListener(null);
    viewBoy = null;
    viewGirl.setOnClickListener(null);
    viewGirl = null;
    viewCreate.setOnClickListener(null);
    viewCreate = null;
    viewPersson.setOnClickListener(null);
    viewPersson = null;
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewExper.setOnClickListener(null);
    viewExper = null;

    // The base binding is released last, in reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
