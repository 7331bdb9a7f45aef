/*
 * Offers two entries that both open AgentActivity, differing only in the agentType extra, plus a
 * title-bar action that opens the invitation letter screen.
 */
package com.brilenix.zhifa.gui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;

public class AgentPostersActivity extends BaseActivity {

  @BindView(R.id.btn_agent_auth)
  TextView btn_agent_auth;

  @BindView(R.id.btn_agent_people)
  TextView btn_agent_people;

  @OnClick({ R.id.btn_agent_auth, R.id.btn_agent_people })
  void clicked(View view) {
    // The intent field is reused across taps; each case sets the class and both extras before
    // starting, so values from an earlier tap are overwritten.
    switch (view.getId()) {
    case R.id.btn_agent_auth:
      intent.setClass(AgentPostersActivity.this, AgentActivity.class);
      // The auth entry sends "0" and the people entry "1"; agentApprove is false on both paths.
      intent.putExtra("agentType", "0");
      intent.putExtra("agentApprove",false);
      startActivity(intent);
      break;
    case R.id.btn_agent_people:
      intent.setClass(AgentPostersActivity.this, AgentActivity.class);
      intent.putExtra("agentType", "1");
      intent.putExtra("agentApprove",false);
      startActivity(intent);
      break;
    }
  }

  @Override
  protected void onActivityInitData() {
    keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("合作代理").rightText("邀请函");
    // The right title text opens InvitationLetterActivity.
    keeperTitleView.rightTextOnClick(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        readyGo(InvitationLetterActivity.class);
      }
    });
  }

  @Override
  protected int layoutResId() {
    return R.layout.activity_agentposters;
  }
}
