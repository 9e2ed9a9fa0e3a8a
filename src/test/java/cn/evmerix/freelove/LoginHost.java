package cn.evmerix.freelove;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;

import java.util.Map;

import cn.evmerix.freelove.ui.mine.login.ChooseLoginTypeActivity;
import cn.evmerix.freelove.ui.mine.login.LoginByPhoneActivity;
import cn.evmerix.freelove.ui.mine.login.NickNameSettingActivity;
import cn.evmerix.freelove.ui.mine.login.PhoneRegisterActivity;
import cn.evmerix.freelove.ui.mine.login.SelectGenderActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the login, registration and session tests share: taps by visible text, dialogs, registering, WeChat. */
abstract class LoginHost extends AppHost {
    @After
    public void weChatUserBacksOutAgain() {
        UMShareAPI.setPlatformUserDataForTest(SHARE_MEDIA.WEIXIN, null);
    }

    static void type(View root, int id, String text) {
        ((android.widget.EditText) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The dialog fragment of cls that the activity shows, or null. */
    static <T extends Fragment> T dialog(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        return null;
    }

    static View window(android.support.v4.app.DialogFragment d) {
        return d.getDialog().getWindow().getDecorView();
    }

    /** From the launcher to the registration screen, as a user taps there. */
    static PhoneRegisterActivity openRegistration() {
        click(launch(ChooseLoginTypeActivity.class), R.id.login_by_phone);
        LoginByPhoneActivity login = next(LoginByPhoneActivity.class);
        tapText(login.getWindow().getDecorView(), "注册");
        return next(PhoneRegisterActivity.class);
    }

    /** Asks for the SMS code for mobile on a screen with the phone, code and send views, and types it in. */
    static void typeSmsCode(android.app.Activity a, String mobile) {
        type(a, R.id.edit_phone, mobile);
        click(a, R.id.send_code_btn);
        waitFor("the SMS code", () -> "验证码已经成功发送，请查收".equals(lastToast()));
        type(a, R.id.edit_code, server.lastSmsCode(mobile));
    }

    /** Registers mobile with password secret1 on the registration screen; inviteCode null leaves that field as it is. */
    static NickNameSettingActivity register(PhoneRegisterActivity reg, String mobile, String inviteCode) {
        typeSmsCode(reg, mobile);
        type(reg, R.id.edit_pass, "secret1");
        if (inviteCode != null) type(reg, R.id.edit_ini_code, inviteCode);
        click(reg, R.id.next_btn);
        return next(NickNameSettingActivity.class);
    }

    /** Picks gender 1 (man) or 2 (woman) on the onboarding screen, which shows the woman's mark at first, and returns the main screen it opens. */
    static MainActivity chooseGender(SelectGenderActivity screen, int gender) {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_sex_selection).getVisibility());
        click(screen, gender == 1 ? R.id.rl_man : R.id.rl_girl);
        click(screen, R.id.tv_next);
        return next(MainActivity.class);
    }

    /** WeChat hands the app this user on sign-in (the Umeng stand-in answers cancelled without it). */
    static void weChatUser(String openId, String nickName) {
        UMShareAPI.setPlatformUserDataForTest(SHARE_MEDIA.WEIXIN, Map.of("access_token", "wx-token-" + openId,
                "openid", openId, "screen_name", nickName, "iconurl", "http://127.0.0.1/wx/" + openId + ".png"));
    }
}
