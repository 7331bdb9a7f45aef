package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.is;
import static backend.Store.text;

/**
 * The consultation paths: the user's consult orders, ending or cancelling one (settling its money
 * into the wallets) and the evaluation of a finished one.
 */
public class CommunicationApi {

    private static final Store store = Backend.store;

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
     * part goes back to the payer and 70% of the used part to the expert.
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
            row.addProperty("realMinute", String.valueOf(real));
            row.addProperty("overMinute", String.valueOf(minute - real));
        } else {
            return fail("状态不正确");
        }
        row.add("communicationType", request.get("communicationType"));
        return ok(null, "修改成功");
    }

    /** The payer's one evaluation of an ended consultation, kept for its expert (userId). */
    public static JsonObject evaluate(JsonObject request) {
        JsonObject row = store.find("communications", "communicationId", text(request, "communicationId"));
        if (row == null) {
            return fail("咨询订单不存在");
        }
        if (!is(row, "payUser", text(request, "userId"))) {
            return fail("只有咨询用户可以评价");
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
        evaluation.addProperty("evaluateUser", text(request, "userId"));
        evaluation.add("praiseType", request.get("praiseType"));
        evaluation.addProperty("evaluateContent", text(request, "evaluateContent"));
        evaluation.addProperty("evaluateTime", MoneyApi.now());
        store.table("evaluations").add(evaluation);
        row.addProperty("praiseType", 1);
        return ok(null, "评价成功");
    }

    /** One page of rows: {page {totalRows, currentPage, totalPage, rowsPerPage}, list}. */
    static JsonObject page(List<JsonObject> rows, JsonObject request) {
        int current = request.get("currentPage").getAsInt();
        int size = request.get("rowsPerPage").getAsInt();
        JsonObject page = new JsonObject();
        page.addProperty("totalRows", rows.size());
        page.addProperty("currentPage", current);
        page.addProperty("totalPage", (rows.size() + size - 1) / size);
        page.addProperty("rowsPerPage", size);
        JsonArray list = new JsonArray();
        rows.subList(Math.min(rows.size(), (current - 1) * size), Math.min(rows.size(), current * size)).forEach(list::add);
        JsonObject body = new JsonObject();
        body.add("page", page);
        body.add("list", list);
        return body;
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
        view.addProperty("payUserAccount", text(user(text(row, "payUser")), "userAccount"));
        view.addProperty("incomeUserAccount", text(user(text(row, "incomeUser")), "userAccount"));
        view.addProperty("realMinute", textOr(row, "realMinute", "0"));
        view.addProperty("overMinute", textOr(row, "overMinute", text(row, "communicationMinute")));
        return view;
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
