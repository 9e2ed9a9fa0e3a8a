/*
 * Declares the user profile endpoints under the face-live-user-profile service as a Retrofit
 * interface, with one proxy created lazily on the first getInstance call. Both the class and its
 * interface carry @Deprecated, so uses outside this class draw deprecation warnings. The endpoints
 * create and update a profile, set four boolean statuses per user, and read a profile by user id,
 * a filtered list via a query map, or a facades record.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.profiles.UserFacadesBean;
import cn.evmerix.data.data.bean.profiles.UserProfileBean;
import cn.evmerix.data.data.bean.profiles.postBean.UserProfilePostBean;
import cn.evmerix.data.http.ApiBuild;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Describe:用户profiles相关请求的api
 *
 */

@Deprecated
public class UserProfilesApi {
    /**
     * Holds the cached proxy; null until getInstance first runs.
     */
    public static Service instance;

    /**
     * Returns the same proxy on every call after the first.
     */
    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.getRetrofit().create(Service.class);
        }
        return instance;
    }

    @Deprecated
    public interface Service {
        /**
         * 上传用户profile信息
         */
        @POST("face-live-user-profile/user:profiles")
        Call<ApiResponseBean<UserProfileBean>> pushUserProfiles(@Body UserProfilePostBean userProfile);

        /**
         * 更新用户profile信息
         */
        @PATCH("face-live-user-profile/user:profiles/{id}")
        Call<ApiResponseBean<UserProfileBean>> updateUserProfiles(@Path("id") int id, @Body UserProfilePostBean userProfile);

        /**
         * 更新用户在线状态
         */
        @PATCH("face-live-user-profile/user:profiles/updateOnlineStatus")
        Call<ApiResponseBean<UserProfileBean>> updateOnlineStatus(@Query("userId") int userId, @Query("status") boolean status);

        /**
         * 更新用户聊天状态
         */
        @PATCH("face-live-user-profile/user:profiles/updateChatStatus")
        Call<ApiResponseBean<UserProfileBean>> updateUserChatStatus(@Query("userId") int userId, @Query("status") boolean status);


        /**
         * 设置勿扰状态
         */
        @PATCH("face-live-user-profile/user:profiles/updateDisturbStatus")
        Call<ApiResponseBean<UserProfileBean>> updateDisturbStatus(@Query("userId") int userId, @Query("status") boolean status);

        /**
         * 更新机器人状态
         */
        @PATCH("face-live-user-profile/user:profiles/updateRobotStatus")
        Call<ApiResponseBean<UserProfileBean>> updateRobotStatus(@Query("userId") int userId, @Query("status") boolean status);


        /**
         * 通过userId获取用户信息
         */
        @GET("face-live-user-profile/user:profiles/findByUserId/{userId}")
        Call<ApiResponseBean<UserProfileBean>> getUserProfilesByUserId(@Path("userId") int userId);

        /**
         * 获取小哥哥
         *
         * @param params 查询参数
         */
        @GET("face-live-user-profile/user:profiles/getBoys")
        Call<ApiResponseListBean<UserProfileBean>> getBoys(@QueryMap Map<String, String> params);

        /**
         * 获取用户基本资料
         */
        @GET("face-live-user-profile/user:facades/{userId}")
        Call<ApiResponseBean<UserFacadesBean>> getUserFacades(@Path("userId") int userId);
    }
}
