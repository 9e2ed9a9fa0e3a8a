// Part of the stand-in for the app's backend, which can't be had here (stubs/server, named in the README).
package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

import stubs.server.Http.Raw;
import stubs.server.Http.Req;
import stubs.server.Model.*;

import static stubs.server.Http.bad;
import static stubs.server.Http.obj;

/**
 * Stand-in for the backend's general services: the version check and app settings
 * (logic-general/app:versions), banners, protocol pages, customer-service WeChat numbers,
 * feedback and reports (logic-general/app:*), barrage (logic-barrage/), and the web pages that
 * banner and share links open (pages/{position}).
 */
final class InfoHandler {
    private static final String P = "logic-general/app:";
    private final Store s;

    InfoHandler(Store s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.open("GET", P + "versions/lastVersion", this::lastVersion);
        r.open("GET", P + "banners", q -> {
            List<Banner> list = Store.all(s.banners, b -> q.q("position") == null || b.position.equals(q.q("position")));
            list.sort(Comparator.comparingInt(b -> b.rank));
            return Http.page(q, list, b -> obj("id", b.id, "position", b.position, "title", b.title, "image", b.image,
                    "imageFull", s.url(b.image), "link", q.base + b.link, "rank", b.rank, "status", true));
        });
        r.open("GET", P + "protocols", q -> Http.page(q, Store.all(s.protocols, p -> q.q("position") == null || p.position.equals(q.q("position"))),
                p -> obj("id", p.id, "position", p.position, "title", p.title, "content", p.content)));
        r.get(P + "wechats", q -> Http.page(q, s.wxInfos, w -> obj("id", w.id, "wechatNo", w.wechatNo, "info", w.info)));
        r.post(P + "feedbacks", this::feedback);
        r.get("logic-barrage/barrage:barrages", q -> {
            Integer target = q.qInt("targetId");
            List<Barrage> list = Store.all(s.barrages, b -> b.type.equals(q.q("type")) && (target == null || b.targetId == target));
            list.sort(Comparator.comparingInt(b -> b.flashback));
            return Http.page(q, list, b -> barrage(b, q.me()));
        });
        r.post("logic-barrage/barrage:barrages", q -> {
            String content = q.str("content") == null ? "" : q.str("content").trim();
            if (content.isEmpty() || content.length() > 50) throw bad("弹幕内容为1到50个字");
            if (!List.of("VideoShow", "HostProfile").contains(String.valueOf(q.str("type")))) throw bad("弹幕类型不正确");
            Barrage b = new Barrage();
            b.id = s.next("barrage");
            b.senderId = q.me().id;
            b.type = q.str("type");
            b.targetId = q.integer("targetId") == null ? 0 : q.integer("targetId");
            b.content = content;
            b.flashback = q.integer("flashback") == null ? 0 : q.integer("flashback");
            b.fontSize = q.integer("fontSize");
            b.color = q.str("color");
            b.createTime = Store.now();
            s.barrages.add(b);
            return barrage(b, q.me());
        });
        r.open("GET", "pages/{position}", q -> {
            Protocol p = Store.first(s.protocols, x -> x.position.equals(q.param("position")));
            if (p == null) throw Http.notFound("页面不存在");
            String code = q.q("inviteCode") == null ? "" : "<p>邀请码：" + q.q("inviteCode").replaceAll("[^A-Za-z0-9]", "") + "</p>";
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.title + "</title></head><body>" + p.content + code + "</body></html>";
            return new Raw(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** UpdateInfoBean; hasNew when the client-version-name header is older than the latest version. */
    private Object lastVersion(Req q) {
        Version v = s.versions.get(s.versions.size() - 1);
        boolean hasNew = compare(q.headers.getFirst("client-version-name"), v.versionName) < 0;
        return obj("hasNew", hasNew, "forceFlag", hasNew && v.forceFlag, "appConfig", s.appConfig, "appDistribStatus", false,
                "lastVersion", obj("id", v.id, "versionCode", v.versionCode, "versionName", v.versionName, "versionNote", v.versionNote,
                        "type", "Android", "forceFlag", v.forceFlag, "url", v.url, "publishTime", v.publishTime));
    }

    /** Compares dotted version names by number; a missing one counts as current. */
    static int compare(String a, String b) {
        if (a == null || a.isEmpty() || b == null) return 0;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** FeedBackPostBean: type FEEDBACK, or a report of a VIDEO / HOST / PHOTO with targetId; content and pics. */
    private Object feedback(Req q) {
        String type = q.str("type"), content = q.str("content");
        if (!List.of("FEEDBACK", "VIDEO", "HOST", "PHOTO").contains(String.valueOf(type))) throw bad("反馈类型不正确");
        if (content == null || content.trim().isEmpty()) throw bad("请填写内容");
        Integer target = q.integer("targetId");
        if (!type.equals("FEEDBACK") && (target == null || target == 0)) throw bad("请指明举报对象");
        Feedback f = new Feedback();
        f.id = s.next("feedback");
        f.userId = q.me().id;
        f.type = type;
        f.targetId = type.equals("FEEDBACK") ? null : target;
        f.content = content.trim();
        f.pics = q.strings("pics");
        f.createTime = Store.now();
        s.feedbacks.add(f);
        return obj("id", f.id, "userId", f.userId, "targetId", f.targetId, "type", f.type, "content", f.content, "createTime", f.createTime);
    }

    private JsonObject barrage(Barrage b, User viewer) {
        return obj("id", b.id, "senderId", b.senderId, "sender", s.userJson(s.user(b.senderId)), "type", b.type, "targetId", b.targetId,
                "content", b.content, "flashback", b.flashback, "fontSize", b.fontSize, "color", b.color, "createTime", b.createTime,
                "ownStatus", b.senderId == viewer.id);
    }
}
