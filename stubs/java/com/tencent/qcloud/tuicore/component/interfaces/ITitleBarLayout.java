/*
 * Stand-in for TUIKit's ITitleBarLayout (not served by any registry): where a title bar shows its
 * title.
 */
package com.tencent.qcloud.tuicore.component.interfaces;

public interface ITitleBarLayout {

    enum Position {
        LEFT, MIDDLE, RIGHT
    }
}
