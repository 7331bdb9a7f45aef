/*
 * Binds sixteen views from a fragment's inflated layout into fields of MyFragment and routes
 * clicks on fifteen of them to the single handler target.clicked(v). The constructor runs the
 * parent binding first, then looks up each view by id, casts it into its field, and keeps a
 * private reference to each clickable view. unbind() must be called at most once: it nulls every
 * field it set on the fragment, detaches every listener through the saved references, and then
 * lets the parent binding clean up.
 */
package com.brilenix.zhifa.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseFragment_ViewBinding;
import com.brilenix.zhifa.view.HomeCell;
import com.brilenix.zhifa.view.InfoCell;

public class MyFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until the first unbind(); unbind() relies on it becoming null to
   * detect and reject a second call.
   */
  private MyFragment target;

  /**
   * One saved reference per clickable view, kept here so unbind() can remove the listener even
   * after the matching fragment field has been set to null.
   */
  private View infoClick;
  private View walletCellClick;
  private View couponsCellClick;
  private View posterCellClick;
  private View certificationCellClick;
  private View setCellClick;
  private View callCellClick;
  private View aboutCellClick;
  private View shareCellClick;
  private View expertsApprovalCellClick;
  private View agentCityCellClick;
  private View myAgentCellClick;
  private View agentCellClick;
  private View agentApprovalCellClick;
  private View lnCreatShareClick;

  /**
   * source must be the root that contains every bound id; any id missing from it stops
   * construction with an exception instead of leaving a null field behind.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    // Runs first so the parent's bindings exist before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    // The description string is used only in the exception message that Butter Knife throws when
    // the id is absent from source.
    view = Utils.findRequiredView(source, R.id.info, "field 'info' and method 'clicked'");
    // The cast throws if the view is not an InfoCell, so a layout change that swaps the view type
    // fails here at bind time rather than later in the fragment.
    target.info = Utils.castView(view, R.id.info, "field 'info'", InfoCell.class);
    infoClick = view;
    // The debouncing listener drops rapid repeat taps, so a double tap runs clicked() once; every
    // cell uses the same handler, which must tell cells apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_cell, "field 'walletCell' and method 'clicked'");
    target.walletCell = Utils.castView(view, R.id.wallet_cell, "field 'walletCell'", HomeCell.class);
    walletCellClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupons_cell, "field 'coupons_cell' and method 'clicked'");
    target.coupons_cell = Utils.castView(view, R.id.coupons_cell, "field 'coupons_cell'", HomeCell.class);
    couponsCellClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.poster_cell, "field 'poster_cell' and method 'clicked'");
    target.poster_cell = Utils.castView(view, R.id.poster_cell, "field 'poster_cell'", HomeCell.class);
    posterCellClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.certification_experts_cell, "field 'certificationExpertsCell' and method 'clicked'");
    target.certificationExpertsCell = Utils.castView(view, R.id.certification_experts_cell, "field 'certificationExpertsCell'", HomeCell.class);
    certificationCellClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_cell, "field 'setCell' and method 'clicked'");
    target.setCell = Utils.castView(view, R.id.set_cell, "field 'setCell'", HomeCell.class);
    setCellClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_cell, "field 'callCell' and method 'clicked'");
    target.callCell = Utils.castView(view, R.id.call_cell, "field 'callCell'", HomeCell.class);
    callCellClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_cell, "field 'aboutCell' and method 'clicked'");
    // Unlike most cells this one is bound as a plain LinearLayout, so the layout is free to use
    // any LinearLayout subclass for it.
    target.aboutCell = Utils.castView(view, R.id.about_cell, "field 'aboutCell'", LinearLayout.class);
    aboutCellClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_cell, "field 'shareCell' and method 'clicked'");
    // The share row is a plain LinearLayout, like the about and agent rows, so its click still
    // goes to the same handler.
    target.shareCell = Utils.castView(view, R.id.share_cell, "field 'shareCell'", LinearLayout.class);
    shareCellClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.experts_approval_cell, "field 'experts_approval_cell' and method 'clicked'");
    target.experts_approval_cell = Utils.castView(view, R.id.experts_approval_cell, "field 'experts_approval_cell'", HomeCell.class);
    expertsApprovalCellClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agent_city_cell, "field 'agent_city_cell' and method 'clicked'");
    target.agent_city_cell = Utils.castView(view, R.id.agent_city_cell, "field 'agent_city_cell'", HomeCell.class);
    agentCityCellClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_agent_cell, "field 'my_agent_cell' and method 'clicked'");
    target.my_agent_cell = Utils.castView(view, R.id.my_agent_cell, "field 'my_agent_cell'", HomeCell.class);
    myAgentCellClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agent_cell, "field 'agent_cell' and method 'clicked'");
    target.agent_cell = Utils.castView(view, R.id.agent_cell, "field 'agent_cell'", LinearLayout.class);
    agentCellClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agent_approval_cell, "field 'agent_approval_cell' and method 'clicked'");
    target.agent_approval_cell = Utils.castView(view, R.id.agent_approval_cell, "field 'agent_approval_cell'", HomeCell.class);
    agentApprovalCellClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    // This view gets a field but no click handler, which is why there is no saved reference for it
    // and unbind() only clears its field.
    target.ln_admin = Utils.findRequiredViewAsType(source, R.id.ln_admin, "field 'ln_admin'", LinearLayout.class);
    // This last binding follows the same find, cast, save and listen order as the others; removing
    // the saved reference would leave unbind() unable to detach its listener.
    view = Utils.findRequiredView(source, R.id.ln_creat_share, "field 'ln_creat_share' and method 'clicked'");
    target.ln_creat_share = Utils.castView(view, R.id.ln_creat_share, "field 'ln_creat_share'", LinearLayout.class);
    lnCreatShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
  }

  /**
   * Calling this a second time throws IllegalStateException, because target was cleared on the
   * first call.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released so that a failure further down cannot leave this
    // binding looking still bound.
    this.target = null;

    // Nulling the fragment's view fields drops its hold on the old view tree, so code in
    // MyFragment that runs after unbind sees null for each of these sixteen fields.
    target.info = null;
    target.walletCell = null;
    target.coupons_cell = null;
    target.poster_cell = null;
    target.certificationExpertsCell = null;
    target.setCell = null;
    target.callCell = null;
    target.aboutCell = null;
    target.shareCell = null;
    target.experts_approval_cell = null;
    target.agent_city_cell = null;
    target.my_agent_cell = null;
    target.agent_cell = null;
    target.agent_approval_cell = null;
    target.ln_admin = null;
    target.ln_creat_share = null;

    // Each saved view has its listener set to null before its reference is dropped, so a detached
    // view can no longer call back into the fragment.
    infoClick.setOnClickListener(null);
    infoClick = null;
    walletCellClick.setOnClickListener(null);
    walletCellClick = null;
    couponsCellClick.setOnClickListener(null);
    couponsCellClick = null;
    posterCellClick.setOnClickListener(null);
    posterCellClick = null;
    certificationCellClick.setOnClickListener(null);
    certificationCellClick = null;
    setCellClick.setOnClickListener(null);
    setCellClick = null;
    callCellClick.setOnClickListener(null);
    callCellClick = null;
    aboutCellClick.setOnClickListener(null);
    aboutCellClick = null;
    shareCellClick.setOnClickListener(null);
    shareCellClick = null;
    expertsApprovalCellClick.setOnClickListener(null);
    expertsApprovalCellClick = null;
    agentCityCellClick.setOnClickListener(null);
    agentCityCellClick = null;
    myAgentCellClick.setOnClickListener(null);
    myAgentCellClick = null;
    agentCellClick.setOnClickListener(null);
    agentCellClick = null;
    agentApprovalCellClick.setOnClickListener(null);
    agentApprovalCellClick = null;
    // The last saved view is detached the same way; any new clickable binding needs its own pair
    // of lines here or its listener stays attached.
    lnCreatShareClick.setOnClickListener(null);
    lnCreatShareClick = null;

    // The parent unbinds last, after this class has released its own views and listeners.
    super.unbind();
  }
}
