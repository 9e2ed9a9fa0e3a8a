// Part of the stand-in for the app's backend, which can't be had here (stubs/server, named in the README).
package stubs.server;

import com.google.gson.JsonElement;

import java.util.Comparator;
import java.util.List;

import stubs.server.Http.Req;
import stubs.server.Model.Like;
import stubs.server.Model.Show;
import stubs.server.Model.User;

import static stubs.server.Http.bad;

/**
 * Stand-in for the backend's show service (face-live-show/): hosts' short videos and album photos
 * (the files themselves are uploads, see FileHandler), the random pick of quick match, video
 * likes, and the older video service's feed (face-live-videoshow/), whose vipStatus picks the VIP
 * videos or the others.
 */
final class ShowHandler {
    private static final String P = "face-live-show/show:";
    private final Store s;

    ShowHandler(Store s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.get(P + "videos", q -> list(q, true, q.qInt("userId")));
        r.get(P + "videos/self/videos", q -> list(q, true, q.me().id));
        r.get(P + "videos/random-one", q -> {
            List<Show> pool = Store.all(s.shows, x -> x.video && x.userId != q.me().id && s.user(x.userId).hostStatus);
            return pool.isEmpty() ? null : s.show(pool.get(s.random.nextInt(pool.size())), q.me());
        });
        r.get(P + "videos/{id}", q -> s.show(find(q, true), q.me()));
        r.delete(P + "videos/{id}", q -> delete(q, true));
        r.post(P + "videos", q -> {
            if (!q.me().hostStatus) throw Http.forbidden("只有主播可以发布视频");
            if (q.str("url") == null) throw bad("请上传视频");
            Show v = s.addShow(q.me(), true, q.str("url"), q.str("preview"));
            v.title = q.str("title");
            return s.show(v, q.me());
        });
        r.get("face-live-videoshow/videoShow:videoShows", q -> {
            String vip = q.q("vipStatus");
            List<Show> list = Store.all(s.shows, x -> x.video && s.user(x.userId).hostStatus && (vip == null || x.vip == Boolean.parseBoolean(vip)));
            list.sort(Comparator.comparingLong((Show x) -> -x.createTime).thenComparingInt(x -> -x.id));
            return Http.page(q, list, x -> s.show(x, q.me()));
        });
        r.get(P + "photos", q -> list(q, false, q.qInt("userId")));
        r.get(P + "photos/self/photos", q -> list(q, false, q.me().id));
        r.post(P + "photos/batch", q -> {
            if (!q.me().hostStatus) throw Http.forbidden("只有主播可以上传相册");
            JsonElement photos = q.json().get("photos");
            if (photos == null || !photos.isJsonArray() || photos.getAsJsonArray().size() == 0) throw bad("请选择照片");
            for (JsonElement p : photos.getAsJsonArray()) {
                String url = Req.str(p.getAsJsonObject(), "photo");
                if (url == null) throw bad("请选择照片");
                s.addShow(q.me(), false, url, null);
            }
            return null;
        });
        r.delete(P + "photos/{id}", q -> delete(q, false));
        r.post(P + "video-likes", q -> {
            Show v = video(q.integer("videoShowId"));
            if (Store.first(v.likes, l -> l.userId == q.me().id) == null) {
                Like l = new Like();
                l.id = s.next("like");
                l.videoShowId = v.id;
                l.userId = q.me().id;
                l.createTime = Store.now();
                v.likes.add(l);
            }
            return null;
        });
        r.patch(P + "video-likes/delete", q -> {
            video(q.integer("videoShowId")).likes.removeIf(l -> l.userId == q.me().id);
            return null;
        });
    }

    /** One user's (or, without userId, every host's) videos or photos, newest first. */
    private Http.Page list(Req q, boolean video, Integer userId) {
        List<Show> list = Store.all(s.shows, x -> x.video == video && (userId == null ? s.user(x.userId).hostStatus : x.userId == userId));
        list.sort(Comparator.comparingLong((Show x) -> -x.createTime).thenComparingInt(x -> -x.id));
        return Http.page(q, list, x -> s.show(x, q.me()));
    }

    private Show video(Integer id) {
        Show v = id == null ? null : Store.first(s.shows, x -> x.video && x.id == id);
        if (v == null) throw Http.notFound("视频不存在");
        return v;
    }

    private Show find(Req q, boolean video) {
        int id = q.paramInt("id");
        Show x = Store.first(s.shows, v -> v.video == video && v.id == id);
        if (x == null) throw Http.notFound(video ? "视频不存在" : "照片不存在");
        return x;
    }

    private Object delete(Req q, boolean video) {
        Show x = find(q, video);
        User me = q.me();
        if (x.userId != me.id) throw Http.forbidden("只能删除自己的作品");
        s.shows.remove(x);
        return null;
    }
}
