/*
 * Robolectric tests of an approved host's workstation entries: income and help, My Data's album
 * and video, call price, invite reward, the opposite-sex list and the beauty settings. loginAsHost
 * creates a host whose fee is 30 and logs in as her, and workstation reaches the workstation
 * through the mine tab. Most screens load asynchronously, so the tests poll with waitFor and then
 * check the screen, the app's cached profile or the server. slide synthesizes a touch on a seek
 * bar, and videosOnServer asks the app's own repository for the host's video list and blocks until
 * it answers.
 */
package cn.evmerix.freelove;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import cn.evmerix.data.data.bean.user.FreeSettingBean;
import cn.evmerix.data.data.bean.video.VideoShowBean;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.generalProvider.LiveShowRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;
import cn.evmerix.freelove.adapter.SelectEditMediaAdapter;
import cn.evmerix.freelove.ui.anchorWorkstation.AVChatChargeSettingActivity;
import cn.evmerix.freelove.ui.anchorWorkstation.AnchorEditInfoActivity;
import cn.evmerix.freelove.ui.anchorWorkstation.AnchorWorkstationActivity;
import cn.evmerix.freelove.ui.anchorWorkstation.FreeSettingActivity;
import cn.evmerix.freelove.ui.anchorWorkstation.InviteAnchorRewardActivity;
import cn.evmerix.freelove.ui.anchorWorkstation.OthersFragment;
import cn.evmerix.freelove.ui.anchorWorkstation.OthersListActivity;
import cn.evmerix.freelove.ui.anchorWorkstation.PreViewAlbumActivity;
import cn.evmerix.freelove.ui.anchorWorkstation.TabEditPhotoFragment;
import cn.evmerix.freelove.ui.anchorWorkstation.TabEditVideoFragment;
import cn.evmerix.freelove.ui.index.UserDetailActivity;
import cn.evmerix.freelove.ui.mine.user.UserEditActivity;
import cn.evmerix.libUmeng.SharePanelDialog;
import cn.evmerix.view.combinedView.optionView.OptionViewImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An approved host's workstation and the Mine tab's beauty settings. */
public class WorkstationTest extends PickerHost {

    private static MainActivity loginAsHost() {
        String mobile = newMobile();
        // newMobile gives 11 digits, so substring(7) keeps the last four: 13900000012 makes the
        // nickname 主播0012. The 30 shows later as 30钻石/分钟.
        return login(mobile, "secret1", server.createHost(mobile, "secret1", "主播" + mobile.substring(7), 30));
    }

    private static AnchorWorkstationActivity workstation() {
        mine(loginAsHost(), R.id.ovWorkBench);
        return next(AnchorWorkstationActivity.class);
    }

    @Test
    public void workstationShowsTodaysIncomeAndOpensItsHelp() {
        AnchorWorkstationActivity ws = workstation();
        assertEquals("30钻石/分钟", ((OptionViewImpl) ws.findViewById(R.id.ovAvChatCost)).getRightText());
        OptionViewImpl earnings = ws.findViewById(R.id.ovMyEarnings);
        // Today's income arrives asynchronously and must read as a number of ingots.
        waitFor("today's income", () -> earnings.getRightText().matches("今日收益[0-9.]+元宝"));
        click(ws, R.id.ovAnchorHelp);
        // The help page is a rule web page that is picked by the host_help position extra.
        assertEquals("host_help", next(CommonRuleWebActivity.class).getIntent().getStringExtra("position"));
    }

    @Test
    public void myDataUploadsAndDeletesAlbumPhotosAndAVideo() throws IOException {
        click(workstation(), R.id.ovMyData);
        AnchorEditInfoActivity edit = next(AnchorEditInfoActivity.class);
        assertTrue(visibleTexts(edit.getWindow().getDecorView()).contains("ID：" + AccountRepository.getUserProfiles().id));
        // The album list of the first photo tab fragment.
        RecyclerView album = fragments(edit, TabEditPhotoFragment.class).get(0).getView().findViewById(R.id.ry_edit_video);
        // An empty album still shows its add cell, so the count is 1.
        waitFor("the empty album", () -> album.getAdapter().getItemCount() == 1);
        tapCell(album, 0, 0);
        pick(edit, picture("album1"), picture("album2"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // Two uploaded photos plus the add cell make 3.
        waitFor("the uploaded photos", () -> album.getAdapter().getItemCount() == 3);
        SelectEditMediaAdapter photos = (SelectEditMediaAdapter) album.getAdapter();
        // The list reference is kept because the wait below detects the refresh by a new list, not
        // by a changed size.
        List<?> shown = photos.photos;
        // The photo at index 1 is remembered; after the one at index 0 is deleted, it must be the
        // only one left.
        int kept = photos.photos.get(1).id;
        tapCell(album, 0, R.id.iv_delete);
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor("the album after deleting by the cross", () -> photos.photos != shown);
        assertEquals(1, photos.photos.size());
        assertEquals(kept, photos.photos.get(0).id);

        tapCell(album, 0, R.id.iv_icon);
        PreViewAlbumActivity preview = next(PreViewAlbumActivity.class);
        shadowOf(preview).clickMenuItem(R.id.tv_delete);
        // The preview's delete only returns a result; returnTo hands it to My Data, which then
        // asks for confirmation.
        returnTo(edit, preview);
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor("the deleted photo", () -> album.getAdapter().getItemCount() == 1);

        RecyclerView videos = fragments(edit, TabEditVideoFragment.class).get(0).getView().findViewById(R.id.ry_edit_video);
        tapCell(videos, 0, 0);
        pick(edit, video("show1"));
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor("the uploaded video", () -> videos.getAdapter().getItemCount() == 2);
        tapCell(videos, 0, R.id.iv_delete);
        // Answering no keeps the video, so the count stays at 2.
        tapDialog(DialogInterface.BUTTON_NEGATIVE);
        waitFor("the kept video", () -> videos.getAdapter().getItemCount() == 2);
        tapCell(videos, 0, R.id.iv_delete);
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // A positive answer deletes on the server, checked through the app's repository.
        waitFor("the video deleted on the server", () -> videosOnServer() == 0);
        click(edit, R.id.ed_info);
        next(UserEditActivity.class);
    }

    @Test
    public void callPriceIsChosenFromTheFeeConfigs() {
        click(workstation(), R.id.ovAvChatCost);
        AVChatChargeSettingActivity price = next(AVChatChargeSettingActivity.class);
        assertEquals("30钻石/分钟", ((TextView) price.findViewById(R.id.tv_chat_Cost)).getText().toString());
        // The fee configs load asynchronously, so the price is clicked again until a showing
        // AlertDialog appears.
        waitFor("the fee configs", () -> {
            click(price, R.id.tv_chat_Cost);
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        click(price, R.id.tv_confirm);
        waitFor("the saved price", () -> "设置成功".equals(lastToast()));
        // The fourth item of the list must save a fee of 50 into the cached profile.
        assertEquals(50, AccountRepository.getUserProfiles().hostFeePerMinute);
    }

    @Test
    public void inviteRewardShowsTheCodeAndSharesTheInvitation() {
        click(workstation(), R.id.ovInviteReward);
        InviteAnchorRewardActivity invite = next(InviteAnchorRewardActivity.class);
        OptionViewImpl code = invite.findViewById(R.id.op_invitation_code);
        // The invite code is present once the code row's text is no longer empty.
        waitFor("the invite code", () -> !code.getRightText().isEmpty());
        assertEquals("有效邀请主播 0 人", ((TextView) invite.findViewById(R.id.tv_invite_number)).getText().toString());

        click(invite, R.id.tv_invite);
        waitFor("the share panel", () -> !fragments(invite, SharePanelDialog.SharePanelDialogBuilder.class).isEmpty());
        fragments(invite, SharePanelDialog.SharePanelDialogBuilder.class).get(0).getView().findViewById(R.id.ll_wechat).performClick();
        List<String> shared = ShareAction.sharedForTest();
        // The last recorded share must go to WeChat with a link that carries the invite code.
        assertTrue(shared.get(shared.size() - 1).matches("WEIXIN: .* http://.*inviteCode=" + code.getRightText()));
    }

    @Test
    public void oppositeSexListRecommendsMenAndOpensTheirPage() {
        // A new user is created first and his nickname remembered; his screen is finished before
        // the host logs in.
        loginAsNewUser(1).finish();
        String man = AccountRepository.getUserProfiles().nickName;
        click(workstation(), R.id.ovFriendList);
        OthersListActivity others = next(OthersListActivity.class);
        idle();
        RecyclerView recommended = fragments(others, OthersFragment.class).stream()
                .filter(f -> f.getArguments().getInt("type") == 2).findFirst().get().getView().findViewById(R.id.recyclerView);
        waitFor("the recommended men", () -> recommended.getAdapter().getItemCount() > 0);
        tapCell(recommended, 0, 0);
        // The first recommended row shows the user created at the start of the test.
        assertEquals(man, ((TextView) recommended.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        next(UserDetailActivity.class);
    }

    @Test
    public void beautySettingKeepsTheChosenFilterAndLevels() {
        MainActivity main = loginAsHost();
        mine(main, R.id.opFreeSetting);
        FreeSettingActivity beauty = next(FreeSettingActivity.class);
        click(beauty, R.id.blackAndWhiteLayout);
        slide(beauty.findViewById(R.id.beauty_dip_strength_control), 0.6f);
        slide(beauty.findViewById(R.id.beauty_contrast_strength_control), 0.3f);
        click(beauty, R.id.video_beauty_button_confirm);
        assertTrue(beauty.isFinishing());
        FreeSettingBean saved = AccountRepository.getFreeSettingBean();
        // The black-and-white filter is saved as type 5, the dip slider at 0.6 as 3, and the
        // contrast at 0.3 as 0.3.
        assertEquals(5, saved.getFreeType());
        assertEquals(3, saved.getDipStrengthControlProgress());
        assertEquals(0.3f, saved.getContrastStrengthControlProgress(), 0.001f);

        mine(main, R.id.opFreeSetting);
        FreeSettingActivity again = next(FreeSettingActivity.class);
        // The reopened screen still marks the saved filter; it is tapped again before the sliders
        // are read.
        assertTrue(again.findViewById(R.id.blackAndWhiteLayout).isSelected());
        click(again, R.id.blackAndWhiteLayout);
        // The saved levels come back as progress 60 and 30.
        assertEquals(60, ((SeekBar) again.findViewById(R.id.beauty_dip_strength_control)).getProgress());
        assertEquals(30, ((SeekBar) again.findViewById(R.id.beauty_contrast_strength_control)).getProgress());
    }

    /** A finger puts the slider down at this part of its track and lifts. */
    private static void slide(SeekBar bar, float part) {
        // The x position lies inside the padded track: with a width of 200, padding of 10 on each
        // side and a part of 0.6, x = 10 + 0.6 × 180 = 118.
        float x = bar.getPaddingLeft() + part * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        // A down event and an up event at the same time and place, at half the bar's height, make
        // a tap that moves the thumb there.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        idle();
    }

    /** How many videos the server keeps for the host now, read through the app's repository. */
    private static int videosOnServer() {
        // -1 stands for no answer yet, which keeps it apart from an empty list's 0.
        int[] count = {-1};
        new LiveShowRepository().getSelfShowVideoList(0, 4, new DataListCallBack<VideoShowBean>() {
            @Override
            public void onSuccess(ListData<VideoShowBean> data) {
                count[0] = data.getList().size();
            }

            @Override
            public void onError(ApiErrorBean error) {
                // A repository error fails the test with the server's message.
                throw new AssertionError(error.getInfo());
            }

            @Override
            public void onComplete() {
            }
        });
        // Blocks until onSuccess has stored a count.
        waitFor("the videos on the server", () -> count[0] >= 0);
        return count[0];
    }
}
