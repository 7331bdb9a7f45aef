package backend;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.is;
import static backend.Store.text;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The account paths: SMS codes (printed to the log, standing in for the SMS gateway), login by
 * password or by code, password reset, the user and its edits, avatar, chat signature, cancelling;
 * the app version, the counts the tabs show and the state of the expert application.
 */
public class AccountApi {

    private static final Store store = Backend.store;
    private static final Random random = new Random();
    /** What the user info, settings and consult hours screens may change. */
    private static final String[] EDITABLE = {"userName", "sex", "permanentCity", "consultingPrice", "userAvatar",
            "companyOfficeLabel", "companyName", "workYears", "userState", "authType", "startOnlineTime",
            "endOnlineTime"};

    public static JsonObject toSend(JsonObject request) {
        String account = text(request, "userAccount");
        if (account == null || !account.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        JsonObject sent = store.find("codes", "userAccount", account);
        if (sent == null) {
            sent = new JsonObject();
            sent.addProperty("userAccount", account);
            store.table("codes").add(sent);
        }
        sent.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        System.out.println("[sms] " + account + " 验证码 " + text(sent, "code"));
        return ok(null, "验证码已发送");
    }

    /** By code when validCode is sent (a new account is made on its first login), else by password. */
    public static JsonObject topwdLogin(JsonObject request) {
        String account = text(request, "userAccount");
        JsonObject user = store.find("users", "userAccount", account);
        if (request.has("validCode")) {
            if (!takeCode(account, text(request, "validCode"))) {
                return fail("验证码错误");
            }
            if (user == null) {
                user = newUser(account);
            }
        } else if (user == null) {
            return fail("账号不存在");
        } else if (!is(user, "userPassword", text(request, "userPassword"))) {
            return fail("密码错误");
        }
        user.addProperty("token", UUID.randomUUID().toString());
        return ok(view(user), "登录成功");
    }

    public static JsonObject restPassword(JsonObject request) {
        String account = text(request, "userAccount");
        JsonObject user = store.find("users", "userAccount", account);
        if (user == null) {
            return fail("账号不存在");
        }
        if (!takeCode(account, text(request, "validCode"))) {
            return fail("验证码错误");
        }
        user.addProperty("userPassword", text(request, "userPassword"));
        return ok(null, "修改成功");
    }

    /** The user userId; isHeart is 1 when heartUser follows heartExpert; onLine as ExpertApi tells. */
    public static JsonObject getUser(JsonObject request) {
        JsonObject user = store.find("users", "userId", text(request, "userId"));
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject body = view(user);
        body.addProperty("isHeart", store.rows("hearts", row -> is(row, "heartUser", text(request, "heartUser"))
                && is(row, "heartExpert", text(request, "heartExpert"))).isEmpty() ? 0 : 1);
        body.addProperty("onLine", ExpertApi.onLine(user));
        return ok(body);
    }

    /** Changes the fields sent (a null leaves the field); only an expert shows or hides himself (authType 2 or 4). */
    public static JsonObject toEdit(JsonObject request) {
        JsonObject user = store.find("users", "userId", text(request, "userId"));
        if (user == null) {
            return fail("用户不存在");
        }
        if (request.has("authType") && !is(user, "authType", "2") && !is(user, "authType", "4")) {
            return fail("您还不是认证专家");
        }
        for (String key : EDITABLE) {
            if (request.has(key) && !request.get(key).isJsonNull()) {
                user.add(key, request.get(key));
            }
        }
        return ok(null, "修改成功");
    }

    public static JsonObject unsubscribe(JsonObject request) {
        JsonObject user = store.find("users", "userId", text(request, "userId"));
        if (user == null) {
            return fail("用户不存在");
        }
        store.table("users").remove(user);
        return ok(null, "账号已注销");
    }

    /** The avatar comes as the part "file" named after the user's id. */
    public static JsonObject toAddPics(JsonObject request) {
        JsonObject upload = request.getAsJsonArray("file").get(0).getAsJsonObject();
        JsonObject user = store.find("users", "userId", text(upload, "filename"));
        if (user == null) {
            return fail("用户不存在");
        }
        String name = store.saveFile(upload);
        user.addProperty("userAvatar", name);
        return ok(name, "上传成功");
    }

    /** The chat login's signature: an HMAC of the user id. */
    public static JsonObject genUserSig(JsonObject request) throws Exception {
        String userId = text(request, "userId");
        if (store.find("users", "userId", userId) == null) {
            return fail("用户不存在");
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("chat-stand-in".getBytes(UTF_8), "HmacSHA256"));
        return ok(Base64.getEncoder().encodeToString(mac.doFinal(userId.getBytes(UTF_8))));
    }

    public static JsonObject getVersion(JsonObject request) {
        JsonObject version = store.find("versions", "versionType", text(request, "versionType"));
        return version == null ? fail("没有该平台的版本") : ok(version);
    }

    /**
     * Counted over the other areas' tables: questions with new answers, own answers, followed
     * questions and experts, open invitations and consult orders to the user, unread replies to
     * his feedback, and (for the administrator) open expert and agent applications.
     */
    public static JsonObject queryByUserMessage(JsonObject request) {
        String id = text(request, "userId");
        JsonObject body = new JsonObject();
        body.addProperty("myQuestionNum", count("questions",
                row -> is(row, "userId", id) && is(row, "isNewAnswer", "1")));
        body.addProperty("myIssueNum", count("issues", row -> is(row, "issueUser", id)));
        body.addProperty("myHeartQuestionNum", count("hearts",
                row -> is(row, "heartUser", id) && row.has("heartQuestion")));
        body.addProperty("myHeartExpertNum", count("hearts",
                row -> is(row, "heartUser", id) && row.has("heartExpert")));
        body.addProperty("answerNum", count("invitations",
                row -> is(row, "answerUserId", id) && is(row, "invitationState", "0")));
        body.addProperty("communicationNum", count("communications",
                row -> is(row, "communicationReceiveUser", id) && is(row, "communicationType", "0")));
        body.addProperty("feedbackNum", count("feedbacks",
                row -> is(row, "feedbackUser", id) && is(row, "feedbackType", "1") && is(row, "feedbackState", "0")));
        body.addProperty("approveAuthNum", count("users", row -> is(row, "authType", "1")));
        body.addProperty("approveAgentNum", count("agents", row -> is(row, "agentState", "0")));
        return ok(body);
    }

    /** "0" not applied, "1" applied, "2" expert (authType 2, or 4 when hidden), "3" rejected. */
    public static JsonObject authState(JsonObject request) {
        JsonObject user = store.find("users", "userId", text(request, "userId"));
        if (user == null) {
            return fail("用户不存在");
        }
        String authType = text(user, "authType");
        return ok(authType == null ? "0" : authType.equals("4") ? "2" : authType);
    }

    /** Whether code is the account's current code; a code serves once. */
    static boolean takeCode(String account, String code) {
        JsonObject sent = store.find("codes", "userAccount", account);
        if (sent == null || !is(sent, "code", code)) {
            return false;
        }
        store.table("codes").remove(sent);
        return true;
    }

    private static JsonObject newUser(String account) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", store.newId());
        user.addProperty("userAccount", account);
        user.addProperty("userName", account);
        user.addProperty("userType", 1);
        user.addProperty("userState", 1);
        user.addProperty("walletMoney", "0.00");
        user.addProperty("walletMoneyVirtual", "0.00");
        store.table("users").add(user);
        return user;
    }

    /** The user as the app sees it: without the password. */
    static JsonObject view(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("userPassword");
        return view;
    }

    private static int count(String table, Predicate<JsonObject> test) {
        return store.rows(table, test).size();
    }
}
