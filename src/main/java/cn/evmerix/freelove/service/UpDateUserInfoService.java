/*
 * Sends a profile edit to the social endpoint and mirrors the returned avatar and nickname to the
 * NIM user service. start serializes the PostSocialProfileBean to JSON under the extra "postBean",
 * and onHandleIntent rebuilds the bean and enqueues a PATCH. On success the returned
 * SocialProfileBean is cached, UserProfileInfoLoadSuccessEvent is posted and upDataYXInfo pushes
 * the non-empty fields to NIM; stopSelf is called only once NIM reports success. Server errors are
 * ignored.
 */
package cn.evmerix.freelove.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.bean.socialProfile.PostSocialProfileBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.generalApi.GeneralApi;
import cn.evmerix.data.http.generalCallback.GeneralApiCallBack;
import cn.evmerix.freelove.event.UserProfileInfoLoadSuccessEvent;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UpDateUserInfoService extends IntentService {
    /**
     * Prefix joined to the resource path, so the PATCH goes to
     * "face-live-social/social:profiles/self/info".
     */
    private static String LOGIC_SERVICE = "face-live-social/";
    /**
     * @param context 作用域
     **/
    public static void start(Context context, PostSocialProfileBean postBean) {
        Intent starter = new Intent(context, UpDateUserInfoService.class);
        // The bean travels as a JSON string, so it needs no Parcelable or Serializable support;
        // onHandleIntent reads it back with the same key.
        starter.putExtra("postBean", GsonUtil.objectToJson(postBean));
        context.startService(starter);
    }

    public UpDateUserInfoService() {
        super("UpDateUserInfoService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String param = null;
        if (intent != null) {
            param = intent.getStringExtra("postBean");
        }

        // A null intent or a missing or empty extra ends the work before any request is made.
        if (TextUtils.isEmpty(param)) {
            return;
        }
        PostSocialProfileBean postBean = GsonUtil.jsonToBean(param, PostSocialProfileBean.class);

        GeneralApi.getInstance().patchData(LOGIC_SERVICE + "social:profiles/self/info", postBean)
                .enqueue(new GeneralApiCallBack<>(SocialProfileBean.class, new DataCallBack<SocialProfileBean>() {
                    @Override
                    public void onSuccess(SocialProfileBean data) {
                        // The profile is cached and announced before the NIM update, so local
                        // subscribers are notified whatever NIM later returns.
                        AccountRepository.saveUserProfiles(data);
                        EventBus.getDefault().post(new UserProfileInfoLoadSuccessEvent());
                        upDataYXInfo(data);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(ApiErrorBean errorBean) {

                    }
                }));
    }


    /**
     * Only non-empty fields go into the map, so a blank avatar or nickname is never sent to NIM; a
     * profile with a nickname but no avatar sends one field and logs "count=1".
     */
    private void upDataYXInfo(SocialProfileBean userBean) {
        if (userBean != null) {
            final Map<UserInfoFieldEnum, Object> userInfo = new HashMap<>();
            if (!TextUtils.isEmpty(userBean.getAvatarFull())) {
                userInfo.put(UserInfoFieldEnum.AVATAR, userBean.getAvatarFull());
            }
            if (!TextUtils.isEmpty(userBean.getNickName())) {
                userInfo.put(UserInfoFieldEnum.Name, userBean.getNickName());
            }

            NIMClient.getService(UserService.class).updateUserInfo(userInfo)
                    .setCallback(new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            // Only RES_SUCCESS logs and calls stopSelf; other codes and any
                            // exception are dropped.
                            if (code == ResponseCode.RES_SUCCESS) {
                                LogUtil.i("", "update userInfo success, update fields count=" + userInfo.size());
                                stopSelf();
                            }
                        }
                    });
        } else {
            LogUtil.i("", "userBean is null");
        }
    }
}
