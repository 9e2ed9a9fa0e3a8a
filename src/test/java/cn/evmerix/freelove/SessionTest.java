/*
 * Drives a logged-in session to its end or to another screen through the app's UI, and checks
 * where it lands. Each test logs in with the LoginHost helpers and then triggers an event from the
 * test server or from StubDelivery, the IM stub. loggedOut checks the outcome that several tests
 * share: the login choices are the next screen, the given toast was shown, the account repository
 * reports no login, and the IM client is not logged in. decliningAForcedUpdateLogsTheUserOut
 * changes the server's published version, which later tests would also see, so it restores that
 * version in a finally block.
 */
package cn.evmerix.freelove;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.netease.nim.uikit.Config;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.StubDelivery;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.dialog.NiceAlertDialog;
import cn.evmerix.freelove.ui.chat.CustomP2pMessageActivity;
import cn.evmerix.freelove.ui.mine.login.ChooseLoginTypeActivity;
import cn.evmerix.freelove.ui.mine.setting.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What ends or steers a session once logged in: forced logouts, the update check, a notification's chat, logging out. */
public class SessionTest extends LoginHost {

    /** Waits for the app to send the user back to the login choices, logged out. */
    private static void loggedOut(String toast) {
        next(ChooseLoginTypeActivity.class);
        assertTrue(toast, ShadowToast.showedToast(toast));
        assertFalse(AccountRepository.isLogin());
        // Any IM status other than LOGINED passes, so the check does not depend on which
        // logged-out code the client reports.
        assertNotEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    @Test
    public void anExpiredTokenLogsTheUserOut() {
        MainActivity main = loginAsNewUser(1);
        // Only the server-side token is expired and nothing in the app is changed, so the logout
        // has to come from the app noticing the expiry on its own.
        server.expireTokens(AccountRepository.getUserProfiles().userName);
        // Advancing the main looper by three seconds of fake time lets the work posted there with
        // a delay run.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(3));
        loggedOut("登录已经过期，请重新登录");
        // The main screen itself must be closing, not merely covered by the login choices.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aLoginElsewhereLogsTheUserOut() {
        MainActivity main = loginAsNewUser(2);
        // StubDelivery kicks this account out, as the IM service does when the account logs in on
        // another device.
        StubDelivery.kickOut();
        loggedOut("你的账号已在别处登录");
        assertTrue(main.isFinishing());
    }

    @Test
    public void decliningAForcedUpdateLogsTheUserOut() {
        // The forced version is published before the login, so it is already in place when the
        // main screen starts.
        server.publishVersion("9.9", true);
        try {
            MainActivity main = loginAsNewUser(1);
            shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(3));
            waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("新版本 9.9", ((android.widget.TextView) update.findViewById(android.R.id.message)).getText().toString());
            // The negative button declines the update, and on a forced update declining must log
            // the user out rather than only close the dialog.
            update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            loggedOut("需要安装新版才能继续使用");
        } finally {
            // Restores a non-forced version so that later tests which log in are not met by the
            // update dialog.
            server.publishVersion("1.0", false);
        }
    }

    @Test
    public void aTappedMessageNotificationOpensTheChatWithItsSender() {
        String host = server.createHost(newMobile(), "secret1", "主播", 30);
        // The first main screen is finished so that the launch below starts a new MainActivity
        // that carries the notification intent.
        loginAsNewUser(1).finish();
        // The message is copied from List.of into an ArrayList so that putExtra resolves to its
        // Serializable overload, which a plain List cannot use.
        ArrayList<IMMessage> messages = new ArrayList<>(List.of(StubDelivery.receiveText(host, "在吗")));

        // Launching MainActivity with the NIM notification extra imitates a tapped notification,
        // and the app must route it to the sender's chat.
        launch(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages));
        Intent chat = next(CustomP2pMessageActivity.class).getIntent();
        assertEquals(host, chat.getStringExtra("account"));
        assertTrue(chat.getBooleanExtra("isHost", false));
        // The chat intent carries the sender's host flag and the cost 30 that was given to
        // createHost.
        assertEquals(30, chat.getIntExtra(Config.MessageConfig.ANCHOR_COST, 0));
    }

    @Test
    public void aHostLogsOutFromTheSettings() {
        String mobile = newMobile();
        // A host account is created and logged in directly, so the logout path is covered for the
        // host role.
        MainActivity main = login(mobile, "secret1", server.createHost(mobile, "secret1", "主播", 30));
        click(main, R.id.main_tab5);
        click(main, R.id.ovSetting);
        SettingActivity settings = next(SettingActivity.class);
        click(settings, R.id.rlLogout);
        // The logout takes effect only after it is confirmed in the dialog, and the confirm button
        // is found by its label.
        tapText(window(dialog(settings, NiceAlertDialog.class)), "退出");
        next(ChooseLoginTypeActivity.class);
        assertFalse(AccountRepository.isLogin());
        assertTrue(main.isFinishing());
    }
}
