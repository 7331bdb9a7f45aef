package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.empty;
import static backend.Store.is;
import static backend.Store.text;

/**
 * The question and answer paths: questions (questionId, asker userId) with their filters and sort,
 * answers (issues: issueId, question issueParent, author issueUser), their comments, likes and
 * dislikes (stars, one a user and answer), collections (hearts), keywords, search history and the
 * lists of a user's questions, answers and reads. Only an expert of the question's category answers
 * it, once; a paid answer is read by those who paid for it (reads).
 */
public class QaApi {

    private static final Store store = Backend.store;

    /**
     * The questions of issueMenu whose text or keyword holds issueSubMenu, of the user in the role
     * sent (issueUser, payUser, invitationUserId, issueHeartUser, myIssue), ordered by
     * sortTypeName: newest first, oldest first when sortType is "1".
     */
    public static JsonObject toQuestionList(JsonObject request) {
        String menu = text(request, "issueMenu");
        String word = text(request, "issueSubMenu");
        List<JsonObject> rows = store.rows("questions", q -> (empty(menu) || is(q, "issueMenu", menu))
                && (empty(word) || (text(q, "issueTitle") + " " + text(q, "keyword")).contains(word)) && mine(q, request));
        String field = text(request, "sortTypeName");
        if (!empty(field)) {
            rows.sort(Comparator.comparing(q -> String.valueOf(text(q, field))));
        }
        if (!is(request, "sortType", "1")) {
            Collections.reverse(rows);
        }
        return ok(page(rows, request, QaApi::questionRow));
    }

    /** The questions of the category classId (pageNum, pageSize), newest first. */
    public static JsonObject toTeamQuestionList(JsonObject request) {
        JsonObject list = new JsonObject();
        list.addProperty("issueMenu", text(request, "classId"));
        list.add("currentPage", request.get("pageNum"));
        list.add("rowsPerPage", request.get("pageSize"));
        return toQuestionList(list);
    }

    public static JsonObject toQuestionHeartList(JsonObject request) {
        return ok(page(store.rows("questions", q -> collected(text(q, "questionId"), text(request, "heartUser"))),
                request, QaApi::questionRow));
    }

    /** The answers of issueUser, as rows of their questions. */
    public static JsonObject issueByUser(JsonObject request) {
        return ok(page(store.rows("issues", a -> is(a, "issueUser", text(request, "issueUser"))), request, QaApi::answerRow));
    }

    /** The answers the user issueUser paid to read, as rows of their questions. */
    public static JsonObject issuePayByUser(JsonObject request) {
        return ok(page(store.rows("issues", a -> read(text(a, "issueId"), text(request, "issueUser"))), request, QaApi::answerRow));
    }

    /** The question, its category's name, its asker, and whether detailQuestionUser collected it. */
    public static JsonObject getQuestionDetail(JsonObject request) {
        JsonObject question = store.find("questions", "questionId", text(request, "detailQuestionId"));
        if (question == null) {
            return fail("问题不存在");
        }
        JsonObject detail = named(question, "userId");
        JsonObject menu = store.find("menus", "menuId", text(question, "issueMenu"));
        detail.addProperty("menuName", menu == null ? null : text(menu, "menuName"));
        detail.addProperty("isHeart", collected(text(question, "questionId"), text(request, "detailQuestionUser")) ? 1 : 0);
        return ok(detail);
    }

    /** A new question of issueUser: its text issueTitle (under 150 characters) in the category issueMenu. */
    public static JsonObject toQuestionAsk(JsonObject request) {
        String title = text(request, "issueTitle");
        if (store.find("users", "userId", text(request, "issueUser")) == null) {
            return fail("用户不存在");
        }
        if (empty(title) || title.length() >= 150) {
            return fail("问题内容须在150字以内");
        }
        if (!category(text(request, "issueMenu"))) {
            return fail("请选择专业分类");
        }
        JsonObject question = new JsonObject();
        question.addProperty("questionId", store.newId());
        question.addProperty("issueTitle", title);
        question.addProperty("issueMenu", text(request, "issueMenu"));
        question.addProperty("userId", text(request, "issueUser"));
        question.addProperty("issueTime", MoneyApi.now());
        question.addProperty("isNewAnswer", 0);
        store.table("questions").add(question);
        JsonObject body = new JsonObject();
        body.addProperty("questionId", text(question, "questionId"));
        return ok(body, "发布成功");
    }

    public static JsonObject cancleNewAnswer(JsonObject request) {
        JsonObject question = store.find("questions", "questionId", text(request, "detailQuestionId"));
        if (question == null) {
            return fail("问题不存在");
        }
        question.addProperty("isNewAnswer", 0);
        return ok(null);
    }

    /** heartUser collects (starType 1) or lets go (-1) heartQuestion; the answer is 1 when it is collected. */
    public static JsonObject toCollect(JsonObject request) {
        String question = text(request, "heartQuestion");
        String user = text(request, "heartUser");
        if (store.find("questions", "questionId", question) == null || store.find("users", "userId", user) == null) {
            return fail("问题不存在");
        }
        store.rows("hearts", h -> is(h, "heartQuestion", question) && is(h, "heartUser", user)).forEach(store.table("hearts")::remove);
        if (is(request, "starType", "1")) {
            JsonObject heart = new JsonObject();
            heart.addProperty("heartQuestion", question);
            heart.addProperty("heartUser", user);
            store.table("hearts").add(heart);
            return ok(1, "收藏成功");
        }
        return ok(0, "已取消收藏");
    }

    /** The answers of issueParent (of issueUser when sent), oldest first, as userId sees them. */
    public static JsonObject getIssueList(JsonObject request) {
        String author = text(request, "issueUser");
        List<JsonObject> rows = store.rows("issues", a -> is(a, "issueParent", text(request, "issueParent"))
                && (author == null || is(a, "issueUser", author)));
        return ok(page(rows, request, a -> answer(a, text(request, "userId"))));
    }

    /** The answer detailIssueId as payUser sees it. */
    public static JsonObject getCommentDetail(JsonObject request) {
        JsonObject answer = store.find("issues", "issueId", text(request, "detailIssueId"));
        return answer == null ? fail("回答不存在") : ok(answer(answer, text(request, "payUser")));
    }

    /** issueUser's answer to issueParent, or none. */
    public static JsonObject isAnswer(JsonObject request) {
        List<JsonObject> rows = store.rows("issues", a -> is(a, "issueParent", text(request, "issueParent"))
                && is(a, "issueUser", text(request, "issueUser")));
        return ok(rows.isEmpty() ? null : answer(rows.get(0), text(request, "issueUser")));
    }

    /**
     * issueUser's answer to issueParent: he must be an expert of its category and not have answered
     * it; an invited answer (invitationId) ends its invitation as answered (3).
     */
    public static JsonObject toAnswer(JsonObject request) {
        JsonObject question = store.find("questions", "questionId", text(request, "issueParent"));
        JsonObject user = store.find("users", "userId", text(request, "issueUser"));
        if (question == null || user == null) {
            return fail("问题不存在");
        }
        if (!is(user, "authType", "2") || !is(user, "authMenu", text(question, "issueMenu"))) {
            return fail("您的专业不符，无法编写此回答");
        }
        if (isAnswer(request).get("body").isJsonObject()) {
            return fail("您已回答过该问题");
        }
        String invalid = invalid(request);
        if (invalid != null) {
            return fail(invalid);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("issueId", store.newId());
        answer.addProperty("issueParent", text(question, "questionId"));
        answer.addProperty("issueUser", text(user, "userId"));
        answer.addProperty("issueIncomeUser", text(request, "issueIncomeUser"));
        answer.addProperty("issueTime", MoneyApi.now());
        write(answer, request);
        store.table("issues").add(answer);
        question.addProperty("isNewAnswer", 1);
        if (request.has("invitationId")) {
            CommunicationApi.invitationStep(text(request, "invitationId"), 3, new JsonObject());
        }
        return ok(null, "发布成功");
    }

    /** Its author's new text, keyword and price of the answer issueId. */
    public static JsonObject updateComment(JsonObject request) {
        JsonObject answer = store.find("issues", "issueId", text(request, "issueId"));
        if (answer == null || !is(answer, "issueUser", text(request, "issueUser"))) {
            return fail("只能修改自己的回答");
        }
        String invalid = invalid(request);
        if (invalid != null) {
            return fail(invalid);
        }
        write(answer, request);
        return ok(null, "修改成功");
    }

    /** starUser likes (starType 1) or dislikes (-1) the answer starIssue, in place of his earlier one. */
    public static JsonObject toThumbup(JsonObject request) {
        String issue = text(request, "starIssue");
        String user = text(request, "starUser");
        if (store.find("issues", "issueId", issue) == null || store.find("users", "userId", user) == null) {
            return fail("回答不存在");
        }
        store.rows("stars", s -> is(s, "starIssue", issue) && is(s, "starUser", user)).forEach(store.table("stars")::remove);
        JsonObject star = new JsonObject();
        star.addProperty("starIssue", issue);
        star.addProperty("starUser", user);
        star.addProperty("starType", text(request, "starType"));
        store.table("stars").add(star);
        JsonObject counts = new JsonObject();
        counts.addProperty("goodNumber", stars(issue, "1", null));
        counts.addProperty("badNumber", stars(issue, "-1", null));
        return ok(counts);
    }

    /** issueUser's comment issueContent on the answer issueParent. */
    public static JsonObject commentPublish(JsonObject request) {
        if (store.find("issues", "issueId", text(request, "issueParent")) == null
                || store.find("users", "userId", text(request, "issueUser")) == null) {
            return fail("回答不存在");
        }
        if (empty(text(request, "issueContent")) || text(request, "issueContent").trim().isEmpty()) {
            return fail("请输入评论内容");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("issueParent", text(request, "issueParent"));
        comment.addProperty("issueUser", text(request, "issueUser"));
        comment.addProperty("issueContent", text(request, "issueContent"));
        comment.addProperty("issueTime", MoneyApi.now());
        store.table("comments").add(comment);
        return ok(null, "发布成功");
    }

    /** The comments on the answer issueParent, newest first. */
    public static JsonObject getComment(JsonObject request) {
        List<JsonObject> rows = store.rows("comments", c -> is(c, "issueParent", text(request, "issueParent")));
        Collections.reverse(rows);
        return ok(page(rows, request, c -> named(c, "issueUser")));
    }

    /**
     * A keyword: under the category menuParent for menuUser ({menuUser, menuName, menuParent}), or
     * of the user's own ({keywordUser, keywordType, keywordName}).
     */
    public static JsonObject addKeyword(JsonObject request) {
        boolean own = request.has("keywordUser");
        String user = text(request, own ? "keywordUser" : "menuUser");
        String name = text(request, own ? "keywordName" : "menuName");
        String parent = text(request, "menuParent");
        if (store.find("users", "userId", user) == null) {
            return fail("用户不存在");
        }
        if (empty(name)) {
            return fail("请输入关键词");
        }
        if (!own && !category(parent)) {
            return fail("请先选择专业分类");
        }
        if (!(own ? keywords(user, name) : store.rows("menus", m -> is(m, "menuParent", parent)
                && is(m, "menuName", name) && (!m.has("menuUser") || is(m, "menuUser", user)))).isEmpty()) {
            return fail("关键词已存在");
        }
        JsonObject keyword = new JsonObject();
        if (own) {
            keyword.addProperty("keywordUser", user);
            keyword.addProperty("keywordType", text(request, "keywordType"));
            keyword.addProperty("keywordName", name);
            store.table("keywords").add(keyword);
        } else {
            keyword.addProperty("menuId", store.newId());
            keyword.addProperty("menuName", name);
            keyword.addProperty("menuParent", parent);
            keyword.addProperty("menuUser", user);
            store.table("menus").add(keyword);
        }
        JsonObject added = new JsonObject();
        added.addProperty("keywordName", name);
        JsonArray body = new JsonArray();
        body.add(added);
        return ok(body, "添加成功");
    }

    /** The keywords of the category menuParent: everyone's and menuUser's own. */
    public static JsonObject getmenuClass2(JsonObject request) {
        return ok(store.rows("menus", m -> !empty(text(request, "menuParent")) && is(m, "menuParent", text(request, "menuParent"))
                && (!m.has("menuUser") || is(m, "menuUser", text(request, "menuUser")))));
    }

    public static JsonObject getkeywordByUser(JsonObject request) {
        return ok(keywords(text(request, "keywordUser"), null));
    }

    /** searchUser's searches, latest first. */
    public static JsonObject historySearch(JsonObject request) {
        List<JsonObject> rows = store.rows("searches", s -> is(s, "searchUser", text(request, "searchUser")));
        Collections.reverse(rows);
        return ok(rows);
    }

    public static JsonObject clearSearch(JsonObject request) {
        store.rows("searches", s -> is(s, "searchUser", text(request, "searchUser"))).forEach(store.table("searches")::remove);
        return ok(null, "已清空");
    }

    private static boolean mine(JsonObject question, JsonObject request) {
        String id = text(question, "questionId");
        String asker = text(request, "issueUser");
        String payer = text(request, "payUser");
        String inviter = text(request, "invitationUserId");
        String collector = text(request, "issueHeartUser");
        String answerer = text(request, "myIssue");
        return (asker == null || is(question, "userId", asker))
                && (payer == null || answers(id).stream().anyMatch(a -> read(text(a, "issueId"), payer)))
                && (inviter == null || !store.rows("invitations", i -> is(i, "questionId", id) && is(i, "invitationUserId", inviter)).isEmpty())
                && (collector == null || collected(id, collector))
                && (answerer == null || answers(id).stream().anyMatch(a -> is(a, "issueUser", answerer)));
    }

    /** A question row: its asker, its number of answers, their likes less dislikes and reads, and the first one's text. */
    private static JsonObject questionRow(JsonObject question) {
        JsonObject row = named(question, "userId");
        List<JsonObject> answers = answers(text(question, "questionId"));
        int praise = 0;
        int reads = 0;
        for (JsonObject answer : answers) {
            JsonObject view = answer(answer, null);
            praise += view.get("issuePraise").getAsInt() - view.get("issueBad").getAsInt();
            reads += view.get("issueBrowse").getAsInt();
        }
        row.addProperty("issueId", text(question, "questionId"));
        row.addProperty("issueNumber", answers.size());
        row.addProperty("praiseNum", praise);
        row.addProperty("payNum", reads);
        row.addProperty("issueContent", answers.isEmpty() ? null : text(answers.get(0), "issueContent"));
        return row;
    }

    /** An answer as a row of its question (issueId) with its own id (issueIdId), text, author, likes and reads. */
    private static JsonObject answerRow(JsonObject answer) {
        JsonObject row = questionRow(store.find("questions", "questionId", text(answer, "issueParent")));
        JsonObject view = answer(answer, null);
        row.addProperty("issueIdId", text(answer, "issueId"));
        row.addProperty("issueTime", text(answer, "issueTime"));
        row.add("issueContent", view.get("issueContent"));
        row.add("userName", view.get("userName"));
        row.add("userAvatar", view.get("userAvatar"));
        row.addProperty("praiseNum", view.get("issuePraise").getAsInt() - view.get("issueBad").getAsInt());
        row.add("payNum", view.get("issueBrowse"));
        return row;
    }

    /** The answer with its author, its likes, dislikes and reads, and whether viewer liked, disliked or paid for it. */
    private static JsonObject answer(JsonObject answer, String viewer) {
        JsonObject view = named(answer, "issueUser");
        String id = text(answer, "issueId");
        view.addProperty("userId", text(answer, "issueUser"));
        view.addProperty("issuePraise", stars(id, "1", null));
        view.addProperty("issueBad", stars(id, "-1", null));
        view.addProperty("issueBrowse", store.rows("reads", r -> is(r, "issueId", id)).size());
        view.addProperty("isPraise", viewer == null ? 0 : stars(id, "1", viewer));
        view.addProperty("isBad", viewer == null ? 0 : stars(id, "-1", viewer));
        view.addProperty("isPay", read(id, viewer) ? 1 : 0);
        return view;
    }

    /** What answers and their edits must be: at least 150 characters of text and a whole price. */
    private static String invalid(JsonObject request) {
        String content = text(request, "issueContent");
        if (content == null || content.replaceAll("<[^>]+>|\\s", "").length() < 150) {
            return "回答内容不得少于150字";
        }
        if (text(request, "issuePrice") == null || !text(request, "issuePrice").matches("\\d{1,6}")) {
            return "请输入正确的收费金额";
        }
        return null;
    }

    private static void write(JsonObject answer, JsonObject request) {
        for (String key : new String[]{"issueContent", "issueIntroduction", "keyword"}) {
            answer.addProperty(key, text(request, key));
        }
        answer.addProperty("issuePrice", Integer.parseInt(text(request, "issuePrice")));
    }

    private static boolean category(String menuId) {
        return !store.rows("menus", m -> is(m, "menuId", menuId) && is(m, "menuParent", "0")).isEmpty();
    }

    private static List<JsonObject> answers(String questionId) {
        return store.rows("issues", a -> is(a, "issueParent", questionId));
    }

    private static boolean read(String issueId, String user) {
        return !store.rows("reads", r -> is(r, "issueId", issueId) && is(r, "readUser", user)).isEmpty();
    }

    private static boolean collected(String questionId, String user) {
        return !store.rows("hearts", h -> is(h, "heartQuestion", questionId) && is(h, "heartUser", user)).isEmpty();
    }

    /** The likes ("1") or dislikes ("-1") of the answer, by user when one is given. */
    private static int stars(String issueId, String type, String user) {
        return store.rows("stars", s -> is(s, "starIssue", issueId) && is(s, "starType", type)
                && (user == null || is(s, "starUser", user))).size();
    }

    private static List<JsonObject> keywords(String user, String name) {
        return store.rows("keywords", k -> is(k, "keywordUser", user) && (name == null || is(k, "keywordName", name)));
    }

    /** A copy of row with the name and avatar of its user userKey. */
    private static JsonObject named(JsonObject row, String userKey) {
        JsonObject named = row.deepCopy();
        JsonObject user = store.find("users", "userId", text(row, userKey));
        named.addProperty("userName", user == null ? null : text(user, "userName"));
        named.addProperty("userAvatar", user == null ? null : text(user, "userAvatar"));
        return named;
    }

    private static JsonObject page(List<JsonObject> rows, JsonObject request, Function<JsonObject, JsonObject> view) {
        rows.replaceAll(view::apply);
        return Backend.page(rows, request);
    }
}
