/*
 * Robolectric tests that drive the phone, WeChat, registration, password-reset and onboarding
 * screens against the in-process `server` inherited from LoginHost. Each test creates accounts on
 * that server, taps through ChooseLoginTypeActivity and the screens it leads to, then checks
 * toasts, the login state kept in AccountRepository and the IM client's status. `next(...)` hands
 * back the activity the previous tap started, so the calls must follow the app's own screen order.
 * `link` builds the LinkedME intent that the deep-link test feeds to DeepLinkActivity.
 */
package cn.evmerix.freelove;

import android.content.Intent;
import android.view.View;

import com.microquation.linkedme.android.util.LinkProperties;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.evmerix.data.data.provider.profiles.UserProfilesRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.deepLink.DeepLinkActivity;
import cn.evmerix.freelove.dialog.BindPhoneDialog;
import cn.evmerix.freelove.dialog.CertifiedAnchorDialog;
import cn.evmerix.freelove.ui.mine.anchor.ApplyAnchorActivity;
import cn.evmerix.freelove.ui.mine.login.ChooseLoginTypeActivity;
import cn.evmerix.freelove.ui.mine.login.FindLostPasswordActivity;
import cn.evmerix.freelove.ui.mine.login.LoginByPhoneActivity;
import cn.evmerix.freelove.ui.mine.login.NickNameSettingActivity;
import cn.evmerix.freelove.ui.mine.login.PhoneRegisterActivity;
import cn.evmerix.freelove.ui.mine.login.SelectGenderActivity;
import cn.evmerix.freelove.utils.LogoutUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in (phone, WeChat), registering, resetting the password and the onboarding after it. */
public class LoginTest extends LoginHost {

    @Test
    public void phoneLoginShowsItsMessagesThenOpensMain() {
        String mobile = newMobile();
        // createUser returns the account's user name, which is compared with the logged-in profile
        // at the end.
        String userName = server.createUser(mobile, "secret1", "小明", 1);
        click(launch(ChooseLoginTypeActivity.class), R.id.login_by_phone);
        LoginByPhoneActivity login = next(LoginByPhoneActivity.class);

        // Only the password is filled, so the empty phone number is rejected; the toast is
        // asserted at once, without waitFor.
        type(login, R.id.edit_pass, "secret1");
        click(login, R.id.login_btn);
        assertEquals("请输入正确的手机号码", lastToast());

        type(login, R.id.edit_phone, mobile);
        type(login, R.id.edit_pass, "secret2");
        click(login, R.id.login_btn);
        // The wrong-password message needs waitFor, and the failed attempt must leave the app
        // logged out.
        waitFor("the wrong password's message", () -> "账号密码不对".equals(lastToast()));
        assertFalse(AccountRepository.isLogin());

        type(login, R.id.edit_pass, "secret1");
        click(login, R.id.login_btn);
        // Success is shown by the app starting MainActivity; the profile and the IM status are
        // checked only after that.
        next(MainActivity.class);
        assertEquals(userName, AccountRepository.getUserProfiles().userName);
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    @Test
    public void weChatLoginAsksANewUserForGenderAndLetsHimInWithHisWeChatName() {
        ChooseLoginTypeActivity launcher = launch(ChooseLoginTypeActivity.class);
        click(launcher, R.id.login_by_wx);
        // Before weChatUser sets up an account, the WeChat tap starts no activity at all.
        assertNull("backing out of WeChat leads nowhere", shadowOf(app()).getNextStartedActivity());

        weChatUser("wx" + newMobile(), "微信小红");
        click(launcher, R.id.login_by_wx);
        // A first WeChat login goes through gender selection; 2 is the gender chosen here, and
        // chooseGender returns the MainActivity it ends on.
        MainActivity main = chooseGender(next(SelectGenderActivity.class), 2);
        // Kept so the second login can be shown to reuse the same account, not create a new one.
        String userName = AccountRepository.getUserProfiles().userName;
        LogoutUtils.logOut(main, new UserProfilesRepository());

        // After logging out the app is back on ChooseLoginTypeActivity, and this time WeChat goes
        // straight to MainActivity with no gender step.
        click(next(ChooseLoginTypeActivity.class), R.id.login_by_wx);
        MainActivity again = next(MainActivity.class);
        assertTrue(AccountRepository.isWXLogin());
        assertTrue(runStartedServices().contains("UpDateUserInfoService"));
        waitFor("the WeChat name on the profile", () -> "微信小红".equals(selfOnServer().getNickName()));
        assertEquals(userName, AccountRepository.getUserProfiles().userName);

        // Without a phone, he is asked to bind one.
        shadowOf(again.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The dialog is looked up again inside the condition and again for its window, because it
        // only appears after the looper has been advanced.
        waitFor("the bind-phone prompt", () -> dialog(again, BindPhoneDialog.class) != null);
        View bind = window(dialog(again, BindPhoneDialog.class));
        String mobile = newMobile();
        type(bind, R.id.edit_phone, mobile);
        click(bind, R.id.send_code_btn);
        // Both the server's recorded code and the success toast are required, so the code typed on
        // the next line is never null.
        waitFor("the SMS code", () -> server.lastSmsCode(mobile) != null && "验证码已经成功发送，请查收".equals(lastToast()));
        type(bind, R.id.edit_code, server.lastSmsCode(mobile));
        click(bind, R.id.tv_bind);
        waitFor("the binding", () -> "已绑定".equals(lastToast()));
        // A successful bind closes the prompt.
        assertNull(dialog(again, BindPhoneDialog.class));
    }

    @Test
    public void registrationWithAnInviteCodeLogsTheNewUserIn() {
        String inviter = server.createUser(newMobile(), "secret1", "邀请人", 1);
        String mobile = newMobile();
        register(openRegistration(), mobile, server.inviteCode(inviter));

        // The server must record the inviter against the new mobile, which shows the invite code
        // was sent with the registration.
        assertEquals(inviter, server.inviterOf(mobile));
        assertTrue(AccountRepository.isLogin());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    @Test
    public void registrationRefusesATakenNumberAndAWrongCode() {
        String taken = newMobile();
        server.createUser(taken, "secret1", "老用户", 1);
        PhoneRegisterActivity reg = openRegistration();
        type(reg, R.id.edit_phone, taken);
        click(reg, R.id.send_code_btn);
        // A taken number is refused when the code is requested.
        waitFor("the taken number's message", () -> "该手机号码已经被注册".equals(lastToast()));
        // No SMS code was issued for the taken number.
        assertNull(server.lastSmsCode(taken));

        String mobile = newMobile();
        typeSmsCode(reg, mobile);
        // Picks a code that can't match the real one: if the server sent 000000, 111111 is typed,
        // else 000000.
        type(reg, R.id.edit_code, server.lastSmsCode(mobile).equals("000000") ? "111111" : "000000");
        type(reg, R.id.edit_pass, "secret1");
        click(reg, R.id.next_btn);
        waitFor("the server's message", () -> "验证码错误或已过期".equals(lastToast()));
        // Whatever dialog was shown last must be gone once the server's error arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AccountRepository.isLogin());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        String mobile = newMobile();
        String userName = server.createUser(mobile, "secret1", "忘记密码", 1);
        click(launch(ChooseLoginTypeActivity.class), R.id.login_by_phone);
        click(next(LoginByPhoneActivity.class), R.id.forget_pass);
        FindLostPasswordActivity find = next(FindLostPasswordActivity.class);
        typeSmsCode(find, mobile);
        type(find, R.id.edit_pass, "newpass2");
        click(find, R.id.next_btn);
        // After the reset the app returns to LoginByPhoneActivity, where the new password is then
        // used.
        waitFor("the reset", () -> "成功找回".equals(lastToast()));

        login(next(LoginByPhoneActivity.class), mobile, "newpass2", userName);
    }

    @Test
    public void onboardingSetsTheNicknameAndGender() {
        // With a null invite code, register ends on the nickname screen that follows registration.
        NickNameSettingActivity nick = register(openRegistration(), newMobile(), null);
        click(nick, R.id.tv_confirm);
        // An empty nickname is refused locally, so the toast is asserted without waiting.
        assertEquals("请输入昵称", lastToast());
        type(nick, R.id.editNickname, "新来的");
        click(nick, R.id.tv_confirm);
        // Confirming starts exactly one service, the profile update, and no other.
        assertEquals(java.util.List.of("UpDateUserInfoService"), runStartedServices());

        chooseGender(next(SelectGenderActivity.class), 1);
        assertEquals("新来的", AccountRepository.getUserProfiles().getNickName());
        // Both the nickname and gender 1 must have reached the stored profile.
        assertEquals(Integer.valueOf(1), AccountRepository.getUserProfiles().getGender());
    }

    @Test
    public void aWomanWhoJustRegisteredIsAskedOnceToBecomeACertifiedAnchor() {
        NickNameSettingActivity nick = register(openRegistration(), newMobile(), null);
        // The nickname is skipped here, so the user goes on to gender selection without one.
        tapText(nick.getWindow().getDecorView(), "跳过");
        MainActivity main = chooseGender(next(SelectGenderActivity.class), 2);

        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("the anchor prompt", () -> dialog(main, CertifiedAnchorDialog.class) != null);
        // Tapping the dialog's look button opens ApplyAnchorActivity.
        click(window(dialog(main, CertifiedAnchorDialog.class)), R.id.tv_Look);
        next(ApplyAnchorActivity.class);
        // Acting on the prompt clears the first-register flag, so the prompt isn't offered a
        // second time.
        assertFalse(AccountRepository.isFirstRegister());
    }

    @Test
    public void aDeepLinkKeepsItsInviteCodeForRegistration() {
        String inviter = server.createUser(newMobile(), "secret1", "分享人", 1);
        // DeepLinkActivity keeps the code and finishes at once.
        assertTrue(launch(DeepLinkActivity.class, link(server.inviteCode(inviter))).isFinishing());
        // A second link with a different code follows; the assertion below expects the first code
        // to be kept, not replaced.
        launch(DeepLinkActivity.class, link("OTHER1"));

        PhoneRegisterActivity reg = openRegistration();
        // The registration screen opens with the kept code already in its invite field.
        assertEquals(server.inviteCode(inviter), ((android.widget.TextView) reg.findViewById(R.id.edit_ini_code)).getText().toString());
        String mobile = newMobile();
        // No invite code is passed, so the inviter recorded below can only have come from the
        // prefilled field.
        register(reg, mobile, null);
        assertEquals(inviter, server.inviterOf(mobile));
    }

    private static Intent link(String code) {
        // Map.of is immutable, so its entries are copied into a HashMap before being handed to
        // LinkProperties.
        HashMap<String, String> params = new HashMap<>(Map.of("code", code, "isHost", "false", "userId", "7"));
        return new Intent(app(), DeepLinkActivity.class)
                .putExtra("lmLinkProperties", new LinkProperties("wechat", params, "https://lkme.cc/a/" + code, true));
    }
}
