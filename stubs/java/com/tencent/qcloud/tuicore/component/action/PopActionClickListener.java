/*
 * Stand-in for TUIKit's PopActionClickListener (not served by any registry): a tap on a menu action,
 * with its position and the PopMenuAction.
 */
package com.tencent.qcloud.tuicore.component.action;

public interface PopActionClickListener {

    void onActionClick(int position, Object data);
}
