package com.brilenix.zhifa.tools;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时: the TextView shows the seconds left for 60 s and cannot be tapped until the
 * time is up.
 */
public class CountDownTimeUtil {
    private TextView textView;
    /**
     * Runs for 60 s and ticks once a second.
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds up, e.g. 59,400 ms left shows "60s" rather than "59s".
            textView.setText((millisUntilFinished + 999) / 1000 + "s");
        }

        @Override
        public void onFinish() {
            textView.setEnabled(true);
            textView.setText("重新获取");
        }
    };

    public CountDownTimeUtil(TextView textView) {
        this.textView = textView;
    }

    /**
     * The view stays disabled until onFinish.
     */
    public void runTimer() {
        textView.setEnabled(false);
        timer.start();
    }

    /**
     * onFinish does not run after cancel, so the view stays disabled.
     */
    public void cancel() {
        timer.cancel();
    }
}
