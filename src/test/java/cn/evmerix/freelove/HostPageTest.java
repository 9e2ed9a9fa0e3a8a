/*
 * Opens a host's page from the recommended list on a phone-sized screen, set for every test by the
 * class's @Config, and checks her videos, album, chat and report, then a host's view of a user.
 * tab() switches the page's tabs by tapping and finds that tab's list by fragment class. report()
 * fills in the report screen that the previous step opened and returns the feedback line the
 * backend recorded for the reporter, which the tests compare with the kind and id of what was
 * reported.
 */
package cn.evmerix.freelove;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.evmerix.freelove.ui.chat.CustomP2pMessageActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.IOException;

import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.ui.anchorWorkstation.PreViewAlbumActivity;
import cn.evmerix.freelove.ui.index.AnchorInfoDetailActivity;
import cn.evmerix.freelove.ui.index.SearchActivity;
import cn.evmerix.freelove.ui.index.SearchResultActivity;
import cn.evmerix.freelove.ui.index.UserDetailActivity;
import cn.evmerix.freelove.ui.index.child.TabAlbumFragment;
import cn.evmerix.freelove.ui.index.child.TabVideoFragment;
import cn.evmerix.freelove.ui.mine.setting.AdverseActivity;
import cn.evmerix.freelove.ui.video.VideoShowDetailActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A host's page (videos, album, chat, report) and, for a host, a user's page, on a phone's screen. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HostPageTest extends HomeHost {

    /** The list on the host page's tab (1 videos, 2 album). */
    private static RecyclerView tab(AnchorInfoDetailActivity page, int tab) {
        // The tab's own view is tapped, as a finger would, rather than selected in code; index 1
        // maps to the video fragment and any other index to the album fragment.
        tap((View) ((TabLayout) page.findViewById(R.id.mTabLayout)).getTabAt(tab).view);
        return listOf(page.getSupportFragmentManager(), tab == 1 ? TabVideoFragment.class : TabAlbumFragment.class);
    }

    /** Fills in the report screen and sends it; returns what the back office reads of it. */
    private static String report(String reporter) {
        // Relies on the step before having started the report screen.
        AdverseActivity report = next(AdverseActivity.class);
        type(report, R.id.edit_adverse, "她发布的内容违规了请处理");
        click(report, R.id.submit_btn);
        waitFor("the report", () -> "已提交".equals(lastToast()));
        // The first feedback entry for the reporter is returned; callers expect it as the kind,
        // the reported id and the typed text.
        return server.lastFeedback(reporter).get(0);
    }

    @Test
    public void hostVideoOpensInThePlayer() throws IOException {
        String vera = newHost("视频Vera", 20);
        int video = upload(vera, true, "hello");
        AnchorInfoDetailActivity page = openHostPage(loginAsNewUser(1), "视频Vera");

        // A null text takes the first item of the video list, the only one uploaded.
        tapItem(tab(page, 1), null);

        VideoShowDetailActivity player = next(VideoShowDetailActivity.class);
        waitFor("the video", () -> visibleTexts(player.getWindow().getDecorView()).contains("视频Vera"));
        // The player is opened with the id that the upload returned; 0 here would mean the extra
        // was missing.
        assertEquals(video, player.getIntent().getIntExtra("videoId", 0));
        // The play URL ends with the path the upload posted, under /files/.
        assertTrue(((StandardGSYVideoPlayer) player.findViewById(R.id.customWidthVideoView)).getPlayUrl().endsWith("/files/uploads/v.mp4"));
    }

    @Test
    public void albumPhotoPreviewsAndIsReported() throws IOException {
        String alba = newHost("相册Alba", 20);
        int photo = upload(alba, false, null);
        MainActivity main = loginAsNewUser(1);
        AnchorInfoDetailActivity page = openHostPage(main, "相册Alba");

        tapItem(tab(page, 2), null);
        PreViewAlbumActivity preview = next(PreViewAlbumActivity.class);
        // "1/1": the preview shows the first of her single photo.
        assertEquals("1/1", preview.getSupportActionBar().getTitle().toString());
        shadowOf(preview).clickMenuItem(R.id.tv_report);
        // Robolectric does not pass the preview's result back by itself, so the preview's result
        // code and intent are handed to the page as the answer to its startActivityForResult; the
        // page then opens the report screen.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent,
                shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        // The report names the photo by the id the upload returned.
        assertEquals("PHOTO " + photo + " 她发布的内容违规了请处理", report(AccountRepository.getUserProfiles().userName));
    }

    @Test
    public void hostIsChattedWithAndReported() throws IOException {
        String cara = newHost("私信Cara", 40);
        rateAfterCall(cara, 7);
        MainActivity main = loginAsNewUser(1);
        // The started services run and the account info is waited for before her page is opened.
        runStartedServices();
        waitFor("the account", () -> AccountRepository.getAccountBean() != null);
        AnchorInfoDetailActivity page = openHostPage(main, "私信Cara");
        // Her single rating tag is the last part of her header to load, so one child in the label
        // list means the header is complete.
        waitFor("her tag, the last of her header", () -> ((ViewGroup) page.findViewById(R.id.ry_label)).getChildCount() == 1);

        tap(page.findViewById(R.id.tv_chat));
        CustomP2pMessageActivity chat = next(CustomP2pMessageActivity.class);
        // The chat opens with her userName as the account extra.
        assertEquals(cara, chat.getIntent().getStringExtra("account"));
        chat.finish();

        // The more button shows a PopupWindow, whose content is read from the latest popup the
        // application shadow recorded.
        tap(page.findViewById(R.id.iv_more));
        tapText(shadowOf(app()).getLatestPopupWindow().getContentView(), "举报");
        // The report names the host by her profile id.
        assertEquals("HOST " + idOf(cara) + " 她发布的内容违规了请处理", report(AccountRepository.getUserProfiles().userName));
    }

    @Test
    public void hostFindsAUserAndFollowsHim() throws IOException {
        // The user exists only on the backend; only the host logs in on the device.
        String userMobile = newMobile(), user = server.createUser(userMobile, PASSWORD, "被看Tom", 1);
        String hostMobile = newMobile(), host = server.createHost(hostMobile, PASSWORD, "看人Hana", 20);
        MainActivity main = login(hostMobile, PASSWORD, host);

        click(main, R.id.search);
        SearchActivity search = next(SearchActivity.class);
        type(search, R.id.edit_search, String.valueOf(idOf(user)));
        ((EditText) search.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tapItem(next(SearchResultActivity.class).findViewById(R.id.recyclerView), "被看Tom");

        UserDetailActivity page = next(UserDetailActivity.class);
        waitFor("his profile", () -> visibleTexts(page.getWindow().getDecorView()).contains("被看Tom"));
        // His page shows his id after a full-width colon, and offers message and video-chat
        // buttons.
        assertTrue(visibleTexts(page.getWindow().getDecorView()).containsAll(asList("ID：" + idOf(user), "私信", "视频聊天")));
        click(page, R.id.tv_follow);
        waitFor("the follow", () -> "已关注".equals(lastToast()));
        // The host's own token reads his profile from the backend, where the follow now shows as
        // an isFollow field.
        assertTrue(api(token(host), "GET", "face-live-social/social:profiles/other/" + user + "/info", null)
                .getAsJsonObject("data").has("isFollow"));
    }
}
