/*
 * Starts the app from its launcher activity, ChooseLoginTypeActivity, in three login states and
 * checks where each start leads. A logged-in state comes from a real login whose screen is then
 * finished, and the record of started activities is cleared, so next() sees only what the launcher
 * starts. Each route is checked through the order of started activities, the toast shown, the
 * account repository and the IM client's status.
 */
package cn.evmerix.freelove;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import org.junit.Test;

import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.ui.mine.login.ChooseLoginTypeActivity;
import cn.evmerix.freelove.ui.mine.login.CompleteUserProfileActivity;
import cn.evmerix.freelove.ui.mine.login.LoginByPhoneActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's starts from its launcher: logged out, logged in, and with a login the server let expire. */
public class StartTest extends AppHost {
    @Test
    public void loggedOutUserSeesTheLoginChoices() {
        ChooseLoginTypeActivity launcher = launch(ChooseLoginTypeActivity.class);
        assertFalse(launcher.isFinishing());
        assertTrue(visibleTexts(launcher.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("微信登录", "手机登录")));
        // With no login, the launcher stays open and starts no other activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void loggedInUserGoesThroughHisProfileToTheFourTabs() {
        loginAsNewUser(1).finish();
        // Clearing drops the activities started by the login above, so the following next() calls
        // see only what the launcher starts.
        shadowOf(app()).clearNextStartedActivities();

        ChooseLoginTypeActivity launcher = launch(ChooseLoginTypeActivity.class);
        // A logged-in start finishes the launcher and passes through CompleteUserProfileActivity
        // before reaching MainActivity.
        assertTrue(launcher.isFinishing());
        next(CompleteUserProfileActivity.class);
        MainActivity main = next(MainActivity.class);

        assertEquals(4, main.mMainViewPager.getAdapter().getCount());
        assertEquals(4, main.mMainTabRadioGroup.getChildCount());
        // The services started during this launch must include all three of these names.
        assertTrue(runStartedServices().containsAll(java.util.Arrays.asList(
                "UserProfileInfoLoadIntentService", "UpLoadLocationIntentService", "AccountInfoIntentService")));
        waitFor("account and customer service", () ->
                AccountRepository.getAccountBean() != null && AccountRepository.getUserCustom() != null);
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    @Test
    public void anExpiredLoginEndsInTheLoginChoicesAndALoginFromThereWorks() {
        String mobile = newMobile();
        // The nickname uses the mobile number from index 7 on, so it differs from run to run.
        String userName = server.createUser(mobile, "secret1", "user" + mobile.substring(7), 1);
        login(mobile, "secret1", userName).finish();
        server.expireTokens(userName);
        shadowOf(app()).clearNextStartedActivities();

        launch(ChooseLoginTypeActivity.class);
        // With an expired token, the profile screen is still reached first, then it finishes and
        // hands over to the login choices with the expiry toast.
        CompleteUserProfileActivity profile = next(CompleteUserProfileActivity.class);
        ChooseLoginTypeActivity choices = next(ChooseLoginTypeActivity.class);
        assertTrue(profile.isFinishing());
        assertEquals("登录已经过期，请重新登录", lastToast());
        assertFalse(AccountRepository.isLogin());

        click(choices, R.id.login_by_phone);
        // Logging in again from those choices with the same password must succeed.
        login(next(LoginByPhoneActivity.class), mobile, "secret1", userName);
    }
}
