/*
 * Checks which screen the app opens at launch, based on the "WelcomeFirst" preference. With no
 * flag, WelcomeActivity starts WelcomeFirstActivity, and that screen shows the agreement popup.
 * With the flag set to "1", it starts MainActivity, where the fragment tagged "keeper_shop" is
 * visible and the one tagged "keeper_home" is not.
 */
package com.brilenix.zhifa.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brilenix.zhifa.AppTestBase;
import com.brilenix.zhifa.R;
import com.brilenix.zhifa.tools.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunOpensTheGuideWithTheAgreement() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The first-run path is read right after setup with no waiting, so the guide must be
        // started during setup itself.
        Intent next = next();
        assertEquals(WelcomeFirstActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(WelcomeFirstActivity.class, next).setup();
        idle();
        PopupWindow agreement = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(agreement.isShowing());
        assertEquals("用户协议及隐私政策",
                ((TextView) agreement.getContentView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void laterRunOpensTheMainScreenOnTheExpertsTab() throws Exception {
        SPUtils.getInstance("WelcomeFirst").put("WelcomeFirst", "1");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = null;
        // On a later run the main screen starts after a delay. The loop polls every 100 ms, up to
        // 60 times (6 s). If nothing starts, next stays null and getComponent below throws.
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(100);
            next = next();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        FragmentManager fragments = main.getSupportFragmentManager();
        // The experts tab is the fragment tagged "keeper_shop". Only it may be visible when the
        // main screen opens.
        assertTrue(fragments.findFragmentByTag("keeper_shop").isVisible());
        assertFalse(fragments.findFragmentByTag("keeper_home").isVisible());
    }
}
