/*
 * Fetches the signed-in user's social profile and caches it. Only when AccountRepository reports a
 * login does onHandleIntent build the shared request parameters and enqueue a GET to the profile
 * path; GeneralApiCallBack parses the body into a SocialProfileBean. On success the bean is saved
 * and UserProfileInfoLoadSuccessEvent is posted; errors are ignored and nothing is stored.
 */
package cn.evmerix.freelove.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import cn.evmerix.data.data.RetrofitParam;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.generalApi.GeneralApi;
import cn.evmerix.data.http.generalCallback.GeneralApiCallBack;
import cn.evmerix.freelove.event.UserProfileInfoLoadSuccessEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 加载资料信息服务
 */

public class UserProfileInfoLoadIntentService extends IntentService {
    /**
     * Prefix giving the path "face-live-social/social:profiles/self/info", the same resource
     * UpDateUserInfoService patches.
     */
    private static String LOGIC_SERVICE = "face-live-social/";
    /**
     * @param context 作用域
     **/
    public static void start(Context context) {
        Intent starter = new Intent(context, UserProfileInfoLoadIntentService.class);
        context.startService(starter);
    }

    public UserProfileInfoLoadIntentService() {
        super("UserProfileInfoLoadIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // When not logged in, no request is made and the cached profile is left as it is.
        if (AccountRepository.isLogin()) {
            Map<String, String> param = new RetrofitParam().newBuilder().build();
            // The call is enqueued, so onHandleIntent returns before the response and the result
            // is handled in the callback.
            GeneralApi.getInstance().getData(LOGIC_SERVICE + "social:profiles/self/info", param)
                    .enqueue(new GeneralApiCallBack<>(SocialProfileBean.class, new DataCallBack<SocialProfileBean>() {
                        @Override
                        public void onSuccess(SocialProfileBean data) {
                            // The profile is cached before the event is posted, so subscribers
                            // reading AccountRepository see the new data.
                            AccountRepository.saveUserProfiles(data);
                            EventBus.getDefault().post(new UserProfileInfoLoadSuccessEvent());
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(ApiErrorBean errorBean) {

                        }
                    }));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
