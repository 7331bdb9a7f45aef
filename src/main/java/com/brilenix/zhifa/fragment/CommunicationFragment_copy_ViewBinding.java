/*
 * Connects a CommunicationFragment_copy to its inflated views and is undone by unbind. The
 * constructor first lets the base binding attach its own views. It then finds each required view
 * by id in source, casts it to the declared type and stores it in the target's field. Thirteen of
 * these views get a debouncing click listener that forwards to target.clicked, and each of those
 * views is also kept in a field here. unbind nulls the target's fields, removes those listeners
 * and then unbinds the base. A second unbind throws IllegalStateException.
 */
package com.brilenix.zhifa.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseFragment_ViewBinding;
import com.brilenix.zhifa.view.HomeCell;

public class CommunicationFragment_copy_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind treats a null here as "already cleared" and
   * throws.
   */
  private CommunicationFragment_copy target;

  /**
   * Raw views kept separately from the target's typed fields so unbind can still reach each one to
   * remove its listener after the target's fields have been nulled.
   */
  private View questionCellView;
  private View payQuestionCellView;
  private View answerInvitationCellView;
  private View payExperCellView;
  private View ansterCellView;
  private View serviceCellView;
  private View invitationAnswerCellView;
  private View collectExpertsCellView;
  private View collectQuestionCellView;
  private View consultOrderCellView;
  private View agentCellView;
  private View lnButtonView;
  private View callCellView;

  public CommunicationFragment_copy_ViewBinding(final CommunicationFragment_copy target,
      View source) {
    // Runs before any field below is bound, so base-class views are available first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the quoted description
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.question_cell, "field 'questionCell' and method 'clicked'");
    // castView checks the found view against the declared class. If question_cell were not a
    // LinearLayout, this throws with the field name instead of failing later in the fragment.
    target.questionCell = Utils.castView(view, R.id.question_cell, "field 'questionCell'", LinearLayout.class);
    questionCellView = view;
    // Every clickable cell forwards to the same target.clicked, so that method must tell the cells
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_question_cell, "field 'pay_questionCell' and method 'clicked'");
    target.pay_questionCell = Utils.castView(view, R.id.pay_question_cell, "field 'pay_questionCell'", LinearLayout.class);
    payQuestionCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_invitation_cell, "field 'answer_invitation_cell' and method 'clicked'");
    target.answer_invitation_cell = Utils.castView(view, R.id.answer_invitation_cell, "field 'answer_invitation_cell'", LinearLayout.class);
    answerInvitationCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_exper_cell, "field 'pay_experCell' and method 'clicked'");
    target.pay_experCell = Utils.castView(view, R.id.pay_exper_cell, "field 'pay_experCell'", LinearLayout.class);
    payExperCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // Bound without a listener and without a saved view field, so unbind only nulls it.
    target.tv_red_point_num = Utils.findRequiredViewAsType(source, R.id.tv_red_point_num, "field 'tv_red_point_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.anster_cell, "field 'ansterCell' and method 'clicked'");
    // From here on most cells are the custom HomeCell type; findRequiredView returns a plain View,
    // and castView does the narrowing.
    target.ansterCell = Utils.castView(view, R.id.anster_cell, "field 'ansterCell'", HomeCell.class);
    ansterCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_cell, "field 'serviceCell' and method 'clicked'");
    target.serviceCell = Utils.castView(view, R.id.service_cell, "field 'serviceCell'", HomeCell.class);
    serviceCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation_answer_cell, "field 'invitation_answer_cell' and method 'clicked'");
    target.invitation_answer_cell = Utils.castView(view, R.id.invitation_answer_cell, "field 'invitation_answer_cell'", HomeCell.class);
    invitationAnswerCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_experts_cell, "field 'collect_experts_cell' and method 'clicked'");
    target.collect_experts_cell = Utils.castView(view, R.id.collect_experts_cell, "field 'collect_experts_cell'", HomeCell.class);
    collectExpertsCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_question_cell, "field 'collect_questionCell' and method 'clicked'");
    target.collect_questionCell = Utils.castView(view, R.id.collect_question_cell, "field 'collect_questionCell'", HomeCell.class);
    collectQuestionCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consult_order_cell, "field 'consult_order_cell' and method 'clicked'");
    target.consult_order_cell = Utils.castView(view, R.id.consult_order_cell, "field 'consult_order_cell'", HomeCell.class);
    consultOrderCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agent_cell, "field 'agent_cell' and method 'clicked'");
    target.agent_cell = Utils.castView(view, R.id.agent_cell, "field 'agent_cell'", HomeCell.class);
    agentCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // ln_button is bound like the cells: it is a LinearLayout with the same click routing.
    view = Utils.findRequiredView(source, R.id.ln_button, "field 'ln_button' and method 'clicked'");
    target.ln_button = Utils.castView(view, R.id.ln_button, "field 'ln_button'", LinearLayout.class);
    lnButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_cell, "field 'callCell' and method 'clicked'");
    target.callCell = Utils.castView(view, R.id.call_cell, "field 'callCell'", HomeCell.class);
    callCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first, so any later unbind sees null and throws
    // rather than clearing twice.
    CommunicationFragment_copy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field on the fragment so it holds no references to views after the
    // binding is released.
    target.questionCell = null;
    target.pay_questionCell = null;
    target.answer_invitation_cell = null;
    target.pay_experCell = null;
    target.tv_red_point_num = null;
    target.ansterCell = null;
    target.serviceCell = null;
    target.invitation_answer_cell = null;
    target.collect_experts_cell = null;
    target.collect_questionCell = null;
    target.consult_order_cell = null;
    target.agent_cell = null;
    target.ln_button = null;
    target.callCell = null;

    // Each anonymous listener captures target, so it must be detached from its view as well as
    // dropped here. Otherwise the view would keep the fragment reachable and could still call
    // clicked.
    questionCellView.setOnClickListener(null);
    questionCellView = null;
    payQuestionCellView.setOnClickListener(null);
    payQuestionCellView = null;
    answerInvitationCellView.setOnClickListener(null);
    answerInvitationCellView = null;
    payExperCellView.setOnClickListener(null);
    payExperCellView = null;
    ansterCellView.setOnClickListener(null);
    ansterCellView = null;
    serviceCellView.setOnClickListener(null);
    serviceCellView = null;
    invitationAnswerCellView.setOnClickListener(null);
    invitationAnswerCellView = null;
    collectExpertsCellView.setOnClickListener(null);
    collectExpertsCellView = null;
    collectQuestionCellView.setOnClickListener(null);
    collectQuestionCellView = null;
    consultOrderCellView.setOnClickListener(null);
    consultOrderCellView = null;
    agentCellView.setOnClickListener(null);
    agentCellView = null;
    lnButtonView.setOnClickListener(null);
    lnButtonView = null;
    callCellView.setOnClickListener(null);
    callCellView = null;

    // The base binding is released last, the reverse of the constructor, which bound it first.
    super.unbind();
  }
}
