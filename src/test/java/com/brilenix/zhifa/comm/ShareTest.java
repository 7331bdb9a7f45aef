/*
 * Covers the sharing screens for the signed-in user 2001. These include counting the people 2001
 * invited, split into plain users and experts, and filling and saving the invitation letter, the
 * share card and the ad poster. The @Before grants WRITE_EXTERNAL_STORAGE before any screen opens.
 * Every save goes through the title bar's right-hand view, after which the test reads the toast.
 */
package com.brilenix.zhifa.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.brilenix.zhifa.R;
import com.brilenix.zhifa.gui.AdsPostedActivity;
import com.brilenix.zhifa.gui.CreateShareActivity;
import com.brilenix.zhifa.gui.InvitationLetterActivity;
import com.brilenix.zhifa.gui.MyInvitationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShareTest extends CommTestBase {

    @Before
    public void inviter() {
        login(user("2001", 1));
        // The grant comes before each test's screens open, so every save tap finds the storage
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void invitedUsersAndExpertsAreCountedApart() {
        user("2002", 1);
        user("2003", 2);
        // Only the first two shares have 2001 as shareUserId; the third, made by 2003, counts
        // towards neither of 2001's figures.
        row("shares", "{shareUserId:'2001',userId:'2002',shareTime:'2024-05-01 10:00:00'}");
        row("shares", "{shareUserId:'2001',userId:'2003',shareTime:'2024-05-02 10:00:00'}");
        row("shares", "{shareUserId:'2003',userId:'2002',shareTime:'2024-05-03 10:00:00'}");
        MyInvitationActivity screen = open(MyInvitationActivity.class).get();
        ListView list = screen.findViewById(R.id.xlt_hot);
        // 2002 and 2003 fall into separate counts of one each.
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.tv_user_num));
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.tv_auth_num));
        assertEquals("用户2002", text(item(list, 0), R.id.tv_name));
        // tv_auth switches the same list to the other group, showing 2003 with the time of 2001's
        // share to that user.
        tap(screen.findViewById(R.id.tv_auth));
        assertEquals("用户2003", text(item(list, 0), R.id.tv_name));
        assertEquals("2024-05-02 10:00:00", text(item(list, 0), R.id.tv_time));
    }

    @Test
    public void invitationLetterIsFilledWithTheQrCodeAndSaved() {
        InvitationLetterActivity letter = open(InvitationLetterActivity.class).get();
        // The QR drawable is already set when the screen opens, before any input.
        assertNotNull(((ImageView) letter.findViewById(R.id.img_imgcontent)).getDrawable());
        // tv_girl selects the salutation 女士 that the heading shows after create.
        tap(letter.findViewById(R.id.tv_girl));
        tap(letter.findViewById(R.id.tv_city));
        ((EditText) letter.findViewById(R.id.edit_name)).setText("王五");
        tap(letter.findViewById(R.id.tv_create));
        assertEquals("王五女士：", text(letter.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("邀请人：用户2001", text(letter.getWindow().getDecorView(), R.id.tv_content9));
        assertEquals(View.VISIBLE, letter.findViewById(R.id.sc_letter).getVisibility());
        save(letter);
        assertEquals("邀请函已保存至相册", toast());
    }

    @Test
    public void shareCardAndAdPosterAreSaved() {
        CreateShareActivity card = open(CreateShareActivity.class).get();
        // The phone line joins the user name 用户2001 and the number 13900002001 with no separator.
        assertEquals("或者联系用户200113900002001", text(card.getWindow().getDecorView(), R.id.tv_phone));
        save(card);
        assertEquals("图片已保存至相册", toast());

        AdsPostedActivity poster = open(AdsPostedActivity.class).get();
        ((EditText) poster.findViewById(R.id.et_title)).setText("有问题就找专家");
        tap(poster.findViewById(R.id.tv_create));
        // The entered title comes back with a newline inserted before its final character.
        assertEquals("有问题就找专\n家", text(poster.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(View.VISIBLE, poster.findViewById(R.id.ln_ads_posted).getVisibility());
        save(poster);
        assertEquals("广告贴已保存至相册", toast());
    }

    /** Taps the title bar's right text, where each of these screens saves its picture. */
    private static void save(Activity screen) {
        // ln_right is looked up inside keepter_titler, so only the title bar's right-hand view is
        // tapped.
        tap(screen.findViewById(R.id.keepter_titler).findViewById(R.id.ln_right));
    }
}
