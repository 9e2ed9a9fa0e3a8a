// Part of the stand-in for the app's backend, which can't be had here (stubs/server, named in the README).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import stubs.server.Http.Req;
import stubs.server.Model.*;

import static stubs.server.Http.bad;
import static stubs.server.Http.obj;

/**
 * Stand-in for the backend's transaction service (logic-transaction/: wallets, trade statistics,
 * recharge packages and orders, withdraw plans, accounts and applications) and the pay service
 * (logic-pay/: channels and the signed-order strings for the Alipay / WeChat Pay SDKs). Payment
 * itself is a billing service that isn't rebuilt: orders stay unpaid until a test calls
 * StubServer.markOrderPaid.
 */
final class TransactionHandler {
    private static final String P = "logic-transaction/";
    private final Store s;

    TransactionHandler(Store s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.get(P + "account:accounts/self/account", q -> {
            User u = q.me();
            return obj("id", u.id, "userId", u.id, "baseAvailable", u.baseAvailable, "baseAccRecharge", u.baseAccRecharge,
                    "baseAccConsume", u.baseAccConsume, "collectiveAvailable", u.collectiveAvailable, "collectiveAccIncome", u.collectiveAccIncome);
        });
        r.get(P + "account:trade-logs/stats", this::stats);
        r.get(P + "recharge:configs", q -> Http.page(q, s.rechargeConfigs, c -> obj("id", c.id, "price", c.price,
                "rechargeAmount", c.rechargeAmount, "rewardAmount", c.rewardAmount, "rewardDiscount", c.rewardDiscount,
                "newbieRewardAmount", c.newbieRewardAmount, "newbieRewardDiscount", c.newbieRewardDiscount)));
        r.post(P + "recharge:orders", this::createOrder);
        r.get(P + "withdraw:plans", q -> Http.page(q, s.withdrawPlans, p -> obj("id", p.id, "withdrawAmount", p.withdrawAmount, "arrivalAmount", p.arrivalAmount)));
        r.post(P + "withdraw:accounts", q -> {
            String name = q.str("accountName"), no = q.str("accountNo");
            if (name == null || name.trim().isEmpty() || no == null || no.trim().isEmpty()) throw bad("请填写账户姓名和账号");
            WithdrawAccount a = Store.first(s.withdrawAccounts, x -> x.userId == q.me().id);
            if (a == null) {
                a = new WithdrawAccount();
                a.id = s.next("withdrawAccount");
                a.userId = q.me().id;
                a.createTime = Store.now();
                s.withdrawAccounts.add(a);
            }
            a.accountName = name.trim();
            a.accountNo = no.trim();
            return account(a);
        });
        r.get(P + "withdraw:accounts/self/account", q -> account(Store.first(s.withdrawAccounts, x -> x.userId == q.me().id)));
        r.post(P + "withdraw:applies", this::withdraw);
        r.get(P + "withdraw:applies/self/applies", q -> {
            List<WithdrawApply> list = Store.all(s.withdrawApplies, w -> w.userId == q.me().id);
            list.sort(Comparator.comparingLong(w -> -w.createTime));
            return Http.page(q, list, w -> obj("id", w.id, "no", w.no, "accountName", w.accountName, "accountNo", w.accountNo,
                    "withdrawAmount", w.withdrawAmount, "arrivalAmount", w.arrivalAmount, "auditStatus", w.auditStatus,
                    "auditReason", w.auditReason, "createTime", w.createTime, "updateTime", w.updateTime));
        });

        r.get("logic-pay/pay:channels", q -> Http.page(q, s.payChannels, c -> obj("id", c.id, "code", c.code, "name", c.name,
                "appId", c.appId, "rank", c.rank, "status", true, "thirdParty", true)));
        r.post("logic-pay/pay:pay/alipay/dynamic/{channelCode}", q -> {
            RechargeOrder o = payable(q, "alipay");
            String biz = obj("out_trade_no", o.no, "total_amount", String.format("%.2f", o.price), "subject", o.title,
                    "product_code", "QUICK_MSECURITY_PAY").toString();
            // Alipay's app-pay order string carries sign and sign_type fields, which this string
            // lacks, and Alipay expects its timestamp as "yyyy-MM-dd HH:mm:ss" text, while here it
            // is epoch milliseconds.
            return obj("orderStr", "app_id=" + channel(q).appId + "&method=alipay.trade.app.pay&charset=utf-8&version=1.0&timestamp="
                    + o.updateTime + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8));
        });
        r.post("logic-pay/pay:pay/wxpay/dynamic/{channelCode}", q -> {
            RechargeOrder o = payable(q, "wxpay");
            // WeChat Pay's app SDK needs the merchant id as partnerid and a signature over these
            // fields, but here partnerid is a fixed word and sign is empty; the timestamp is in
            // seconds, as WeChat expects.
            return obj("appid", channel(q).appId, "partnerid", "stand-in", "prepayid", "wx" + o.no, "package", "Sign=WXPay",
                    "noncestr", s.code(16), "timestamp", String.valueOf(o.updateTime / 1000), "sign", "");
        });
    }

    private JsonObject account(WithdrawAccount a) {
        return a == null ? null : obj("id", a.id, "accountName", a.accountName, "accountNo", a.accountNo, "createTime", a.createTime);
    }

    /** Sums of the asker's movements with flowType, in year (and dayOfYear or monthOfYear) when given. */
    private Object stats(Req q) {
        Integer year = q.qInt("year"), day = q.qInt("dayOfYear"), month = q.qInt("monthOfYear");
        Predicate<TradeLog> when = t -> {
            LocalDate d = Instant.ofEpochMilli(t.createTime).atZone(ZoneId.systemDefault()).toLocalDate();
            return (year == null || d.getYear() == year) && (day == null || d.getDayOfYear() == day) && (month == null || d.getMonthValue() == month);
        };
        long[] sums = new long[2];
        for (TradeLog t : s.tradeLogs) {
            if (t.userId != q.me().id || !t.flowType.equals(String.valueOf(q.q("flowType"))) || !when.test(t)) continue;
            if (t.accountType.equals("BASE")) sums[0] += t.amount;
            if (t.accountType.equals("COLLECTIVE")) sums[1] += t.amount;
        }
        return obj("accountType", q.q("accountType"), "flowType", q.q("flowType"), "year", year, "dayOfYear", day, "monthOfYear", month,
                "baseTradeAmountSum", sums[0], "collectiveTradeAmountSum", sums[1]);
    }

    /** PostCreateRechargeOrder: rechargeConfigId. The first recharge carries the newbie reward. */
    private Object createOrder(Req q) {
        Integer id = q.integer("rechargeConfigId");
        RechargeConfig c = id == null ? null : Store.first(s.rechargeConfigs, x -> x.id == id);
        if (c == null) throw Http.notFound("充值套餐不存在");
        boolean newbie = s.orders.values().stream().noneMatch(o -> o.userId == q.me().id && o.payStatus);
        RechargeOrder o = new RechargeOrder();
        o.no = String.format("R%tY%<tm%<td%06d", new java.util.Date(), s.next("order"));
        o.userId = q.me().id;
        o.configId = c.id;
        o.price = c.price;
        o.rechargeAmount = c.rechargeAmount;
        o.rewardAmount = c.rewardAmount;
        o.newbieRewardAmount = newbie ? c.newbieRewardAmount : 0;
        o.title = "充值" + c.rechargeAmount + "钻石";
        o.createTime = o.updateTime = Store.now();
        s.orders.put(o.no, o);
        return order(o, q.me());
    }

    private JsonObject order(RechargeOrder o, User u) {
        return obj("no", o.no, "title", o.title, "userId", o.userId, "price", o.price, "rechargeAmount", o.rechargeAmount,
                "rewardAmount", o.rewardAmount, "newbieRewardAmount", o.newbieRewardAmount, "payStatus", o.payStatus,
                "payChannel", o.payChannel, "payTime", o.payTime, "ackDoorFlag", false, "createTime", o.createTime,
                "updateTime", o.updateTime, "userProfile", s.profile(u, u));
    }

    private PayChannel channel(Req q) {
        PayChannel c = Store.first(s.payChannels, x -> x.code.equals(q.param("channelCode")));
        if (c == null) throw Http.notFound("支付渠道不存在");
        return c;
    }

    /** PayPostBean: orderNo, userId. The asker's unpaid order, now tied to the channel. */
    private RechargeOrder payable(Req q, String kind) {
        PayChannel c = channel(q);
        if (!c.code.contains(kind)) throw bad("支付渠道不正确");
        RechargeOrder o = s.orders.get(String.valueOf(q.str("orderNo")));
        if (o == null || o.userId != q.me().id) throw Http.notFound("订单不存在");
        if (o.payStatus) throw bad("订单已支付");
        o.payChannel = c.code;
        o.updateTime = Store.now();
        return o;
    }

    /** PostWithdrawBean: planStrategies [{planId, times}]; needs a bound account, a passed real-name record and the ingots. */
    private Object withdraw(Req q) {
        User me = q.me();
        WithdrawAccount a = Store.first(s.withdrawAccounts, x -> x.userId == me.id);
        if (a == null) throw bad("请先绑定提现账户");
        if (Store.first(s.realNameAuths, x -> x.userId == me.id && x.auditStatus == 1) == null) throw bad("请先通过实名认证");
        long ingots = 0;
        double yuan = 0;
        JsonElement plans = q.json().get("planStrategies");
        if (plans != null && plans.isJsonArray()) {
            for (JsonElement e : plans.getAsJsonArray()) {
                Integer planId = Req.integer(e.getAsJsonObject(), "planId"), times = Req.integer(e.getAsJsonObject(), "times");
                WithdrawPlan p = planId == null ? null : Store.first(s.withdrawPlans, x -> x.id == planId);
                if (p == null || times == null || times < 1) throw bad("提现方案不正确");
                ingots += p.withdrawAmount * times;
                yuan += p.arrivalAmount * times;
            }
        }
        if (ingots <= 0) throw bad("请选择提现方案");
        WithdrawApply w = new WithdrawApply();
        w.id = s.next("withdraw");
        w.no = String.format("W%tY%<tm%<td%06d", new java.util.Date(), w.id);
        s.trade(me, "COLLECTIVE", "OUTCOME", "WITHDRAW", ingots, "提现", w.no);
        w.userId = me.id;
        w.accountName = a.accountName;
        w.accountNo = a.accountNo;
        w.withdrawAmount = ingots;
        w.arrivalAmount = yuan;
        w.createTime = w.updateTime = Store.now();
        s.withdrawApplies.add(w);
        return null;
    }
}
