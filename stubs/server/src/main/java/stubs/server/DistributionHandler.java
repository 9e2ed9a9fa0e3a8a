// Part of the stand-in for the app's backend, which can't be had here (stubs/server, named in the README).
package stubs.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Http.Req;
import stubs.server.Model.TradeLog;
import stubs.server.Model.User;

import static stubs.server.Http.obj;

/**
 * Stand-in for the backend's distribution service (logic-distribution/): invite codes, the
 * inviter-invitee tree made at registration, and the commissions Store.commission pays (a share
 * of an invitee's paid recharges on DIST_BASE, of an invited host's income on DIST_COLLECTIVE).
 */
final class DistributionHandler {
    private static final String P = "logic-distribution/dist:";
    private final Store s;

    DistributionHandler(Store s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.get(P + "users/self/info", q -> {
            User u = q.me();
            return obj("id", u.id, "userId", u.id, "inviteCode", u.inviteCode, "subUserCount", level(u, 1).size(),
                    "baseAvailable", u.distBaseAvailable, "baseAccIncome", u.distBaseAccIncome,
                    "collectiveAvailable", u.distCollectiveAvailable, "collectiveAccIncome", u.distCollectiveAccIncome,
                    "createTime", u.createTime, "updateTime", u.updateTime, "userProfile", s.profile(u, u));
        });
        r.get(P + "users/findParentByUserId/{userId}", q -> {
            User u = s.existing(q.paramInt("userId"));
            return u.parentId == null ? null : obj("id", u.parentId, "userId", u.parentId, "inviteCode", s.user(u.parentId).inviteCode);
        });
        r.get(P + "facade-accounts/period/income-sum", q -> {
            Integer year = q.qInt("year"), month = q.qInt("monthOfYear");
            String type = "DIST_" + (q.q("accountType") == null ? "BASE" : q.q("accountType"));
            long sum = 0;
            for (TradeLog t : s.tradeLogs) {
                LocalDate d = Instant.ofEpochMilli(t.createTime).atZone(ZoneId.systemDefault()).toLocalDate();
                if (t.userId == q.me().id && t.accountType.equals(type) && (year == null || d.getYear() == year)
                        && (month == null || d.getMonthValue() == month)) sum += t.amount;
            }
            return obj("accountType", q.q("accountType"), "year", year, "monthOfYear", month, "periodIncomeSum", sum);
        });
        r.get(P + "facade-relationships/findSpecifyLevelStatics", q -> {
            List<User> subs = level(asker(q), specifyLevel(q));
            long source = 0, income = 0, contribute = 0;
            for (User u : subs) {
                source += u.baseAccRecharge;
                contribute += u.baseAccConsume;
                income += commissionFrom(q.me(), u);
            }
            return obj("subUserCount", subs.size(), "subUserAccSourceAmountSum", source, "subUserAccIncomeSum", income,
                    "subUserContributeAmountSum", contribute);
        });
        r.get(P + "facade-relationships/findSpecifyLevelUsers", q -> Http.page(q, level(asker(q), specifyLevel(q)), u -> obj(
                "distUser", obj("id", u.id, "userId", u.id, "inviteCode", u.inviteCode, "accIncome", u.distBaseAccIncome,
                        "available", u.distBaseAvailable, "createTime", u.createTime, "updateTime", u.updateTime, "user", s.userJson(u)),
                "distLogStata", obj("sourceUserId", u.id, "accSourceAmount", u.baseAccRecharge, "accIncomeAmount", commissionFrom(q.me(), u)))));
    }

    private User asker(Req q) {
        if (q.qInt("userId") != null && q.qInt("userId") != q.me().id) throw Http.forbidden("只能查看自己的下级");
        return q.me();
    }

    private int specifyLevel(Req q) {
        Integer level = q.qInt("specifyLevel");
        return level == null ? 1 : level;
    }

    /** The users exactly level steps below u in the invite tree. */
    private List<User> level(User u, int level) {
        List<User> at = new ArrayList<>(List.of(u));
        for (int i = 0; i < level; i++) {
            List<User> below = new ArrayList<>();
            for (User p : at) below.addAll(Store.all(s.users, x -> x.parentId != null && x.parentId == p.id));
            at = below;
        }
        return at;
    }

    private long commissionFrom(User me, User source) {
        return s.tradeLogs.stream().filter(t -> t.userId == me.id && t.sourceUserId != null && t.sourceUserId == source.id)
                .mapToLong(t -> t.amount).sum();
    }
}
