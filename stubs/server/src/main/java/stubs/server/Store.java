// Part of the stand-in for the app's backend, which can't be had here (stubs/server, named in the README).
package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import stubs.server.Model.*;

import static stubs.server.Http.bad;
import static stubs.server.Http.obj;

/**
 * Stand-in for the backend's database and shared business rules: the in-memory records, accounts
 * and tokens, SMS codes, wallet movements with commissions, and the JSON views (UserBean,
 * SocialProfileBean, VideoShowBean) that several areas answer with. Requests are served one at a
 * time under this object's lock (see StubServer).
 */
final class Store {
    static final long TOKEN_SECONDS = 12 * 3600, SMS_CODE_MILLIS = 10 * 60_000;

    final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> seq = new HashMap<>();
    /** The base URL the current request came in on; full URLs of stored files are built from it. */
    String base = "http://127.0.0.1/";

    final List<User> users = new ArrayList<>();
    final Map<String, Token> tokens = new HashMap<>();
    final List<SmsCode> smsCodes = new ArrayList<>();
    final List<Follow> follows = new ArrayList<>();
    final List<Show> shows = new ArrayList<>();
    final List<Gift> gifts = new ArrayList<>();
    final List<GiftRecord> giftRecords = new ArrayList<>();
    final List<RechargeConfig> rechargeConfigs = new ArrayList<>();
    final Map<String, RechargeOrder> orders = new LinkedHashMap<>();
    final List<PayChannel> payChannels = new ArrayList<>();
    final List<Live> lives = new ArrayList<>();
    final List<WithdrawAccount> withdrawAccounts = new ArrayList<>();
    final List<WithdrawPlan> withdrawPlans = new ArrayList<>();
    final List<WithdrawApply> withdrawApplies = new ArrayList<>();
    final List<RealNameAuth> realNameAuths = new ArrayList<>();
    final List<HostApply> hostApplies = new ArrayList<>();
    final List<Appraisal> appraisals = new ArrayList<>();
    final List<Tag> tags = new ArrayList<>();
    final List<FeeConfig> feeConfigs = new ArrayList<>();
    final List<Rank> ranks = new ArrayList<>();
    final List<TradeLog> tradeLogs = new ArrayList<>();
    final List<Banner> banners = new ArrayList<>();
    final List<Protocol> protocols = new ArrayList<>();
    final List<WxInfo> wxInfos = new ArrayList<>();
    final List<Version> versions = new ArrayList<>();
    final List<Barrage> barrages = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final Map<String, String> appConfig = new LinkedHashMap<>();

    int next(String kind) {
        return seq.merge(kind, 1, Integer::sum);
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static <T> T first(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    static <T> List<T> all(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (p.test(t)) out.add(t);
        return out;
    }

    static <T> T last(List<T> list, Predicate<T> p) {
        for (int i = list.size() - 1; i >= 0; i--) if (p.test(list.get(i))) return list.get(i);
        return null;
    }

    // ---------------------------------------------------------------- accounts and tokens

    User user(int id) {
        return first(users, u -> u.id == id);
    }

    User byUserName(String userName) {
        return userName == null ? null : first(users, u -> userName.equals(u.userName));
    }

    User byMobile(String mobile) {
        return mobile == null ? null : first(users, u -> mobile.equals(u.mobile));
    }

    User byInviteCode(String code) {
        return code == null ? null : first(users, u -> code.equalsIgnoreCase(u.inviteCode));
    }

    /** A user that must exist, by profile id. */
    User existing(Integer id) {
        User u = id == null ? null : user(id);
        if (u == null) throw Http.notFound("用户不存在");
        return u;
    }

    User newUser(String mobile, String password, String role) {
        User u = new User();
        u.id = next("user");
        u.userName = "fl" + (100000 + u.id);
        u.mobile = mobile;
        u.password = password;
        u.roles.add(role);
        do u.inviteCode = code(6); while (byInviteCode(u.inviteCode) != null);
        u.nickName = "用户" + u.id;
        u.createTime = u.updateTime = now();
        users.add(u);
        return u;
    }

    String code(int len) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < len; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    Token issueToken(User u) {
        Token t = new Token();
        t.access = UUID.randomUUID().toString();
        t.refresh = UUID.randomUUID().toString();
        t.userId = u.id;
        t.expiresAt = now() + TOKEN_SECONDS * 1000;
        tokens.put(t.access, t);
        u.onlineStatus = true;
        u.lastLoginTime = now();
        return t;
    }

    /** The user a bearer token belongs to, or null when it is unknown or expired. */
    User byToken(String access) {
        Token t = tokens.get(access);
        if (t == null || t.expiresAt <= now()) return null;
        return user(t.userId);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- SMS codes

    /** Makes a code and hands it to the SMS gateway, which here is this process's console. */
    SmsCode sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw bad("手机号码格式不正确");
        SmsCode c = new SmsCode();
        c.id = next("sms");
        c.mobile = mobile;
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.createTime = now();
        smsCodes.add(c);
        System.out.println("[sms] to " + mobile + ": verification code " + c.code);
        return c;
    }

    /** Uses up the code sent to mobile under id, or refuses. */
    void useCode(String mobile, Integer id, String code) {
        SmsCode c = id == null ? null : first(smsCodes, s -> s.id == id);
        if (c == null || c.used || !c.mobile.equals(mobile) || c.createTime + SMS_CODE_MILLIS < now() || !c.code.equals(code)) {
            throw bad("验证码错误或已过期");
        }
        c.used = true;
    }

    // ---------------------------------------------------------------- wallets

    /** Moves amount in (INCOME, REFUND) or out (OUTCOME) of one of u's accounts and logs it; OUTCOME refuses past the balance. */
    void trade(User u, String accountType, String flowType, String tradeType, long amount, String title, String bizOrderNo) {
        boolean in = !flowType.equals("OUTCOME"), income = flowType.equals("INCOME");
        switch (accountType) {
            case "BASE":
                if (!in && u.baseAvailable < amount) throw new Http.ApiError(400, 4001, "钻石余额不足");
                u.baseAvailable += in ? amount : -amount;
                if (!in) u.baseAccConsume += amount;
                if (in && tradeType.equals("RECHARGE")) u.baseAccRecharge += amount;
                break;
            case "COLLECTIVE":
                if (!in && u.collectiveAvailable < amount) throw new Http.ApiError(400, 4002, "元宝余额不足");
                u.collectiveAvailable += in ? amount : -amount;
                if (income) u.collectiveAccIncome += amount;
                break;
            case "DIST_BASE":
                u.distBaseAvailable += amount;
                u.distBaseAccIncome += amount;
                break;
            default:
                u.distCollectiveAvailable += amount;
                u.distCollectiveAccIncome += amount;
        }
        TradeLog t = new TradeLog();
        t.id = next("trade");
        t.userId = u.id;
        t.accountType = accountType;
        t.flowType = flowType;
        t.tradeType = tradeType;
        t.amount = amount;
        t.title = title;
        t.bizOrderNo = bizOrderNo;
        t.createTime = now();
        tradeLogs.add(t);
    }

    /**
     * A user pays a host (gift or call minute): price diamonds leave the payer's BASE account, the
     * host's share arrives in ingots on its COLLECTIVE account, and the host's inviter gets its
     * commission. Returns the host's share.
     */
    long payHost(User payer, User host, long price, String tradeType, String title, String bizOrderNo) {
        trade(payer, "BASE", "OUTCOME", tradeType, price, title, bizOrderNo);
        long share = (long) Math.floor(price * Seeds.HOST_SHARE);
        if (share > 0) {
            trade(host, "COLLECTIVE", "INCOME", tradeType, share, title, bizOrderNo);
            commission(host, "DIST_COLLECTIVE", share, Seeds.HOST_INVITER_COMMISSION, bizOrderNo);
        }
        return share;
    }

    /** A new call from user to host at the host's fee, kept with the others. */
    Live newLive(User user, User host) {
        Live l = new Live();
        l.id = next("live");
        l.userId = user.id;
        l.hostId = host.id;
        l.fee = host.hostFeePerMinute;
        lives.add(l);
        return l;
    }

    /** One paid minute of a call: the user pays the host her fee; the first one connects the call. */
    void chargeMinute(Live l) {
        long share = payHost(user(l.userId), user(l.hostId), l.fee, "LIVE", "视频通话", "L" + l.id);
        if (l.deductCount++ == 0) l.connectTime = now();
        l.totalPrice += l.fee;
        l.totalPriceAfterCut += share;
    }

    void commission(User from, String accountType, long amount, double rate, String bizOrderNo) {
        User parent = from.parentId == null ? null : user(from.parentId);
        long c = (long) Math.floor(amount * rate);
        if (parent != null && c > 0) {
            trade(parent, accountType, "INCOME", "COMMISSION", c, "邀请奖励", bizOrderNo);
            tradeLogs.get(tradeLogs.size() - 1).sourceUserId = from.id;
        }
    }

    /**
     * Marks a recharge order paid: the diamonds arrive, with the newbie reward in place of the regular one
     * where the order has it (as the wallet shows it), and the inviter's commission is paid.
     */
    boolean markPaid(String no) {
        RechargeOrder o = orders.get(no);
        if (o == null || o.payStatus) return false;
        User u = user(o.userId);
        o.payStatus = true;
        o.payTime = o.updateTime = now();
        trade(u, "BASE", "INCOME", "RECHARGE", o.rechargeAmount, o.title, o.no);
        long reward = o.newbieRewardAmount > 0 ? o.newbieRewardAmount : o.rewardAmount;
        if (reward > 0) trade(u, "BASE", "INCOME", "REWARD", reward, o.title, o.no);
        commission(u, "DIST_BASE", o.rechargeAmount, Seeds.USER_INVITER_COMMISSION, o.no);
        return true;
    }

    /** Approves a host application: the user becomes a host with the application's profile data and media. */
    void approve(HostApply a) {
        User u = user(a.userId);
        a.auditStatus = 1;
        a.updateTime = now();
        u.hostStatus = true;
        u.roles.add("ROLE_HOST");
        if (a.nickName != null) u.nickName = a.nickName;
        if (a.intro != null) u.intro = a.intro;
        if (a.bgImage != null) u.bgImage = a.bgImage;
        if (a.wechatNo != null) u.wechatNo = a.wechatNo;
        if (u.mobile == null && byMobile(a.mobile) == null) u.mobile = a.mobile;
        User parent = byInviteCode(a.inviteCode);
        if (u.parentId == null && parent != null && parent != u) u.parentId = parent.id;
        for (String p : a.photos) addShow(u, false, p, null);
        for (int i = 0; i < a.videos.size(); i++) addShow(u, true, a.videos.get(i), i < a.previews.size() ? a.previews.get(i) : null);
    }

    Show addShow(User u, boolean video, String url, String preview) {
        Show sh = new Show();
        sh.id = next(video ? "video" : "photo");
        sh.userId = u.id;
        sh.video = video;
        sh.url = url;
        sh.preview = preview;
        sh.createTime = now();
        shows.add(sh);
        return sh;
    }

    // ---------------------------------------------------------------- views

    /** Full URL of a stored file path; absolute URLs are kept. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) return path;
        return base + "files/" + path;
    }

    int rank(User u) {
        int r = 0;
        for (Rank k : ranks) if (u.baseAccConsume >= k.requireConsumptionAmount) r = Math.max(r, k.rank);
        return r;
    }

    Follow follow(User from, User to) {
        return from == null || to == null ? null : first(follows, f -> f.userId == from.id && f.targetUserId == to.id);
    }

    /** UserBean. */
    JsonObject userJson(User u) {
        return obj("id", u.id, "userName", u.userName, "nickName", u.nickName, "mobile", u.mobile, "gender", u.gender,
                "intro", u.intro, "avatar", u.avatar, "avatarFull", url(u.avatar), "status", 0,
                "createTime", u.createTime, "updateTime", u.updateTime,
                "roles", Http.arr(u.roles, r -> obj("name", r)));
    }

    /** SocialProfileBean as seen by viewer (isFollow is present only when viewer follows u). */
    JsonObject profile(User u, User viewer) {
        List<Live> calls = all(lives, l -> l.hostId == u.id && l.status == 2);
        long connected = calls.stream().filter(l -> l.deductCount > 0).count();
        Follow f = follow(viewer, u);
        return obj("id", u.id, "userId", u.id, "userName", u.userName, "nickName", u.nickName,
                "avatar", u.avatar, "avatarFull", url(u.avatar), "bgImage", u.bgImage, "bgImageFull", url(u.bgImage),
                "gender", u.gender, "age", u.age, "height", u.height, "weight", u.weight, "horoscope", u.horoscope,
                "professional", u.professional, "intro", u.intro, "emotionalState", u.emotionalState,
                "incomeLevel", u.incomeLevel, "fromProvinceId", u.fromProvinceId, "fromCityId", u.fromCityId,
                "location", u.location, "lat", u.lat, "lon", u.lon,
                "hostStatus", u.hostStatus, "hostInitStatus", u.hostInitStatus, "hostFeePerMinute", u.hostFeePerMinute,
                "hostConnectionRate", calls.isEmpty() ? 100 : connected * 100 / calls.size(),
                "onlineStatus", u.onlineStatus, "chattingStatus", u.chattingStatus, "disturbStatus", u.disturbStatus,
                "lastLoginTime", u.lastLoginTime, "createTime", u.createTime, "updateTime", u.updateTime,
                "consumptionRank", rank(u),
                "followerCount", follows.stream().filter(x -> x.targetUserId == u.id).count(),
                "followingCount", follows.stream().filter(x -> x.userId == u.id).count(),
                "isFollow", f == null ? null : followJson(f));
    }

    JsonObject followJson(Follow f) {
        return obj("id", f.id, "userId", f.userId, "targetUserId", f.targetUserId, "createTime", f.createTime);
    }

    /** VideoShowBean for a video or a photo; isLike is present only when viewer likes it. */
    JsonObject show(Show s, User viewer) {
        User owner = user(s.userId);
        Like like = viewer == null ? null : first(s.likes, l -> l.userId == viewer.id);
        return obj("id", s.id, "userId", s.userId, "title", s.title, "url", s.url, "urlFull", url(s.url),
                "preview", s.preview, "previewFull", url(s.preview), "photoFull", s.video ? null : url(s.url),
                "auditStatus", 1, "showStatus", true, "vipStatus", s.vip, "blockStatus", false,
                "likeCount", s.likes.size(), "likeStatus", like != null, "receiveGiftCount", s.receiveGiftCount,
                "followingStatus", follow(viewer, owner) != null, "createTime", s.createTime, "updateTime", s.createTime,
                "user", userJson(owner), "userProfile", profile(owner, viewer),
                "isLike", like == null ? null : obj("id", like.id, "videoShowId", s.id, "userId", like.userId, "createTime", like.createTime));
    }
}
