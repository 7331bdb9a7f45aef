/*
 * Shows a short toast of 静态收到: plus the intent's mykey extra; a missing extra appears as null in
 * the text.
 */
package com.brilenix.zhifa.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String mykey = intent.getStringExtra("mykey");
        Toast.makeText(context, "静态收到:" + mykey, Toast.LENGTH_SHORT).show();
    }
}
