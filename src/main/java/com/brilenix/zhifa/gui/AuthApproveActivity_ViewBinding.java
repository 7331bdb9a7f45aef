/*
 * Binds the fields of AuthApproveActivity to views found under a root view, and sends taps on
 * thirteen of those views to the activity's single clicked(View) method. The constructor looks up
 * each view by resource id, casts it to the field's type and stores it on the target. Each
 * clickable view is also kept in one of the view7f… fields, so unbind can detach its listener
 * later. unbind may run only once: it drops the target reference, nulls every bound field on the
 * activity, removes each listener, and then lets the base class clear its own bindings.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.view.Cell;
import com.brilenix.zhifa.view.EditText_TxtTitle;
import com.brilenix.zhifa.view.RoundImageView;

public class AuthApproveActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Doubles as the "still bound" flag: unbind sets it to null and refuses to run again once it is
   * null.
   */
  private AuthApproveActivity target;

  /**
   * The view7f… fields exist only so unbind can reach the clickable views and remove their
   * listeners; nothing else reads them.
   */
  private View view7f0900cf;

  private View view7f0900d2;

  private View view7f0900d1;

  private View view7f0900ce;

  private View view7f0900d0;

  private View view7f0900b6;

  private View view7f0900b7;

  private View view7f0900b0;

  private View view7f0900b1;

  private View view7f0900b2;

  private View view7f09026b;

  private View view7f09033a;

  private View view7f090330;

  /**
   * Uses the window's decor view as the search root, so lookups succeed only after the activity's
   * content view has been placed in the window.
   */
  public AuthApproveActivity_ViewBinding(AuthApproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthApproveActivity_ViewBinding(final AuthApproveActivity target, View source) {
    // The base class binds its own fields first; the lookups below then fill in this activity's
    // fields.
    super(target, source);

    this.target = target;

    // Reused for every clickable view, because its raw View is needed both for the cast and for
    // registering the listener.
    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText_TxtTitle.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText_TxtTitle.class);
    // Lookup and cast are split here, unlike the plain fields, so the same view can also be stored
    // and given a listener; the description string is the message the library reports if the id is
    // missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.cell_city, "field 'cell_city' and method 'clicked'");
    target.cell_city = Utils.castView(view, R.id.cell_city, "field 'cell_city'", Cell.class);
    view7f0900cf = view;
    // Every listener forwards to the same target.clicked, so that method has to tell the views
    // apart by p0's id; the debouncing listener drops repeat taps that arrive before it re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cell_sex, "field 'cell_sex' and method 'clicked'");
    target.cell_sex = Utils.castView(view, R.id.cell_sex, "field 'cell_sex'", Cell.class);
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cell_professional, "field 'cell_professional' and method 'clicked'");
    target.cell_professional = Utils.castView(view, R.id.cell_professional, "field 'cell_professional'", Cell.class);
    view7f0900d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cell_certificate, "field 'cell_certificate' and method 'clicked'");
    target.cell_certificate = Utils.castView(view, R.id.cell_certificate, "field 'cell_certificate'", Cell.class);
    view7f0900ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cell_price, "field 'cell_price' and method 'clicked'");
    target.cell_price = Utils.castView(view, R.id.cell_price, "field 'cell_price'", Cell.class);
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // The field names ib_sort_1..3 do not match their ids tv_sort_1..3, so renaming either side
    // means editing these lines by hand.
    target.ib_sort_1 = Utils.findRequiredViewAsType(source, R.id.tv_sort_1, "field 'ib_sort_1'", TextView.class);
    target.ib_sort_2 = Utils.findRequiredViewAsType(source, R.id.tv_sort_2, "field 'ib_sort_2'", TextView.class);
    target.ib_sort_3 = Utils.findRequiredViewAsType(source, R.id.tv_sort_3, "field 'ib_sort_3'", TextView.class);
    target.ln_step1 = Utils.findRequiredViewAsType(source, R.id.ln_step1, "field 'ln_step1'", LinearLayout.class);
    target.ln_step2 = Utils.findRequiredViewAsType(source, R.id.ln_step2, "field 'ln_step2'", LinearLayout.class);
    // Unlike ln_step1 and ln_step2, this view is cast to RelativeLayout, so the layout must
    // declare it as one or the cast fails at bind time.
    target.ln_step3 = Utils.findRequiredViewAsType(source, R.id.ln_step3, "field 'ln_step3'", RelativeLayout.class);
    // The up, up2 and three save buttons are bound as TextView, so the layout may define them as
    // any TextView subclass.
    view = Utils.findRequiredView(source, R.id.btn_up, "field 'btn_up' and method 'clicked'");
    target.btn_up = Utils.castView(view, R.id.btn_up, "field 'btn_up'", TextView.class);
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up2, "field 'btn_up2' and method 'clicked'");
    target.btn_up2 = Utils.castView(view, R.id.btn_up2, "field 'btn_up2'", TextView.class);
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'clicked'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", TextView.class);
    view7f0900b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save2, "field 'btn_save2' and method 'clicked'");
    target.btn_save2 = Utils.castView(view, R.id.btn_save2, "field 'btn_save2'", TextView.class);
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save3, "field 'btn_save3' and method 'clicked'");
    target.btn_save3 = Utils.castView(view, R.id.btn_save3, "field 'btn_save3'", TextView.class);
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.edtTxt_row = Utils.findRequiredViewAsType(source, R.id.edtTxt_row, "field 'edtTxt_row'", EditText.class);
    target.edtTxt_row_lable = Utils.findRequiredViewAsType(source, R.id.edtTxt_row_lable, "field 'edtTxt_row_lable'", EditText.class);
    target.tv_text_lable_num = Utils.findRequiredViewAsType(source, R.id.tv_text_lable_num, "field 'tv_text_lable_num'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The layout must use RoundImageView itself for iv_touxiang; a plain ImageView would fail the
    // type check.
    target.iv_touxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'iv_touxiang'", RoundImageView.class);
    target.tv_area2 = Utils.findRequiredViewAsType(source, R.id.tv_area2, "field 'tv_area2'", TextView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // ln_more, iv_back and ln_img are wired the same way as the cells above and share the one
    // clicked handler.
    view = Utils.findRequiredView(source, R.id.ln_more, "field 'ln_more' and method 'clicked'");
    target.ln_more = Utils.castView(view, R.id.ln_more, "field 'ln_more'", LinearLayout.class);
    view7f09033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'clicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f09026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_img, "field 'ln_img' and method 'clicked'");
    target.ln_img = Utils.castView(view, R.id.ln_img, "field 'ln_img'", RelativeLayout.class);
    view7f090330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // This is the last required lookup, so a missing tv_lable id makes construction fail only
    // after all the listeners above are already attached.
    target.tv_lable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'tv_lable'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared right away, so a second call meets
    // the null check and throws instead of clearing twice.
    AuthApproveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views; any later access from
    // the activity will see null.
    target.et_name = null;
    target.et_phone = null;
    target.cell_city = null;
    target.cell_sex = null;
    target.cell_professional = null;
    target.cell_certificate = null;
    target.cell_price = null;
    target.ib_sort_1 = null;
    target.ib_sort_2 = null;
    target.ib_sort_3 = null;
    target.ln_step1 = null;
    target.ln_step2 = null;
    target.ln_step3 = null;
    target.btn_up = null;
    target.btn_up2 = null;
    target.btn_save = null;
    target.btn_save2 = null;
    target.btn_save3 = null;
    target.edtTxt_row = null;
    target.edtTxt_row_lable = null;
    target.tv_text_lable_num = null;
    target.tv_name = null;
    target.iv_touxiang = null;
    target.tv_area2 = null;
    target.tv_introduction = null;
    target.tv_price = null;
    target.ln_more = null;
    target.iv_back = null;
    target.ln_img = null;
    target.tv_lable = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // holding the activity after unbind.
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f0900d1.setOnClickListener(null);
    view7f0900d1 = null;
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
    view7f09026b.setOnClickListener(null);
    view7f09026b = null;
    view7f090330.setOnClickListener(null);
    view7f090330 = null;

    // The base class is unbound last, after this subclass has cleared everything of its own.
    super.unbind();
  }
}
