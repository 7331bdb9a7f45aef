/*
 * Checks login by code through NetWork's Observable calls, answered by the in-memory Backend.
 * toSend stores a code under "codes" for the account. topwdLogin refuses any other code and
 * accepts the stored one, and getUser then returns the account with isHeart 0. Each call goes
 * through answer, which subscribes and runs the looper to collect the single result.
 */
package com.brilenix.zhifa.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Backend;
import com.brilenix.zhifa.AppTestBase;
import com.brilenix.zhifa.entry.BodyBean;
import com.brilenix.zhifa.entry.User;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.Test;

public class NetWorkTest extends AppTestBase {

    private static final String ACCOUNT = "13912345678";

    @Test
    public void loginByCodeCreatesTheAccount() {
        JsonObject send = new JsonObject();
        send.addProperty("userAccount", ACCOUNT);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), send.toString());
        BodyBean sent = answer(NetWork.getInstance().toSend(body));
        assertEquals(2000, sent.getCode());
        String code = Backend.store.find("codes", "userAccount", ACCOUNT).get("code").getAsString();

        // Chooses a code that must differ from the stored one: "111111" when the stored code is
        // "000000", otherwise "000000".
        User refused = answer(NetWork.getInstance().topwdLogin(login(code.equals("000000") ? "111111" : "000000")));
        assertEquals("验证码错误", refused.getMessage());
        User user = answer(NetWork.getInstance().topwdLogin(login(code)));
        assertEquals(2000, user.getCode());

        JsonObject get = new JsonObject();
        get.addProperty("userId", user.getBody().getUserId());
        User got = answer(NetWork.getInstance().getUser(get));
        assertEquals(ACCOUNT, got.getBody().getUserAccount());
        assertEquals(0, got.getBody().getIsHeart());
    }

    private static JsonObject login(String code) {
        JsonObject login = new JsonObject();
        login.addProperty("userAccount", ACCOUNT);
        login.addProperty("validCode", code);
        return login;
    }

    /** The answer comes on the main looper, not at subscribe time. */
    private static <T> T answer(Observable<T> request) {
        List<T> answers = new ArrayList<>();
        request.subscribe(answers::add);
        // Nothing may arrive during subscribe. After idle, the first result is returned, and
        // get(0) throws if none came.
        assertTrue(answers.isEmpty());
        idle();
        return answers.get(0);
    }
}
