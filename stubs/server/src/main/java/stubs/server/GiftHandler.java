// Part of the stand-in for the app's backend, which can't be had here (stubs/server, named in the README).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import stubs.server.Http.Req;
import stubs.server.Model.Gift;
import stubs.server.Model.GiftRecord;
import stubs.server.Model.Show;
import stubs.server.Model.User;

import static stubs.server.Http.bad;
import static stubs.server.Http.obj;

/**
 * Stand-in for the backend's gift service (logic-gift/): the gift catalogue (seeded, with its
 * animation files), sending a gift (the sender's diamonds pay the host, see Store.payHost) and a
 * host's received-gift records.
 */
final class GiftHandler {
    private static final String P = "logic-gift/gift:";
    private final Store s;

    GiftHandler(Store s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.get(P + "gifts/findAll", q -> Http.page(q, s.gifts, this::gift));
        r.post(P + "records", this::send);
        r.get(P + "records", q -> {
            if (q.qInt("receiverId") == null || q.qInt("receiverId") != q.me().id) throw Http.forbidden("只能查看自己收到的礼物");
            List<GiftRecord> list = Store.all(s.giftRecords, g -> g.receiverId == q.me().id);
            list.sort(Comparator.comparingLong(g -> -g.createTime));
            return Http.page(q, list, this::record);
        });
    }

    private JsonObject gift(Gift g) {
        return obj("id", g.id, "name", g.name, "key", g.key, "price", g.price, "showStatus", true,
                "preview", g.image, "previewFull", s.url(g.image), "gifPreview", g.image, "gifPreviewFull", s.url(g.image));
    }

    private JsonObject record(GiftRecord g) {
        Gift gift = Store.first(s.gifts, x -> x.id == g.giftId);
        return obj("id", g.id, "senderId", g.senderId, "sender", s.userJson(s.user(g.senderId)), "receiverId", g.receiverId,
                "receiver", s.userJson(s.user(g.receiverId)), "giftId", g.giftId, "gift", gift(gift), "price", g.price,
                "priceAfterCut", g.priceAfterCut, "giftScenes", g.scenes, "giftScenesTargetId", g.targetId, "createTime", g.createTime);
    }

    /** PostGiftBean: giftId, receiverId (a host's profile id), giftScenes LIVE / CHAT / SHOW, giftScenesTargetId. */
    private Object send(Req q) {
        Integer giftId = q.integer("giftId"), targetId = q.integer("giftScenesTargetId");
        Gift gift = giftId == null ? null : Store.first(s.gifts, g -> g.id == giftId);
        if (gift == null) throw Http.notFound("礼物不存在");
        User to = s.existing(q.integer("receiverId"));
        if (to == q.me()) throw bad("不能给自己送礼物");
        if (!to.hostStatus) throw bad("只能给主播送礼物");
        String scenes = q.str("giftScenes");
        if (!List.of("LIVE", "CHAT", "SHOW").contains(String.valueOf(scenes))) throw bad("送礼场景不正确");
        Show video = "SHOW".equals(scenes) && targetId != null ? Store.first(s.shows, x -> x.video && x.id == targetId && x.userId == to.id) : null;
        if ("SHOW".equals(scenes) && video == null) throw Http.notFound("视频不存在");
        GiftRecord g = new GiftRecord();
        g.id = s.next("giftRecord");
        g.priceAfterCut = s.payHost(q.me(), to, gift.price, "GIFT", "礼物·" + gift.name, "G" + g.id);
        g.senderId = q.me().id;
        g.receiverId = to.id;
        g.giftId = gift.id;
        g.price = gift.price;
        g.scenes = scenes;
        g.targetId = targetId;
        g.createTime = Store.now();
        s.giftRecords.add(g);
        if (video != null) video.receiveGiftCount++;
        return gift(gift);
    }
}
