/*
 * Reloads the signed-in user's record and caches it. When AccountRepository reports a login,
 * onHandleIntent looks the user up by the cached profile's userName with "withRole", runs the call
 * synchronously and passes the response to an ApiCallBack, which parses it and calls onSuccess
 * with the UserBean. A non-null user is saved and UserInfoLoadSuccessEvent is posted; when not
 * logged in nothing is requested.
 */
package cn.evmerix.freelove.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.api.UserApi;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.callBack.ApiCallBack;
import cn.evmerix.freelove.event.UserInfoLoadSuccessEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @描述 加载用户信息服务
 */

public class UserInfoLoadIntentService extends IntentService {

    /**
     * @param context 作用域
     **/
    public static void start(Context context) {
        Intent starter = new Intent(context, UserInfoLoadIntentService.class);
        context.startService(starter);
    }

    public UserInfoLoadIntentService() {
        super("UserInfoLoadIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (AccountRepository.isLogin()) {
            // Needs a cached profile whenever isLogin is true, because userName is read from it
            // directly.
            Call<ApiResponseBean<UserBean>> call = UserApi.getInstance().getSimpleUserByUsername(AccountRepository.getUserProfiles().userName, "withRole");
            ApiCallBack<UserBean> callBack = new ApiCallBack<UserBean>(new DataCallBack<UserBean>() {
                @Override
                public void onSuccess(UserBean data) {
                    if (data != null) {
                        AccountRepository.saveUser(data);
                        EventBus.getDefault().post(new UserInfoLoadSuccessEvent());
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(ApiErrorBean errorBean) {

                }
            });
            try {
                // execute blocks, which fits here because onHandleIntent runs on the IntentService
                // worker thread; the response is handled before onHandleIntent returns.
                Response<ApiResponseBean<UserBean>> response = call.execute();
                if (response != null) {
                    // Feeding the response to ApiCallBack by hand reuses the same parsing and
                    // dispatch an enqueued call would get.
                    callBack.onResponse(call, response);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Network and parsing exceptions go to the same callback's onFailure path, whose
                // onError does nothing here.
                callBack.onFailure(call, e);
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
