/*
 * Runs a timed consultation screen: it loads the expert's name and avatar, counts down the booked
 * minutes, and reports the minutes used through communicationUpdate. The report is sent when the
 * user ends early or when the timer runs out. millisLeft is shared between the CountDownTimer and
 * communicationUpdate: each tick stores the remaining time there, so the report can work out the
 * elapsed minutes. The screen closes only after the server answers with code 2000.
 */
package com.brilenix.zhifa.gui;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.network.NetWork;
import com.brilenix.zhifa.tools.ToastUtils;
import com.brilenix.zhifa.view.RoundImageView;

/**
 * 咨询通话: the expert "authId", the "time" minutes booked counted down, and 结束咨询, which ends
 * the consultation "communicationId" with the minutes used; so does the end of the time.
 */
public class CommunicationActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    RoundImageView iv_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_over_time)
    TextView tv_over_time;
    String communicationId;
    int minute;
    long millisLeft;
    CountDownTimer timer;

    @Override
    protected int layoutResId() {
        return R.layout.activity_communication;
    }

    @Override
    protected void onActivityInitData() {
        communicationId = getIntent().getStringExtra("communicationId");
        // Integer.parseInt throws NumberFormatException when the "time" extra is missing or is not
        // a whole number.
        minute = Integer.parseInt(getIntent().getStringExtra("time"));
        millisLeft = minute * 60000L;
        keeperTitleView.leftImage(R.mipmap.back_arrow).leftOnBlack(this).centerText("咨询通话");
        tv_time.setText("预约时长：" + minute + "分钟");
        getUser(getIntent().getStringExtra("authId"));
        timer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                millisLeft = millisUntilFinished;
                // Rounds up to whole seconds, so the last partial second reads 00:01 rather than
                // 00:00. For example, 1500 ms shows 00:02.
                long seconds = (millisUntilFinished + 999) / 1000;
                tv_over_time.setText(String.format("剩余 %02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                // Reported as all booked minutes used.
                millisLeft = 0;
                communicationUpdate();
            }
        }.start();
    }

    @OnClick(R.id.tv_end)
    void clicked(View view) {
        // Cancelling first stops onFinish from sending a second update.
        timer.cancel();
        communicationUpdate();
    }

    private void getUser(String authId) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", authId);
        NetWork.getInstance().getUser(json).subscribe(user -> {
            if (user.getCode() == 2000) {
                tv_name.setText(user.getBody().getUserName());
                Glide.with(this).load("https://www.consult-service.example:30050/images/" + user.getBody().getUserAvatar()).placeholder(R.mipmap.default_avatar).into(iv_img);
            }
        }, error -> Log.i("网络请求异常: ", error + ""));
    }

    /** Type 3 (完成) with the minutes used, a started minute counting whole. */
    private void communicationUpdate() {
        JsonObject json = new JsonObject();
        json.addProperty("communicationId", communicationId);
        json.addProperty("communicationType", 3);
        // Integer division floors the minutes left. With 30 minutes booked and 1,000,000 ms left,
        // 16 whole minutes remain and 14 are reported, though 13 min 20 s have passed.
        json.addProperty("realMinute", minute - (int) (millisLeft / 60000));
        NetWork.getInstance().communicationUpdate(json).subscribe(response -> {
            if (response.getCode() == 2000) {
                finish();
            } else {
                ToastUtils.showLongToast(response.getMessage());
            }
        }, error -> Log.i("网络请求异常: ", error + ""));
    }

    @Override
    protected void onDestroy() {
        // Stops ticks and onFinish from touching views or sending a report once the screen is
        // gone.
        timer.cancel();
        super.onDestroy();
    }
}
