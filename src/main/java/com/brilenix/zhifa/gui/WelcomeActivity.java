/*
 * Splash screen that routes on the "WelcomeFirst" flag in SPUtils. When the flag is "1" it waits
 * two seconds on a Timer and then opens MainActivity; otherwise it goes straight to
 * WelcomeFirstActivity. It finishes itself on both paths, so back does not return here.
 */
package com.brilenix.zhifa.gui;

import android.view.View;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.base.BaseActivity;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.view.PopupWindow_protocol;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity {
    User muserInfo = new User();
    Timer mtimer = new Timer();
    TimerTask task;
    PopupWindow_protocol popupWindow_protocol;

    @Override
    protected int layoutResId() {
        return R.layout.activity_welcome;
    }


    @Override
    protected void onActivityInitData() {
        muserInfo = GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
        if ("1".equals(SPUtils.getInstance("WelcomeFirst").getString("WelcomeFirst"))) {
            task = new TimerTask() {
                @Override
                public void run() {
                    // 跳转到主页
                    readyGo(MainActivity.class);
                    finish();
                }
            };
            // The task runs on the Timer's background thread after 2000 ms.
            mtimer.schedule(task, 2000);
        } else {
            readyGo(WelcomeFirstActivity.class);
            finish();
        }
    }

    private View.OnClickListener cancle = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow_protocol.dismiss();
            finish();
        }
    };

    private View.OnClickListener sure = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow_protocol.dismiss();
            mtimer.schedule(task, 1000);
        }
    };

}
