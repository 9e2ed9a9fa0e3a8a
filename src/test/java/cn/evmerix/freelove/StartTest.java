package cn.evmerix.freelove;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;

import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.ui.mine.login.ChooseLoginTypeActivity;
import cn.evmerix.freelove.ui.mine.login.CompleteUserProfileActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's two starts from its launcher: logged out, and logged in. */
public class StartTest extends AppHost {
    @Test
    public void loggedOutUserSeesTheLoginChoices() {
        ChooseLoginTypeActivity launcher = launch(ChooseLoginTypeActivity.class);
        assertFalse(launcher.isFinishing());
        assertTrue(visibleTexts(launcher.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("微信登录", "手机登录")));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void loggedInUserGoesThroughHisProfileToTheFourTabs() {
        loginAsNewUser(1).finish();
        shadowOf(app()).clearNextStartedActivities();

        ChooseLoginTypeActivity launcher = launch(ChooseLoginTypeActivity.class);
        assertTrue(launcher.isFinishing());
        next(CompleteUserProfileActivity.class);
        MainActivity main = next(MainActivity.class);

        assertEquals(4, main.mMainViewPager.getAdapter().getCount());
        assertEquals(4, main.mMainTabRadioGroup.getChildCount());
        assertTrue(runStartedServices().containsAll(java.util.Arrays.asList(
                "UserProfileInfoLoadIntentService", "UpLoadLocationIntentService", "AccountInfoIntentService")));
        waitFor("account and customer service", () ->
                AccountRepository.getAccountBean() != null && AccountRepository.getUserCustom() != null);
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }
}
