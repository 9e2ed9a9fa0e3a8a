/*
 * Robolectric tests of the message tab and the one-to-one chat, with incoming texts, custom
 * messages, notifications and broadcasts injected through StubDelivery. The `server` creates hosts
 * with a price and men with diamonds; the chat's send and gift paths are then checked against the
 * balance. `openChat` is the common route: it switches to tab 3, waits for the conversation's
 * name, taps it and returns the CustomP2pMessageActivity that opens. The unread count is read by
 * reflection from the tab, and messages are counted through the chat list's adapter.
 */
package cn.evmerix.freelove;

import android.support.v7.widget.RecyclerView;

import com.netease.nim.uikit.attachment.GiftAttachment;
import com.netease.nim.uikit.bean.MsgGiftBean;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.StubDelivery;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.ui.chat.CustomP2pMessageActivity;
import cn.evmerix.freelove.ui.mine.user.MyBalanceActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The message tab (tab 3): recent conversations, the chat with its paid-message check, gifts in chat, customer service. */
@Config(shadows = ShadowGifInfoHandle.class)
public class MessageTest extends ChatHost {
    /** The host shows by the name her app set in the IM. */
    @Test
    public void unreadMessagesShowOnTheMessageTabUntilTheChatIsRead() {
        // The last argument is the host's price, 10 here.
        String host = server.createHost(newMobile(), "secret1", "主播乙", 10);
        // Sets the host's IM name, which the conversation list then shows in place of her account.
        StubDelivery.updateUserInfo(host, "主播乙", null);
        MainActivity main = loginAsNewUser(1);
        StubDelivery.receiveText(host, "在吗");
        StubDelivery.receiveText(host, "聊聊天");
        // The 300 ms let the tab update its count before it is read.
        pass(Duration.ofMillis(300));
        // One unread per injected text: 2.
        assertEquals(2, badge(main));

        P2PMessageActivity chat = openChat(main, "主播乙");
        assertTrue(visibleTexts(chat.getWindow().getDecorView()).containsAll(List.of("主播乙", "在吗", "聊聊天")));
        pass(Duration.ofMillis(300));
        // Reading the chat brings the tab's count back to 0.
        assertEquals(0, badge(main));
    }

    @Test
    public void writingToAHostNeedsTwoMinutesOfHerPrice() {
        // Prices 10 and 7 against a balance of 15: writing needs two minutes of price, so 10 × 2 =
        // 20 is above 15 and is refused, while 7 × 2 = 14 is allowed.
        String dear = server.createHost(newMobile(), "secret1", "主播丙", 10);
        String cheap = server.createHost(newMobile(), "secret1", "主播丁", 7);
        MainActivity main = loginWithDiamonds(15);
        StubDelivery.receiveText(dear, "你好");
        StubDelivery.receiveText(cheap, "你好");

        P2PMessageActivity chat = openChat(main, dear);
        type(chat, R.id.nim_message_input, "我在");
        click(chat, R.id.nim_send_button);
        assertTrue(shows(dialog(chat), "余额不足20钻石"));
        // Only the received text is in the list, so the refused one was never added.
        assertEquals(1, messages(chat));
        tapText(dialog(chat), "去充值");
        next(MyBalanceActivity.class);
        // The first chat is finished before the second is opened from the same tab.
        chat.finish();

        chat = openChat(main, cheap);
        type(chat, R.id.nim_message_input, "我在");
        click(chat, R.id.nim_send_button);
        // The received text plus the sent one.
        assertEquals(2, messages(chat));
        waitFor("the sent message in the conversations", () -> shows(main.getWindow().getDecorView(), "我在"));
    }

    @Test
    public void aGiftInChatIsPaidRecordedAndShownOnBothSides() {
        String host = server.createHost(newMobile(), "secret1", "主播戊", 10);
        MainActivity main = loginWithDiamonds(100);
        StubDelivery.receiveText(host, "你好");
        P2PMessageActivity chat = openChat(main, host);

        click(chat, R.id.nim_gift_button);
        // The first tap finds no gift data yet and shows the loading error.
        assertEquals("礼物数据加载错误", lastToast());
        // Started services are run on each check until the gift list has been stored in
        // AccountRepository.
        waitFor("the gift list", () -> {
            runStartedServices();
            return !AccountRepository.getGiftData().isEmpty();
        });
        click(chat, R.id.nim_gift_button);
        tapText(dialog(chat), "城堡");
        tapText(dialog(chat), "赠送");
        // The castle can't be paid from 100 diamonds, and the dialog says so.
        assertTrue(shows(dialog(chat), "余额不足，无法送出礼物"));
        tapText(dialog(chat), "取消");

        tapText(dialog(chat), "玫瑰");
        tapText(dialog(chat), "赠送");
        // The rose takes the balance from 100 to 90.
        waitForBalance(90);
        // The last notification sent carries the gift key to the host's session.
        CustomNotification sent = StubDelivery.sentNotifications().get(StubDelivery.sentNotifications().size() - 1);
        assertEquals(host, sent.getSessionId());
        assertEquals("[:rose]", sent.getContent());
        assertTrue(shows(chat.getWindow().getDecorView(), "玫瑰"));
        assertTrue(chat.findViewById(R.id.nim_gift_animation).isShown());
    }

    /** The host's side: the man's gift message, read by the app's parser, and its key reach her open chat. */
    @Test
    public void aGiftFromTheManShowsInTheHostsChatAndMessageTabAndPlays() {
        String man = server.createUser(newMobile(), "secret1", "送礼的人", 1);
        String mobile = newMobile();
        // The host's own account, returned by createHost, is the one logged in here.
        MainActivity main = login(mobile, "secret1", server.createHost(mobile, "secret1", "主播己", 10));
        StubDelivery.receiveText(man, "你好");
        P2PMessageActivity chat = openChat(main, man);

        MsgGiftBean gift = new MsgGiftBean();
        gift.setGiftName("玫瑰");
        gift.setPrice(10);
        // The gift message is built by the app's own GiftAttachment serializer, so the chat parses
        // what it would really receive.
        StubDelivery.receiveCustom(man, new GiftAttachment(gift).toJson(true));
        // The gift key arrives as a separate notification, which is what starts the animation.
        StubDelivery.receiveNotification(man, "[:rose]");
        pass(Duration.ofMillis(100));
        assertTrue(shows(chat.getWindow().getDecorView(), "[礼物] 玫瑰"));
        assertTrue(chat.findViewById(R.id.nim_gift_animation).isShown());
        chat.finish();
        // After the chat closes, the gift line also shows in her conversation list.
        waitFor("the gift in her conversations", () -> shows(main.getWindow().getDecorView(), "[礼物] 玫瑰"));
    }

    /** The customer service, whose app set no IM info, shows by its account. */
    @Test
    public void theCustomerServiceGreetsAndPassesOnSystemBroadcasts() {
        MainActivity main = loginAsNewUser(1);
        // The customer-service account is filled in only after login, so it is waited for.
        waitFor("the customer-service account", () -> AccountRepository.getUserCustom() != null);
        pass(Duration.ofMillis(300));
        StubDelivery.receiveBroadcast("今晚系统维护");
        // Time is passed on each check until the broadcast counts as one unread message.
        waitFor("the broadcast as an unread message", () -> {
            pass(Duration.ofMillis(300));
            return badge(main) == 1;
        });

        P2PMessageActivity chat = openChat(main, AccountRepository.getUserCustom());
        assertTrue(visibleTexts(chat.getWindow().getDecorView()).containsAll(
                List.of(AccountRepository.getUserCustom(), main.getString(R.string.custom_summary), "今晚系统维护")));
        type(chat, R.id.nim_message_input, "你好");
        click(chat, R.id.nim_send_button);
        // With the sent message added, the list holds 3 items.
        assertEquals(3, messages(chat));
    }

    private static int badge(MainActivity main) {
        // unReadCount is a field of the tab read by reflection and unboxed to int.
        return ReflectionHelpers.getField(main.mMainTab3, "unReadCount");
    }

    private static int messages(P2PMessageActivity chat) {
        // The adapter's count covers every item in the chat list, received and sent.
        return ((RecyclerView) chat.findViewById(R.id.nim_message_list)).getAdapter().getItemCount();
    }

    /** Opens the conversation shown by this name (the IM name, else the account) from the message tab. */
    private static P2PMessageActivity openChat(MainActivity main, String name) {
        click(main, R.id.main_tab3);
        waitFor("the conversation with " + name, () -> shows(main.getWindow().getDecorView(), name));
        tapText(main, name);
        return next(CustomP2pMessageActivity.class);
    }
}
