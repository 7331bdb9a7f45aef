/*
 * Connects CommunicationFragment's fields to views in its layout and routes their clicks. The
 * constructor looks up each id in source and casts the view to the field's type. For the fourteen
 * ids in clicked's @OnClick list, it also sets a DebouncingOnClickListener that forwards to
 * target.clicked; tv_red_point_num and ln_is_auth are bound without a listener. The clickable
 * views are kept in this class's own fields so that unbind can detach their listeners after
 * clearing the fragment's fields, before handing over to BaseFragment_ViewBinding.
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

public class CommunicationFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CommunicationFragment target;

  /**
   * Clickable views kept only so that unbind can remove their click listeners; the fragment's own
   * fields are cleared separately.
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
  private View tencentCellView;

  /**
   * Binds the base class's views through super first, then this fragment's views and clicks.
   */
  public CommunicationFragment_ViewBinding(final CommunicationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, with this description naming the
    // field and method in the message; castView throws the same way if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.question_cell, "field 'questionCell' and method 'clicked'");
    target.questionCell = Utils.castView(view, R.id.question_cell, "field 'questionCell'", LinearLayout.class);
    questionCellView = view;
    // DebouncingOnClickListener filters out a repeat click that arrives before the previous one
    // has been handled; doClick then passes the view to clicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // Every listener forwards to the single clicked method, so this id needs a case in its switch,
    // or a logged-in click does nothing.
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
    // Bound without a listener; queryByUserMessage writes the question count into it.
    target.tv_red_point_num = Utils.findRequiredViewAsType(source, R.id.tv_red_point_num, "field 'tv_red_point_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.anster_cell, "field 'ansterCell' and method 'clicked'");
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
    // ln_button is clickable too; clicked sends it to the same screen as service_cell.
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
    view = Utils.findRequiredView(source, R.id.tencent_cell, "field 'tencent_cell' and method 'clicked'");
    target.tencent_cell = Utils.castView(view, R.id.tencent_cell, "field 'tencent_cell'", HomeCell.class);
    tencentCellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.ln_is_auth = Utils.findRequiredViewAsType(source, R.id.ln_is_auth, "field 'ln_is_auth'", LinearLayout.class);
  }

  /**
   * Reverses the constructor. It throws IllegalStateException on a second call, nulls each bound
   * field of the fragment, detaches each click listener, and then lets the base class clear its
   * own bindings.
   */
  @Override
  public void unbind() {
    CommunicationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails at the check above.
    this.target = null;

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
    target.tencent_cell = null;
    target.ln_is_auth = null;

    // Removing the listeners drops these views' references to the anonymous listeners, which hold
    // the fragment.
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
    tencentCellView.setOnClickListener(null);
    tencentCellView = null;

    // Base bindings are released last, after this class's own.
    super.unbind();
  }
}
