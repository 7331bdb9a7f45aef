package com.brilenix.zhifa.qa;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import com.brilenix.zhifa.AppTestBase;
import com.brilenix.zhifa.tools.SPUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Stored users, questions and answers, and the moves of a user through the screens. */
abstract class QaTestBase extends AppTestBase {

    /** A user with a wallet; an expert (authType 2) of the category menu when one is given. */
    static JsonObject user(String id, String menu, String wallet) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        // The account is 1380000 followed by the id, so user 5 gets 13800005.
        user.addProperty("userAccount", "1380000" + id);
        user.addProperty("userName", "用户" + id);
        // Balances are checked on the returned object. That works only while the store keeps this
        // object and not a copy.
        user.addProperty("walletMoney", wallet);
        user.addProperty("walletMoneyVirtual", "0.00");
        if (menu != null) {
            user.addProperty("authType", 2);
            user.addProperty("authMenu", menu);
        }
        Backend.store.table("users").add(user);
        return user;
    }

    /** Signs in as the user, as the login screen does. */
    static void login(JsonObject user) {
        // The user is written into the text at this moment, so later changes to the object need
        // another login to reach the app.
        SPUtils.getInstance("userInfo").put("userInfo", "{\"code\":2000,\"body\":" + user + "}");
    }

    static void question(String id, String asker, String menu, String title, String time) {
        JsonObject question = new JsonObject();
        question.addProperty("questionId", id);
        question.addProperty("userId", asker);
        question.addProperty("issueMenu", menu);
        question.addProperty("issueTitle", title);
        question.addProperty("issueTime", time);
        Backend.store.table("questions").add(question);
    }

    static void answer(String id, String question, String author, int price, String content) {
        JsonObject answer = new JsonObject();
        answer.addProperty("issueId", id);
        answer.addProperty("issueParent", question);
        answer.addProperty("issueUser", author);
        // The author of an answer is also the one who receives its income.
        answer.addProperty("issueIncomeUser", author);
        answer.addProperty("issuePrice", price);
        answer.addProperty("issueContent", content);
        answer.addProperty("issueIntroduction", content);
        answer.addProperty("issueTime", "2024-02-01 10:00:00");
        Backend.store.table("issues").add(answer);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The text of view id in each row of the list, as its adapter draws them. */
    static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Headers and footers are skipped. A null convertView builds each row anew, so rows that
        // are off screen are read too.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
