/*
 * Exercises the settings screen and the feedback screen end to end through the UI, the test server
 * and the libraries' test hooks. settings() reaches SettingActivity through the mine tab of the
 * main screen, and most tests start there after logging in a user of their own. Text that comes
 * from the server is checked with waitFor, while the cache size is read straight after the click,
 * because it must change within that click. Feedback pictures come from PickerHost's pick, and
 * what the server recorded is compared with what the screen kept after one picture was deleted.
 */
package cn.evmerix.freelove;

import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import cn.evmerix.base.WebActivity;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.ui.mine.login.ChooseLoginTypeActivity;
import cn.evmerix.freelove.ui.mine.setting.AdverseActivity;
import cn.evmerix.freelove.ui.mine.setting.BindPhoneActivity;
import cn.evmerix.freelove.ui.mine.setting.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings (phone, cache, pages, channel), feedback with pictures, and a web link. */
public class SettingsTest extends PickerHost {

    /**
     * Opens the settings entry of the mine tab and returns the SettingActivity that this starts.
     */
    private static SettingActivity settings(MainActivity main) {
        mine(main, R.id.ovSetting);
        return next(SettingActivity.class);
    }

    @Test
    public void weChatUserWithoutPhoneBindsOne() {
        // The openid is made unique per run from a new mobile number, so the WeChat account
        // created next belongs to this test alone.
        String openId = "wx" + newMobile();
        server.createWxUser(openId, "微信用户", 1);
        // The Umeng test hook supplies the token and openid that a real WeChat authorization would
        // return, so the WeChat button logs into the account created above.
        UMShareAPI.setPlatformUserDataForTest(SHARE_MEDIA.WEIXIN, Map.of("access_token", "token", "openid", openId));
        ChooseLoginTypeActivity choose = launch(ChooseLoginTypeActivity.class);
        click(choose, R.id.login_by_wx);
        SettingActivity settings = settings(next(MainActivity.class));
        TextView phone = settings.findViewById(R.id.tvPhoneNum);
        // An account made through WeChat has no phone number, so the field shows the unbound text
        // until a number is bound.
        waitFor("no phone", () -> "未绑定".equals(phone.getText().toString()));

        click(settings, R.id.tvPhoneNum);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        String mobile = newMobile();
        type(bind, R.id.edit_phone, mobile);
        click(bind, R.id.send_code_btn);
        // The code is read from the server only after the sent toast appears, so it is already
        // recorded for this number.
        waitFor("the SMS code", () -> "验证码已经成功发送，请查收".equals(lastToast()));
        type(bind, R.id.edit_code, server.lastSmsCode(mobile));
        click(bind, R.id.tv_bind);
        waitFor("the binding", bind::isFinishing);
        // Settings is brought back after the bind screen finishes, and the phone field is then
        // expected to show the new number in full.
        returnTo(settings, bind);
        assertEquals(mobile, phone.getText().toString());
    }

    @Test
    public void clearingTheCacheEmptiesTheImageCacheAndTheBoundPhoneIsMasked() throws IOException {
        Glide.tearDown(); // a new process: no Glide left from an earlier test, whose cache folder is gone
        MainActivity main = loginAsNewUser(1);
        // This is Glide's default disk cache folder under the app's cache directory, and writing
        // 4096 bytes into it makes the displayed size non-zero.
        File images = new File(app().getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(images, "cached.0"))) {
            out.write(new byte[4096]);
        }
        String mobile = AccountRepository.getUser().mobile;
        SettingActivity settings = settings(main);
        TextView size = settings.findViewById(R.id.cache_size);
        // Formatter.formatFileSize(app(), 0) gives the zero-size text for the current locale, so
        // both checks compare against exactly what an empty cache shows.
        assertNotEquals(Formatter.formatFileSize(app(), 0), size.getText().toString());
        click(settings, R.id.clear_cache);
        // There is no waitFor here because the size must already be updated when the click
        // returns.
        assertEquals(Formatter.formatFileSize(app(), 0), size.getText().toString());

        TextView phone = settings.findViewById(R.id.tvPhoneNum);
        // The mask keeps characters 0 to 2 and everything from index 7 on, so an 11-digit number
        // such as 13812345678 shows as 138****5678.
        waitFor("the masked phone", () -> (mobile.substring(0, 3) + "****" + mobile.substring(7)).equals(phone.getText().toString()));
    }

    @Test
    public void agreementAndContactPagesShowTheirProtocols() {
        SettingActivity settings = settings(loginAsNewUser(1));
        click(settings, R.id.rlUserAgreement);
        WebView agreement = next(CommonRuleWebActivity.class).findViewById(R.id.web_view);
        // The page loads its text with loadDataWithBaseURL rather than a URL, so the shadow's last
        // such call is polled until it exists.
        waitFor("the agreement", () -> shadowOf(agreement).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(agreement).getLastLoadDataWithBaseURL().data.contains("使用本应用即表示您同意"));

        // The click still goes to the settings activity held from before, because the agreement
        // page is only covered and is not checked to be closed.
        click(settings, R.id.rlContactUs);
        WebView contact = next(CommonRuleWebActivity.class).findViewById(R.id.web_view);
        waitFor("contact us", () -> shadowOf(contact).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(contact).getLastLoadDataWithBaseURL().data.contains("客服微信"));
    }

    @Test
    public void sevenTapsOnTheLogoShowTheChannel() {
        SettingActivity settings = settings(loginAsNewUser(1));
        View channel = settings.findViewById(R.id.tvVersionChannel);
        // Six taps leave the channel hidden and the seventh reveals it, which pins the threshold
        // at exactly seven.
        for (int i = 0; i < 6; i++) click(settings, R.id.ivLogo);
        assertEquals(View.GONE, channel.getVisibility());
        click(settings, R.id.ivLogo);
        assertEquals(View.VISIBLE, channel.getVisibility());
        assertEquals("渠道:official", ((TextView) channel).getText().toString());
    }

    @Test
    public void feedbackGoesUpWithItsPictures() throws IOException {
        mine(loginAsNewUser(1), R.id.ovAdverse);
        AdverseActivity feedback = next(AdverseActivity.class);
        type(feedback, R.id.edit_adverse, "太短");
        click(feedback, R.id.submit_btn);
        assertEquals("请填写宝贵意见（不少于10字）", lastToast());

        type(feedback, R.id.edit_adverse, "视频通话时声音有时会断断续续");
        click(feedback, R.id.rlAddImgLayout);
        // Three pictures are picked at once and a fourth in a second pick, and then the third
        // thumbnail, at index 2, is deleted, which leaves three pictures.
        pick(feedback, picture("shot1"), picture("shot2"), picture("shot3"));
        click(feedback, R.id.rlAddImgLayout);
        pick(feedback, picture("shot4"));
        ViewGroup pictures = feedback.findViewById(R.id.selectorImgLayout);
        pictures.getChildAt(2).findViewById(R.id.ivDeleteImg).performClick();
        click(feedback, R.id.submit_btn);
        waitFor("the feedback", () -> "已提交".equals(lastToast()));
        List<String> sent = server.lastFeedback(AccountRepository.getUserProfiles().userName);
        assertEquals("FEEDBACK null 视频通话时声音有时会断断续续", sent.get(0));
        // The server keeps the text as the first entry and one entry per picture after it, so one
        // text and three pictures make 4.
        assertEquals(4, sent.size());
    }
}
