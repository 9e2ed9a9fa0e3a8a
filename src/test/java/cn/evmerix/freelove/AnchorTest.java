/*
 * Drives the anchor flow end to end through the app's real screens, with the stub server as the
 * backend. Each test logs in a fresh user, reaches the workbench from the mine tab and follows,
 * one by one, the screens the app starts. certify and submitApplication chain the certification
 * screen, the media screen and the final submission, which three of the tests share. Between steps
 * the tests change the backend directly, by making a host or auditing an application, then check
 * what the app shows. Waits poll the main looper because answers come back over HTTP on other
 * threads.
 */
package cn.evmerix.freelove;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.ui.anchorWorkstation.AnchorWorkstationActivity;
import cn.evmerix.freelove.ui.mine.anchor.AnchorVerifyActivity;
import cn.evmerix.freelove.ui.mine.anchor.AnchorVerifySuccessActivity;
import cn.evmerix.freelove.ui.mine.anchor.ApplyAnchorActivity;
import cn.evmerix.freelove.ui.mine.anchor.DataCertificationActivity;
import cn.evmerix.freelove.ui.mine.anchor.UploadSuccessActivity;
import cn.evmerix.freelove.ui.mine.anchor.UploadVideoAndPhotoActivity;
import cn.evmerix.view.combinedView.optionView.OptionViewImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Becoming an anchor: the workbench entry, the application with its media and its success screen, its status and the first price. */
public class AnchorTest extends PickerHost {

    @Test
    public void workbenchSendsAWomanWithoutApplicationToApplyAndAHostToHerWorkstation() {
        // Gender 2 is a woman; as a new user she has no application, so the workbench must lead to
        // the application screen.
        MainActivity main = loginAsNewUser(2);
        mine(main, R.id.ovWorkBench);
        next(ApplyAnchorActivity.class);
        main.finish();

        String mobile = newMobile();
        // A host made on the server beforehand; after her login the same workbench entry goes to
        // her workstation instead.
        main = login(mobile, "secret1", server.createHost(mobile, "secret1", "主播", 30));
        mine(main, R.id.ovWorkBench);
        next(AnchorWorkstationActivity.class);

        MainActivity man = loginAsNewUser(1);
        click(man, R.id.main_tab5);
        // A man (gender 1) gets no workbench entry on the fifth tab at all.
        assertEquals(View.GONE, man.findViewById(R.id.ovWorkBench).getVisibility());
    }

    @Test
    public void certificationDataIsKeptForTheApplication() throws IOException {
        MainActivity main = loginAsNewUser(2);
        mine(main, R.id.ovWorkBench);
        ApplyAnchorActivity apply = next(ApplyAnchorActivity.class);
        certify(apply, "小雨");
        // The certification row reports it was filled in.
        assertEquals("已填写", ((OptionViewImpl) apply.findViewById(R.id.ovDataCertification)).getRightText());
        // Completing stays disabled while only the certification is given and the photos and video
        // are not.
        assertFalse(apply.findViewById(R.id.complete_btn).isEnabled());

        click(apply, R.id.ovDataCertification);
        DataCertificationActivity again = next(DataCertificationActivity.class);
        // Reopening the certification shows the nickname saved by the first pass.
        assertEquals("小雨", ((TextView) again.findViewById(R.id.editNickname)).getText().toString());
        // This new certification screen has sent no SMS code, so a typed code is refused with a
        // prompt to fetch one first.
        type(again, R.id.editCode, "1234");
        click(again, R.id.btnPublish);
        assertEquals("请获取验证码", lastToast());
    }

    @Test
    public void applicationUploadsItsPhotosAndVideoAndIsFiled() throws IOException {
        String userName = submitApplication(loginAsNewUser(2));
        // cover, two photos, the video's preview and the video, all uploaded
        assertEquals(5, server.hostApplyMedia(userName).size());
        assertTrue(server.hostApplyMedia(userName).stream().allMatch(p -> p.startsWith("uploads/")));
    }

    @Test
    public void statusShowsTheWaitingApplicationAndARefusedOneMayApplyAgain() throws IOException {
        MainActivity main = loginAsNewUser(2);
        String userName = submitApplication(main);
        mine(main, R.id.ovWorkBench);
        AnchorVerifyActivity status = next(AnchorVerifyActivity.class);
        // The status loads over HTTP, so the test waits until the screen shows the application as
        // under review.
        waitFor("status", () -> visibleTexts(status.getWindow().getDecorView()).contains("审核中"));
        // Some visible text is a full date and time of the pattern yyyy-MM-dd HH:mm:ss.
        assertTrue(visibleTexts(status.getWindow().getDecorView()).stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));
        // While the application waits there is no button to apply again.
        assertEquals(View.GONE, status.findViewById(R.id.imageButton).getVisibility());

        // The server refuses the application with a reason; the next visit to the workbench must
        // show the refusal.
        server.auditHostApply(userName, false, "照片不清晰");
        mine(main, R.id.ovWorkBench);
        AnchorVerifyActivity refused = next(AnchorVerifyActivity.class);
        waitFor("refusal", () -> visibleTexts(refused.getWindow().getDecorView()).contains("审核未通过"));
        // The refused user's button leads back to a new application.
        click(refused, R.id.imageButton);
        next(ApplyAnchorActivity.class);
    }

    @Test
    public void approvedAnchorPicksHerPriceAndOpensTheWorkstation() throws IOException {
        MainActivity main = loginAsNewUser(2);
        String userName = submitApplication(main);
        // After approval the workbench opens the success screen instead of the status.
        server.auditHostApply(userName, true, null);
        mine(main, R.id.ovWorkBench);
        AnchorVerifySuccessActivity success = next(AnchorVerifySuccessActivity.class);
        // The price list opens only once the fee configs have come from the server, so the click
        // is repeated on each wait round until the dialog appears.
        waitFor("the price list, once the fee configs are in", () -> {
            success.findViewById(R.id.tv_charging).performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        tapDialog(DialogInterface.BUTTON_POSITIVE);
        // Drops the unit suffix, so price is the bare number that is compared with the server's
        // fee below.
        String price = ((TextView) success.findViewById(R.id.tv_charging)).getText().toString().replace("钻石/分钟", "");

        click(success, R.id.tv_anchor_workstation);
        // Opening the workstation starts the service that sends the chosen price;
        // runStartedServices runs it here as Android would.
        assertTrue(runStartedServices().contains("UpDateUserInfoService"));
        // The service's request answers on another thread, so the fee on the server is polled
        // until it equals the picked price.
        waitFor("the price on the server", () -> String.valueOf(selfOnServer().hostFeePerMinute).equals(price));
        assertTrue(selfOnServer().isHostInitStatus());
        next(AnchorWorkstationActivity.class);
    }

    /** Fills the certification screen with a cover, the texts and a sent SMS code, and returns to apply. */
    private static void certify(ApplyAnchorActivity apply, String nick) throws IOException {
        click(apply, R.id.ovDataCertification);
        DataCertificationActivity cert = next(DataCertificationActivity.class);
        // The add-image tap opens the picker, which pick then answers with one cover picture.
        click(cert, R.id.rlAddImgLayout);
        pick(cert, picture("cover"));
        type(cert, R.id.editNickname, nick);
        type(cert, R.id.editIntroduce, "爱唱歌");
        // The WeChat field gets a value derived from the nickname's length, e.g. "小雨" has length 2
        // and gives "wx_2".
        type(cert, R.id.editWeChatNum, "wx_" + nick.length());
        // A fresh number, so the SMS code the server keeps for it comes from this call only.
        String mobile = newMobile();
        type(cert, R.id.editPhoneNum, mobile);
        click(cert, R.id.send_code_btn);
        // Both the server's code and the app's success toast must be there before the code is
        // typed.
        waitFor("the SMS code", () -> server.lastSmsCode(mobile) != null && lastToast() != null && lastToast().startsWith("验证码已经成功发送"));
        type(cert, R.id.editCode, server.lastSmsCode(mobile));
        click(cert, R.id.btnPublish);
        // With all fields valid, publishing closes the certification screen.
        assertTrue(cert.isFinishing());
        // Back on the application screen, as happens after the certification screen closes.
        returnTo(apply, cert);
    }

    /** Goes from the workbench through both screens of the application and submits it; returns the user's name. */
    private static String submitApplication(MainActivity main) throws IOException {
        mine(main, R.id.ovWorkBench);
        ApplyAnchorActivity apply = next(ApplyAnchorActivity.class);
        certify(apply, "小雨");
        click(apply, R.id.ovPublishPhoto);
        UploadVideoAndPhotoActivity media = next(UploadVideoAndPhotoActivity.class);
        // The first cell of each grid opens the picker: two pictures for the photos, one video for
        // the video.
        tapCell(media.findViewById(R.id.ry_select_photo), 0, 0);
        pick(media, picture("p1"), picture("p2"));
        tapCell(media.findViewById(R.id.ry_select_video), 0, 0);
        pick(media, video("v1"));
        assertEquals(3, ((RecyclerView) media.findViewById(R.id.ry_select_photo)).getAdapter().getItemCount());
        click(media, R.id.btnNext);
        returnTo(apply, media);

        // Submitting succeeds only after both the certification and the media have been given.
        click(apply, R.id.complete_btn);
        waitFor("the application", () -> "已申请".equals(lastToast()));
        assertTrue(apply.isFinishing());
        UploadSuccessActivity done = next(UploadSuccessActivity.class);
        // The application number must be a positive integer with no leading zero.
        assertTrue(((TextView) done.findViewById(R.id.apply_id)).getText().toString().matches("您的申请编号为：[1-9][0-9]*"));
        assertEquals("freelove-service", ((TextView) done.findViewById(R.id.weChat_id)).getText().toString());
        // The logged-in user's name, which the server uses to look up this application.
        return AccountRepository.getUserProfiles().userName;
    }
}
