package cn.evmerix.freelove;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.time.Duration;
import java.util.List;

import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.ui.index.AnchorInfoDetailActivity;

import static org.robolectric.Shadows.shadowOf;

/** What the message and call tests share: online hosts, balances, time, and taps on what a screen or its dialog shows. */
public abstract class ChatHost extends HomeHost {
    /** A host with this price per minute who is online: she has logged in on her own device. */
    protected static String onlineHost(String nickName, long feePerMinute) {
        String mobile = newMobile();
        String host = server.createHost(mobile, "secret1", nickName, feePerMinute);
        login(mobile, "secret1", host).finish();
        return host;
    }

    /** Logs in as a new man whose recharges (billing's callback) came to diamonds, and waits for the app to know it. */
    protected static MainActivity loginWithDiamonds(long diamonds) {
        MainActivity main = loginAsNewUser(1);
        server.rechargePaid(AccountRepository.getUserProfiles().userName, diamonds);
        waitForBalance(diamonds);
        return main;
    }

    /** Runs the services the app starts until its cached balance (AccountInfoIntentService) is this. */
    protected static void waitForBalance(double diamonds) {
        waitFor("a balance of " + diamonds, () -> {
            runStartedServices();
            return AccountRepository.getAccountBean() != null && AccountRepository.getAccountBean().getBaseAvailable() == diamonds;
        });
    }

    /** Lets the main looper's clock run on, as time passes on a device. */
    protected static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The window of the last dialog the screen shows (its dialogs are DialogFragments). */
    protected static View dialog(FragmentActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof DialogFragment && ((DialogFragment) fragments.get(i)).getDialog() != null
                    && ((DialogFragment) fragments.get(i)).getDialog().isShowing()) {
                return ((DialogFragment) fragments.get(i)).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    protected static void tapText(FragmentActivity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    protected static boolean shows(View root, String text) {
        return root != null && findText(root, text, false) != null;
    }

    /** Opens a host's page from the home tab's recommended hosts, where the host who logged in last comes first. */
    protected static AnchorInfoDetailActivity openHost(MainActivity main, String hostNickName) {
        waitFor("the recommended hosts", () -> shows(main.getWindow().getDecorView(), hostNickName));
        tapText(main, hostNickName);
        AnchorInfoDetailActivity page = next(AnchorInfoDetailActivity.class);
        waitFor("the host's page", () -> shows(page.getWindow().getDecorView(), hostNickName));
        return page;
    }
}
