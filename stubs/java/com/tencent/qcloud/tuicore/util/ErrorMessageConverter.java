/*
 * Stand-in for TUIKit's ErrorMessageConverter (not served by any registry): the IM error text is
 * given back as it came.
 */
package com.tencent.qcloud.tuicore.util;

public class ErrorMessageConverter {

    public static String convertIMError(int code, String desc) {
        return desc;
    }
}
