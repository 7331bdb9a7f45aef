/*
 * Stand-in for the QQ open SDK's Global (not served by any registry): the app's package name, read
 * from the name of its process.
 */
package com.tencent.open.utils;

import android.app.Application;

public class Global {

    public static String getPackageName() {
        // In a process other than the app's main one, the name carries a suffix after a colon, so
        // there this is not the package name.
        return Application.getProcessName();
    }
}
