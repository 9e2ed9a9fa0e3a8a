/*
 * Reads and updates user profile data through the UserProfilesApi singleton, either for the
 * signed-in account or for an explicit user id. Every method builds one Call, passes it to the
 * inherited addApiCall and enqueues it with an adapter that forwards the response to the given
 * callback, so results arrive after the method has returned. The status setters each send one
 * boolean for one user and all expect a UserProfileBean back. The class itself is marked
 * deprecated.
 */
package cn.evmerix.data.data.provider.profiles;

import cn.evmerix.data.data.RetrofitParam;
import cn.evmerix.data.data.bean.profiles.UserFacadesBean;
import cn.evmerix.data.data.bean.profiles.UserProfileBean;
import cn.evmerix.data.data.bean.profiles.postBean.UserProfilePostBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.api.UserProfilesApi;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.callBack.ApiCallBack;
import cn.evmerix.data.http.callBack.ApiListCallBack;

import java.util.Map;

import retrofit2.Call;

/**
 * 用户信息仓库
 */
@Deprecated
public class UserProfilesRepository extends BaseRepository {

    /**
     * 获取用户资料信息
     */
    public void getUserProfilesByUserId(DataCallBack<UserProfileBean> dataCallBack) {
        // This overload reads the id from AccountRepository.getUser() when called, not from
        // getUserProfiles() as the live list methods do; the int overload below sends whatever id
        // it is given.
        Call<ApiResponseBean<UserProfileBean>> call = UserProfilesApi.getInstance().getUserProfilesByUserId(AccountRepository.getUser().id);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    /**
     * 获取用户资料信息
     */
    public void getUserProfilesByUserId(int userId, DataCallBack<UserProfileBean> dataCallBack) {
        Call<ApiResponseBean<UserProfileBean>> call = UserProfilesApi.getInstance().getUserProfilesByUserId(userId);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    /**
     * 修改用户信息
     */
    public void editUserProfiles(int userId, UserProfilePostBean userProfilePostBean, DataCallBack<UserProfileBean> dataCallBack) {
        // The user id is passed as its own argument next to the post bean, so the caller supplies
        // the target user separately from the changed fields.
        Call<ApiResponseBean<UserProfileBean>> call = UserProfilesApi.getInstance().updateUserProfiles(userId, userProfilePostBean);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    /**
     * 修改用户消息可见状态
     */
    public void updateUserChatStatus(int userId, boolean isChat, DataCallBack<UserProfileBean> dataCallBack) {
        // updateUserChatStatus, updateDisturbStatus, updateOnlineStatus and updateRobotStatus all
        // share this shape: a user id plus one boolean, passed unchanged to the matching API
        // method.
        Call<ApiResponseBean<UserProfileBean>> call = UserProfilesApi.getInstance().updateUserChatStatus(userId, isChat);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    /**
     * 用户消息免打扰
     */
    public void updateDisturbStatus(int userId, boolean status, DataCallBack<UserProfileBean> dataCallBack) {
        Call<ApiResponseBean<UserProfileBean>> call = UserProfilesApi.getInstance().updateDisturbStatus(userId, status);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }


    /**
     * 修改在线状态
     */
    public void updateOnlineStatus(int userId, boolean status, DataCallBack<UserProfileBean> dataCallBack) {
        Call<ApiResponseBean<UserProfileBean>> call = UserProfilesApi.getInstance().updateOnlineStatus(userId, status);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    /**
     * 修改机器人状态
     */
    public void updateRobotStatus(int userId, boolean status, DataCallBack<UserProfileBean> dataCallBack) {
        Call<ApiResponseBean<UserProfileBean>> call = UserProfilesApi.getInstance().updateRobotStatus(userId, status);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    /**
     * 获取男嘉宾
     *
     * @param page int
     * @param size int
     * @param type int
     */
    public void getBoys(int page, int size, int type, DataListCallBack<UserProfileBean> dataListCallBack) {
        // type is sent as a map entry beside page and size; this method passes it through without
        // checking its value.
        Map<String, String> retrofitParam = new RetrofitParam().newBuilder()
                .addPage(page)
                .addSize(size)
                .addParam("type", type)
                .build();
        Call<ApiResponseListBean<UserProfileBean>> call = UserProfilesApi.getInstance().getBoys(retrofitParam);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }

    /**
     * 获取用户封面信息
     * @param callBack DataCallBack<UserFacadesBean>
     */
    public void getUserFacades(DataCallBack<UserFacadesBean> callBack) {
        // Like the no-argument profile lookup, this uses the signed-in user's id from
        // AccountRepository.getUser(), read when the request is built.
        Call<ApiResponseBean<UserFacadesBean>> call = UserProfilesApi.getInstance().getUserFacades(AccountRepository.getUser().id);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

}
