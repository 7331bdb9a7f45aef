/*
 * Stand-in for TUIKit's TUICore (not served by any registry): TUIKit's own screens are not here, so
 * startActivity records the screen asked for and its parameters.
 */
package com.tencent.qcloud.tuicore;

import android.os.Bundle;

public class TUICore {

    public static String lastActivityName;
    public static Bundle lastParam;

    public static void startActivity(String activityName, Bundle param) {
        lastActivityName = activityName;
        lastParam = param;
    }
}
