/*
 * Robolectric tests of the mine tab: the profile page and its editing, tags, do-not-disturb,
 * level, followed hosts and fans. The file also holds static helpers that other tests call, among
 * them loginWithDiamonds, mineTab, settle, shows, started and pickPhoto. settle is the point where
 * each step waits for the app: it advances the main looper until the app's OkHttp dispatcher stays
 * idle. The `server` sets up users, gifts and follows; the checks read AccountRepository, the IM
 * user service and the visible texts.
 */
package cn.evmerix.freelove;

import android.app.Activity;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.ui.chat.CustomP2pMessageActivity;
import cn.evmerix.freelove.ui.mine.MineFragment;
import cn.evmerix.freelove.ui.mine.MyFansActivity;
import cn.evmerix.freelove.ui.mine.MyFocusActivity;
import cn.evmerix.freelove.ui.mine.anchor.UserLevelActivity;
import cn.evmerix.freelove.ui.mine.user.MyBalanceActivity;
import cn.evmerix.freelove.ui.mine.user.SelectTagActivity;
import cn.evmerix.freelove.ui.mine.user.UserActivity;
import cn.evmerix.freelove.ui.mine.user.UserEditActivity;
import cn.evmerix.freelove.yunxincall.base.CommonAVChatActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab: profile, editing it, do-not-disturb, level, follows and fans. */
public class MineTest extends AppHost {
    /**
     * Gives each picked photo its own MediaStore id, counting from 1 across every pick in the JVM,
     * so no two picks share a URI.
     */
    private static final AtomicInteger PICKS = new AtomicInteger();

    /** Logs in a new male user who holds diamonds (from a paid recharge). */
    static MainActivity loginWithDiamonds(String mobile, String nickName, long diamonds) {
        String userName = server.createUser(mobile, "secret1", nickName, 1);
        // A balance of 0 makes no recharge at all.
        if (diamonds > 0) server.rechargePaid(userName, diamonds);
        return login(mobile, "secret1", userName);
    }

    static View mineTab(MainActivity main) {
        click(main, R.id.main_tab5);
        // Services started by the tab are run, then settle waits for their HTTP calls, before the
        // fragment's view is looked up.
        runStartedServices();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        // Reached only when the fragment manager holds no MineFragment.
        throw new AssertionError("no mine tab");
    }

    /**
     * Lets the app's HTTP calls come back and their answers be handled, while time passes on the
     * main looper (so that lists lay out their rows), until no call is left.
     */
    static void settle() {
        // The dispatcher of the app's shared OkHttp client counts its running and queued calls.
        okhttp3.Dispatcher d = cn.evmerix.data.http.ApiBuild.getClient().dispatcher();
        long end = System.currentTimeMillis() + 15000;
        // `quiet` counts rounds in a row with no call in flight, and any busy round resets it to
        // 0. Example: busy, idle, idle, busy, idle, idle, idle exits after the seventh round.
        for (int quiet = 0; quiet < 3; quiet = d.runningCallsCount() + d.queuedCallsCount() == 0 ? quiet + 1 : 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Fails once 15 s of wall-clock time have passed, so a call that never ends can't hang
            // the test.
            assertTrue("the app's calls didn't end", System.currentTimeMillis() < end);
            try {
                // The real sleep gives OkHttp's own threads time to finish calls between looper
                // steps.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static boolean shows(View v, String text) {
        // Matches against the string form of the whole collection, so a part of any one text is
        // enough.
        return visibleTexts(v).toString().contains(text);
    }

    @Test
    public void mineTabShowsProfileWalletLevelAndCounts() {
        String host = server.createHost(newMobile(), "secret1", "小美", 20);
        String mobile = newMobile();
        MainActivity main = loginWithDiamonds(mobile, "小明", 1000);
        // The sports-car gift is sent by the user to the host.
        server.sendGift(AccountRepository.getUserProfiles().userName, host, "跑车");
        // The host follows the user, giving "粉丝 1" with "关注 0".
        server.follow(host, AccountRepository.getUserProfiles().userName);
        View mine = mineTab(main);
        int id = AccountRepository.getUserProfiles().id;
        // 480.00 is 1000 less the 520 that the level test reads as experience for the same gift.
        // Both spellings of the level, Lv.2 and LV.2, must appear.
        waitFor("mine tab", () -> visibleTexts(mine).containsAll(List.of("小明", "ID：" + id, "Lv.2", "LV.2", "关注 0", "粉丝 1"))
                && shows(mine, "480.00"));
    }

    static UserActivity myProfile(MainActivity main) {
        mineTab(main);
        // The top item of the mine tab opens the user's own profile.
        click(main, R.id.itemMineTopView);
        return next(UserActivity.class);
    }

    @Test
    public void myProfileShowsWhatIsSetAndWhatIsNot() {
        UserActivity user = myProfile(loginWithDiamonds(newMobile(), "小明", 0));
        // A new user has fields that were never set, shown as 未设置.
        assertTrue(visibleTexts(user.getWindow().getDecorView()).containsAll(
                List.of("小明", "ID：" + AccountRepository.getUserProfiles().id, "未设置")));
    }

    @Test
    public void editingMyProfileSavesEachField() {
        UserActivity user = myProfile(loginWithDiamonds(newMobile(), "小明", 0));
        click(user, R.id.ivEditBtn);
        UserEditActivity edit = next(UserEditActivity.class);
        // typeAndDone fires the keyboard's done action, which is what saves each text field; every
        // save is waited for before the next.
        typeAndDone(edit, R.id.ep_niceName, "大明");
        waitFor("nick name", () -> "大明".equals(AccountRepository.getUserProfiles().getNickName()));
        typeAndDone(edit, R.id.ep_signTip, "你好");
        waitFor("intro", () -> "你好".equals(AccountRepository.getUserProfiles().getIntro()));
        click(edit, R.id.rl_age);
        // The age picker is set to 25 and confirmed.
        pick(25);
        waitFor("age", () -> Integer.valueOf(25).equals(AccountRepository.getUserProfiles().getAge()));
        click(edit, R.id.rl_height);
        pick(175);
        waitFor("height", () -> Integer.valueOf(175).equals(AccountRepository.getUserProfiles().getHeight()));

        click(edit, R.id.rl_income);
        // Income and emotional state are picked by list position, 2 and 1, and are later checked
        // as those same numbers.
        choose(2);
        click(edit, R.id.rl_emotional_state);
        choose(1);
        click(edit, R.id.rl_from);
        // The location dialog is confirmed with whatever it preselects, so only the "a-b" form is
        // checked.
        positive((AlertDialog) ShadowDialog.getLatestDialog());
        pickPhoto(edit, R.id.avatar_img);
        // The header button saves the remaining fields and finishes the screen.
        click(edit, R.id.headRightButton);

        waitFor("saved", edit::isFinishing);
        SocialProfileBean saved = AccountRepository.getUserProfiles();
        assertEquals(Integer.valueOf(2), saved.getIncomeLevel());
        assertEquals(Integer.valueOf(1), saved.getEmotionalState());
        assertTrue(saved.getLocation(), saved.getLocation().matches(".+-.+"));
        assertTrue(saved.avatarFull, saved.avatarFull.contains("/files/uploads/"));
        assertEquals("大明", saved.getNickName());
        // The new name and avatar must also have reached the IM user info.
        NimUserInfo im = NIMClient.getService(UserService.class).getUserInfo(saved.userName);
        assertEquals(List.of("大明", saved.avatarFull), List.of(im.getName(), im.getAvatar()));
        // The profile screen underneath shows the new values, with the age as 25岁 and the height
        // as 175cm.
        assertTrue(visibleTexts(user.getWindow().getDecorView()).containsAll(List.of("大明", "你好", "25岁", "175cm")));
    }

    @Test
    public void tagsPickedForMyProfileAreBoundAndPreselectedNextTime() {
        UserActivity user = myProfile(loginWithDiamonds(newMobile(), "小明", 0));
        click(user, R.id.ivEditBtn);
        UserEditActivity edit = next(UserEditActivity.class);
        click(edit, R.id.rl_tag);
        SelectTagActivity tags = next(SelectTagActivity.class);
        // Waits for the tag list to load before anything is tapped.
        settle();
        click(tags, R.id.headRightButton);
        // Confirming with no tag picked is refused.
        assertEquals("请选择标签", lastToast());
        TagFlowLayout flow = tags.findViewById(R.id.id_flowlayout);
        flow.getChildAt(0).performClick();
        flow.getChildAt(2).performClick();
        click(tags, R.id.headRightButton);
        // Hands the tag screen's result back to the edit screen, as the system would.
        WalletTest.returnTo(edit, tags);
        waitFor("tags bound", () -> "提交成功".equals(lastToast()));
        // Cells 0 and 2 show as their texts joined by a space.
        assertEquals("敷衍 话少", ((TextView) edit.findViewById(R.id.tv_tag)).getText().toString());

        click(edit, R.id.rl_tag);
        tags = next(SelectTagActivity.class);
        settle();
        // Reopening preselects exactly positions 0 and 2.
        assertEquals(Set.of(0, 2), ((TagFlowLayout) tags.findViewById(R.id.id_flowlayout)).getSelectedList());
    }

    @Test
    public void doNotDisturbSwitchIsSaved() {
        View mine = mineTab(loginWithDiamonds(newMobile(), "小明", 0));
        mine.findViewById(R.id.tbSettingBtn).performClick();
        // Each tap toggles the stored flag: first on, then off.
        waitFor("disturb on", () -> AccountRepository.getUserProfiles().isDisturbStatus());
        mine.findViewById(R.id.tbSettingBtn).performClick();
        waitFor("disturb off", () -> !AccountRepository.getUserProfiles().isDisturbStatus());
    }

    @Test
    public void myLevelShowsExperienceToTheNextLevel() {
        String host = server.createHost(newMobile(), "secret1", "小美", 20);
        MainActivity main = loginWithDiamonds(newMobile(), "小明", 1000);
        server.sendGift(AccountRepository.getUserProfiles().userName, host, "跑车");
        mineTab(main);
        click(main, R.id.ovUserLevel);
        UserLevelActivity level = next(UserLevelActivity.class);
        settle();
        // 520.0 experience plus the 1480.0 still needed gives 2000 for the next level; the failure
        // message prints every visible text.
        assertTrue(visibleTexts(level.getWindow().getDecorView()).toString(),
                shows(level.getWindow().getDecorView(), "LV.2, 当前经验：520.0    升级还需：1480.0"));
    }

    @Test
    public void hostsIFollowOpenChatAndCall() {
        String hostMobile = newMobile();
        String host = server.createHost(hostMobile, "secret1", "小美", 20);
        // The host logs in once herself before the user logs in.
        login(hostMobile, "secret1", host);
        MainActivity main = loginWithDiamonds(newMobile(), "小明", 100);
        server.follow(AccountRepository.getUserProfiles().userName, host);
        MyFocusActivity focus = followedHosts(main);
        assertTrue(visibleTexts(focus.getWindow().getDecorView()).contains("小美"));
        click(focus, R.id.tv_chat);
        // The chat is opened for the followed host's account.
        assertEquals(host, started(CustomP2pMessageActivity.class).getStringExtra("account"));
        click(focus, R.id.tv_video);
        // The video tap is given time for its HTTP calls before the call screen's start is looked
        // for.
        settle();
        assertEquals(host, started(CommonAVChatActivity.class).getStringExtra("KEY_ACCOUNT"));
    }

    @Test
    public void aCallToAFollowedHostWithTooFewDiamondsOffersTheWallet() {
        // The host's price is 20 and the user holds 10 diamonds.
        String host = server.createHost(newMobile(), "secret1", "小美", 20);
        MainActivity main = loginWithDiamonds(newMobile(), "小明", 10);
        server.follow(AccountRepository.getUserProfiles().userName, host);
        MyFocusActivity focus = followedHosts(main);
        click(focus, R.id.tv_video);
        // The recharge prompt is expected to be the screen's first fragment.
        Fragment dialog = focus.getSupportFragmentManager().getFragments().get(0);  // the recharge prompt
        assertTrue(visibleTexts(dialog.getView()).contains("余额不足"));
        dialog.getView().findViewById(R.id.continue_recharge).performClick();
        // Continuing from the prompt starts the wallet screen.
        started(MyBalanceActivity.class);
    }

    private static MyFocusActivity followedHosts(MainActivity main) {
        mineTab(main);
        click(main, R.id.tv_Focus);
        MyFocusActivity focus = next(MyFocusActivity.class);
        settle();
        return focus;
    }

    @Test
    public void myFansOpenChat() {
        String fan = server.createUser(newMobile(), "secret1", "小红", 2);
        MainActivity main = loginWithDiamonds(newMobile(), "小明", 0);
        // The fan follows the user, so the fan shows in the user's fans list.
        server.follow(fan, AccountRepository.getUserProfiles().userName);
        mineTab(main);
        click(main, R.id.tv_Fans);
        MyFansActivity fans = next(MyFansActivity.class);
        settle();
        assertTrue(visibleTexts(fans.getWindow().getDecorView()).contains("小红"));
        click(fans, R.id.tv_chat);
        assertEquals(fan, started(CustomP2pMessageActivity.class).getStringExtra("account"));
    }

    /** The app's next request to start an activity of cls, which the test doesn't start. */
    static Intent started(Class<? extends Activity> cls) {
        // Intents for other activities are taken from the queue and dropped while the wanted one
        // is searched for.
        Intent i = shadowOf(app()).getNextStartedActivity();
        while (i != null && !i.getComponent().getClassName().equals(cls.getName())) i = shadowOf(app()).getNextStartedActivity();
        assertTrue("no start of " + cls.getSimpleName(), i != null);
        return i;
    }

    private static void typeAndDone(Activity a, int id, String text) {
        // The text field is the second child of the row with that id.
        EditText field = (EditText) ((ViewGroup) a.findViewById(id)).getChildAt(1);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Sets the number picker of the dialog on screen and confirms it. */
    private static void pick(int value) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first NumberPicker found in the dialog is the one set.
        find(dialog.getWindow().getDecorView(), NumberPicker.class).setValue(value);
        positive(dialog);
    }

    /** Taps item which of the single-choice dialog on screen and confirms it. */
    private static void choose(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null view is passed, with both position and id equal to `which`.
        dialog.getListView().performItemClick(null, which, which);
        positive(dialog);
    }

    private static void positive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper lets the dialog's confirm handler and what it posts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, parent before children; returns the first match, or null when the tree holds
     * none.
     */
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), cls);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * The host's part for the photo picker: the device's picker answers with the MediaStore image
     * the user picked, as the activity result.
     */
    static void pickPhoto(Activity a, int id) {
        // The tap must start a picker for a result, and that picker's request is what gets
        // answered.
        click(a, id);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.getData());
        // Each call uses a new id from PICKS, so every pick has a distinct URI.
        Uri photo = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PICKS.incrementAndGet());
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The PNG bytes are registered on the content resolver, so the app reading the URI gets a
        // real 64×64 image.
        shadowOf(app().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // The picked photo is delivered as the picker's RESULT_OK answer to the original request.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
    }
}
