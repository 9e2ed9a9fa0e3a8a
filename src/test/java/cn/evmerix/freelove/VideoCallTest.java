/*
 * Tests video calls through the screens a user or a host would use, with the IM and call layer
 * driven by StubDelivery and balances and call records kept by the test server. Callers are logged
 * in with a given number of diamonds, and every host made by onlineHost here is given 10; each
 * connected minute is charged, so waitForBalance right after connecting shows the first minute
 * already paid. The connectedCall helpers open the host's page from the home tab, place the call
 * and have the stub accept it, so the call is connected when they return. ShadowGifInfoHandle is
 * installed for every test so that gift animations can be shown.
 */
package cn.evmerix.freelove;

import android.view.ViewGroup;

import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.StubDelivery;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.time.Duration;

import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.ui.chat.CustomP2pMessageActivity;
import cn.evmerix.freelove.ui.index.AnchorInfoDetailActivity;
import cn.evmerix.freelove.ui.mine.user.EvaluationImpressionActivity;
import cn.evmerix.freelove.ui.video.VideoShowDetailActivity;
import cn.evmerix.freelove.yunxincall.base.CommonAVChatActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Video calls between a user and a host: placing, receiving, billing, gifts and rating. */
@Config(shadows = ShadowGifInfoHandle.class)
public class VideoCallTest extends ChatHost {
    @Test
    public void aUserCallsAHostFromHerVideo() {
        String host = onlineHost("主播丑", 10);
        // publishVideo gives this host a video on the videos tab, which is where this call starts.
        server.publishVideo(host, "晚安");
        MainActivity main = loginWithDiamonds(10);
        click(main, R.id.main_tab2);
        waitFor("the videos", () -> shows(main.getWindow().getDecorView(), "主播丑"));
        tapText(main, "主播丑");
        VideoShowDetailActivity video = next(VideoShowDetailActivity.class);
        waitFor("the video's host", () -> shows(video.getWindow().getDecorView(), "主播丑"));
        // The call button's id comes from the cn.evmerix.xiaotiangua R class rather than this
        // app's R.
        click(video, cn.evmerix.xiaotiangua.R.id.tv_avChat);
        next(CommonAVChatActivity.class);
        // The call reaches the stub addressed to the host who owns the video.
        assertEquals(host, StubDelivery.currentCall().getAccount());
    }

    /**
     * A call placed from the host's page and hung up shows in the call records, open in the
     * message tab, which reload when a call ends and lead to the host's page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anEndedCallShowsInTheCallRecords() throws IOException {
        rateAfterCall(onlineHost("主播未", 10), 7);
        MainActivity main = loginWithDiamonds(10);
        // A past call of 62 minutes with another host is recorded on the server, and the records
        // must show it as 62:00, so minutes past sixty are not turned into hours.
        server.pastCall(AccountRepository.getUserProfiles().userName, server.createHost(newMobile(), "secret1", "主播长", 0), 62);
        click(main, R.id.main_tab3);
        tapText(main, "通话记录");
        waitFor("a call of over an hour", () -> shows(main.getWindow().getDecorView(), "通话时长62:00"));
        click(main, R.id.main_tab1);
        // This host's header is expected to list one tag, whereas connectedCall(long, String)
        // waits for none.
        CommonAVChatActivity call = connectedCall(main, "主播未", 1);
        // With 10 diamonds and a price of 10, the first minute leaves 0.
        waitForBalance(0);
        click(call, R.id.avchat_hang_up);
        assertTrue(call.isFinishing());
        // Hanging up on this side also ends the call in the stub.
        assertNull(StubDelivery.currentCall());
        click(main, R.id.main_tab3);
        // The records tab must show the call that just ended together with its duration.
        waitFor("the call's record", () -> shows(main.getWindow().getDecorView(), "主播未")
                && shows(main.getWindow().getDecorView(), "通话时长"));
        tapText(main, "主播未");
        next(AnchorInfoDetailActivity.class);
    }

    /** The balance and role checks before a call. */
    @Test
    public void aCallNeedsAMinuteOfTheHostsPriceAndAHostOnTheOtherSide() {
        onlineHost("主播寅", 10);
        String otherUser = server.createUser(newMobile(), "secret1", "路人", 1);
        MainActivity main = loginWithDiamonds(9);
        AnchorInfoDetailActivity page = openHost(main, "主播寅");
        click(page, cn.evmerix.xiaotiangua.R.id.tv_avChat);
        // 9 diamonds do not cover one minute at 10, so the low-balance dialog appears and no call
        // is placed.
        assertTrue(shows(dialog(page), "余额不足"));
        assertNull(StubDelivery.currentCall());

        // A text from another ordinary user creates a conversation in the message tab.
        StubDelivery.receiveText(otherUser, "你好");
        click(main, R.id.main_tab3);
        waitFor("the conversation", () -> shows(main.getWindow().getDecorView(), otherUser));
        tapText(main, otherUser);
        P2PMessageActivity chat = next(CustomP2pMessageActivity.class);
        ((ViewGroup) chat.findViewById(R.id.nim_option_buttons)).getChildAt(1).performClick();
        waitFor("the refusal", () -> "用户之间不能视频聊天".equals(lastToast()));
        assertNull(StubDelivery.currentCall());
    }

    /** A host answers a call that rings in, and the caller's gift plays on her call screen. */
    @Test
    public void aHostAnswersACallThatRingsIn() {
        String caller = server.createUser(newMobile(), "secret1", "来电的人", 1);
        String mobile = newMobile();
        MainActivity main = login(mobile, "secret1", server.createHost(mobile, "secret1", "主播卯", 10));
        // The stub rings a video call in from the caller, and the call screen opens without any
        // tap.
        StubDelivery.incomingCall(caller, AVChatType.VIDEO);
        CommonAVChatActivity call = next(CommonAVChatActivity.class);
        assertTrue(visibleTexts(call.getWindow().getDecorView()).contains("来电的人"));

        click(call, R.id.avchat_accept);
        assertTrue(shows(call.getWindow().getDecorView(), "通话中"));
        assertTrue(call.findViewById(R.id.avchat_open_face).isShown());
        // A notification carrying the rose token makes the gift animation show, the same token
        // that a paid gift sends in aGiftDuringACallIsPaidAndShownToTheHost.
        StubDelivery.receiveNotification(caller, "[:rose]");
        assertTrue(call.findViewById(R.id.avchat_gift_animation).isShown());
        // After a minute of fake time in the call, the account info service must have been
        // started.
        pass(Duration.ofSeconds(60));
        assertTrue(runStartedServices().contains("AccountInfoIntentService"));
        StubDelivery.hangUpCall();
        assertTrue(call.isFinishing());
        click(main, R.id.main_tab3);
        // The answered call must appear in the host's records as a video call.
        waitFor("the call's record", () -> shows(main.getWindow().getDecorView(), "视频通话"));
    }

    @Test
    public void aCallIsPaidByTheMinuteAndEndsWhenTheDiamondsRunOut() {
        onlineHost("主播辰", 10);
        CommonAVChatActivity call = connectedCall(20, "主播辰");
        waitForBalance(10);
        // 20 diamonds at 10 a minute leave 10 after the first minute, and the screen then shows
        // 02:00 of time left.
        assertTrue(shows(call.getWindow().getDecorView(), "剩余通话时间 02:00"));
        pass(Duration.ofSeconds(60));
        waitForBalance(0);
        // After the second minute the balance is 0 and the low-diamond dialog is shown.
        assertTrue(shows(dialog(call), "钻石不足10颗"));
        // One more minute with nothing to pay for it ends the call from the app's side.
        pass(Duration.ofSeconds(60));
        waitFor("the hang-up", call::isFinishing);
        assertTrue(shows(call.getWindow().getDecorView(), "钻石不足，通话结束"));
        assertNull(StubDelivery.currentCall());
    }

    /** A minute that the server won't charge is tried again a few times, then the call ends. */
    @Test
    public void aCallEndsWhenTheServerWillNotChargeTheMinute() {
        String host = onlineHost("主播申", 10);
        CommonAVChatActivity call = connectedCall(100, "主播申");
        waitForBalance(90);
        // From here the server refuses to charge this host's calls, so the next minute's charge
        // fails.
        server.endCalls(host);
        pass(Duration.ofSeconds(60));
        waitFor("the hang-up", call::isFinishing);
        assertEquals("系统错误，请稍后重试！", lastToast());
        // The call ends with the system-error toast and the interrupted state on screen, not with
        // the out-of-diamonds text.
        assertTrue(shows(call.getWindow().getDecorView(), "通话中断"));
    }

    @Test
    public void aGiftDuringACallIsPaidAndShownToTheHost() {
        String host = onlineHost("主播巳", 10);
        CommonAVChatActivity call = connectedCall(100, "主播巳");
        waitForBalance(90);
        click(call, R.id.gift);
        // Each poll runs the started services before looking for the rose, so the gift list can
        // load in between.
        waitFor("the gift list", () -> {
            runStartedServices();
            return shows(dialog(call), "玫瑰");
        });
        tapText(dialog(call), "玫瑰");
        tapText(dialog(call), "赠送");
        // The rose costs 10 here, taking the balance from 90 to 80.
        waitForBalance(80);
        // The latest custom notification sent must go to the host and carry the rose token.
        CustomNotification sent = StubDelivery.sentNotifications().get(StubDelivery.sentNotifications().size() - 1);
        assertEquals(host, sent.getSessionId());
        assertEquals("[:rose]", sent.getContent());
        assertTrue(call.findViewById(R.id.avchat_gift_animation).isShown());
    }

    @Test
    public void theUserRatesTheHostAfterTheCall() {
        onlineHost("主播午", 10);
        // 10 diamonds pay for exactly the first minute.
        connectedCall(10, "主播午");
        waitForBalance(0);
        // The other side hangs up, and the caller is then taken to the rating screen.
        StubDelivery.hangUpCall();
        EvaluationImpressionActivity rating = next(EvaluationImpressionActivity.class);
        waitFor("the host and the tags", () -> shows(rating.getWindow().getDecorView(), "主播午")
                && shows(rating.getWindow().getDecorView(), "热情"));
        tapText(rating, "热情");
        click(rating, R.id.complete_btn);
        waitFor("the rating", rating::isFinishing);
        assertEquals("感谢您的评价的评价", lastToast());
    }

    /** A user with diamonds calls the host from her page, and she answers. */
    private static CommonAVChatActivity connectedCall(long diamonds, String hostNickName) {
        // Passes 0 for herTags, so the host is expected to show no tags.
        return connectedCall(loginWithDiamonds(diamonds), hostNickName, 0);
    }

    /**
     * The logged-in user, on the home tab, calls the host from her page once its header shows her tags, its
     * last row, and she answers. The call screen names her as her app set her IM name when she logged in.
     */
    private static CommonAVChatActivity connectedCall(MainActivity main, String hostNickName, int herTags) {
        AnchorInfoDetailActivity page = openHost(main, hostNickName);
        // An exact count is awaited, so a host showing more tags than herTags would leave this
        // wait unmet.
        waitFor("her tags, the last of her header", () -> ((ViewGroup) page.findViewById(R.id.ry_label)).getChildCount() == herTags);
        tap(page.findViewById(cn.evmerix.xiaotiangua.R.id.tv_avChat));
        CommonAVChatActivity call = next(CommonAVChatActivity.class);
        assertTrue(visibleTexts(call.getWindow().getDecorView()).contains(hostNickName));
        // The stub accepts for the host, and the screen must then show the in-call state.
        StubDelivery.acceptCall();
        assertTrue(shows(call.getWindow().getDecorView(), "通话中"));
        return call;
    }
}
