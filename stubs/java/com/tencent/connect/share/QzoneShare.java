/*
 * Stand-in for the QQ open SDK's QzoneShare (not served by any registry): a Qzone share takes the
 * QQ share keys, with the image URLs as a list.
 */
package com.tencent.connect.share;

public class QzoneShare extends QQShare {

    public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;
}
