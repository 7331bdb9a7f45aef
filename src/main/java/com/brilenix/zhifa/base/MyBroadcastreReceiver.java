/*
 * Receiver that hands each broadcast's room string extra to the listener set through setMessage;
 * that listener has to be set before a broadcast arrives.
 */
package com.brilenix.zhifa.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastreReceiver extends BroadcastReceiver {
    private Message message;

    @Override
    public void onReceive(Context context, Intent intent) {
        message.getMsg(intent.getStringExtra("room"));
    }

    public interface Message {
        void getMsg(String room);
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
