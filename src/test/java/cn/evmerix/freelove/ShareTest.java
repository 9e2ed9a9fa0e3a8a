/*
 * Drives the share-and-earn screen against the test server with one or two accounts. inviteCode
 * reads an account's code from its own screen, and bind types a code into the invite dialog and
 * submits it. The binding test logs in as the inviter, then as a new invitee, then as the inviter
 * again, so the friend count kept by the server is checked from both sides. Sharing goes through
 * the Umeng share panel, and ShareAction's test record holds each share that was made.
 */
package cn.evmerix.freelove;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;

import org.junit.Test;

import java.util.List;

import cn.evmerix.freelove.dialog.NiceDialog;
import cn.evmerix.freelove.ui.mine.commission.ShareAndEarnActivity;
import cn.evmerix.libUmeng.SharePanelDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Share and earn: the invite code, friends and this month's commission, the invitation shared, and binding an inviter. */
public class ShareTest extends PickerHost {

    @Test
    public void shareAndEarnShowsTheCodeAndSharesTheInvitationToMoments() {
        mine(loginAsNewUser(1), R.id.ovShare);
        ShareAndEarnActivity share = next(ShareAndEarnActivity.class);
        TextView code = share.findViewById(R.id.tv_invitation_code);
        // Both the code and the tvMasonryNum text arrive from the server, so the wait covers both
        // before any field is read.
        waitFor("the invite code", () -> code.getText().length() > 0 && ((TextView) share.findViewById(R.id.tvMasonryNum)).getText().length() > 0);
        assertEquals("0人", ((TextView) share.findViewById(R.id.tvFriendNum)).getText().toString());

        click(share, R.id.btn_make_money);
        // The panel is shown as a fragment some time after the click, so the fragment list is
        // polled until it holds one.
        waitFor("the share panel", () -> !fragments(share, SharePanelDialog.SharePanelDialogBuilder.class).isEmpty());
        fragments(share, SharePanelDialog.SharePanelDialogBuilder.class).get(0).getView().findViewById(R.id.ll_wechat_circle).performClick();
        List<String> shared = ShareAction.sharedForTest();
        // Only the latest share is checked: it must go to WEIXIN_CIRCLE, and its link must end
        // with this account's invite code.
        assertTrue(shared.get(shared.size() - 1).matches("WEIXIN_CIRCLE: .* http://.*inviteCode=" + code.getText()));
    }

    @Test
    public void friendsInviteCodeIsBoundOnceAndCountsHerAsTheirFriend() {
        String mobile = newMobile();
        String inviter = server.createUser(mobile, "secret1", "邀请人", 1);
        String code = inviteCode(login(mobile, "secret1", inviter));

        mine(loginAsNewUser(2), R.id.ovShare);
        ShareAndEarnActivity share = next(ShareAndEarnActivity.class);
        // An unknown code is refused and the bind button stays visible, so a failed attempt does
        // not use up the account's one binding.
        bind(share, "NOSUCH");
        waitFor("the refusal", () -> "邀请码不存在".equals(lastToast()));
        assertEquals(View.VISIBLE, share.findViewById(R.id.btn_my_friend).getVisibility());
        bind(share, code);
        // A successful binding hides the bind button, which is how the once-only rule appears on
        // the screen.
        waitFor("the binding", () -> share.findViewById(R.id.btn_my_friend).getVisibility() == View.GONE);
        assertEquals("绑定成功", lastToast());

        mine(login(mobile, "secret1", inviter), R.id.ovShare);
        ShareAndEarnActivity mine = next(ShareAndEarnActivity.class);
        // Back on the inviter's account, the friend count must now read 1.
        waitFor("the new friend", () -> "1人".equals(((TextView) mine.findViewById(R.id.tvFriendNum)).getText().toString()));
    }

    private static String inviteCode(MainActivity main) {
        mine(main, R.id.ovShare);
        TextView code = next(ShareAndEarnActivity.class).findViewById(R.id.tv_invitation_code);
        waitFor("the invite code", () -> code.getText().length() > 0);
        return code.getText().toString();
    }

    private static void bind(ShareAndEarnActivity share, String code) {
        click(share, R.id.btn_my_friend);
        // The dialog opened by the click is taken as the first NiceDialog fragment, so bind
        // expects no other NiceDialog to be open at that point.
        View dialog = fragments(share, NiceDialog.class).get(0).getView();
        ((EditText) dialog.findViewById(R.id.edit_invite_code)).setText(code);
        dialog.findViewById(R.id.btn_bind).performClick();
        // idle lets the bind request and its result run before the caller starts waiting for a
        // toast or a change to the button.
        idle();
    }
}
