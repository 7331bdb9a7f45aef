/*
 * Binds the two entry text views of AgentPostersActivity and sends clicks on both to its single
 * clicked method, which switches on the view id. The views are also stored here so unbind can
 * detach their listeners. unbind then nulls the activity's fields and releases the parent binding.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity_ViewBinding;

public class AgentPostersActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgentPostersActivity target;

  private View btnAgentAuthView;
  private View btnAgentPeopleView;

  public AgentPostersActivity_ViewBinding(AgentPostersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentPostersActivity_ViewBinding(final AgentPostersActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent, naming both the field and the method in
    // the message.
    view = Utils.findRequiredView(source, R.id.btn_agent_auth, "field 'btn_agent_auth' and method 'clicked'");
    target.btn_agent_auth = Utils.castView(view, R.id.btn_agent_auth, "field 'btn_agent_auth'", TextView.class);
    btnAgentAuthView = view;
    // Debounced, so a fast double tap starts AgentActivity once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agent_people, "field 'btn_agent_people' and method 'clicked'");
    target.btn_agent_people = Utils.castView(view, R.id.btn_agent_people, "field 'btn_agent_people'", TextView.class);
    btnAgentPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentPostersActivity target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_agent_auth = null;
    target.btn_agent_people = null;

    // Clearing the listeners drops the reference each anonymous listener keeps to the activity.
    btnAgentAuthView.setOnClickListener(null);
    btnAgentAuthView = null;
    btnAgentPeopleView.setOnClickListener(null);
    btnAgentPeopleView = null;

    super.unbind();
  }
}
