/*
 * Checks an expert's profile page opened the way the order and comment rows open it. It covers
 * what a visitor sees (evaluations, following, the group chat and the paged evaluation list), what
 * the expert sees on his own page (the hours setting), and the refusal shown for an expert outside
 * his hours. ExpertPaymentTest shares profile to open the same screen before paying.
 */
package com.brilenix.zhifa.experts;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import backend.Backend;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.AuthEvaluationActivity;
import com.brilenix.zhifa.gui.AuthInfoActivity;
import com.brilenix.zhifa.gui.MyAuthCollectActivity;
import com.brilenix.zhifa.view.HourPicker;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tuicore.TUICore;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

public class ExpertProfileTest extends ExpertsTestBase {

    /** The profile as the order and comment rows open it: no invitation extra. */
    static AuthInfoActivity profile(JsonObject expert) {
        return open(AuthInfoActivity.class, new Intent().putExtra("authId", id(expert)).putExtra("userType", false));
    }

    @Test
    public void profileFollowsChatsAndShowsEvaluations() {
        JsonObject me = user("访客");
        JsonObject expert = expert("甲", "1", "婚姻家庭", "北京市", 5);
        // Twelve evaluations where i % 2 + 1 gives praiseType 2 for odd i and 1 for even i, so
        // evaluation 12 has praiseType 1, shown as 好评.
        for (int i = 1; i <= 12; i++) {
            JsonObject evaluation = new JsonObject();
            evaluation.addProperty("userId", id(expert));
            evaluation.addProperty("evaluateUser", id(me));
            evaluation.addProperty("praiseType", i % 2 + 1);
            evaluation.addProperty("evaluateContent", "评价" + i);
            Backend.store.table("evaluations").add(evaluation);
        }
        signIn(me);
        AuthInfoActivity profile = profile(expert);
        assertEquals("立即咨询", text(profile, R.id.tv_zixun));
        assertEquals("用户评价（12）", text(profile, R.id.tv_question));
        ListView last = profile.findViewById(R.id.list_question);
        // The profile lists only three of the twelve, newest first, while its heading counts all
        // twelve.
        assertEquals(3, rows(last).size());
        assertEquals("评价12", text(rows(last).get(0), R.id.tv_content));
        assertEquals("好评", text(rows(last).get(0), R.id.tv_score));

        click(profile, R.id.tv_approve);
        assertEquals("取消关注", text(profile, R.id.tv_approve));
        MyAuthCollectActivity followed = open(MyAuthCollectActivity.class, new Intent().putExtra("id", "关注专家"));
        assertEquals(asList("甲"), names(followed.findViewById(R.id.xlt_hot)));
        click(profile, R.id.tv_approve);
        assertEquals("关注", text(profile, R.id.tv_approve));
        // Unfollowing removes the hearts row, leaving the table empty.
        assertEquals(0, Backend.store.table("hearts").size());

        click(profile, R.id.ln_tencent);
        assertEquals("TUIGroupChatActivity", TUICore.lastActivityName);
        // The chat name joins the expert's name and field with 群, and the group row keyed by the
        // expert records the visitor.
        assertEquals("甲婚姻家庭群", TUICore.lastParam.getString("chatName"));
        assertEquals(id(me), Backend.store.find("groups", "groupId", id(expert)).get("userId").getAsString());

        click(profile, R.id.tv_all);
        AuthEvaluationActivity all = next(profile, AuthEvaluationActivity.class);
        ListView list = all.findViewById(R.id.xlt_hot);
        // The full list pages ten at a time: one footer tap loads the last two, and a further tap
        // finds no more.
        assertEquals(10, rows(list).size());
        click(all, R.id.xlistview_footer_hint);
        assertEquals(12, rows(list).size());
        click(all, R.id.xlistview_footer_hint);
        assertEquals("暂无更多数据", text(list, R.id.xlistview_footer_hint));
    }

    @Test
    public void expertSetsHisHoursAndAnOfflineExpertIsRefused() {
        JsonObject expert = expert("甲", "1", "婚姻家庭", "北京市", 5);
        expert.addProperty("startOnlineTime", "09:00");
        expert.addProperty("endOnlineTime", "18:00");
        signIn(expert);
        AuthInfoActivity own = profile(expert);
        // On his own profile the expert sees the settings label instead of 立即咨询.
        assertEquals("咨询设定", text(own, R.id.tv_zixun));
        click(own, R.id.ln_zixun);
        ((HourPicker) popup(R.id.hourPicker_layout_time2)).setSelectedHour(8);
        click(popup(R.id.pay));
        assertEquals("结束时间不能小于开始时间", toast());
        click(own, R.id.ln_zixun);
        ((HourPicker) popup(R.id.hourPicker_layout_time2)).setSelectedHour(20);
        click(popup(R.id.pay));
        assertEquals("设定成功", toast());
        assertEquals("20:00", expert.get("endOnlineTime").getAsString());

        JsonObject away = expert("乙", "1", "婚姻家庭", "北京市", 5);
        // Start and end are both two hours from now, so the current time lies outside the expert's
        // hours and the profile shows him offline.
        String later = LocalTime.now().plusHours(2).format(DateTimeFormatter.ofPattern("HH:mm"));
        away.addProperty("startOnlineTime", later);
        away.addProperty("endOnlineTime", later);
        AuthInfoActivity offline = profile(away);
        assertEquals("离线", text(offline, R.id.tv_zixun));
        click(offline, R.id.ln_zixun);
        assertEquals("专家离线中", toast());
    }
}
