// Part of the stand-in for the app's backend, which can't be had here (stubs/server, named in the README).
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubs.server.Http.ApiError;
import stubs.server.Http.Page;
import stubs.server.Http.Raw;
import stubs.server.Http.Req;
import stubs.server.Model.HostApply;
import stubs.server.Model.RealNameAuth;
import stubs.server.Model.User;
import stubs.server.Model.WithdrawApply;

/**
 * Stand-in for the app's backend (the services under face-live-*, logic-*, oauth/token that
 * cn.evmerix.data.http reaches), which can't be had: an in-memory HTTP server on this machine's
 * loopback, filled only by the requests it serves and the small seed data in Seeds. Point the
 * app at it with -Dfreelove.api.url=http://127.0.0.1:PORT/.
 *
 * <p>Answers use the app's envelope {"code":0,"msg":..,"data":..}; pages put ListData
 * {"list","hasNext","size"} in data. A failed request gets a non-2xx status with
 * {"code","msg","status","detail"}; a missing, unknown or expired bearer token on a route that
 * needs one gets HTTP 401 with code -4. The methods under "test hooks" stand for the outside
 * world (billing, back-office audits) and are called by tests only.
 */
public final class StubServer {
    final Store store = new Store();
    private final Http.Router router = new Http.Router();
    private HttpServer http;
    private ExecutorService pool;

    private StubServer() {
        Seeds.load(store);
        new UserHandler(store).register(router);
        new SocialHandler(store).register(router);
        new ShowHandler(store).register(router);
        new GiftHandler(store).register(router);
        new TransactionHandler(store).register(router);
        new LiveHandler(store).register(router);
        new DistributionHandler(store).register(router);
        new InfoHandler(store).register(router);
        new FileHandler(store).register(router);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        try {
            Http.Router.Match m = router.match(method, path);
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req(method, path, "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/",
                    m == null ? Map.of() : m.params, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(),
                    ex.getRequestBody().readAllBytes());
            synchronized (store) {
                store.base = r.base;
                r.user = bearerUser(r);
                if (m == null) throw Http.notFound("no such endpoint: " + method + " " + path);
                if (m.login && r.user == null) throw unauthorized("Full authentication is required to access this resource");
                out = m.handler.handle(r);
            }
        } catch (ApiError e) {
            JsonObject body = Http.obj("code", e.code, "msg", e.getMessage(), "status", e.http, "detail", e.getMessage());
            if (e.http == 401) Http.put(body, "error", r401(e));
            if (e.http == 401) Http.put(body, "error_description", e.getMessage());
            out = Raw.json(e.http, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = Raw.json(500, Http.obj("code", 500, "msg", String.valueOf(e), "status", 500, "detail", String.valueOf(e)));
        }
        Raw raw = out instanceof Raw ? (Raw) out : Raw.json(200, envelope(out));
        System.out.println("[http] " + method + " /" + path + " -> " + raw.status);
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.bytes);
        }
    }

    private static JsonObject envelope(Object data) {
        if (data instanceof Page) {
            Page p = (Page) data;
            data = Http.obj("list", p.list, "hasNext", p.hasNext, "size", p.list.size());
        }
        return Http.obj("code", 0, "msg", "success", "data", data instanceof JsonElement ? data : Http.GSON.toJsonTree(data));
    }

    static ApiError unauthorized(String msg) {
        return new ApiError(401, -4, msg);
    }

    /** The OAuth error name of a 401: a token that was sent but isn't valid, or none at all. */
    private static String r401(ApiError e) {
        return e.getMessage().startsWith("Full") ? "unauthorized" : "invalid_token";
    }

    /** The user of a bearer token; null without one (Basic client credentials or none). */
    private User bearerUser(Req r) {
        String auth = r.headers.getFirst("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "bearer ", 0, 7)) return null;
        User u = store.byToken(auth.substring(7).trim());
        if (u == null) throw unauthorized("Invalid or expired access token");
        return u;
    }

    // ------------------------------------------------------------------------------ test hooks

    /** The last SMS code sent to mobile (what the SMS gateway would have delivered), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            Model.SmsCode c = Store.last(store.smsCodes, s -> s.mobile.equals(mobile));
            return c == null ? null : c.code;
        }
    }

    /** Billing's callback: marks the recharge order paid and credits it. False if unknown or already paid. */
    public boolean markOrderPaid(String orderNo) {
        synchronized (store) {
            return store.markPaid(orderNo);
        }
    }

    /** Creates a user that can log in by mobile and password (plain text); gender 0 leaves it unset. Returns its userName. */
    public String createUser(String mobile, String password, String nickName, int gender) {
        synchronized (store) {
            User u = store.newUser(mobile, Store.md5(password), "ROLE_USER");
            u.nickName = nickName;
            u.gender = gender == 0 ? null : gender;
            return u.userName;
        }
    }

    /** A user who signed in with WeChat (openId) before and has chosen a gender, with no mobile. Returns its userName. */
    public String createWxUser(String openId, String nickName, int gender) {
        synchronized (store) {
            User u = store.newUser(null, store.code(16).toLowerCase(), "ROLE_USER");
            u.openId = openId;
            u.nickName = nickName;
            u.gender = gender;
            return u.userName;
        }
    }

    /** What the back office sees of userName's latest feedback or report: "TYPE targetId content", then its pictures' stored paths. */
    public java.util.List<String> lastFeedback(String userName) {
        synchronized (store) {
            User u = store.byUserName(userName);
            Model.Feedback f = u == null ? null : Store.last(store.feedbacks, x -> x.userId == u.id);
            java.util.List<String> out = new java.util.ArrayList<>();
            if (f == null) return out;
            out.add(f.type + " " + f.targetId + " " + f.content);
            out.addAll(f.pics);
            return out;
        }
    }

    /** Billing's callback for a paid recharge of amount diamonds to userName, outside the recharge packages. */
    public void rechargePaid(String userName, long amount) {
        synchronized (store) {
            store.trade(store.byUserName(userName), "BASE", "INCOME", "RECHARGE", amount, "充值", "PAID-" + store.next("paid"));
        }
    }

    /**
     * Creates a female host that can log in by mobile and password (plain text), with an approved
     * application and the given price per minute. Returns its userName.
     */
    public String createHost(String mobile, String password, String nickName, long feePerMinute) {
        synchronized (store) {
            User u = store.newUser(mobile, Store.md5(password), "ROLE_USER");
            u.gender = 2;
            HostApply a = new HostApply();
            a.id = store.next("hostApply");
            a.userId = u.id;
            a.mobile = mobile;
            a.nickName = nickName;
            a.createTime = a.updateTime = Store.now();
            store.hostApplies.add(a);
            store.approve(a);
            u.hostFeePerMinute = feePerMinute;
            u.hostInitStatus = true;
            return u.userName;
        }
    }

    /** The host publishes a short video from her own device (its file an upload). Returns the video's id. */
    public int publishVideo(String hostUserName, String title) {
        synchronized (store) {
            Model.Show v = store.addShow(store.byUserName(hostUserName), true, "videos/" + title + ".mp4", null);
            v.title = title;
            return v.id;
        }
    }

    /** The back office's audit of userName's waiting host application. False if there is none. */
    public boolean auditHostApply(String userName, boolean approve, String reason) {
        synchronized (store) {
            User u = store.byUserName(userName);
            HostApply a = u == null ? null : Store.last(store.hostApplies, x -> x.userId == u.id && x.auditStatus == 0);
            if (a == null) return false;
            if (approve) store.approve(a);
            else a.auditStatus = 2;
            a.auditReason = reason;
            a.updateTime = Store.now();
            return true;
        }
    }

    /** What the back office sees of userName's latest host application: its cover, photos, video previews and videos (stored paths). */
    public java.util.List<String> hostApplyMedia(String userName) {
        synchronized (store) {
            User u = store.byUserName(userName);
            HostApply a = u == null ? null : Store.last(store.hostApplies, x -> x.userId == u.id);
            java.util.List<String> media = new java.util.ArrayList<>();
            if (a == null) return media;
            if (a.bgImage != null) media.add(a.bgImage);
            media.addAll(a.photos);
            media.addAll(a.previews);
            media.addAll(a.videos);
            return media;
        }
    }

    /** The back office's audit of userName's waiting real-name record. False if there is none. */
    public boolean auditRealName(String userName, boolean pass, String reason) {
        synchronized (store) {
            User u = store.byUserName(userName);
            RealNameAuth a = u == null ? null : Store.last(store.realNameAuths, x -> x.userId == u.id && x.auditStatus == 0);
            if (a == null) return false;
            a.auditStatus = pass ? 1 : 2;
            a.auditReason = reason;
            a.updateTime = Store.now();
            return true;
        }
    }

    /** The back office pays out (pass) or refuses a waiting withdraw application; a refusal returns the ingots. */
    public boolean auditWithdraw(String no, boolean pass, String reason) {
        synchronized (store) {
            WithdrawApply w = Store.first(store.withdrawApplies, x -> x.no.equals(no) && x.auditStatus == 0);
            if (w == null) return false;
            w.auditStatus = pass ? 1 : 2;
            w.auditReason = reason;
            w.updateTime = Store.now();
            if (!pass) store.trade(store.user(w.userId), "COLLECTIVE", "REFUND", "WITHDRAW", w.withdrawAmount, "提现退回", w.no);
            return true;
        }
    }

    /** The invite code userName hands out (the code that the share pages carry). */
    public String inviteCode(String userName) {
        synchronized (store) {
            return store.byUserName(userName).inviteCode;
        }
    }

    /** The userName of the inviter of the user with mobile; null when there is none. */
    public String inviterOf(String mobile) {
        synchronized (store) {
            User u = store.byMobile(mobile);
            return u == null || u.parentId == null ? null : store.user(u.parentId).userName;
        }
    }

    /** The back office publishes a new app version (forceFlag: older clients must update); it is the latest from now on. */
    public void publishVersion(String versionName, boolean forceFlag) {
        synchronized (store) {
            Model.Version v = new Model.Version();
            v.id = v.versionCode = store.versions.size() + 1;
            v.versionName = versionName;
            v.versionNote = "新版本 " + versionName;
            v.url = store.base + "files/app-" + versionName + ".apk";
            v.forceFlag = forceFlag;
            v.publishTime = Store.now();
            store.versions.add(v);
        }
    }

    /** The back office puts a video in the VIP feed. False if there is no such video. */
    public boolean markVip(int videoId) {
        synchronized (store) {
            Model.Show v = Store.first(store.shows, x -> x.video && x.id == videoId);
            if (v != null) v.vip = true;
            return v != null;
        }
    }

    /** Lets every token of userName expire now, as time would. */
    public void expireTokens(String userName) {
        synchronized (store) {
            User u = store.byUserName(userName);
            store.tokens.values().forEach(t -> {
                if (u != null && t.userId == u.id) t.expiresAt = Store.now();
            });
        }
    }

    /** The host's own device ends her open calls on the server, while the caller's screen still runs. */
    public void endCalls(String hostUserName) {
        synchronized (store) {
            User h = store.byUserName(hostUserName);
            for (Model.Live l : store.lives) {
                if (l.hostId == h.id && l.status == 1) {
                    l.status = 2;
                    l.endTime = Store.now();
                    store.user(l.userId).chattingStatus = h.chattingStatus = false;
                }
            }
        }
    }

    /** Another account's follow: fromUserName follows toUserName. */
    public void follow(String fromUserName, String toUserName) {
        synchronized (store) {
            Model.Follow f = new Model.Follow();
            f.id = store.next("follow");
            f.userId = store.byUserName(fromUserName).id;
            f.targetUserId = store.byUserName(toUserName).id;
            f.createTime = Store.now();
            store.follows.add(f);
        }
    }

    /** Another account's gift in a chat: senderUserName's diamonds pay for the gift named giftName to hostUserName. */
    public void sendGift(String senderUserName, String hostUserName, String giftName) {
        synchronized (store) {
            Model.Gift gift = Store.first(store.gifts, x -> x.name.equals(giftName));
            Model.GiftRecord g = new Model.GiftRecord();
            g.id = store.next("giftRecord");
            g.priceAfterCut = store.payHost(store.byUserName(senderUserName), store.byUserName(hostUserName), gift.price,
                    "GIFT", "礼物·" + gift.name, "G" + g.id);
            g.senderId = store.byUserName(senderUserName).id;
            g.receiverId = store.byUserName(hostUserName).id;
            g.giftId = gift.id;
            g.price = gift.price;
            g.scenes = "CHAT";
            g.createTime = Store.now();
            store.giftRecords.add(g);
        }
    }

    /** Another account's finished call: userName paid hostUserName the host's fee for each of the minutes. */
    public void pastCall(String userName, String hostUserName, int minutes) {
        synchronized (store) {
            Model.Live l = store.newLive(store.byUserName(userName), store.byUserName(hostUserName));
            for (int i = 0; i < minutes; i++) {
                store.chargeMinute(l);
            }
            l.status = 2;
            l.endTime = Store.now();
            l.startTime = l.connectTime = l.endTime - minutes * 60_000L;
        }
    }
}
