/*
 * Stand-in for TUIKit's TUIBuild (not served by any registry): the device's API level.
 */
package com.tencent.qcloud.tuicore.util;

import android.os.Build;

public class TUIBuild {

    public static int getVersionInt() {
        return Build.VERSION.SDK_INT;
    }
}
