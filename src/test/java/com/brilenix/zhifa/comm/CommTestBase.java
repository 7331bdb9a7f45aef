package com.brilenix.zhifa.comm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import com.brilenix.zhifa.AppTestBase;
import com.brilenix.zhifa.tools.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Users and rows in the backend's store, the user logged in, screens opened as their openers do. */
abstract class CommTestBase extends AppTestBase {

    /** Adds a row, written as lenient JSON, to a table of the store. */
    static JsonObject row(String table, String json) {
        // Gson's parser is lenient, so rows may use unquoted keys and single quotes.
        JsonObject row = new JsonParser().parse(json).getAsJsonObject();
        Backend.store.table(table).add(row);
        return row;
    }

    /** A user with 100 yuan in the wallet; authType 2 is an expert. */
    static JsonObject user(String id, int authType) {
        // The account is "1390000" plus the id, e.g. 2001 gives 13900002001. The id is spliced in
        // unescaped and must hold no quote.
        return row("users", "{userId:'" + id + "',userAccount:'1390000" + id + "',userName:'用户" + id
                + "',userState:1,authType:" + authType + ",authScopes:'劳动',walletMoney:'100.00',walletMoneyVirtual:'0.00'}");
    }

    /**
     * Saves the user as a response with code 2000 and the user as body. It is serialized now, so
     * later changes to the row do not reach the saved login.
     */
    static void login(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("code", 2000);
        info.add("body", user);
        SPUtils.getInstance("userInfo").put("userInfo", info.toString());
    }

    /**
     * Extras come as key, value pairs of strings; an odd count throws. The screen is set up
     * through resume and pending work is run.
     */
    static <T extends Activity> ActivityController<T> open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    /**
     * Idling after the click lets work the click posted run before the next assertion.
     */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** The row at position, headers aside, as the list's adapter makes it. */
    static View item(ListView list, int position) {
        // Builds a fresh view with no view to reuse, so it shows data as of this call; fetch the
        // item again after a change.
        return list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Throws if the row or the field is absent.
     */
    static String field(String table, String key, String value, String field) {
        return Backend.store.find(table, key, value).get(field).getAsString();
    }
}
