/*
 * Wires AdsPostedActivity's views from a source view. Each field is looked up by id and type, and
 * the lookup fails with the quoted field name if the view is missing or of the wrong type. The
 * create and the two style buttons also get click listeners that call click, and references to
 * them are kept so unbind can remove those listeners. Unbind throws if the binding was already
 * cleared; otherwise it nulls every field and then unbinds the base binding.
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

public class AdsPostedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdsPostedActivity target;

  private View createClickView;
  private View blackClickView;
  private View whiteClickView;

  public AdsPostedActivity_ViewBinding(AdsPostedActivity target) {
    // Binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AdsPostedActivity_ViewBinding(final AdsPostedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ln_ads = Utils.findRequiredViewAsType(source, R.id.ln_ads, "field 'ln_ads'", LinearLayout.class);
    target.ln_creat = Utils.findRequiredViewAsType(source, R.id.ln_creat, "field 'ln_creat'", LinearLayout.class);
    target.ln_ads_posted = Utils.findRequiredViewAsType(source, R.id.ln_ads_posted, "field 'ln_ads_posted'", LinearLayout.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_title_num = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tv_title_num'", TextView.class);
    target.tv_content_num = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tv_content_num'", TextView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.iv_code2 = Utils.findRequiredViewAsType(source, R.id.iv_code2, "field 'iv_code2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tv_create' and method 'click'");
    target.tv_create = Utils.castView(view, R.id.tv_create, "field 'tv_create'", TextView.class);
    createClickView = view;
    // The debouncing listener filters clicks that arrive in quick succession, so a rapid double
    // tap on a button does not run click twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_black, "field 'tv_black' and method 'click'");
    target.tv_black = Utils.castView(view, R.id.tv_black, "field 'tv_black'", TextView.class);
    blackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_white, "field 'tv_white' and method 'click'");
    target.tv_white = Utils.castView(view, R.id.tv_white, "field 'tv_white'", TextView.class);
    whiteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.sc_ads = Utils.findRequiredViewAsType(source, R.id.sc_ads, "field 'sc_ads'", ScrollView.class);
    target.sc_ads2 = Utils.findRequiredViewAsType(source, R.id.sc_ads2, "field 'sc_ads2'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AdsPostedActivity target = this.target;
    // Nulling target before anything else means a repeated unbind fails here rather than touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.ln_ads = null;
    target.ln_creat = null;
    target.ln_ads_posted = null;
    target.et_title = null;
    target.et_content = null;
    target.tv_title_num = null;
    target.tv_content_num = null;
    target.iv_code = null;
    target.iv_code2 = null;
    target.tv_create = null;
    target.tv_black = null;
    target.tv_white = null;
    target.sc_ads = null;
    target.sc_ads2 = null;

    // Detaching the listeners drops the anonymous listeners that hold target, and only then are
    // the view references cleared.
    createClickView.setOnClickListener(null);
    createClickView = null;
    blackClickView.setOnClickListener(null);
    blackClickView = null;
    whiteClickView.setOnClickListener(null);
    whiteClickView = null;

    // The base binding is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
