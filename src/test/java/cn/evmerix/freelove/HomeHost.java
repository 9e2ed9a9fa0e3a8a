package cn.evmerix.freelove;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import cn.evmerix.base.util.MD5Util;
import cn.evmerix.data.Config;
import cn.evmerix.freelove.ui.index.AnchorInfoDetailActivity;
import cn.evmerix.freelove.ui.index.child.FollowFragment;
import cn.evmerix.freelove.ui.index.child.NearByFragment;
import cn.evmerix.freelove.ui.index.child.RecommendFragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hosts with shows on the backend, and the taps on lists and texts that the home, host and video tests share. */
public abstract class HomeHost extends AppHost {
    protected static final String PASSWORD = "secret1";

    /** A new host with the price per minute, logged in on her own phone; returns her userName. */
    protected static String newHost(String nickName, long fee) {
        String host = server.createHost(newMobile(), PASSWORD, nickName, fee);
        token(host);
        return host;
    }

    /** A new user who had a call with the host and then rated her with the tag; returns the user's nickName. */
    protected static String rateAfterCall(String host, int tagId) throws IOException {
        String mobile = newMobile(), nick = "评" + mobile.substring(7);
        String user = server.createUser(mobile, PASSWORD, nick, 1);
        server.rechargePaid(user, 100);
        String token = token(user), pair = "?userId=" + idOf(user) + "&hostId=" + idOf(host);
        api(token, "POST", "face-live-host/host:lives/startLive" + pair, "{}");
        api(token, "POST", "face-live-host/host:lives/endLive" + pair, "{}");
        api(token, "POST", "face-live-social/social:host-appraise/by-username/" + host, "{\"score\":4,\"tagIds\":[" + tagId + "]}");
        return nick;
    }

    /** The host's own upload of a video (or a photo), as her app posts it; returns its id. */
    protected static int upload(String host, boolean video, String title) throws IOException {
        String token = token(host);
        if (video) {
            return api(token, "POST", "face-live-show/show:videos", "{\"url\":\"uploads/v.mp4\",\"title\":\"" + title + "\"}")
                    .getAsJsonObject("data").get("id").getAsInt();
        }
        api(token, "POST", "face-live-show/show:photos/batch", "{\"photos\":[{\"photo\":\"uploads/p.jpg\"}]}");
        return api(token, "GET", "face-live-show/show:photos/self/photos", null).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsInt();
    }

    protected static int idOf(String userName) throws IOException {
        return api(token(userName), "GET", "face-live-social/social:profiles/self/info", null).getAsJsonObject("data").get("id").getAsInt();
    }

    /** Logs userName in to the backend as its own app does (oauth/token), and returns the bearer token. */
    protected static String token(String userName) {
        try {
            return api(null, "POST", "oauth/token", "grant_type=password&username=" + userName + "&password=" + MD5Util.md5(PASSWORD))
                    .get("access_token").getAsString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** One call to the backend with the bearer token (or, with none, the app's client credentials); returns the answer. */
    protected static JsonObject api(String token, String method, String path, String body) throws IOException {
        Request.Builder r = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/" + path)
                .header("Authorization", token != null ? "bearer " + token : Credentials.basic(Config.client_id, Config.client_secret));
        r.method(method, body == null ? null : RequestBody.create(MediaType.parse(body.startsWith("{")
                ? "application/json" : "application/x-www-form-urlencoded"), body));
        try (Response answer = new OkHttpClient().newCall(r.build()).execute()) {
            assertTrue(method + " " + path + ": " + answer.code(), answer.isSuccessful());
            return new JsonParser().parse(answer.body().string()).getAsJsonObject();
        }
    }

    /** The home tab's list page (0 recommended, 1 followed, 2 nearby), chosen by its tab. */
    protected static RecyclerView homeList(MainActivity main, int tab) {
        Fragment index = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_view_pager + ":0");
        ((TabLayout) index.getView().findViewById(R.id.tab_layout)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        return listOf(index.getChildFragmentManager(), new Class<?>[]{RecommendFragment.class, FollowFragment.class, NearByFragment.class}[tab]);
    }

    /** The list on the page (a fragment of the class) that fm holds. */
    protected static RecyclerView listOf(FragmentManager fm, Class<?> page) {
        for (Fragment f : fm.getFragments()) {
            if (page.isInstance(f)) return firstList(f.getView());
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView list = firstList(((ViewGroup) v).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    /** Opens the host's page from the recommended list, and waits for her profile. */
    protected static AnchorInfoDetailActivity openHostPage(MainActivity main, String nickName) {
        tapItem(homeList(main, 0), nickName);
        AnchorInfoDetailActivity page = next(AnchorInfoDetailActivity.class);
        waitFor("her profile", () -> visibleTexts(page.getWindow().getDecorView()).contains(nickName));
        return page;
    }

    /** Waits for the list to show an item that contains text (any item for null), and returns it. */
    protected static View item(RecyclerView list, String text) {
        View[] item = new View[1];
        waitFor("an item with " + text, () -> {
            // Lays the list out on a phone's screen, as Android would give it room to show its items.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (item[0] == null && (text == null || visibleTexts(list.getChildAt(i)).contains(text))) item[0] = list.getChildAt(i);
            }
            return item[0] != null;
        });
        return item[0];
    }

    protected static void tapItem(RecyclerView list, String text) {
        item(list, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
