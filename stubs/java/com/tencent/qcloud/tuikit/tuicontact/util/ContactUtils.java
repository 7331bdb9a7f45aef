/*
 * Stand-in for TUIKit's ContactUtils (not served by any registry): opening a chat goes through
 * TUICore.startActivity, type 1 a one-to-one chat, otherwise a group chat.
 */
package com.tencent.qcloud.tuikit.tuicontact.util;

import android.os.Bundle;

import com.tencent.qcloud.tuicore.TUICore;

public class ContactUtils {

    public static void startChatActivity(String chatId, int chatType, String chatName, String groupType) {
        Bundle bundle = new Bundle();
        bundle.putString("chatId", chatId);
        bundle.putString("chatName", chatName);
        bundle.putInt("chatType", chatType);
        bundle.putString("groupType", groupType);
        TUICore.startActivity(chatType == 1 ? "TUIC2CChatActivity" : "TUIGroupChatActivity", bundle);
    }
}
