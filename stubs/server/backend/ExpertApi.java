package backend;

import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Store.empty;
import static backend.Store.is;
import static backend.Store.text;

/**
 * The expert paths: the expert lists with their filters and sort, follows (hearts), the expert
 * application (users' authType 1 applied, 2 expert, 3 rejected) and its review, evaluations,
 * posters, the expert's group chat and the check before an invitation.
 */
public class ExpertApi {

    private static final Store store = Backend.store;
    /** What an application sets on the user. */
    private static final String[] APPLICATION = {"userName", "userAvatar", "sex", "permanentCity", "authMenu",
            "authSubMenu", "authScopes", "authIntroduction", "consultingPrice", "phone", "professionalLabel"};

    /**
     * The users of authType, of the category authMenu, whose name, field or label holds one of the
     * words of authSubMenu, in permanentCity ("" or "全国" for all); ordered by sortTypeName
     * (numBrowse, communicationNumber, payNumber or price), most first, least first when sortType
     * is "1".
     */
    public static JsonObject toAuthList(JsonObject request) {
        String menu = text(request, "authMenu");
        String words = text(request, "authSubMenu");
        String city = text(request, "permanentCity");
        List<JsonObject> rows = store.rows("users", user -> is(user, "authType", text(request, "authType"))
                && (empty(menu) || is(user, "authMenu", menu))
                && (empty(words) || Arrays.stream(words.split(",")).anyMatch(word -> (text(user, "userName")
                        + text(user, "authScopes") + text(user, "professionalLabel")).contains(word.trim())))
                && (empty(city) || "全国".equals(city) || is(user, "permanentCity", city)));
        rows.replaceAll(ExpertApi::view);
        String field = text(request, "sortTypeName");
        if (!empty(field)) {
            Comparator<JsonObject> order = Comparator.comparingInt(row -> row.get("price".equals(field) ? "consultingPrice" : field).getAsInt());
            rows.sort(is(request, "sortType", "1") ? order : order.reversed());
        }
        return ok(page(rows, request));
    }

    /** The experts heartUser follows, latest first. */
    public static JsonObject toAuthHeartList(JsonObject request) {
        List<JsonObject> rows = store.rows("hearts", heart -> is(heart, "heartUser", text(request, "heartUser")) && heart.has("heartExpert"));
        Collections.reverse(rows);
        rows.replaceAll(heart -> view(store.find("users", "userId", text(heart, "heartExpert"))));
        return ok(page(rows, request));
    }

    /** heartUser follows heartExpert, or no longer does if he did; answers 1 when he now does. */
    public static JsonObject toAuthCollect(JsonObject request) {
        String user = text(request, "heartUser");
        String expert = text(request, "heartExpert");
        if (store.find("users", "userId", user) == null || store.find("users", "userId", expert) == null) {
            return fail("用户不存在");
        }
        List<JsonObject> hearts = store.rows("hearts", heart -> is(heart, "heartUser", user) && is(heart, "heartExpert", expert));
        if (!hearts.isEmpty()) {
            store.table("hearts").remove(hearts.get(0));
            return ok(0, "已取消关注");
        }
        JsonObject heart = new JsonObject();
        heart.addProperty("heartUser", user);
        heart.addProperty("heartExpert", expert);
        store.table("hearts").add(heart);
        return ok(1, "关注成功");
    }

    /** The application of userId: with certificates and an introduction of 100 characters or more. */
    public static JsonObject authUser(JsonObject request) {
        JsonObject user = store.find("users", "userId", text(request, "userId"));
        if (user == null) {
            return fail("用户不存在");
        }
        if (is(user, "authType", "1")) {
            return fail("认证申请审核中");
        }
        if (is(user, "authType", "2") || is(user, "authType", "4")) {
            return fail("您已是认证专家");
        }
        if (store.find("materials", "userId", text(user, "userId")) == null) {
            return fail("请上传证明资料");
        }
        if (text(request, "authIntroduction") == null || text(request, "authIntroduction").length() < 100) {
            return fail("个人简介内容字数不能少于100字");
        }
        JsonObject menu = store.find("menus", "menuId", text(request, "authMenu"));
        if (menu == null) {
            return fail("请填写专业领域");
        }
        for (String key : APPLICATION) {
            if (request.has(key) && !request.get(key).isJsonNull()) {
                user.add(key, request.get(key));
            }
        }
        user.addProperty("menuName", text(menu, "menuName"));
        user.addProperty("authType", 1);
        return ok(null, "提交成功");
    }

    /** The applicant userId becomes an expert, consulted all day until he sets his hours. */
    public static JsonObject authUserApprove(JsonObject request) {
        JsonObject user = applicant(request);
        if (user == null) {
            return fail("该用户没有待审核的申请");
        }
        user.addProperty("authType", 2);
        if (!user.has("startOnlineTime")) {
            user.addProperty("startOnlineTime", "00:00");
            user.addProperty("endOnlineTime", "23:59");
        }
        return ok(null, "审批通过");
    }

    /** The application of userId is rejected, for the reason content. */
    public static JsonObject authUserReject(JsonObject request) {
        JsonObject user = applicant(request);
        if (user == null) {
            return fail("该用户没有待审核的申请");
        }
        if (empty(text(request, "content"))) {
            return fail("请填写驳回原因");
        }
        user.addProperty("authType", 3);
        user.addProperty("rejectReason", text(request, "content"));
        return ok(null, "驳回成功");
    }

    /** The evaluations of the expert userId, newest first, with their writers' names and avatars. */
    public static JsonObject evaluateList(JsonObject request) {
        List<JsonObject> rows = store.rows("evaluations", row -> is(row, "userId", text(request, "userId")));
        Collections.reverse(rows);
        rows.replaceAll(row -> {
            JsonObject view = row.deepCopy();
            JsonObject writer = store.find("users", "userId", text(row, "evaluateUser"));
            view.addProperty("userName", writer == null ? null : text(writer, "userName"));
            view.addProperty("userAvatar", writer == null ? null : text(writer, "userAvatar"));
            return view;
        });
        return ok(page(rows, request));
    }

    /** The poster background comes as the part "file" named after the expert's id. */
    public static JsonObject toAddPosters(JsonObject request) {
        JsonObject upload = request.getAsJsonArray("file").get(0).getAsJsonObject();
        JsonObject user = store.find("users", "userId", text(upload, "filename"));
        if (user == null || !(is(user, "authType", "2") || is(user, "authType", "4"))) {
            return fail("您还不是认证专家");
        }
        user.addProperty("posters", store.saveFile(upload));
        return ok(text(user, "posters"), "上传成功");
    }

    /** heartUser joins the group chat of the expert heartExpert (whose id is the group's). */
    public static JsonObject createGroup(JsonObject request) {
        String expert = text(request, "heartExpert");
        String user = text(request, "heartUser");
        if (store.find("users", "userId", user) == null || store.find("users", "userId", expert) == null) {
            return fail("用户不存在");
        }
        if (store.rows("groups", row -> is(row, "groupId", expert) && is(row, "userId", user)).isEmpty()) {
            JsonObject member = new JsonObject();
            member.addProperty("groupId", expert);
            member.addProperty("userId", user);
            store.table("groups").add(member);
        }
        return ok(null, "已加入群聊");
    }

    /** Whether invitationUserId may invite the expert answerUserId to the question id of the extras. */
    public static JsonObject isPush(JsonObject request) {
        JsonObject extras = request.getAsJsonObject("extras");
        String question = text(extras, "id");
        String expert = text(extras, "answerUserId");
        JsonObject user = store.find("users", "userId", expert);
        if (store.find("questions", "questionId", question) == null) {
            return fail("问题不存在");
        }
        if (is(extras, "invitationUserId", expert)) {
            return fail("不能邀请自己");
        }
        if (user == null || !is(user, "authType", "2")) {
            return fail("该用户不是认证专家");
        }
        if (!store.rows("invitations", row -> is(row, "questionId", question) && is(row, "answerUserId", expert)).isEmpty()) {
            return fail("已邀请过该专家回答此问题");
        }
        return ok(null, "可以邀请");
    }

    /** "1" while the expert is online (userState 1) and within his consult hours, else "0". */
    static String onLine(JsonObject user) {
        String start = text(user, "startOnlineTime");
        String end = text(user, "endOnlineTime");
        int now = LocalTime.now().toSecondOfDay() / 60;
        return is(user, "userState", "1") && (start == null || minutes(start) <= now && now <= minutes(end)) ? "1" : "0";
    }

    private static int minutes(String time) {
        String[] hourMinute = time.split(":");
        return Integer.parseInt(hourMinute[0]) * 60 + Integer.parseInt(hourMinute[1]);
    }

    /** The expert as the rows show him: with his evaluations, consultations and online state. */
    private static JsonObject view(JsonObject user) {
        JsonObject view = AccountApi.view(user);
        String id = text(user, "userId");
        view.addProperty("praiseNum", store.rows("evaluations", row -> is(row, "userId", id) && is(row, "praiseType", "1")).size());
        view.addProperty("badNum", store.rows("evaluations", row -> is(row, "userId", id) && is(row, "praiseType", "2")).size());
        view.addProperty("communicationNumber", store.rows("evaluations", row -> is(row, "userId", id)).size());
        view.addProperty("payNumber", store.rows("communications", row -> is(row, "incomeUser", id)).size());
        view.addProperty("numBrowse", user.has("numBrowse") ? user.get("numBrowse").getAsInt() : 0);
        view.addProperty("consultingPrice", user.has("consultingPrice") ? user.get("consultingPrice").getAsInt() : 0);
        view.addProperty("onLine", onLine(user));
        return view;
    }

    private static JsonObject applicant(JsonObject request) {
        JsonObject user = store.find("users", "userId", text(request, "userId"));
        return user != null && is(user, "authType", "1") ? user : null;
    }
}
