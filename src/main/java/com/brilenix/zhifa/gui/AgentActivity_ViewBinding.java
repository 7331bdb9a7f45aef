/*
 * Connects the views of an AgentActivity layout to that activity's fields and sends clicks on six
 * of them to its single clicked method. The constructor looks up each id in the source view tree,
 * casts it to the declared widget type and assigns it to the matching field. Clickable views are
 * also kept here so that unbind can remove their listeners. unbind may run once, and leaves the
 * activity's view fields null before it releases the parent binding.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;
import com.brilenix.zhifa.view.EditText_TxtTitle;

public class AgentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared, which is
   * how a second unbind is detected.
   */
  private AgentActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own field is nulled
   * separately.
   */
  private View etAgentCityView;
  private View etAgentProfessionalView;
  private View tvSubView;
  private View tvRejectView;
  private View tvApproveView;
  private View tvMoreView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole window; the
   * content view must already be set or the lookups throw.
   */
  public AgentActivity_ViewBinding(AgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentActivity_ViewBinding(final AgentActivity target, View source) {
    // The parent binds the shared base views first, so base fields are ready before these.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // an EditText_TxtTitle, so a layout change that drops or retypes a view fails here at bind
    // time instead of later as a null field.
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText_TxtTitle.class);
    target.et_company_adress = Utils.findRequiredViewAsType(source, R.id.et_company_adress, "field 'et_company_adress'", EditText_TxtTitle.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText_TxtTitle.class);
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", EditText_TxtTitle.class);
    target.et_user_account = Utils.findRequiredViewAsType(source, R.id.et_user_account, "field 'et_user_account'", EditText_TxtTitle.class);
    // The view is found once as a plain View, then cast for the field and reused for the listener,
    // so the field, the stored reference and the listener all refer to the same widget.
    view = Utils.findRequiredView(source, R.id.et_agent_city, "field 'et_agent_city' and method 'clicked'");
    target.et_agent_city = Utils.castView(view, R.id.et_agent_city, "field 'et_agent_city'", EditText_TxtTitle.class);
    etAgentCityView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has run again, so a fast double tap calls clicked once; clicked receives the view and must
    // tell the callers apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_agent_professional, "field 'et_agent_professional' and method 'clicked'");
    target.et_agent_professional = Utils.castView(view, R.id.et_agent_professional, "field 'et_agent_professional'", EditText_TxtTitle.class);
    etAgentProfessionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.et_date = Utils.findRequiredViewAsType(source, R.id.et_date, "field 'et_date'", EditText_TxtTitle.class);
    target.et_budget = Utils.findRequiredViewAsType(source, R.id.et_budget, "field 'et_budget'", EditText_TxtTitle.class);
    target.et_guaranteed = Utils.findRequiredViewAsType(source, R.id.et_guaranteed, "field 'et_guaranteed'", EditText_TxtTitle.class);
    target.et_margin = Utils.findRequiredViewAsType(source, R.id.et_margin, "field 'et_margin'", EditText_TxtTitle.class);
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'clicked'");
    target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    tvSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.et_date2 = Utils.findRequiredViewAsType(source, R.id.et_date2, "field 'et_date2'", EditText_TxtTitle.class);
    // Bound as a field only; no listener goes on this container, only on the reject and approve
    // views inside the same block below.
    target.ln_approve = Utils.findRequiredViewAsType(source, R.id.ln_approve, "field 'ln_approve'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tv_reject' and method 'clicked'");
    target.tv_reject = Utils.castView(view, R.id.tv_reject, "field 'tv_reject'", TextView.class);
    tvRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approve, "field 'tv_approve' and method 'clicked'");
    target.tv_approve = Utils.castView(view, R.id.tv_approve, "field 'tv_approve'", TextView.class);
    tvApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'clicked'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the window being torn down.
    target.et_company_name = null;
    target.et_company_adress = null;
    target.et_user_name = null;
    target.et_user_phone = null;
    target.et_user_account = null;
    target.et_agent_city = null;
    target.et_agent_professional = null;
    target.et_date = null;
    target.et_budget = null;
    target.et_guaranteed = null;
    target.et_margin = null;
    target.tv_sub = null;
    target.et_date2 = null;
    target.ln_approve = null;
    target.tv_reject = null;
    target.tv_approve = null;
    target.tv_more = null;

    // Each anonymous listener captures target, so clearing the listeners breaks the path from the
    // views back to the activity.
    etAgentCityView.setOnClickListener(null);
    etAgentCityView = null;
    etAgentProfessionalView.setOnClickListener(null);
    etAgentProfessionalView = null;
    tvSubView.setOnClickListener(null);
    tvSubView = null;
    tvRejectView.setOnClickListener(null);
    tvRejectView = null;
    tvApproveView.setOnClickListener(null);
    tvApproveView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;

    // The parent is released last, the reverse of the constructor, which bound it first.
    super.unbind();
  }
}
