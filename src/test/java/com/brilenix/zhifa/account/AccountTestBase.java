package com.brilenix.zhifa.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import backend.Backend;
import com.brilenix.zhifa.AppTestBase;
import com.brilenix.zhifa.entry.User;
import com.brilenix.zhifa.tools.GsonUtils;
import com.brilenix.zhifa.tools.SPUtils;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

/** The account screens' steps: open, type, tap (each tap lets the answers come), and what shows. */
abstract class AccountTestBase extends AppTestBase {

    /**
     * The seeded administrator's phone number, used as the account for password login and for code
     * lookups.
     */
    static final String ADMIN = "13800000000";

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns null when the latest popup is no longer showing, so tests can assert that a popup
     * has closed. Some popup must have been shown first, since the result of getLatestPopupWindow
     * is used directly.
     */
    static View inPopup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.isShowing() ? popup.getContentView().findViewById(id) : null;
    }

    /** The code the stand-in's SMS gateway sent to account. */
    static String sentCode(String account) {
        return Backend.store.find("codes", "userAccount", account).get("code").getAsString();
    }

    /** The seeded administrator, made an expert and signed in as LoginActivity stores a user. */
    static JsonObject signIn() {
        JsonObject user = Backend.store.find("users", "userId", "1");
        user.addProperty("authType", 2);
        SPUtils.getInstance("userInfo").put("userInfo", Backend.ok(user).toString());
        return user;
    }

    static User storedUser() {
        return GsonUtils.fromJson(SPUtils.getInstance("userInfo").getString("userInfo"), User.class);
    }
}
