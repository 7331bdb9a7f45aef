/*
 * Walks the expert application flow. A user fills the three-step AuthApproveActivity form through
 * the city, field and picture sub-screens. An administrator approves one application and rejects
 * another from the review list, and an approved expert saves his poster and updates its
 * background. Sub-screens are reached by clicking a cell and taking the started activity with
 * next, and the form sees their results only after form.pause().resume(). Outcomes are checked on
 * the stored user JsonObject and on the certification cell text that myState reads from the my
 * tab.
 */
package com.brilenix.zhifa.experts;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.AuthApproveActivity;
import com.brilenix.zhifa.gui.AuthInfoActivity;
import com.brilenix.zhifa.gui.CityPickerActivity;
import com.brilenix.zhifa.gui.FlowActivity;
import com.brilenix.zhifa.gui.MainActivity;
import com.brilenix.zhifa.gui.MyAuthCollectActivity;
import com.brilenix.zhifa.gui.MyCertificateActivity;
import com.brilenix.zhifa.gui.PosterActivity;
import com.brilenix.zhifa.gui.WriteRejectionReasonActivity;
import com.brilenix.zhifa.pictureSelector.PictureSelectorActivity;
import com.brilenix.zhifa.tools.SPUtils;
import com.brilenix.zhifa.view.Cell;
import com.brilenix.zhifa.view.EditText_TxtTitle;
import com.brilenix.zhifa.view.HomeCell;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ExpertApplicationTest extends ExpertsTestBase {

    /** What the my tab shows of the signed-in user's application. */
    private static String myState() {
        // A fresh MainActivity on each call, so the cell reflects whoever is signed in at that
        // moment.
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.keeper_button_more);
        return ((HomeCell) main.findViewById(R.id.certification_experts_cell)).getContent();
    }

    /** A picture the gallery hands back to the activity's pick. */
    static void pick(Activity activity) {
        // The URI is registered with an 8x8 PNG, so whatever reads it gets real image bytes.
        Uri uri = Uri.parse("content://gallery/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Answers the activity's latest startActivityForResult with RESULT_OK and the URI, so pick
        // must follow the tap that launched the picture request.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    @Test
    public void userAppliesInThreeStepsAndSeesHisApplicationInReview() {
        JsonObject me = user("申请人");
        signIn(me);
        ActivityController<AuthApproveActivity> form = Robolectric.buildActivity(AuthApproveActivity.class).setup();
        idle();
        AuthApproveActivity apply = form.get();
        ((EditText_TxtTitle) apply.findViewById(R.id.et_name)).getView().setText("张三");
        click(apply, R.id.cell_city);
        ListView places = next(apply, CityPickerActivity.class).findViewById(R.id.lv_city);
        // The first tap on row 0 goes one level into the list, and the second picks from the
        // reloaded list; the city cell later reads 北京市.
        places.performItemClick(null, 0, 0);
        idle();
        places.performItemClick(null, 0, 0);
        click(apply, R.id.cell_professional);
        FlowActivity field = next(apply, FlowActivity.class);
        chip(field, R.id.fl_keyword, "婚姻家庭");
        click(field, R.id.ln_right);
        click(apply, R.id.btn_save);
        // Step one is refused until a certificate picture has been uploaded.
        assertEquals("请上传证明资料", toast());

        click(apply, R.id.cell_certificate);
        PictureSelectorActivity pictures = next(apply, PictureSelectorActivity.class);
        click(pictures, R.id.tv_add);
        pick(pictures);
        click(pictures, R.id.ln_right);
        // Results from the city, field and picture screens reach the form only when it resumes.
        form.pause().resume();
        idle();
        assertEquals("北京市", ((Cell) apply.findViewById(R.id.cell_city)).getContent());
        // The certificate cell shows the number of pictures, 1 here.
        assertEquals("1", ((Cell) apply.findViewById(R.id.cell_certificate)).getContent());
        click(apply, R.id.ln_img);
        assertEquals(1, rows(next(apply, MyCertificateActivity.class).findViewById(R.id.xlt_material)).size());

        // This save moves on to step two now that a picture is present.
        click(apply, R.id.btn_save);
        ((EditText) apply.findViewById(R.id.edtTxt_row_lable)).setText("离婚诉讼");
        ((EditText) apply.findViewById(R.id.edtTxt_row)).setText("简".repeat(99));
        click(apply, R.id.btn_save2);
        assertEquals("个人简介内容字数不能少于100字", toast());
        ((EditText) apply.findViewById(R.id.edtTxt_row)).setText("简".repeat(100));
        click(apply, R.id.btn_save2);
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ln_step3).getVisibility());
        click(apply, R.id.btn_save3);
        assertEquals("提交成功，请等待管理员审核！", toast());
        assertTrue(apply.isFinishing());
        // authType 1 marks the application as under review, which the my tab shows as 审核中.
        assertEquals("1", me.get("authType").getAsString());
        assertEquals("张三 婚姻家庭 北京市 离婚诉讼", me.get("userName").getAsString() + " " + me.get("authScopes").getAsString()
                + " " + me.get("permanentCity").getAsString() + " " + me.get("professionalLabel").getAsString());
        assertEquals("审核中", myState());
    }

    @Test
    public void administratorApprovesOneApplicationAndRejectsAnother() {
        // Both start as experts and are set back to authType 1, so both wait in the review list in
        // creation order.
        JsonObject approved = expert("甲", "1", "婚姻家庭", "北京市", 5);
        JsonObject rejected = expert("乙", "1", "婚姻家庭", "北京市", 5);
        approved.addProperty("authType", 1);
        rejected.addProperty("authType", 1);
        // The user with id 1 is the one whose my tab offers experts_approval_cell.
        signIn(Backend.store.find("users", "userId", "1"));
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.keeper_button_more);
        click(main, R.id.experts_approval_cell);
        MyAuthCollectActivity review = next(main, MyAuthCollectActivity.class);
        ListView list = review.findViewById(R.id.xlt_hot);
        assertEquals(asList("甲", "乙"), names(list));

        click(rows(list).get(0).findViewById(R.id.ask));
        AuthInfoActivity first = next(review, AuthInfoActivity.class);
        // In this flow the tv_reject view approves, as the toast and authType 2 show.
        click(first, R.id.tv_reject);
        assertEquals("审批通过成功！", toast());
        assertEquals("2", approved.get("authType").getAsString());

        click(rows(list).get(1).findViewById(R.id.ask));
        AuthInfoActivity second = next(review, AuthInfoActivity.class);
        // ln_zixun opens the rejection reason form, and submitting it sets authType 3.
        click(second, R.id.ln_zixun);
        WriteRejectionReasonActivity reason = next(second, WriteRejectionReasonActivity.class);
        ((EditText) reason.findViewById(R.id.edtTxt_row2)).setText("证明材料不清晰");
        click(reason, R.id.tv_submit);
        assertEquals("3", rejected.get("authType").getAsString());

        // The authApproveDialog flag is set to "1" before the approved expert signs in; showing
        // the congratulation popup resets it to "0".
        SPUtils.getInstance("authApproveDialog").put("authApproveDialog", "1");
        signIn(approved);
        assertEquals("已认证", myState());
        assertEquals("祝贺您成为示例平台认证专家！", ((TextView) popup(R.id.tv_msg)).getText().toString());
        assertEquals("0", SPUtils.getInstance("authApproveDialog").getString("authApproveDialog"));
        signIn(rejected);
        assertEquals("已驳回", myState());
    }

    @Test
    public void expertSavesHisPosterAndUploadsItsBackground() {
        JsonObject expert = expert("甲", "1", "婚姻家庭", "北京市", 5);
        expert.addProperty("userAvatar", "avatar.jpg");
        signIn(expert);
        // Both storage permissions are granted before the poster opens, one for the save and one
        // for the background pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, R.id.keeper_button_more);
        click(main, R.id.poster_cell);
        PosterActivity poster = next(main, PosterActivity.class);
        assertEquals("甲 甲的专长", text(poster, R.id.tv_name) + " " + text(poster, R.id.tv_profess));
        assertNotNull(((ImageView) poster.findViewById(R.id.iv_qrcode)).getDrawable());

        click(poster, R.id.tv_save);
        assertEquals("海报已保存至相册", toast());
        // The save writes one file into the ZhiKu folder of external storage, and this counts the
        // entries there.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "ZhiKu").list().length);
        // tv_update starts the picture request that pick answers, and the upload stores posters on
        // the expert.
        click(poster, R.id.tv_update);
        pick(poster);
        assertNotNull(expert.get("posters"));
    }
}
