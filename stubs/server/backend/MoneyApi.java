package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Store.is;
import static backend.Store.text;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The money and agent paths. An order is made unpaid (orderState 0) and paid (1) from the wallet
 * (walletMoney) or the coupons (walletMoneyVirtual), never below zero, or by Alipay or WeChat: once
 * its pay form was issued, it is paid when the app reports that payment, as it does only after the
 * SDK answered paid; a recharge credits the wallet the same way. A paid reading of an answer
 * (orderIssue not "0") pays 70% (60% when another user is the answer's income user) to the answerer,
 * 3% to the asker and 3% to the approved agent of the answerer's city, and its payer may record his
 * read (reads). Agent applications (agents) come with a paid deposit and are approved or rejected.
 * Every change of a wallet is kept as a bill in orders: the rows that are not unpaid, of the
 * wallet's owner orderPayUser.
 */
public class MoneyApi {

    private static final Store store = Backend.store;

    /** A new unpaid order of the fields sent; the answer is its id. */
    public static JsonObject toOrderCreate(JsonObject request) {
        BigDecimal money = amount(text(request, "orderMoney"));
        if (money == null) {
            return fail("请输入正确的金额");
        }
        if (store.find("users", "userId", text(request, "orderPayUser")) == null) {
            return fail("用户不存在");
        }
        JsonObject order = request.deepCopy();
        order.addProperty("orderId", store.newId());
        order.addProperty("orderMoney", money.toPlainString());
        order.addProperty("orderTime", now());
        order.addProperty("orderState", 0);
        store.table("orders").add(order);
        return ok(text(order, "orderId"));
    }

    /** The Alipay order string of an unpaid order (outTradeNo). */
    public static JsonObject getAppPagePay(JsonObject request) {
        JsonObject order = unpaid(text(request, "outTradeNo"), null);
        if (order == null) {
            return fail("订单不存在或已支付");
        }
        order.addProperty("prepay", "alipay");
        // Alipay's app SDK expects app_id, charset, sign_type, timestamp and version at the top
        // level and the trade fields inside a biz_content JSON, signed with the merchant's RSA
        // key. This string puts out_trade_no, total_amount and subject at the top level and uses
        // the hash from sign(), so the real SDK does not take it as a valid order string.
        String info = "method=alipay.trade.app.pay&out_trade_no=" + text(order, "orderId") + "&total_amount="
                + text(order, "orderMoney") + "&subject=" + URLEncoder.encode(text(request, "subject"), UTF_8);
        return ok(info + "&sign=" + sign(info));
    }

    /** The fields of WeChat's PayReq for an unpaid order (orderId). */
    public static JsonObject wechatRecharge(JsonObject request) {
        JsonObject order = unpaid(text(request, "orderId"), null);
        if (order == null) {
            return fail("订单不存在或已支付");
        }
        order.addProperty("prepay", "wechat");
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", "YOUR_WECHAT_APP_ID");
        pay.addProperty("partnerid", "stand-in");
        // WeChat issues the prepay id in its unified order answer. In this stub it is made locally
        // as "wx" plus the order id, and WeChat is never asked.
        pay.addProperty("prepayid", "wx" + text(order, "orderId"));
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat signs the sorted key=value pairs with the merchant's API key. This stub hashes
        // the JSON text of the fields instead, so the sign does not match what WeChat would
        // compute.
        pay.addProperty("sign", sign(pay.toString()));
        return ok(pay);
    }

    /** Pays payUser's unpaid order by orderPayType: wallet, coupons, or alipay/wechat once issued. */
    public static JsonObject toOrderPay(JsonObject request) {
        JsonObject order = unpaid(text(request, "orderId"), "-1");
        if (order == null || !is(order, "orderPayUser", text(request, "payUser"))) {
            return fail("订单不存在或已支付");
        }
        String type = text(request, "orderPayType");
        if ("wallet".equals(type) || "coupons".equals(type)) {
            String field = "wallet".equals(type) ? "walletMoney" : "walletMoneyVirtual";
            JsonObject user = store.find("users", "userId", text(order, "orderPayUser"));
            BigDecimal left = new BigDecimal(text(user, field)).subtract(new BigDecimal(text(order, "orderMoney")));
            if (left.signum() < 0) {
                return fail("wallet".equals(type) ? "钱包余额不足" : "代金券余额不足");
            }
            user.addProperty(field, left.toPlainString());
        } else if (!is(order, "prepay", type)) {
            return fail("订单未支付");
        }
        settle(order, type);
        if (order.has("orderIssue") && !is(order, "orderIssue", "0")) {
            BigDecimal money = new BigDecimal(text(order, "orderMoney"));
            String answerer = text(order, "orderIncomeUser");
            bill(answerer, money.multiply(new BigDecimal(is(order, "orderIssueUser", answerer) ? "0.7" : "0.6")), 1, "阅读收入");
            JsonObject question = store.find("questions", "questionId", text(order, "orderQuestion"));
            if (question != null) {
                bill(text(question, "userId"), money.multiply(new BigDecimal("0.03")), 1, "提问收入");
            }
            JsonObject expert = store.find("users", "userId", answerer);
            List<JsonObject> agents = store.rows("agents", row -> is(row, "agentState", "1") && expert != null
                    && is(row, "agentCity", text(expert, "permanentCity")));
            if (!agents.isEmpty()) {
                bill(text(agents.get(0), "agentUserId"), money.multiply(new BigDecimal("0.03")), 1, "代理收入");
            }
        }
        return ok(null, "支付成功");
    }

    public static JsonObject toOrderPayComment(JsonObject request) {
        return toOrderPay(request);
    }

    /** Credits a recharge order once its Alipay or WeChat payment (orderPayType) is reported made. */
    public static JsonObject recharge(JsonObject request) {
        JsonObject order = unpaid(text(request, "orderId"), "1");
        if (order == null || !is(order, "prepay", text(request, "orderPayType"))) {
            return fail("充值订单不存在或未支付");
        }
        JsonObject user = store.find("users", "userId", text(order, "orderPayUser"));
        user.addProperty("walletMoney", new BigDecimal(text(user, "walletMoney"))
                .add(new BigDecimal(text(order, "orderMoney"))).toPlainString());
        settle(order, text(request, "orderPayType"));
        return ok(null, "充值成功");
    }

    /** Makes the answer issueId readable by readUser, who must have paid for it. */
    public static JsonObject readCrate(JsonObject request) {
        String issueId = text(request, "issueId");
        String user = text(request, "readUser");
        if (store.rows("orders", row -> is(row, "orderState", "1") && is(row, "orderIssue", issueId)
                && is(row, "orderPayUser", user)).isEmpty()) {
            return fail("请先支付");
        }
        if (store.rows("reads", row -> is(row, "issueId", issueId) && is(row, "readUser", user)).isEmpty()) {
            JsonObject read = new JsonObject();
            read.addProperty("issueId", issueId);
            read.addProperty("readUser", user);
            read.addProperty("readMoney", text(request, "readMoney"));
            read.addProperty("payType", text(request, "payType"));
            read.addProperty("crateTime", now());
            store.table("reads").add(read);
        }
        return ok(null, "成功");
    }

    /** The balances of userId and the sums of his wallet and coupon bills in and out. */
    public static JsonObject walletInfo(JsonObject request) {
        JsonObject user = store.find("users", "userId", text(request, "userId"));
        if (user == null) {
            return fail("用户不存在");
        }
        JsonObject wallet = new JsonObject();
        wallet.addProperty("walletMoney", text(user, "walletMoney"));
        wallet.addProperty("walletMoneyVirtual", text(user, "walletMoneyVirtual"));
        wallet.addProperty("payMoney", sum(bills(user, "wallet", "-1")));
        wallet.addProperty("incomeMoney", sum(bills(user, "wallet", "1")));
        wallet.addProperty("virtualPayMoney", sum(bills(user, "coupons", "-1")));
        wallet.addProperty("virtualIncomeMoney", sum(bills(user, "coupons", "1")));
        return ok(wallet);
    }

    /** orderPayUser's bills of walletType, newest first: all (orderType "0"), in ("1") or out ("-1"). */
    public static JsonObject toOrderQuery(JsonObject request) {
        JsonObject user = store.find("users", "userId", text(request, "orderPayUser"));
        if (user == null) {
            return fail("用户不存在");
        }
        String type = text(request, "orderType");
        List<JsonObject> rows = bills(user, text(request, "walletType"), "0".equals(type) ? null : type);
        Collections.reverse(rows);
        return ok(page(rows, request));
    }

    /** An order with its payer's and payee's names. */
    public static JsonObject getOrderDetail(JsonObject request) {
        JsonObject order = store.find("orders", "orderId", text(request, "orderId"));
        if (order == null) {
            return fail("订单不存在");
        }
        JsonObject detail = order.deepCopy();
        for (String role : new String[]{"Pay", "Income"}) {
            JsonObject user = store.find("users", "userId", text(order, "order" + role + "User"));
            detail.addProperty(role.toLowerCase() + "UserName", user == null ? "平台" : text(user, "userName"));
        }
        return ok(detail);
    }

    /** The sum of the payments whose roles are all those sent (keys sent as null are left out). */
    public static JsonObject moneyByUser(JsonObject request) {
        JsonObject money = new JsonObject();
        money.addProperty("payMoney", sum(payments(request)));
        return ok(money);
    }

    /** The payments for the answer issueId or for the answers of the question payQuestion, newest first. */
    public static JsonObject queryPayList(JsonObject request) {
        JsonObject filter = new JsonObject();
        filter.add("payIssue", request.get("issueId"));
        filter.add("payQuestion", request.get("payQuestion"));
        List<JsonObject> rows = payments(filter);
        Collections.reverse(rows);
        for (int i = 0; i < rows.size(); i++) {
            JsonObject order = rows.get(i);
            JsonObject pay = new JsonObject();
            JsonObject user = store.find("users", "userId", text(order, "orderPayUser"));
            pay.addProperty("payUser", text(order, "orderPayUser"));
            pay.addProperty("userName", user == null ? null : text(user, "userName"));
            pay.addProperty("userAvatar", user == null ? null : text(user, "userAvatar"));
            pay.addProperty("payTime", text(order, "orderTime"));
            pay.addProperty("payMoney", text(order, "orderMoney"));
            pay.addProperty("issueIncomeUser", text(order, "orderIssueUser"));
            rows.set(i, pay);
        }
        return ok(page(rows, request));
    }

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
        return ok(page(rows, request));
    }

    /**
     * A new application (agentState 0) of agentUserId, who paid its deposit agentMargin; one of a
     * type may be open or approved at a time.
     */
    public static JsonObject agent(JsonObject request) {
        String user = text(request, "agentUserId");
        if (!store.rows("agents", row -> is(row, "agentUserId", user) && is(row, "agentType", text(request, "agentType"))
                && !is(row, "agentState", "2")).isEmpty()) {
            return fail("审核中，请勿重复申请！");
        }
        List<JsonObject> deposits = store.rows("orders", row -> is(row, "orderState", "1") && !row.has("agentId")
                && is(row, "orderTitle", "代理申请保证金") && is(row, "orderPayUser", user)
                && new BigDecimal(text(row, "orderMoney")).compareTo(new BigDecimal(text(request, "agentMargin"))) == 0);
        if (deposits.isEmpty()) {
            return fail("请先支付保证金");
        }
        JsonObject agent = request.deepCopy();
        agent.addProperty("agentId", store.newId());
        agent.addProperty("agentState", "0");
        agent.addProperty("creatTime", now());
        store.table("agents").add(agent);
        deposits.get(0).addProperty("agentId", text(agent, "agentId"));
        return ok(text(agent, "agentId"), "申请成功");
    }

    /**
     * Approves (agentState "1": an agent for three months from today, user type 3) or rejects ("2":
     * the deposit goes back to the wallet) an open application.
     */
    public static JsonObject agentApprove(JsonObject request) {
        JsonObject agent = store.find("agents", "agentId", text(request, "agentId"));
        if (agent == null || !is(agent, "agentState", "0")) {
            return fail("该申请已审核");
        }
        String state = text(request, "agentState");
        JsonObject user = store.find("users", "userId", text(agent, "agentUserId"));
        if ("1".equals(state)) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            agent.addProperty("startTime", day.format(calendar.getTime()));
            calendar.add(Calendar.MONTH, 3);
            agent.addProperty("endTime", day.format(calendar.getTime()));
            if (user != null && !is(user, "userType", "2")) {
                user.addProperty("userType", 3);
            }
        } else if ("2".equals(state)) {
            bill(text(agent, "agentUserId"), new BigDecimal(text(agent, "agentMargin")), 1, "保证金退回");
        } else {
            return fail("状态不正确");
        }
        agent.addProperty("agentState", state);
        return ok(null, "审核成功");
    }

    /** The application agentId, else the latest of agentUserId of agentType; none is a null body. */
    public static JsonObject agentDetail(JsonObject request) {
        String id = text(request, "agentId");
        List<JsonObject> rows = store.rows("agents", row -> id != null && !id.isEmpty() ? is(row, "agentId", id)
                : is(row, "agentUserId", text(request, "agentUserId")) && is(row, "agentType", text(request, "agentType")));
        return ok(rows.isEmpty() ? null : rows.get(rows.size() - 1));
    }

    /** The highest deposit offered for the city by its open and approved applications. */
    public static JsonObject cityPrice(JsonObject request) {
        BigDecimal price = BigDecimal.ZERO;
        for (JsonObject row : store.rows("agents", row -> is(row, "agentCity", text(request, "city")) && !is(row, "agentState", "2"))) {
            price = price.max(new BigDecimal(text(row, "agentMargin")));
        }
        return ok(price.toPlainString());
    }

    /**
     * What userId brought in as an agent: the users and the experts of his approved agents'
     * cities, and his agent income between startTime and endTime.
     */
    public static JsonObject myAgentNum(JsonObject request) {
        String agentUser = text(request, "userId");
        List<JsonObject> agents = store.rows("agents", row -> is(row, "agentUserId", agentUser) && is(row, "agentState", "1"));
        List<JsonObject> users = store.rows("users", user -> !is(user, "userId", agentUser)
                && agents.stream().anyMatch(agent -> is(user, "permanentCity", text(agent, "agentCity"))));
        String start = text(request, "startTime");
        String end = text(request, "endTime") + " 23:59:59";
        JsonObject num = new JsonObject();
        num.addProperty("userNum", users.size());
        num.addProperty("authNum", users.stream().filter(user -> is(user, "authType", "2") || is(user, "authType", "4")).count());
        num.addProperty("money", sum(store.rows("orders", row -> is(row, "orderPayUser", agentUser) && is(row, "orderTitle", "代理收入")
                && text(row, "orderTime").compareTo(start) >= 0 && text(row, "orderTime").compareTo(end) <= 0)));
        return ok(num);
    }

    /** Adds money to (orderType 1) or takes it from (-1) the user's wallet, as a bill in orders. */
    static void bill(String userId, BigDecimal money, int orderType, String title) {
        money = money.setScale(2, RoundingMode.HALF_UP);
        JsonObject user = store.find("users", "userId", userId);
        if (money.signum() == 0 || user == null) {
            return;
        }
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

    /** The unpaid order id, of orderType when that is given. */
    private static JsonObject unpaid(String id, String orderType) {
        JsonObject order = store.find("orders", "orderId", id);
        return order != null && is(order, "orderState", "0")
                && (orderType == null || is(order, "orderType", orderType)) ? order : null;
    }

    private static void settle(JsonObject order, String payType) {
        order.addProperty("orderState", 1);
        order.addProperty("orderPayType", payType);
        order.addProperty("walletType", "coupons".equals(payType) ? "coupons" : "wallet");
        order.addProperty("orderTime", now());
    }

    /** user's bills of walletType, of orderType when that is given, oldest first. */
    private static List<JsonObject> bills(JsonObject user, String walletType, String orderType) {
        return store.rows("orders", row -> !is(row, "orderState", "0") && is(row, "walletType", walletType)
                && is(row, "orderPayUser", text(user, "userId")) && (orderType == null || is(row, "orderType", orderType)));
    }

    /** The paid orders (out) whose roles include every non-null one of filter's. */
    private static List<JsonObject> payments(JsonObject filter) {
        return store.rows("orders", row -> {
            if (!is(row, "orderState", "1") || !is(row, "orderType", "-1")) {
                return false;
            }
            JsonObject roles = roles(row);
            for (Map.Entry<String, JsonElement> key : filter.entrySet()) {
                if (!key.getValue().isJsonNull() && !is(roles, key.getKey(), key.getValue().getAsString())) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * The roles of a paid order: for a reading, the answer, question, payer, answerer and asker; for
     * an invitation fee, the inviter, the invited and the invitation; for a consultation, its users.
     */
    private static JsonObject roles(JsonObject order) {
        JsonObject roles = new JsonObject();
        String id = text(order, "orderId");
        JsonObject invitation = store.find("invitations", "orderId", id);
        JsonObject communication = store.find("communications", "communicationOrder", id);
        if (order.has("orderIssue") && !is(order, "orderIssue", "0")) {
            JsonObject question = store.find("questions", "questionId", text(order, "orderQuestion"));
            roles.addProperty("payIssue", text(order, "orderIssue"));
            roles.addProperty("payQuestion", text(order, "orderQuestion"));
            roles.addProperty("payUser", text(order, "orderPayUser"));
            roles.addProperty("issueUser", text(order, "orderIncomeUser"));
            roles.addProperty("questionUser", question == null ? null : text(question, "userId"));
        } else if (is(order, "orderTitle", "邀请费用")) {
            roles.addProperty("invitationUser", text(order, "orderPayUser"));
            roles.addProperty("invitationAnswerUser", text(order, "orderIncomeUser"));
            roles.addProperty("myInvitation", invitation == null ? null : text(invitation, "invitationId"));
            roles.addProperty("answerInvitation", invitation == null ? null : text(invitation, "invitationId"));
        } else if (communication != null) {
            roles.addProperty("communicationSendUser", text(communication, "communicationSendUser"));
            roles.addProperty("communicationReceiveUser", text(communication, "communicationReceiveUser"));
        }
        return roles;
    }

    private static String sum(List<JsonObject> orders) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject order : orders) {
            sum = sum.add(new BigDecimal(text(order, "orderMoney")));
        }
        return sum.toPlainString();
    }

    /** A positive amount of money, to the cent, or null. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal money = new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
            return money.signum() > 0 ? money : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The pay services' signature of a text, standing in for their keys. */
    private static String sign(String text) {
        // The name-based UUID is an MD5 hash of the text alone, with no key. Alipay's RSA
        // signature and WeChat's keyed signature both depend on the merchant's secret. Anyone can
        // reproduce this value from the text, and neither service would accept it.
        return UUID.nameUUIDFromBytes(text.getBytes(UTF_8)).toString().replace("-", "");
    }
}
