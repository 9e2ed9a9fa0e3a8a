/*
 * Runs the home tab end to end: hosts, ratings, uploads and positions are first set up on the
 * backend through HomeHost's direct API calls, then a user logs in and the tests tap through the
 * lists, banner, quick match and search. Setup comes before login in each test so the screens'
 * first loads already include that data. Checks cover both what the screens show and, for follows,
 * what the backend stored, read back with the viewer's own token.
 */
package cn.evmerix.freelove;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;

import cn.evmerix.base.WebActivity;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.service.UpLoadLocationIntentService;
import cn.evmerix.freelove.ui.index.AnchorInfoDetailActivity;
import cn.evmerix.freelove.ui.index.FastMateActivity;
import cn.evmerix.freelove.ui.index.SearchActivity;
import cn.evmerix.freelove.ui.index.SearchResultActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: its host lists, banner, quick match and search, and the host page they open. */
public class HomeTest extends HomeHost {

    /**
     * The phone-sized qualifiers give the page the screen that onScreen measures each text against
     * below.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void recommendedHostOpensHerPageWithInfoAndComments() throws IOException {
        String rose = newHost("推荐Rose", 30);
        // A user who had a call with her and rated her with tag 7; the comments list shows that
        // user's nickname followed by " Lv.0".
        String rater = rateAfterCall(rose, 7);
        MainActivity main = loginAsNewUser(1);

        AnchorInfoDetailActivity page = openHostPage(main, "推荐Rose");

        View screen = page.getWindow().getDecorView();
        // Her comments load after her profile, so they are waited for separately before the other
        // texts are checked.
        waitFor("her comments", () -> visibleTexts(screen).contains(rater + " Lv.0"));
        // The fee of 30 shows as a single text with a line break between the number and its unit.
        assertTrue(visibleTexts(screen).containsAll(asList("30\n钻石/分钟", "温柔", "170cm")));
        // On a phone's screen her tabs, the top of the first tab's page and the chat bar show below her header.
        for (String text : asList("资料", "视频", "相册", "最近登录", "私信", "视频聊天")) onScreen(findText(screen, text, true));
    }

    @Test
    public void hostIsFollowedListedAndUnfollowed() throws IOException {
        String lily = newHost("关注Lily", 20);
        MainActivity main = loginAsNewUser(1);
        AnchorInfoDetailActivity page = openHostPage(main, "关注Lily");
        // Following is confirmed only by the toast, so the test waits for it before closing the
        // page.
        click(page, R.id.tv_follow);
        waitFor("the follow", () -> "已关注".equals(lastToast()));
        // Closing the page returns control to the main screen, whose followed list is read next.
        page.finish();

        // Tab 1 is the followed list; she must appear there after the follow.
        tapItem(homeList(main, 1), "关注Lily");
        AnchorInfoDetailActivity followed = next(AnchorInfoDetailActivity.class);
        waitFor("her page", () -> visibleTexts(followed.getWindow().getDecorView()).contains("已关注"));
        click(followed, R.id.tv_follow);
        waitFor("the unfollow", () -> "已取消".equals(lastToast()));
        // After the unfollow the backend's view of her profile, read with the user's token,
        // carries no isFollow field at all.
        assertFalse(api(token(AccountRepository.getUserProfiles().userName), "GET", "face-live-social/social:profiles/other/" + lily + "/info", null)
                .getAsJsonObject("data").has("isFollow"));
    }

    @Test
    public void nearbyHostsAreListedByDistance() throws IOException {
        // Each position is that phone's last location upload (the patch UpLoadLocationIntentService sends). The service's
        // AMap client gives no fix here: the service releases it in onDestroy, when Android ends the IntentService.
        String near = newHost("附近Anna", 20), far = newHost("附近Bella", 20);
        // Positions in degrees: the viewer is at 39.9,116.4, Anna 0.05° east, about 0.05 × 111 km
        // × cos 39.9° ≈ 4.3 km, shown as "4km"; Bella 1° north, about 111 km.
        api(token(near), "PATCH", "face-live-social/social:profiles/self/info", "{\"lat\":39.9,\"lon\":116.45}");
        api(token(far), "PATCH", "face-live-social/social:profiles/self/info", "{\"lat\":40.9,\"lon\":116.4}");
        String mobile = newMobile(), me = server.createUser(mobile, PASSWORD, "看附近", 1);
        api(token(me), "PATCH", "face-live-social/social:profiles/self/info", "{\"lat\":39.9,\"lon\":116.4}");
        MainActivity main = login(mobile, PASSWORD, me);
        // Lets the services that login started run before the nearby list is read.
        runStartedServices();

        RecyclerView list = homeList(main, 2);
        View anna = item(list, "附近Anna"), bella = item(list, "附近Bella");
        assertTrue(visibleTexts(anna).toString(), visibleTexts(anna).containsAll(asList("在线", "4km")));
        assertTrue(visibleTexts(bella).toString(), visibleTexts(bella).contains("111km"));
        // Nearer first: Anna's view sits at a lower index among the list's children than Bella's.
        assertTrue(list.indexOfChild(anna) < list.indexOfChild(bella));
    }

    @Test
    public void aFailedLocationFixKeepsTheStoredPosition() throws IOException {
        String mobile = newMobile(), me = server.createUser(mobile, PASSWORD, "定位失败", 1);
        api(token(me), "PATCH", "face-live-social/social:profiles/self/info", "{\"lat\":39.9,\"lon\":116.4}");
        login(mobile, PASSWORD, me);
        // A fix that AMap reports as failed (here: no permission) carries 0,0 and must not replace her position.
        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        Robolectric.buildIntentService(UpLoadLocationIntentService.class).create().get().onLocationChanged(failed);
        // The latitude still equals the value patched before login, compared with zero tolerance.
        assertEquals(39.9, AccountRepository.getUserProfiles().getLat(), 0);
    }

    @Test
    public void bannerOpensItsLink() { // a banner opens its web link
        MainActivity main = loginAsNewUser(1);
        // The banner's first child holds its pages, which appear only once the banner data has
        // loaded.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bannerView)).getChildAt(0);
        waitFor("the banner", () -> pages.getChildCount() > 0);

        pages.getChildAt(0).performClick();

        WebActivity web = next(WebActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        // The banner link points at the test backend's port, so the loaded URL is compared with
        // that address.
        assertEquals("http://127.0.0.1:" + server.port() + "/pages/about_us", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void quickMatchPlaysAHostsVideoAndFollowsHer() throws IOException {
        // Quick match needs a host with an uploaded video to play.
        upload(newHost("速配Mia", 20), true, "hi");
        MainActivity main = loginAsNewUser(1);

        click(main, R.id.tv_fast_matching);
        FastMateActivity match = next(FastMateActivity.class);
        StandardGSYVideoPlayer player = match.findViewById(R.id.empty_Video);
        waitFor("a host's video playing", () -> {
            // Each poll advances the main looper's clock by 100 ms so the player's delayed steps
            // can progress toward the playing state.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING;
        });
        // The shown name is read back so the test does not depend on which host was matched.
        String shown = ((TextView) match.findViewById(R.id.tv_name)).getText().toString();
        click(match, R.id.tv_follow);
        // A successful follow hides the follow button.
        waitFor("the follow", () -> match.findViewById(R.id.tv_follow).getVisibility() == View.GONE);
        match.finish();

        // item() waits until the followed list shows the matched host, and fails the test if she
        // never appears.
        item(homeList(main, 1), shown);
    }

    @Test
    public void searchFindsAHostByIdAndByHotTag() throws IOException {
        String host = newHost("搜索Sue", 20);
        rateAfterCall(host, 13);
        MainActivity main = loginAsNewUser(1);

        click(main, R.id.search);
        SearchActivity search = next(SearchActivity.class);
        // An 11-digit mobile number is refused with a toast rather than searched; only the host's
        // numeric id leads to results.
        type(search, R.id.edit_search, "13800000000");
        ((EditText) search.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入数字", lastToast());
        type(search, R.id.edit_search, String.valueOf(idOf(host)));
        ((EditText) search.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity byId = next(SearchResultActivity.class);
        tapItem(byId.findViewById(R.id.recyclerView), "搜索Sue");
        next(AnchorInfoDetailActivity.class);

        // Back on the search screen, the hot tags are expected to include the tag the rater gave
        // with rateAfterCall(host, 13).
        waitFor("the hot tags", () -> visibleTexts(search.findViewById(R.id.ry_label)).contains("很会聊天"));
        tapText(search.findViewById(R.id.ry_label), "很会聊天");
        SearchResultActivity byTag = next(SearchResultActivity.class);
        tapItem(byTag.findViewById(R.id.recyclerView), "搜索Sue");
        next(AnchorInfoDetailActivity.class);
    }
}
