/*
 * Robolectric tests that drive the video tab and a video's detail screen against the stub server.
 * Each test sets up a host and her uploaded videos through server helpers, logs a fresh viewer in,
 * and reaches the detail screen through openVideo, which taps the feed and then waits in loaded
 * until the host's nickname is on screen. Actions are made by clicks, and results are checked
 * twice: by the toast the app shows and by the server's own record, read back through api with the
 * user's token. The dialog helper finds a showing dialog fragment by its text, and balance reads
 * the server-side wallet.
 */
package cn.evmerix.freelove;

import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.IOException;

import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.ui.anchorWorkstation.AnchorEditInfoActivity;
import cn.evmerix.freelove.ui.anchorWorkstation.AnchorWorkstationActivity;
import cn.evmerix.freelove.ui.anchorWorkstation.TabEditVideoFragment;
import cn.evmerix.freelove.ui.mine.setting.AdverseActivity;
import cn.evmerix.freelove.ui.mine.user.MyBalanceActivity;
import cn.evmerix.freelove.ui.video.VideoFragment;
import cn.evmerix.freelove.ui.video.VideoShowDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video tab and a video's screen: watching, likes, gifts, reports and deleting. */
public class VideoTest extends HomeHost {

    /** Opens the host's newest video from the video tab's feed, and waits for it. */
    private static VideoShowDetailActivity openVideo(MainActivity main, String nickName) {
        // The video tab has to be selected before the feed's list is searched for the nickname.
        click(main, R.id.main_tab2);
        tapItem(listOf(main.getSupportFragmentManager(), VideoFragment.class), nickName);
        // next returns the activity that the tap started, and loaded does not return it until its
        // content has shown.
        return loaded(next(VideoShowDetailActivity.class), nickName);
    }

    private static VideoShowDetailActivity loaded(VideoShowDetailActivity video, String nickName) {
        // The whole window's visible texts are polled until the nickname appears, so callers act
        // on a filled-in screen rather than one whose detail request is still pending.
        waitFor("the video", () -> visibleTexts(video.getWindow().getDecorView()).contains(nickName));
        return video;
    }

    /** The dialog on the activity's screen that shows text. */
    private static View dialog(FragmentActivity activity, String text) {
        // All fragments are scanned, but only showing dialog fragments count, so a dismissed gift
        // dialog still held by the manager is skipped.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog().isShowing()) {
                View v = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                // Several dialogs can show at once, such as the gift panel and the low-balance
                // prompt, so the text decides which one is returned; the first match wins.
                if (visibleTexts(v).contains(text)) return v;
            }
        }
        // The test fails here when no showing dialog has the text.
        throw new AssertionError("no dialog with " + text);
    }

    private static long balance(String userName) throws IOException {
        // The balance comes from the server's self-account endpoint, not from the app's cached
        // account bean, so assertions see what the server actually charged.
        return api(token(userName), "GET", "logic-transaction/account:accounts/self/account", null).getAsJsonObject("data").get("baseAvailable").getAsLong();
    }

    @Test
    public void videoTabFeedsOpenTheirVideosWhichPlay() throws IOException {
        String nina = newHost("视频Nina", 20);
        // plain is uploaded after vip, and only vip is then marked members-only on the server.
        int vip = upload(nina, true, "会员专享"), plain = upload(nina, true, "日常");
        server.markVip(vip);
        MainActivity main = loginAsNewUser(1);

        VideoShowDetailActivity video = openVideo(main, "视频Nina");
        // The default feed opens plain, the later upload.
        assertEquals(plain, video.getIntent().getIntExtra("videoId", 0));
        StandardGSYVideoPlayer player = video.findViewById(R.id.customWidthVideoView);
        tapText(player, "播放");
        // After tapping play the player must be in its playing state, and its URL must end with
        // the stub server's upload path.
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertTrue(player.getPlayUrl().endsWith("/files/uploads/v.mp4"));
        // Finishing the detail screen brings back the same MainActivity, whose second video tab is
        // used next.
        video.finish();

        ((TabLayout) main.findViewById(R.id.video_tab_layout)).getTabAt(1).select();
        // The second tab of the video tab layout lists the members-only video by its title.
        tapItem(listOf(main.getSupportFragmentManager(), VideoFragment.class), "会员专享");
        assertEquals(vip, loaded(next(VideoShowDetailActivity.class), "视频Nina").getIntent().getIntExtra("videoId", 0));
    }

    @Test
    public void videoIsLikedAndUnliked() throws IOException {
        int id = upload(newHost("点赞Lia", 20), true, "t");
        VideoShowDetailActivity video = openVideo(loginAsNewUser(1), "点赞Lia");
        String path = "face-live-show/show:videos/" + id;

        // The like button toggles: the first click likes, and the second one, below, undoes it.
        click(video, R.id.like);
        waitFor("the like", () -> "已点赞".equals(lastToast()));
        // The server's like count must be 1 after liking and 0 after unliking, so a second click
        // is not counted as another like.
        assertEquals(1, api(token(AccountRepository.getUserProfiles().userName), "GET", path, null).getAsJsonObject("data").get("likeCount").getAsInt());
        click(video, R.id.like);
        waitFor("the unlike", () -> "已取消".equals(lastToast()));
        assertEquals(0, api(token(AccountRepository.getUserProfiles().userName), "GET", path, null).getAsJsonObject("data").get("likeCount").getAsInt());
    }

    /**
     * The Config qualifiers give this test alone a 360x640 dp xhdpi screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void viewerFollowsTheHostFromHerVideo() throws IOException {
        String host = newHost("关注Vivi", 20);
        upload(host, true, "t");
        VideoShowDetailActivity video = openVideo(loginAsNewUser(1), "关注Vivi");

        tap(video.findViewById(R.id.cb_star));
        waitFor("the follow", () -> "已关注".equals(lastToast()));
        // Only the presence of isFollow in the host's profile info is asserted, not its value.
        assertTrue(api(token(AccountRepository.getUserProfiles().userName), "GET", "face-live-social/social:profiles/other/" + host + "/info", null)
                .getAsJsonObject("data").has("isFollow"));
    }

    @Test
    public void giftIsSentOnlyWithinTheBalance() throws IOException {
        upload(newHost("礼物Gia", 20), true, "t");
        MainActivity main = loginAsNewUser(1);
        String me = AccountRepository.getUserProfiles().userName;
        // A paid recharge of 60 is recorded on the server, and the started services then bring it
        // into the app's cache.
        server.rechargePaid(me, 60);
        runStartedServices();
        VideoShowDetailActivity video = openVideo(main, "礼物Gia");
        // The first gift tap loads the gift list; the wait below holds until the gifts are cached
        // and the cached balance reads 60.
        click(video, R.id.iv_gift);
        runStartedServices();
        waitFor("the gifts", () -> !AccountRepository.getGiftData().isEmpty() && AccountRepository.getAccountBean().getBaseAvailable() == 60);

        click(video, R.id.iv_gift);
        tapText(dialog(video, "赠送"), "玫瑰");
        tapText(dialog(video, "赠送"), "赠送");
        waitFor("the gift", () -> "礼物已送出".equals(lastToast()));
        // The rose costs 10: the server balance goes from 60 to 50.
        assertEquals(50, balance(me));
        runStartedServices();
        // The cached balance has to catch up before the next gift, which is judged against it.
        waitFor("the new balance", () -> AccountRepository.getAccountBean().getBaseAvailable() == 50);

        click(video, R.id.iv_gift);
        tapText(dialog(video, "赠送"), "棒棒糖");
        tapText(dialog(video, "赠送"), "赠送");
        // The lollipop costs more than the 50 left, so a low-balance dialog appears and its
        // recharge button opens the wallet.
        tapText(dialog(video, "余额不足，无法送出礼物"), "充值");
        next(MyBalanceActivity.class);
        // The refused gift leaves the server balance at 50.
        assertEquals(50, balance(me));
    }

    @Test
    public void videoIsReportedByAViewerAndDeletedByItsHost() throws IOException {
        // The host is created with a known mobile and password so that the second half of the test
        // can log in as her.
        String mobile = newMobile(), host = server.createHost(mobile, PASSWORD, "删除Dora", 20);
        int id = upload(host, true, "t");
        VideoShowDetailActivity video = openVideo(loginAsNewUser(1), "删除Dora");
        click(video, R.id.more);
        // The more button opens a popup window, which is read through Robolectric's shadow of the
        // application.
        tapText(shadowOf(app()).getLatestPopupWindow().getContentView(), "举报");
        AdverseActivity report = next(AdverseActivity.class);
        type(report, R.id.edit_adverse, "这个视频的内容违规了");
        click(report, R.id.submit_btn);
        waitFor("the report", () -> "已提交".equals(lastToast()));
        // The server stores each feedback as the kind, the video id and the text, in that order.
        assertEquals("VIDEO " + id + " 这个视频的内容违规了", server.lastFeedback(AccountRepository.getUserProfiles().userName).get(0));

        // From here on the host acts, reaching her videos through the mine tab, the workbench and
        // My Data.
        MainActivity main = login(mobile, PASSWORD, host);
        click(main, R.id.main_tab5);
        click(main, R.id.ovWorkBench);
        click(next(AnchorWorkstationActivity.class), R.id.ovMyData);
        AnchorEditInfoActivity edit = next(AnchorEditInfoActivity.class);
        ((TabLayout) edit.findViewById(R.id.mTabLayout)).getTabAt(1).select();
        RecyclerView videos = listOf(edit.getSupportFragmentManager(), TabEditVideoFragment.class);
        // The list always holds an add cell, so more than one item means her video has loaded.
        waitFor("her video beside the add cell", () -> videos.getAdapter().getItemCount() > 1);
        item(videos, null).findViewById(R.id.iv_icon).performClick();
        VideoShowDetailActivity own = loaded(next(VideoShowDetailActivity.class), "删除Dora");
        click(own, R.id.more);
        tapText(shadowOf(app()).getLatestPopupWindow().getContentView(), "删除");
        waitFor("the deletion", () -> "已删除".equals(lastToast()));
        // Deleting finishes the detail screen, and the host's own video list on the server becomes
        // empty.
        assertTrue(own.isFinishing());
        assertEquals(0, api(token(host), "GET", "face-live-show/show:videos/self/videos", null).getAsJsonObject("data").get("size").getAsInt());
    }
}
