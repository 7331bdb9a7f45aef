package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Store.is;
import static backend.Store.text;

/**
 * The consultation paths: consult orders made from paid orders, their calls (each a record of the
 * consultation; a user in an open call is busy), relay numbers (standing in for the number-binding
 * service), ending or cancelling one (settling its money into the wallets) and the evaluation of a
 * finished one; pushes (standing in for the push service: kept as system messages in feedbacks)
 * and the invitations to answer that they carry.
 */
public class CommunicationApi {

    private static final Store store = Backend.store;

    /**
     * A consultation of communicationMinute minutes from the order communicationOrder, which payUser
     * paid with communicationMoney and no consultation used yet; its id is the body.
     */
    public static JsonObject communicationCreate(JsonObject request) {
        JsonObject order = store.find("orders", "orderId", text(request, "communicationOrder"));
        if (!paid(order, text(request, "payUser"), text(request, "communicationMoney"))
                || store.find("communications", "communicationOrder", text(order, "orderId")) != null) {
            return fail("订单未支付或已使用");
        }
        if (!textOr(request, "communicationMinute", "").matches("[1-9]\\d*")) {
            return fail("咨询时长不正确");
        }
        if (store.find("users", "userId", text(request, "incomeUser")) == null) {
            return fail("专家不存在");
        }
        JsonObject row = new JsonObject();
        for (String key : new String[]{"communicationSendUser", "communicationReceiveUser", "payUser", "incomeUser",
                "communicationOrder", "communicationMoney", "communicationMinute"}) {
            row.addProperty(key, text(request, key));
        }
        row.addProperty("communicationId", store.newId());
        row.addProperty("communicationType", 0);
        row.addProperty("realMinute", "0");
        row.addProperty("overMinute", text(row, "communicationMinute"));
        row.addProperty("praiseType", 0);
        row.addProperty("crateTime", MoneyApi.now());
        row.addProperty("communicationTime", MoneyApi.now());
        store.table("communications").add(row);
        record(row, "0", text(row, "payUser"), text(row, "incomeUser"));
        return ok(text(row, "communicationId"), "创建成功");
    }

    /** The newest consultation payUser booked with incomeUser, or none. */
    public static JsonObject communicationOrderStatus(JsonObject request) {
        List<JsonObject> rows = store.rows("communications", row -> is(row, "payUser", text(request, "payUser"))
                && is(row, "incomeUser", text(request, "incomeUser")));
        return ok(rows.isEmpty() ? null : view(rows.get(rows.size() - 1)));
    }

    public static JsonObject communication(JsonObject request) {
        JsonObject row = store.find("communications", "communicationId", text(request, "communicationId"));
        return row == null ? fail("咨询订单不存在") : ok(view(row));
    }

    /**
     * Binds a relay number for the open consultation communicationId between its payer's and its
     * expert's accounts (callerNum, calleeNum, either way round), for at most the minutes left; a
     * caller holds one binding at a time. The consultation is then under way (1).
     */
    public static JsonObject bindNumber(JsonObject request) {
        JsonObject row = store.find("communications", "communicationId", text(request, "communicationId"));
        if (row == null || !open(row)) {
            return fail("咨询订单不存在或已结束");
        }
        String caller = text(request, "callerNum");
        String callee = text(request, "calleeNum");
        String pay = text(user(text(row, "payUser")), "userAccount");
        String income = text(user(text(row, "incomeUser")), "userAccount");
        if (!(is(request, "callerNum", pay) && is(request, "calleeNum", income))
                && !(is(request, "callerNum", income) && is(request, "calleeNum", pay))) {
            return fail("号码与咨询订单不符");
        }
        if (store.find("bindings", "callerNum", caller) != null) {
            return fail("主叫号码已绑定，请先解绑");
        }
        int minute = Math.min(Integer.parseInt(textOr(request, "minute", "0")), Integer.parseInt(text(view(row), "overMinute")));
        if (minute <= 0) {
            return fail("咨询时长已用完");
        }
        JsonObject binding = new JsonObject();
        binding.addProperty("relationNum", "1700000" + store.newId());
        binding.addProperty("callerNum", caller);
        binding.addProperty("calleeNum", callee);
        binding.addProperty("minute", minute);
        binding.addProperty("communicationId", text(row, "communicationId"));
        store.table("bindings").add(binding);
        row.addProperty("communicationType", 1);
        return ok(binding, "绑定成功");
    }

    /** Releases the relay numbers bound for callerNum (none is no error). */
    public static JsonObject unbindNumber(JsonObject request) {
        store.rows("bindings", row -> is(row, "callerNum", text(request, "callerNum"))).forEach(store.table("bindings")::remove);
        return ok(null, "解绑成功");
    }

    /** result 0 when the expert userId can take a new consultation: an expert, online and not in a call. */
    public static JsonObject expertsStatus(JsonObject request) {
        JsonObject user = store.find("users", "userId", text(request, "userId"));
        if (user == null) {
            return fail("用户不存在");
        }
        String reason = !is(user, "authType", "2") && !is(user, "authType", "4") ? "该用户不是认证专家"
                : !is(user, "userState", "1") ? "专家离线中" : busy(text(user, "userId")) ? "专家正在通话中" : null;
        JsonObject body = new JsonObject();
        body.addProperty("result", reason == null ? 0 : 1);
        return ok(body, reason == null ? "专家可以接单" : reason);
    }

    /** "1" while communicationReceiveUser is in a call, else "0". */
    public static JsonObject communicationStatus(JsonObject request) {
        return ok(busy(text(request, "communicationReceiveUser")) ? "1" : "0");
    }

    /**
     * A call from communicationSendUser to communicationReceiveUser begins, as a record of their
     * open consultation (either of them the payer), which is then under way (1); refused while
     * either is in a call.
     */
    public static JsonObject crateCommunicationStatus(JsonObject request) {
        String send = text(request, "communicationSendUser");
        String receive = text(request, "communicationReceiveUser");
        if (busy(send) || busy(receive)) {
            return fail("对方正在通话中");
        }
        List<JsonObject> rows = store.rows("communications", row -> open(row)
                && (is(row, "payUser", send) && is(row, "incomeUser", receive) || is(row, "payUser", receive) && is(row, "incomeUser", send)));
        if (rows.isEmpty()) {
            return fail("没有进行中的咨询订单");
        }
        JsonObject row = rows.get(rows.size() - 1);
        record(row, "1", send, receive).addProperty("callState", 1);
        row.addProperty("communicationType", 1);
        return ok(null, "通话开始");
    }

    /**
     * The alert is kept as a system message of the user alias; an invitation to answer (extras type
     * "question") that payUser paid with order orderId becomes an open invitation (state 0) of
     * answerUserId to the question id.
     */
    public static JsonObject push(JsonObject request) {
        JsonObject extras = request.getAsJsonObject("extras");
        if (is(extras, "type", "question")) {
            JsonObject order = store.find("orders", "orderId", text(extras, "orderId"));
            if (!paid(order, text(extras, "payUser"), text(extras, "money"))
                    || store.find("invitations", "orderId", text(order, "orderId")) != null) {
                return fail("订单未支付或已使用");
            }
            if (store.find("users", "userId", text(extras, "answerUserId")) == null) {
                return fail("专家不存在");
            }
            JsonObject invitation = new JsonObject();
            invitation.addProperty("invitationId", store.newId());
            invitation.addProperty("questionId", text(extras, "id"));
            for (String key : new String[]{"invitationUserId", "answerUserId", "payUser", "incomeUser", "money", "orderId"}) {
                invitation.addProperty(key, text(extras, key));
            }
            invitation.addProperty("invitationState", 0);
            invitation.addProperty("crateTime", MoneyApi.now());
            store.table("invitations").add(invitation);
            step(invitation, 0, new JsonObject());
        }
        JsonObject message = new JsonObject();
        message.addProperty("feedbackId", store.newId());
        message.addProperty("feedbackUser", text(request, "alias"));
        message.addProperty("feedbackContent", text(request, "alert"));
        message.addProperty("feedbackType", 1);
        message.addProperty("feedbackState", 0);
        message.addProperty("feedbackTime", MoneyApi.now());
        store.table("feedbacks").add(message);
        return ok(null, "推送成功");
    }

    /**
     * Moves the invitation invitationId on to state (3 answered: 90% of its money to the answerer;
     * 4 read), with fields (readUser, readMoney) kept in its record; a cancelled one stays. For the
     * answer and read paths of other areas.
     */
    static boolean invitationStep(String invitationId, int state, JsonObject fields) {
        JsonObject invitation = store.find("invitations", "invitationId", invitationId);
        if (invitation == null || is(invitation, "invitationState", "2") || state == 3 && invitation.get("invitationState").getAsInt() >= 3) {
            return false;
        }
        if (state == 3) {
            MoneyApi.bill(text(invitation, "answerUserId"), new BigDecimal(text(invitation, "money")).multiply(new BigDecimal("0.9")), 1, "邀请收入");
        }
        invitation.addProperty("invitationState", state);
        step(invitation, state, fields);
        return true;
    }

    /** The consultations userId sent (user "0") or received (else), newest first. */
    public static JsonObject communicationList(JsonObject request) {
        String userKey = is(request, "user", "0") ? "communicationSendUser" : "communicationReceiveUser";
        List<JsonObject> rows = store.rows("communications", row -> is(row, userKey, text(request, "userId")));
        Collections.reverse(rows);
        rows.replaceAll(CommunicationApi::view);
        return ok(page(rows, request));
    }

    /**
     * An open consultation (type 0 or 1) is cancelled (2) while no minute is used, with the money
     * back to the payer, or ended (3): the realMinute sent is added to the minutes used, the unused
     * part goes back to the payer and 70% of the used part to the expert. Its open call ends, with
     * the minutes sent.
     */
    public static JsonObject communicationUpdate(JsonObject request) {
        JsonObject row = store.find("communications", "communicationId", text(request, "communicationId"));
        if (row == null) {
            return fail("咨询订单不存在");
        }
        if (!is(row, "communicationType", "0") && !is(row, "communicationType", "1")) {
            return fail("咨询订单已结束");
        }
        String type = text(request, "communicationType");
        BigDecimal money = new BigDecimal(text(row, "communicationMoney"));
        int minute = Integer.parseInt(text(row, "communicationMinute"));
        int real = Integer.parseInt(textOr(row, "realMinute", "0"));
        if ("2".equals(type)) {
            if (real > 0) {
                return fail("已产生通话，不能取消");
            }
            MoneyApi.bill(text(row, "payUser"), money, 1, "咨询退款");
        } else if ("3".equals(type)) {
            real = Math.min(minute, real + Integer.parseInt(textOr(request, "realMinute", "0")));
            BigDecimal used = money.multiply(BigDecimal.valueOf(real)).divide(BigDecimal.valueOf(minute), 2, RoundingMode.HALF_UP);
            MoneyApi.bill(text(row, "payUser"), money.subtract(used), 1, "咨询退款");
            MoneyApi.bill(text(row, "incomeUser"), used.multiply(new BigDecimal("0.7")), 1, "咨询收入");
            for (JsonObject call : calls(row)) {
                call.addProperty("realMinute", String.valueOf(real - Integer.parseInt(textOr(row, "realMinute", "0"))));
                call.addProperty("overMinute", String.valueOf(minute - real));
            }
            row.addProperty("realMinute", String.valueOf(real));
            row.addProperty("overMinute", String.valueOf(minute - real));
        } else {
            return fail("状态不正确");
        }
        calls(row).forEach(call -> call.addProperty("callState", 0));
        row.add("communicationType", request.get("communicationType"));
        return ok(null, "修改成功");
    }

    /** The payer's one evaluation of an ended consultation, kept for its expert. */
    public static JsonObject evaluate(JsonObject request) {
        JsonObject row = store.find("communications", "communicationId", text(request, "communicationId"));
        if (row != null && !is(row, "payUser", text(request, "userId"))) {
            return fail("只有咨询用户可以评价");
        }
        return rate(row, request, text(request, "evaluateContent"));
    }

    /** The payer's like (praiseType 1) or dislike (2) of the expert userId of an ended consultation: an evaluation without words. */
    public static JsonObject praiseAuth(JsonObject request) {
        JsonObject row = store.find("communications", "communicationId", text(request, "communicationId"));
        if (row != null && !is(row, "incomeUser", text(request, "userId"))) {
            return fail("专家与咨询订单不符");
        }
        return rate(row, request, null);
    }

    /** The records of the consultation reminderId, oldest first: its booking and its calls. */
    public static JsonObject communicationRecordList(JsonObject request) {
        JsonObject row = store.find("communications", "communicationId", text(request, "reminderId"));
        if (row == null) {
            return fail("咨询订单不存在");
        }
        List<JsonObject> rows = store.rows("communicationRecords", call -> is(call, "reminderId", text(row, "communicationId")));
        rows.replaceAll(call -> {
            JsonObject merged = row.deepCopy();
            call.entrySet().forEach(field -> merged.add(field.getKey(), field.getValue()));
            return view(merged);
        });
        return ok(page(rows, request));
    }

    /**
     * The invited expert (invitationUserId sent) accepts an invitation still open (1), or it is
     * cancelled before it is answered (2), its money back to the payer.
     */
    public static JsonObject invitationAccept(JsonObject request) {
        JsonObject row = store.find("invitations", "invitationId", text(request, "invitationId"));
        if (row == null) {
            return fail("邀请不存在");
        }
        int state = row.get("invitationState").getAsInt();
        if (is(request, "invitationState", "1")) {
            if (state != 0) {
                return fail("该邀请已处理");
            }
            if (!is(row, "answerUserId", text(request, "invitationUserId"))) {
                return fail("只有受邀专家可以接单");
            }
        } else if (is(request, "invitationState", "2")) {
            if (state >= 2) {
                return fail("该邀请已结束，不能取消");
            }
            MoneyApi.bill(text(row, "payUser"), new BigDecimal(text(row, "money")), 1, "邀请退款");
        } else {
            return fail("状态不正确");
        }
        row.add("invitationState", request.get("invitationState"));
        step(row, row.get("invitationState").getAsInt(), new JsonObject());
        return ok(null, "修改成功");
    }

    /** The invitations invitationUserId sent, newest first. */
    public static JsonObject toByUserInvitationList(JsonObject request) {
        return invitations(request, "invitationUserId");
    }

    /** The invitations to answerUserId, newest first. */
    public static JsonObject toByUserAnswerList(JsonObject request) {
        return invitations(request, "answerUserId");
    }

    /** The steps of the invitation invitationId, oldest first, each with the invitation and its reader. */
    public static JsonObject queryByUserAnswerRecord(JsonObject request) {
        JsonObject invitation = store.find("invitations", "invitationId", text(request, "invitationId"));
        if (invitation == null) {
            return fail("邀请不存在");
        }
        List<JsonObject> rows = store.rows("invitationRecords", step -> is(step, "invitationId", text(invitation, "invitationId")));
        rows.replaceAll(step -> {
            JsonObject view = invitationView(invitation);
            step.entrySet().forEach(field -> view.add(field.getKey(), field.getValue()));
            view.addProperty("readName", text(user(text(step, "readUser")), "userName"));
            view.addProperty("readUserAvatar", text(user(text(step, "readUser")), "userAvatar"));
            return view;
        });
        return ok(page(rows, request));
    }

    /** The system messages to userId and what he wrote, oldest first. */
    public static JsonObject feedbackList(JsonObject request) {
        JsonObject body = new JsonObject();
        JsonArray list = new JsonArray();
        store.rows("feedbacks", row -> is(row, "feedbackUser", text(request, "userId"))).forEach(list::add);
        body.add("list", list);
        return ok(body);
    }

    /** The system messages to feedbackUser are read. */
    public static JsonObject updateFeedback(JsonObject request) {
        store.rows("feedbacks", row -> is(row, "feedbackUser", text(request, "feedbackUser")) && is(row, "feedbackType", "1"))
                .forEach(row -> row.addProperty("feedbackState", 1));
        return ok(null, "修改成功");
    }

    /** A message of feedbackUser to the service; an empty one is refused. */
    public static JsonObject feedback(JsonObject request) {
        if (store.find("users", "userId", text(request, "feedbackUser")) == null) {
            return fail("用户不存在");
        }
        if (textOr(request, "feedbackContent", "").trim().isEmpty()) {
            return fail("消息内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("feedbackId", store.newId());
        for (String key : new String[]{"feedbackUser", "feedbackContent", "feedbackType", "feedbackState"}) {
            row.add(key, request.get(key));
        }
        row.addProperty("feedbackTime", MoneyApi.now());
        store.table("feedbacks").add(row);
        return ok(null, "发送成功");
    }

    /** The users shareUserId invited, experts (authType "2") or not ("1"), newest first. */
    public static JsonObject shareList(JsonObject request) {
        boolean experts = is(request, "authType", "2");
        List<JsonObject> rows = store.rows("shares", row -> {
            JsonObject user = user(text(row, "userId"));
            return is(row, "shareUserId", text(request, "shareUserId"))
                    && experts == (is(user, "authType", "2") || is(user, "authType", "4"));
        });
        Collections.reverse(rows);
        rows.replaceAll(row -> {
            JsonObject view = row.deepCopy();
            view.addProperty("userName", text(user(text(row, "userId")), "userName"));
            view.addProperty("userAvatar", text(user(text(row, "userId")), "userAvatar"));
            return view;
        });
        return ok(page(rows, request));
    }

    /** The row with its users' names, avatars and accounts; unused minutes are the booked ones. */
    private static JsonObject view(JsonObject row) {
        JsonObject view = row.deepCopy();
        JsonObject send = user(text(row, "communicationSendUser"));
        JsonObject receive = user(text(row, "communicationReceiveUser"));
        view.addProperty("communicationSendUserName", text(send, "userName"));
        view.addProperty("communicationSendUserAvatar", text(send, "userAvatar"));
        view.addProperty("communicationReceiveUserName", text(receive, "userName"));
        view.addProperty("communicationReceiveAvatar", text(receive, "userAvatar"));
        view.addProperty("payUserName", text(user(text(row, "payUser")), "userName"));
        view.addProperty("incomeUserName", text(user(text(row, "incomeUser")), "userName"));
        view.addProperty("payUserAccount", text(user(text(row, "payUser")), "userAccount"));
        view.addProperty("incomeUserAccount", text(user(text(row, "incomeUser")), "userAccount"));
        view.addProperty("realMinute", textOr(row, "realMinute", "0"));
        view.addProperty("overMinute", textOr(row, "overMinute", text(row, "communicationMinute")));
        return view;
    }

    /** Rated once: an ended consultation's evaluation, kept for its expert. */
    private static JsonObject rate(JsonObject row, JsonObject request, String content) {
        if (row == null) {
            return fail("咨询订单不存在");
        }
        if (!is(row, "communicationType", "3")) {
            return fail("咨询结束后才能评价");
        }
        if (is(row, "praiseType", "1")) {
            return fail("该咨询已评价");
        }
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("evaluateId", store.newId());
        evaluation.addProperty("communicationId", text(row, "communicationId"));
        evaluation.addProperty("userId", text(row, "incomeUser"));
        evaluation.addProperty("evaluateUser", text(row, "payUser"));
        evaluation.add("praiseType", request.get("praiseType"));
        evaluation.addProperty("evaluateContent", content);
        evaluation.addProperty("evaluateTime", MoneyApi.now());
        store.table("evaluations").add(evaluation);
        row.addProperty("praiseType", 1);
        return ok(null, "评价成功");
    }

    private static JsonObject invitations(JsonObject request, String role) {
        List<JsonObject> rows = store.rows("invitations", row -> is(row, role, text(request, role)));
        Collections.reverse(rows);
        rows.replaceAll(CommunicationApi::invitationView);
        return ok(page(rows, request));
    }

    /** The invitation as a row of its question (issueId, asker issueUser), with its inviter and its expert. */
    private static JsonObject invitationView(JsonObject invitation) {
        JsonObject question = store.find("questions", "questionId", text(invitation, "questionId"));
        JsonObject view = question == null ? new JsonObject() : question.deepCopy();
        invitation.entrySet().forEach(field -> view.add(field.getKey(), field.getValue()));
        JsonObject asker = user(text(view, "userId"));
        JsonObject inviter = user(text(invitation, "invitationUserId"));
        JsonObject expert = user(text(invitation, "answerUserId"));
        view.addProperty("issueId", text(invitation, "questionId"));
        view.addProperty("issueUser", text(asker, "userId"));
        view.addProperty("issueUserName", text(asker, "userName"));
        view.addProperty("userName", text(asker, "userName"));
        view.addProperty("userAvatar", text(asker, "userAvatar"));
        view.addProperty("invitationUserName", text(inviter, "userName"));
        view.addProperty("invitationUserAvatar", text(inviter, "userAvatar"));
        view.addProperty("answerUserName", text(expert, "userName"));
        view.addProperty("answerUserAvatar", text(expert, "userAvatar"));
        view.addProperty("answerUserAuthScopes", text(expert, "authScopes"));
        return view;
    }

    /** The order is paid, by payUser, with money. */
    private static boolean paid(JsonObject order, String payUser, String money) {
        return order != null && is(order, "orderState", "1") && is(order, "orderPayUser", payUser)
                && money != null && new BigDecimal(text(order, "orderMoney")).compareTo(new BigDecimal(money)) == 0;
    }

    private static boolean open(JsonObject row) {
        return is(row, "communicationType", "0") || is(row, "communicationType", "1");
    }

    /** Whether userId is in an open call. */
    private static boolean busy(String userId) {
        return !store.rows("communicationRecords", call -> is(call, "callState", "1")
                && (is(call, "communicationSendUser", userId) || is(call, "communicationReceiveUser", userId))).isEmpty();
    }

    /** The open calls of the consultation. */
    private static List<JsonObject> calls(JsonObject row) {
        return store.rows("communicationRecords", call -> is(call, "callState", "1")
                && is(call, "reminderId", text(row, "communicationId")));
    }

    /** A record of the consultation: its booking (type "0") or a call ("1"), from send to receive. */
    private static JsonObject record(JsonObject row, String type, String send, String receive) {
        JsonObject record = new JsonObject();
        record.addProperty("reminderId", text(row, "communicationId"));
        record.addProperty("communicationType", type);
        record.addProperty("communicationSendUser", send);
        record.addProperty("communicationReceiveUser", receive);
        record.addProperty("communicationTime", MoneyApi.now());
        record.addProperty("realMinute", "0");
        record.addProperty("overMinute", text(view(row), "overMinute"));
        store.table("communicationRecords").add(record);
        return record;
    }

    private static void step(JsonObject invitation, int state, JsonObject fields) {
        JsonObject step = fields.deepCopy();
        step.addProperty("invitationId", text(invitation, "invitationId"));
        step.addProperty("invitationState", state);
        step.addProperty("crateTime", MoneyApi.now());
        store.table("invitationRecords").add(step);
    }

    private static JsonObject user(String userId) {
        JsonObject user = store.find("users", "userId", userId);
        return user == null ? new JsonObject() : user;
    }

    private static String textOr(JsonObject row, String key, String none) {
        String value = text(row, key);
        return value == null ? none : value;
    }
}
