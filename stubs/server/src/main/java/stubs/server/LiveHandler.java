// Part of the stand-in for the app's backend, which can't be had here (stubs/server, named in the README).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.server.Http.Req;
import stubs.server.Model.Live;
import stubs.server.Model.User;

import static stubs.server.Http.bad;
import static stubs.server.Http.obj;

/**
 * Stand-in for the backend's live service (face-live-host/host:lives): paid video calls between a
 * user and a host. startLive opens the call at the host's current price, each deduct pays one
 * minute from the user's diamonds to the host (refused past the balance), endLive closes it, and
 * records list a party's calls. The video itself goes through the IM SDK, not here.
 */
final class LiveHandler {
    private static final String P = "face-live-host/host:lives/";
    private final Store s;

    LiveHandler(Store s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.post(P + "startLive", this::start);
        r.post(P + "deduct", q -> {
            Live l = open(q);
            if (l == null) throw bad("通话已结束");
            s.chargeMinute(l);
            return live(l, q.me());
        });
        r.post(P + "endLive", q -> {
            Live l = open(q);
            if (l == null) l = Store.last(s.lives, x -> x.userId == q.qInt("userId") && x.hostId == q.qInt("hostId"));
            if (l == null) throw Http.notFound("通话不存在");
            if (l.status == 1) {
                l.status = 2;
                l.endTime = Store.now();
                s.user(l.userId).chattingStatus = s.user(l.hostId).chattingStatus = false;
            }
            return live(l, q.me());
        });
        r.get(P + "records", q -> {
            Integer hostId = q.qInt("hostId"), userId = q.qInt("userId");
            if (hostId == null && userId == null || hostId != null && hostId != q.me().id || userId != null && userId != q.me().id) {
                throw Http.forbidden("只能查看自己的通话记录");
            }
            List<Live> list = new ArrayList<>();
            Set<Integer> peers = new HashSet<>();
            for (int i = s.lives.size() - 1; i >= 0; i--) {
                Live l = s.lives.get(i);
                boolean mine = hostId != null ? l.hostId == hostId : l.userId == userId;
                if (mine && (!"true".equals(q.q("distinct")) || peers.add(hostId != null ? l.userId : l.hostId))) list.add(l);
            }
            return Http.page(q, list, l -> live(l, q.me()));
        });
    }

    /** The pair's open call; the asker must be one of the two. */
    private Live open(Req q) {
        Integer userId = q.qInt("userId"), hostId = q.qInt("hostId");
        if (userId == null || hostId == null) throw bad("userId and hostId are required");
        if (q.me().id != userId && q.me().id != hostId) throw Http.forbidden("不是通话的一方");
        return Store.last(s.lives, l -> l.userId == userId && l.hostId == hostId && l.status == 1);
    }

    private Object start(Req q) {
        Live l = open(q);
        if (l != null) return live(l, q.me());
        User user = s.existing(q.qInt("userId")), host = s.existing(q.qInt("hostId"));
        if (!host.hostStatus || user.hostStatus) throw bad("只能在用户和主播之间通话");
        if (host.hostFeePerMinute <= 0) throw bad("主播尚未设置通话价格");
        if (host.chattingStatus || user.chattingStatus) throw bad("对方正在通话中");
        if (q.me() == user && host.disturbStatus) throw bad("对方设置了免打扰");
        if (user.baseAvailable < host.hostFeePerMinute) throw new Http.ApiError(400, 4001, "钻石余额不足");
        l = s.newLive(user, host);
        l.status = 1;
        l.startTime = Store.now();
        user.chattingStatus = host.chattingStatus = true;
        return live(l, q.me());
    }

    /** LiveBean; duration is the paid (connected) time in milliseconds, 0 when the call never connected. */
    private JsonObject live(Live l, User viewer) {
        User user = s.user(l.userId), host = s.user(l.hostId);
        long end = l.status == 2 ? l.endTime : Store.now();
        return obj("id", l.id, "userId", l.userId, "hostId", l.hostId, "status", l.status, "feePerMinute", l.fee,
                "totalPrice", l.totalPrice, "totalPriceAfterCut", l.totalPriceAfterCut,
                "duration", l.deductCount == 0 ? 0 : end - l.connectTime, "createTime", l.startTime,
                "realStartTime", l.deductCount == 0 ? null : l.connectTime, "realEndTime", l.status == 2 ? l.endTime : null,
                "user", s.userJson(user), "host", s.userJson(host), "userProfile", s.profile(user, viewer), "hostProfile", s.profile(host, viewer));
    }
}
