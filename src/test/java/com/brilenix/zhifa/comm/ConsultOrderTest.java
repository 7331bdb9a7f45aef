package com.brilenix.zhifa.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import backend.Backend;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.ConsultOrderActivity;
import com.brilenix.zhifa.gui.ConsultOrderRecordActivity;
import com.brilenix.zhifa.gui.WriteEvaluateActivity;
import com.brilenix.zhifa.tools.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ConsultOrderTest extends CommTestBase {

    @Before
    public void users() {
        user("2001", 1);
        user("2002", 2);
    }

    /** A consultation of 10 minutes for 30 yuan from 2001 to the expert 2002, with its booking record. */
    static void consultation(String id, int type, int realMinute) {
        row("communications", "{communicationId:'" + id + "',communicationType:" + type + ",communicationSendUser:'2001',"
                + "communicationReceiveUser:'2002',payUser:'2001',incomeUser:'2002',communicationOrder:'o" + id
                + "',communicationMoney:'30',communicationMinute:'10',realMinute:'" + realMinute + "',overMinute:'"
                + (10 - realMinute) + "',praiseType:0,crateTime:'2024-05-01 10:00:00'}");
        row("communicationRecords", "{reminderId:'" + id + "',communicationType:'0',communicationSendUser:'2001',"
                + "communicationReceiveUser:'2002',realMinute:'0',overMinute:'10'}");
    }

    @Test
    public void expertCancelsAnOrderWithoutCallsAndFinishesOneUnderWay() {
        consultation("3001", 0, 0);
        consultation("3002", 1, 4);
        login(Backend.store.find("users", "userId", "2002"));
        ListView list = open(ConsultOrderActivity.class, "user", "1").get().findViewById(R.id.xlt_hot);
        assertEquals("用户2001向您预付了一笔10分钟的通话咨询订单，请及时处理。", text(item(list, 1), R.id.tv_money));
        assertEquals(View.GONE, item(list, 0).findViewById(R.id.tv_cancle).getVisibility());

        tap(item(list, 1).findViewById(R.id.tv_cancle));
        tap(item(list, 0).findViewById(R.id.tv_end));
        assertEquals("2", field("communications", "communicationId", "3001", "communicationType"));
        assertEquals("3", field("communications", "communicationId", "3002", "communicationType"));
        assertEquals("148.00", field("users", "userId", "2001", "walletMoney"));
        assertEquals("108.40", field("users", "userId", "2002", "walletMoney"));
        assertTrue(text(item(list, 1), R.id.tv_money).endsWith("未产生实际通话，订单已取消。"));
        assertTrue(text(item(list, 0), R.id.tv_money).contains("通话服务时长4分钟，剩余通话服务时长6分钟"));
    }

    @Test
    public void payerCallsThroughARelayNumberAndRatesAFinishedOrderOnce() {
        consultation("3001", 0, 0);
        consultation("3002", 3, 4);
        login(Backend.store.find("users", "userId", "2001"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ActivityController<ConsultOrderActivity> orders = open(ConsultOrderActivity.class, "user", "0");
        ListView list = orders.get().findViewById(R.id.xlt_hot);
        tap(item(list, 1).findViewById(R.id.tv_call));
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + field("bindings", "callerNum", "13900002001", "relationNum"), call.getDataString());
        assertEquals("1", field("communications", "communicationId", "3001", "communicationType"));

        tap(item(list, 0).findViewById(R.id.tv_evalution));
        Intent evaluate = next();
        WriteEvaluateActivity form = Robolectric.buildActivity(WriteEvaluateActivity.class, evaluate).setup().get();
        ((EditText) form.findViewById(R.id.et_content)).setText("解答清楚");
        tap(form.findViewById(R.id.tv_submit));
        assertEquals("评价成功！", toast());
        tap(form.findViewById(R.id.tv_submit));
        assertEquals("该咨询已评价", toast());
        assertEquals(1, Backend.store.table("evaluations").size());
        orders.pause().resume();
        idle();
        assertEquals(View.GONE, item(list, 0).findViewById(R.id.tv_evalution).getVisibility());
    }

    @Test
    public void callRecordsOfAFinishedOrderOfferTheRatingOnce() {
        consultation("3002", 3, 4);
        row("communicationRecords", "{reminderId:'3002',communicationType:'1',communicationSendUser:'2001',"
                + "communicationReceiveUser:'2002',realMinute:'4',overMinute:'6'}");
        login(Backend.store.find("users", "userId", "2001"));
        SPUtils.getInstance("user").put("user", "send");
        String[] extras = {"authId", "2002", "reminderId", "3002", "praiseType", "0", "communicationType", "3",
                "realMinute", "4", "payUser", "2001"};
        ListView list = open(ConsultOrderRecordActivity.class, extras).get().findViewById(R.id.xlt_hot);
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("您预付了30  元，预定向用户2002咨询10 分钟，实际支付费用按照实际咨询时间自动结算。", text(item(list, 0), R.id.tv_money));
        assertTrue(text(item(list, 1), R.id.tv_money).contains("实际通话4 分钟"));
        PopupWindow rating = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(rating.getContentView().findViewById(R.id.btn_submit));
        assertEquals("评价成功！", toast());
        assertEquals("1", field("evaluations", "communicationId", "3002", "praiseType"));

        open(ConsultOrderRecordActivity.class, extras);
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_cancle));
        assertEquals("评价失败！", toast());
        assertEquals(1, Backend.store.table("evaluations").size());
    }
}
