/*
 * Drives the user, token and social-profile repositories as the app calls them, against the test
 * backend, and checks what reaches the callbacks and the EventBus. Answer records whichever
 * callback a call ends in, and its await() runs the main looper until onComplete has come. Overdue
 * counts TokenOverdueEvent posts while it is registered. One test expires a logged-in user's
 * tokens and expects one event per rejected call; the other checks that the server's error
 * messages and codes arrive through onError.
 */
package cn.evmerix.freelove;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.bean.user.AccessTokenBean;
import cn.evmerix.data.data.bean.user.BindPhoneInfoBean;
import cn.evmerix.data.data.bean.user.VerifyCodeBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.user.TokenRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.event.TokenOverdueEvent;
import cn.evmerix.data.http.apiBean.ApiErrorBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The data layer's rules, through the repositories as the app calls them, against the backend stand-in. */
public class DataLayerTest extends AppHost {

    /** One answer of a repository call; await() runs the main looper, where Retrofit delivers it. */
    static class Answer<T> extends DataCallBack<T> {
        /**
         * Set only by onSuccess, so it stays null for a call that ended in onError.
         */
        T data;
        ApiErrorBean error;
        boolean complete;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onError(ApiErrorBean error) {
            this.error = error;
        }

        @Override
        public void onComplete() {
            complete = true;
        }

        /**
         * Waits on complete alone, so reading data or error afterwards assumes the repository
         * calls onComplete after its onSuccess or onError.
         */
        Answer<T> await() {
            waitFor("the answer", () -> complete);
            return this;
        }
    }

    public static class Overdue {
        int count;

        @Subscribe
        public void on(TokenOverdueEvent event) {
            count++;
        }
    }

    /** Logs a new user in as the phone login screen does, and returns the userName. */
    private static String loginThroughTheRepositories() {
        String mobile = newMobile();
        String userName = server.createUser(mobile, "secret1", "数据", 1);
        // The anonymous subclass's initializer starts the call with itself as the callback, so the
        // request is already under way when await() runs; every call below uses the same pattern.
        assertEquals(userName, new Answer<AccessTokenBean>() {{
            new UserRepository().loginByPhone(mobile, "secret1", new TokenRepository(), this);
        }}.await().data.username);
        return userName;
    }

    @Test
    public void anExpiredTokenPostsTokenOverdueEvent() {
        // Logging in first gives the repositories a token; the server then expires it, so each
        // call after this is rejected as overdue.
        server.expireTokens(loginThroughTheRepositories());
        Overdue overdue = new Overdue();
        // Registered before the calls so their events are counted, and unregistered in finally so
        // a failed assertion leaves no subscriber behind for later tests.
        EventBus.getDefault().register(overdue);
        try {
            Answer<BindPhoneInfoBean> api = new Answer<BindPhoneInfoBean>() {{
                new UserRepository().bindPhoneInfo(this);
            }}.await();
            // The failing call carries code -4, and by then exactly one event has been posted.
            assertEquals(-4, api.error.getCode());
            assertEquals(1, overdue.count);

            Answer<SocialProfileBean> general = new Answer<SocialProfileBean>() {{
                new SocialProfilesRepository().getMySelfInfo(this);
            }}.await();
            // This repository reports the rejection with no data rather than a checked error, yet
            // it also posts the event, which brings the count to 2.
            assertNull(general.data);
            assertEquals(2, overdue.count);
        } finally {
            EventBus.getDefault().unregister(overdue);
        }
    }

    @Test
    public void anErrorAnswerReachesOnErrorWithTheServersMessage() {
        Answer<VerifyCodeBean> api = new Answer<VerifyCodeBean>() {{
            // A five-digit number is refused by the server, and its message comes back unchanged
            // through getInfo.
            new UserRepository().sendVerifyCodePostBean("12345", this);
        }}.await();
        assertEquals("手机号码格式不正确", api.error.getInfo());

        String mobile = newMobile();
        server.createUser(mobile, "secret1", "数据", 1);
        Answer<AccessTokenBean> token = new Answer<AccessTokenBean>() {{
            new UserRepository().loginByPhone(mobile, "wrong1", new TokenRepository(), this);
        }}.await();
        assertEquals("账号密码不对", token.error.getInfo());

        loginThroughTheRepositories();
        Answer<SocialProfileBean> general = new Answer<SocialProfileBean>() {{
            // Needs the session the line above opens; an unknown userName yields code 404 along
            // with the server's message.
            new SocialProfilesRepository().getOtherInfo("nobody", this);
        }}.await();
        assertEquals(404, general.error.getCode());
        assertEquals("用户不存在", general.error.getInfo());
    }
}
