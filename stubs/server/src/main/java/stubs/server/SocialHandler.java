// Part of the stand-in for the app's backend, which can't be had here (stubs/server, named in the README).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.server.Http.Req;
import stubs.server.Model.*;

import static stubs.server.Http.bad;
import static stubs.server.Http.obj;

/**
 * Stand-in for the backend's social service (face-live-social/) and tag service (logic-tag/):
 * profiles and their switches, host lists (recommended, followed, nearby, search), the
 * opposite-gender lists, follows and fans, appraisals with their tags, a user's own tags, fee configs, host
 * applications, real-name records, consumption levels and the invite share.
 */
final class SocialHandler {
    private static final String P = "face-live-social/social:";
    private final Store s;

    SocialHandler(Store s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.get(P + "profiles/other/{userName}/info", q -> s.profile(named(q.param("userName")), q.me()));
        r.get(P + "profiles/self/info", q -> s.profile(q.me(), q.me()));
        r.patch(P + "profiles/self/info", this::updateSelf);
        r.patch(P + "profiles/self/status", q -> {
            if (q.bool("disturbStatus") != null) q.me().disturbStatus = q.bool("disturbStatus");
            q.me().updateTime = Store.now();
            return s.profile(q.me(), q.me());
        });
        r.get(P + "profiles/host/recommends", q -> profiles(q, byActivity(hosts(q.me()))));
        r.get(P + "profiles/host/followings", q -> profiles(q, followed(q.me(), u -> u.hostStatus)));
        r.get(P + "profiles/host/nearbys", this::nearbys);
        r.get(P + "profiles/host/searches", this::search);
        r.get(P + "profiles/ops-gender/recent-contacts", this::recentContacts);
        r.get(P + "profiles/ops-gender/followings", q -> profiles(q, followed(q.me(), u -> opposite(q, u))));
        r.get(P + "profiles/ops-gender/active-recommends", q -> profiles(q, byActivity(Store.all(s.users, u -> u != q.me() && opposite(q, u)))));
        r.post(P + "follows", this::follow);
        r.patch(P + "follows/delete", q -> {
            Follow f = s.follow(q.me(), s.user(target(q)));
            if (f != null) s.follows.remove(f);
            return null;
        });
        r.get(P + "follows/follower", q -> {
            User u = q.q("userName") == null ? q.me() : named(q.q("userName"));
            List<User> fans = new ArrayList<>();
            for (Follow f : Store.all(s.follows, f -> f.targetUserId == u.id)) fans.add(0, s.user(f.userId));
            return profiles(q, fans);
        });
        r.get(P + "tags", q -> Http.page(q, Store.all(s.tags, t -> q.qInt("score") == null || t.score == q.qInt("score")), this::tag));
        r.get(P + "tags/hot", q -> {
            List<Tag> hot = new ArrayList<>(s.tags);
            hot.sort(Comparator.comparingLong((Tag t) -> -uses(t, null)).thenComparingInt(t -> -t.score));
            return Http.page(q, hot, this::tag);
        });
        r.get(P + "host-appraise/by-username/{userName}", q -> {
            User host = named(q.param("userName"));
            List<Appraisal> list = Store.all(s.appraisals, a -> a.hostId == host.id);
            list.sort(Comparator.comparingLong(a -> -a.createTime));
            return Http.page(q, list, a -> comment(a, q.me()));
        });
        r.post(P + "host-appraise/by-username/{userName}", this::appraise);
        r.get(P + "appraise-tags/by-username/{userName}", q -> {
            User host = named(q.param("userName"));
            List<Tag> used = Store.all(s.tags, t -> uses(t, host) > 0);
            used.sort(Comparator.comparingLong(t -> -uses(t, host)));
            return Http.page(q, used, t -> obj("id", t.id, "name", t.name, "count", uses(t, host)));
        });
        r.get(P + "host-fee-configs", q -> Http.page(q, s.feeConfigs, f -> obj("id", f.id, "feePerMinute", f.feePerMinute)));
        r.post(P + "host-applies", this::apply);
        r.get(P + "host-applies/recent-apply", q -> {
            HostApply a = Store.last(s.hostApplies, x -> x.userId == q.me().id);
            return a == null ? null : obj("id", a.id, "auditStatus", a.auditStatus, "auditReason", a.auditReason,
                    "auditorWechatNo", s.wxInfos.isEmpty() ? null : s.wxInfos.get(0).wechatNo, "createTime", applyTime(a));
        });
        r.post(P + "real-name-auths", this::realName);
        r.get(P + "real-name-auths/recent-auth", q -> realName(Store.last(s.realNameAuths, x -> x.userId == q.me().id)));
        r.get(P + "rank-accounts/self/account", q -> {
            int rank = s.rank(q.me());
            Rank next = Store.first(s.ranks, k -> k.rank == rank + 1);
            return obj("consumptionRank", rank, "consumptionAccAmount", q.me().baseAccConsume, "nextConsumptionRank",
                    next == null ? null : obj("rank", next.rank, "requireConsumptionAmount", next.requireConsumptionAmount));
        });
        r.get(P + "shares/invite-reg-info", q -> obj("title", "邀请你一起来聊天", "summary", "注册时填写邀请码 " + q.me().inviteCode,
                "url", q.base + "pages/invite?inviteCode=" + q.me().inviteCode, "inviteCode", q.me().inviteCode));
        r.get("logic-tag/tag:tags", q -> Http.page(q, s.tags, t -> obj("id", t.id, "name", t.name, "remark", "")));
        r.patch("logic-tag/tag:userTags/{userId}", q -> {
            if (q.paramInt("userId") != q.me().id) throw Http.forbidden("只能设置自己的标签");
            List<Tag> chosen = new ArrayList<>();
            if (q.json().has("userTags")) {
                for (JsonElement e : q.json().getAsJsonArray("userTags")) {
                    Integer tagId = Req.integer(e.getAsJsonObject(), "tagId");
                    Tag tag = Store.first(s.tags, t -> tagId != null && t.id == tagId);
                    if (tag == null) throw bad("标签不存在");
                    chosen.add(tag);
                }
            }
            q.me().tagIds.clear();
            for (Tag t : chosen) q.me().tagIds.add(t.id);
            return Http.page(q, chosen, this::tag);
        });
    }

    private User named(String userName) {
        User u = s.byUserName(userName);
        if (u == null) throw Http.notFound("用户不存在");
        return u;
    }

    private Http.Page profiles(Req q, List<User> users) {
        return Http.page(q, users, u -> s.profile(u, q.me()));
    }

    private List<User> hosts(User viewer) {
        return Store.all(s.users, u -> u.hostStatus && u != viewer);
    }

    /** Online first, then the latest login. */
    private static List<User> byActivity(List<User> users) {
        users.sort(Comparator.comparing((User u) -> !u.onlineStatus)
                .thenComparingLong(u -> -(u.lastLoginTime == null ? 0 : u.lastLoginTime)).thenComparingInt(u -> -u.id));
        return users;
    }

    /** The users viewer follows that pass the test, latest follow first. */
    private List<User> followed(User viewer, java.util.function.Predicate<User> test) {
        List<User> out = new ArrayList<>();
        for (Follow f : Store.all(s.follows, f -> f.userId == viewer.id)) {
            User u = s.user(f.targetUserId);
            if (test.test(u)) out.add(0, u);
        }
        return out;
    }

    /** The gender query parameter is the asker's own; these lists hold the other one. */
    private boolean opposite(Req q, User u) {
        Integer g = q.qInt("gender");
        return u.gender != null && !u.roles.contains("ROLE_CUSTOM") && (g == null || g == 0 ? true : u.gender != g.intValue());
    }

    private Object nearbys(Req q) {
        Double lon = q.qDouble("clientLon") != null ? q.qDouble("clientLon") : q.me().lon;
        Double lat = q.qDouble("clientLat") != null ? q.qDouble("clientLat") : q.me().lat;
        List<User> near = Store.all(hosts(q.me()), u -> u.lat != null && u.lon != null);
        if (lon != null && lat != null) near.sort(Comparator.comparingDouble(u -> distance(lat, lon, u.lat, u.lon)));
        return profiles(q, near);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6_371_000 * 2 * Math.asin(Math.sqrt(a));
    }

    /** By profile id (any user), or by tag id (hosts appraised with it, most often first). */
    private Object search(Req q) {
        Integer id = q.qInt("id"), tagId = q.qInt("tagId");
        if (id != null) return profiles(q, Store.all(s.users, u -> u.id == id && !u.roles.contains("ROLE_CUSTOM")));
        Tag tag = tagId == null ? null : Store.first(s.tags, t -> t.id == tagId);
        if (tag == null) return profiles(q, new ArrayList<>());
        List<User> found = Store.all(hosts(q.me()), u -> uses(tag, u) > 0);
        found.sort(Comparator.comparingLong(u -> -uses(tag, u)));
        return profiles(q, found);
    }

    /** The people the asker had calls or gifts with, latest contact first; updateTime is the contact time. */
    private Object recentContacts(Req q) {
        int me = q.me().id;
        Map<Integer, Long> last = new LinkedHashMap<>();
        for (Live l : s.lives) if (l.userId == me || l.hostId == me) last.merge(l.userId == me ? l.hostId : l.userId, l.startTime, Math::max);
        for (GiftRecord g : s.giftRecords) if (g.senderId == me || g.receiverId == me) last.merge(g.senderId == me ? g.receiverId : g.senderId, g.createTime, Math::max);
        List<Map.Entry<Integer, Long>> entries = new ArrayList<>(last.entrySet());
        entries.removeIf(e -> !opposite(q, s.user(e.getKey())));
        entries.sort(Comparator.comparingLong(e -> -e.getValue()));
        return Http.page(q, entries, e -> {
            JsonObject p = s.profile(s.user(e.getKey()), q.me());
            p.addProperty("updateTime", e.getValue());
            return p;
        });
    }

    private int target(Req q) {
        Integer id = q.integer("targetUserId");
        if (id == null) throw bad("targetUserId is required");
        return id;
    }

    private Object follow(Req q) {
        User to = s.existing(target(q));
        if (to == q.me()) throw bad("不能关注自己");
        if (s.follow(q.me(), to) == null) {
            Follow f = new Follow();
            f.id = s.next("follow");
            f.userId = q.me().id;
            f.targetUserId = to.id;
            f.createTime = Store.now();
            s.follows.add(f);
        }
        return s.followJson(s.follow(q.me(), to));
    }

    /** PostSocialProfileBean: every field present is set; the host price must be one of the fee configs. */
    private Object updateSelf(Req q) {
        User me = q.me();
        JsonObject b = q.json();
        if (b.has("nickName")) {
            String n = q.str("nickName") == null ? "" : q.str("nickName").trim();
            if (n.isEmpty()) throw bad("昵称不能为空");
            me.nickName = n;
        }
        if (q.integer("gender") != null) {
            if (q.integer("gender") != 1 && q.integer("gender") != 2) throw bad("性别不正确");
            me.gender = q.integer("gender");
        }
        if (q.integer("hostFeePerMinute") != null) {
            long fee = q.integer("hostFeePerMinute");
            if (!me.hostStatus) throw Http.forbidden("只有主播可以设置通话价格");
            if (Store.first(s.feeConfigs, f -> f.feePerMinute == fee) == null) throw bad("价格不在可选范围内");
            me.hostFeePerMinute = fee;
            me.hostInitStatus = true;
        }
        if (b.has("avatar")) me.avatar = q.str("avatar");
        if (b.has("intro")) me.intro = q.str("intro");
        if (b.has("horoscope")) me.horoscope = q.str("horoscope");
        if (b.has("professional")) me.professional = q.str("professional");
        if (b.has("location")) me.location = q.str("location");
        if (b.has("age")) me.age = q.integer("age");
        if (b.has("height")) me.height = q.integer("height");
        if (b.has("weight")) me.weight = q.integer("weight");
        if (b.has("incomeLevel")) me.incomeLevel = q.integer("incomeLevel");
        if (b.has("emotionalState")) me.emotionalState = q.integer("emotionalState");
        if (b.has("fromProvinceId")) me.fromProvinceId = q.integer("fromProvinceId");
        if (b.has("fromCityId")) me.fromCityId = q.integer("fromCityId");
        if (b.has("lon")) me.lon = q.dbl("lon");
        if (b.has("lat")) me.lat = q.dbl("lat");
        me.updateTime = Store.now();
        return s.profile(me, me);
    }

    /** How often tag was given, to host or (null) to anyone. */
    private long uses(Tag tag, User host) {
        return s.appraisals.stream().filter(a -> (host == null || a.hostId == host.id) && a.tagIds.contains(tag.id)).count();
    }

    private JsonObject tag(Tag t) {
        return obj("id", t.id, "name", t.name, "score", t.score);
    }

    private JsonObject comment(Appraisal a, User viewer) {
        List<JsonElement> tags = new ArrayList<>();
        for (int id : a.tagIds) tags.add(tag(Store.first(s.tags, t -> t.id == id)));
        return obj("id", a.id, "score", a.score, "feedback", a.feedback, "createTime", a.createTime,
                "userProfile", s.profile(s.user(a.userId), viewer), "tags", Http.GSON.toJsonTree(tags));
    }

    /** CreateCommentBean: score 1-5, tagIds, feedback; only after a call with the host. */
    private Object appraise(Req q) {
        User host = named(q.param("userName"));
        Integer score = q.integer("score");
        if (!host.hostStatus) throw bad("只能评价主播");
        if (score == null || score < 1 || score > 5) throw bad("请选择评分");
        if (Store.first(s.lives, l -> l.userId == q.me().id && l.hostId == host.id && l.status == 2) == null) throw bad("通话后才能评价");
        Appraisal a = new Appraisal();
        a.id = s.next("appraisal");
        a.hostId = host.id;
        a.userId = q.me().id;
        a.score = score;
        a.feedback = q.str("feedback");
        if (q.json().has("tagIds") && q.json().get("tagIds").isJsonArray()) {
            for (JsonElement e : q.json().getAsJsonArray("tagIds")) {
                if (Store.first(s.tags, t -> t.id == e.getAsInt()) == null) throw bad("标签不存在");
                a.tagIds.add(e.getAsInt());
            }
        }
        a.createTime = Store.now();
        s.appraisals.add(a);
        return comment(a, q.me());
    }

    /** ApplyAnchorPostBean; the mobile is checked with its SMS code. Audited by the back office (StubServer hook). */
    private Object apply(Req q) {
        User me = q.me();
        if (Store.first(s.hostApplies, a -> a.userId == me.id && a.auditStatus != 2) != null) throw bad("已有申请在审核中或已通过");
        if (q.str("nickName") == null || q.str("nickName").trim().isEmpty()) throw bad("请填写昵称");
        JsonObject code = Req.obj(q.json(), "verifyCode");
        s.useCode(q.str("mobile"), Req.integer(code, "id"), Req.str(code, "code"));
        HostApply a = new HostApply();
        a.id = s.next("hostApply");
        a.userId = me.id;
        a.mobile = q.str("mobile");
        a.nickName = q.str("nickName").trim();
        a.intro = q.str("intro");
        a.wechatNo = q.str("wechatNo");
        a.bgImage = q.str("bgImage");
        a.inviteCode = q.str("inviteCode");
        a.photos = q.strings("applyPhotos");
        a.videos = q.strings("applyVideos");
        a.previews = q.strings("applyVideoPreviews");
        a.createTime = a.updateTime = Store.now();
        s.hostApplies.add(a);
        return obj("id", a.id, "auditStatus", a.auditStatus, "createTime", applyTime(a),
                "auditorWechatNo", s.wxInfos.isEmpty() ? null : s.wxInfos.get(0).wechatNo);
    }

    /** A host application's time goes out as date-time text, which the app shows as it is. */
    private static String applyTime(HostApply a) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(a.createTime));
    }

    /** PostRealNameIdentification: realName, idCardNo and both ID-card pictures; waits for the back office's audit. */
    private Object realName(Req q) {
        if (Store.first(s.realNameAuths, a -> a.userId == q.me().id && a.auditStatus != 2) != null) throw bad("已提交实名认证");
        String name = q.str("realName"), no = q.str("idCardNo");
        if (name == null || name.trim().isEmpty()) throw bad("请填写真实姓名");
        if (no == null || !no.matches("\\d{17}[\\dXx]")) throw bad("身份证号码不正确");
        if (q.str("idCardP1") == null || q.str("idCardP2") == null) throw bad("请上传身份证正反面照片");
        RealNameAuth a = new RealNameAuth();
        a.id = s.next("realName");
        a.userId = q.me().id;
        a.realName = name.trim();
        a.idCardNo = no;
        a.idCardP1 = q.str("idCardP1");
        a.idCardP2 = q.str("idCardP2");
        a.createTime = a.updateTime = Store.now();
        s.realNameAuths.add(a);
        return realName(a);
    }

    private JsonObject realName(RealNameAuth a) {
        return a == null ? null : obj("id", a.id, "realName", a.realName, "idCardNo", a.idCardNo.substring(0, 3) + "***********" + a.idCardNo.substring(14),
                "idCardP1Full", s.url(a.idCardP1), "idCardP2Full", s.url(a.idCardP2), "auditStatus", a.auditStatus,
                "auditReason", a.auditReason, "createTime", a.createTime, "updateTime", a.updateTime);
    }
}
