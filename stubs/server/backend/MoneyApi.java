package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Store.is;
import static backend.Store.text;

/**
 * The money and agent paths: withdrawals from the wallet, and the agents list; each change of a
 * wallet is kept as a bill in orders.
 */
public class MoneyApi {

    private static final Store store = Backend.store;

    /** Takes money out of userId's wallet, never more than it holds. */
    public static JsonObject withdrawal(JsonObject request) {
        JsonObject user = store.find("users", "userId", text(request, "userId"));
        if (user == null) {
            return fail("用户不存在");
        }
        BigDecimal money = new BigDecimal(text(request, "money"));
        if (money.signum() <= 0) {
            return fail("提现金额须大于0");
        }
        if (money.compareTo(new BigDecimal(text(user, "walletMoney"))) > 0) {
            return fail("钱包余额不足");
        }
        bill(text(user, "userId"), money, -1, "提现");
        return ok(null, "提现成功");
    }

    /** The agents, newest first; only those of agentUserId and in agentState when these are sent. */
    public static JsonObject agentList(JsonObject request) {
        List<JsonObject> rows = store.rows("agents", row -> (!request.has("agentUserId")
                || is(row, "agentUserId", text(request, "agentUserId")))
                && (!request.has("agentState") || is(row, "agentState", text(request, "agentState"))));
        Collections.reverse(rows);
        for (int i = 0; i < rows.size(); i++) {
            JsonObject agent = rows.get(i).deepCopy();
            JsonObject user = store.find("users", "userId", text(agent, "agentUserId"));
            if (user != null) {
                agent.addProperty("userName", text(user, "userName"));
                agent.addProperty("userAvatar", text(user, "userAvatar"));
            }
            rows.set(i, agent);
        }
        return ok(CommunicationApi.page(rows, request));
    }

    /** Adds money to (orderType 1) or takes it from (-1) the user's wallet, as a bill in orders. */
    static void bill(String userId, BigDecimal money, int orderType, String title) {
        money = money.setScale(2, RoundingMode.HALF_UP);
        if (money.signum() == 0) {
            return;
        }
        JsonObject user = store.find("users", "userId", userId);
        user.addProperty("walletMoney", new BigDecimal(text(user, "walletMoney"))
                .add(money.multiply(BigDecimal.valueOf(orderType))).toPlainString());
        JsonObject order = new JsonObject();
        order.addProperty("orderId", store.newId());
        order.addProperty("orderTitle", title);
        order.addProperty("orderMoney", money.toPlainString());
        order.addProperty("orderTime", now());
        order.addProperty("orderType", orderType);
        order.addProperty("orderPayType", "wallet");
        order.addProperty("walletType", "wallet");
        order.addProperty("orderPayUser", userId);
        store.table("orders").add(order);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
