package cn.evmerix.freelove;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.ui.mine.login.LoginByPhoneActivity;
import cn.evmerix.libOss.oss.OssUploadsService;
import stubs.server.SharedBackend;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric as the app's host: the application comes from the manifest, the backend stand-in runs on a
 * loopback port that the app's base-URL setting points at, and the helpers below do what Android would do
 * for the app (start the activities and services it asks for, bind its bound service, run its main looper).
 */
@RunWith(AppHost.Runner.class)
public abstract class AppHost {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = SharedBackend.get();
    }

    /** Robolectric's runner, with the backend left outside the app's sandbox, as a server is outside the device. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("stubs.server").build();
        }
    }

    /** Android binds the app's bound service when a screen asks for it. */
    @Before
    public void hostBoundServices() {
        OssUploadsService oss = Robolectric.buildService(OssUploadsService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), OssUploadsService.class), oss.onBind(new Intent()));
    }

    /**
     * The app's process ends with the test: its screens, still registered on the static event bus, must not
     * hear the next test's events.
     */
    @After
    public void endProcess() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A mobile number no other test has used. */
    protected static String newMobile() {
        return SharedBackend.newMobile();
    }

    /** Runs the main looper until cond holds, while the app's HTTP calls come back on other threads. */
    protected static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app(), cls));
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the app to start an activity of cls (skipping others it started before), and starts it. */
    protected static <T extends Activity> T next(Class<T> cls) {
        Intent[] found = new Intent[1];
        waitFor("start of " + cls.getSimpleName(), () -> {
            for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return launch(cls, found[0]);
    }

    /** Runs the services the app has started so far, as Android would, and returns their classes' names. */
    @SuppressWarnings("unchecked")
    protected static List<String> runStartedServices() {
        List<String> ran = new ArrayList<>();
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            try {
                Class<?> cls = Class.forName(i.getComponent().getClassName());
                if (IntentService.class.isAssignableFrom(cls)) {
                    Robolectric.buildIntentService((Class<IntentService>) cls, i).create().handleIntent().destroy();
                } else {
                    Robolectric.buildService((Class<Service>) cls, i).create().startCommand(0, 1);
                }
                ran.add(cls.getSimpleName());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return ran;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The whole view shows within the window on the test's screen: not hidden, squeezed or pushed off it, even in part. */
    protected static View onScreen(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame, laying out what changed last
        Rect shown = new Rect();
        assertTrue(v + " is not on the screen", v != null && v.isShown() && v.getGlobalVisibleRect(shown)
                && shown.width() == v.getWidth() && shown.height() == v.getHeight());
        return v;
    }

    /** Taps the view as a user does, who can tap only what shows on the screen. */
    protected static void tap(View v) {
        onScreen(v).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps what shows just text: the view itself or the nearest clickable view around it. The tap
     * must reach a click listener, or toggle what can be checked.
     */
    protected static void tapText(View root, String text) {
        View v = findText(root, text, true);
        assertNotNull("nothing shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue("the tap on " + text + " did nothing", v.performClick() || v instanceof Checkable);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A text on the screen (not on a page of a pager turned away), the whole text or a part. */
    protected static View findText(View v, String text, boolean whole) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && (whole ? text.contentEquals(((TextView) v).getText()) : ((TextView) v).getText().toString().contains(text))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (v instanceof ViewPager && ((ViewGroup) v).getChildAt(i).getLeft() != v.getScrollX()) continue;
            View found = findText(((ViewGroup) v).getChildAt(i), text, whole);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts a user sees on the screen, in layout order. */
    protected static List<String> visibleTexts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The own profile as the server has it now, read through the app's repository. */
    protected static SocialProfileBean selfOnServer() {
        SocialProfileBean[] got = new SocialProfileBean[1];
        new SocialProfilesRepository().getMySelfInfo(new DataCallBack<SocialProfileBean>() {
            @Override
            public void onSuccess(SocialProfileBean bean) {
                got[0] = bean;
            }

            @Override
            public void onError(ApiErrorBean error) {
                throw new AssertionError(error.getInfo());
            }

            @Override
            public void onComplete() {
            }
        });
        waitFor("the own profile", () -> got[0] != null);
        return got[0];
    }

    /**
     * Logs in through the login screen as a new user of the backend, with gender (1 male, 2 female)
     * already set, and returns the main screen the login opens.
     */
    protected static MainActivity loginAsNewUser(int gender) {
        String mobile = newMobile();
        return login(mobile, "secret1", server.createUser(mobile, "secret1", "user" + mobile.substring(7), gender));
    }

    protected static MainActivity login(String mobile, String password, String userName) {
        return login(launch(LoginByPhoneActivity.class), mobile, password, userName);
    }

    /** Logs in on this login screen and returns the main screen the login opens. */
    protected static MainActivity login(LoginByPhoneActivity login, String mobile, String password, String userName) {
        type(login, R.id.edit_phone, mobile);
        type(login, R.id.edit_pass, password);
        click(login, R.id.login_btn);
        MainActivity main = next(MainActivity.class);
        assertEquals(userName, AccountRepository.getUserProfiles().userName);
        return main;
    }
}
