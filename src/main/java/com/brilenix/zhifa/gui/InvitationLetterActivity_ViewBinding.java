/*
 * Binds the views of the invitation-letter screen to fields of an `InvitationLetterActivity` and
 * detaches them again on unbind. The constructor looks up each view by id in `source` and casts it
 * to its field's type. Five text views also get a click listener, and every listener forwards to
 * the same `target.click`, which receives the clicked view. `unbind` must run once, after binding.
 * It nulls every field, removes the five listeners and then lets the base binding clear its own
 * views.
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

public class InvitationLetterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InvitationLetterActivity target;

  /**
   * The five clickable views are kept here as well as on the target, because `unbind` nulls the
   * target fields before it removes the listeners and needs its own reference for that.
   */
  private View tvBoyView;
  private View tvGirlView;
  private View tvExperView;
  private View tvCityView;
  private View tvCreateView;

  /**
   * Binding against the activity uses its window's decor view as the root, so any view in the
   * whole window hierarchy can be found by id.
   */
  public InvitationLetterActivity_ViewBinding(InvitationLetterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvitationLetterActivity_ViewBinding(final InvitationLetterActivity target, View source) {
    // The base binding runs first, so the views of the base class are bound before the ones below.
    super(target, source);

    this.target = target;

    // `findRequiredViewAsType` throws, with this description string in the message, when the id is
    // not in the layout or the view is not of the given class, so a layout change that drops one
    // of these ids fails here at bind time.
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    View view;
    // `view` is reused for each clickable view: it is looked up once, cast for the field,
    // remembered for `unbind` and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_boy, "field 'tv_boy' and method 'click'");
    target.tv_boy = Utils.castView(view, R.id.tv_boy, "field 'tv_boy'", TextView.class);
    tvBoyView = view;
    // `DebouncingOnClickListener` collapses rapid repeat taps into one `doClick` call. The click
    // method therefore sees at most one tap per burst and must tell the five buttons apart by the
    // view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_girl, "field 'tv_girl' and method 'click'");
    target.tv_girl = Utils.castView(view, R.id.tv_girl, "field 'tv_girl'", TextView.class);
    tvGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exper, "field 'tv_exper' and method 'click'");
    target.tv_exper = Utils.castView(view, R.id.tv_exper, "field 'tv_exper'", TextView.class);
    tvExperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'click'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tv_create' and method 'click'");
    target.tv_create = Utils.castView(view, R.id.tv_create, "field 'tv_create'", TextView.class);
    tvCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The remaining views are bound as fields only and have no listeners, so `unbind` does no more
    // than null them.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    target.tv_content3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tv_content3'", TextView.class);
    target.tv_content4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tv_content4'", TextView.class);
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
    InvitationLetterActivity target = this.target;
    // The null check makes a second `unbind` throw instead of silently doing nothing, and nulling
    // `target` right after is what arms that check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_name = null;
    target.tv_boy = null;
    target.tv_girl = null;
    target.tv_exper = null;
    target.tv_city = null;
    target.tv_create = null;
    target.tv_name = null;
    target.tv_content1 = null;
    target.tv_content2 = null;
    target.tv_content3 = null;
    target.tv_content4 = null;
    target.tv_content9 = null;
    target.tv_content10 = null;
    target.tv_phone = null;
    target.img_imgcontent = null;
    target.ln_creat = null;
    target.ln_letter = null;
    target.sc_letter = null;

    // Detaching the listeners drops the anonymous classes that capture `target`, so the views no
    // longer keep the activity reachable.
    tvBoyView.setOnClickListener(null);
    tvBoyView = null;
    tvGirlView.setOnClickListener(null);
    tvGirlView = null;
    tvExperView.setOnClickListener(null);
    tvExperView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvCreateView.setOnClickListener(null);
    tvCreateView = null;

    // The base `unbind` runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
