/*
 * Declares the host endpoints in four groups: host listing and profile updates, blocking,
 * following, and host applications. They sit behind one lazily created Retrofit proxy from
 * ApiBuild.getRetrofit, and the class is marked deprecated. Single results come wrapped in
 * ApiResponseBean and lists in ApiResponseListBean.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.host.HostBean;
import cn.evmerix.data.data.bean.host.HostBlockBean;
import cn.evmerix.data.data.bean.host.HostConfigBean;
import cn.evmerix.data.data.bean.host.HostFollowBean;
import cn.evmerix.data.data.bean.host.postBean.EditHostPicBean;
import cn.evmerix.data.data.bean.host.postBean.HostApplyPostBean;
import cn.evmerix.data.data.bean.host.postBean.HostBlockPostBean;
import cn.evmerix.data.data.bean.host.postBean.HostFollowPostBean;
import cn.evmerix.data.http.ApiBuild;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 主播
 */
@Deprecated
public class HostApi {
    /**
     * Cached proxy; null until the first getInstance call, then shared by every caller.
     */
    public static Service instance;

    public static Service getInstance() {
        if (instance == null) {
            // create returns a dynamic proxy; Retrofit parses each method's annotations when that
            // method is first invoked.
            instance = ApiBuild.getRetrofit().create(Service.class);
        }
        return instance;
    }

    public interface Service {
        /*------------------------------------------------------------
        |主播
        -------------------------------------------------------------*/
        /*获取主播列表*/
        @GET("face-live-host/host:hosts")
        Call<ApiResponseListBean<HostBean>> getHosts(@QueryMap Map<String, String> map);

        /*获取主播详情*/
        @GET("face-live-host/host:hosts/{userProfiledId}")
        Call<ApiResponseBean<HostBean>> getHostDetail(@Path("userProfiledId") int userProfileId, @QueryMap Map<String, String> map);

        /*快速接通*/
        @GET("face-live-host/host:hosts/getOne")
        Call<ApiResponseBean<HostBean>> quickMatch(@QueryMap Map<String, String> map);

        /*搜索主播*/
        @GET("face-live-host/host:hosts/app/search")
        Call<ApiResponseListBean<HostBean>> search(@QueryMap Map<String, String> map);

        /*获取主播的配置信息*/
        @GET("face-live-host/host:config")
        Call<ApiResponseBean<HostConfigBean>> getHostConfig();

        /*检测用户可以连接主播的时长*/
        @PATCH("face-live-host/host:hosts/deduct/{userProfileId}")
        Call<ApiResponseBean<HostBean>> caseMoney(@Path("userProfileId") int userProfileId, @Query("userId") int userId);

        /*更新主播的信息*/
        @PATCH("face-live-host/host:hosts/{userProfileId}")
        Call<ApiResponseBean<HostBean>> updateHostPic(@Path("userProfileId") int userProfileId, @Body EditHostPicBean body);


        /*------------------------------------------------------------
        |屏蔽
        -------------------------------------------------------------*/
        /*添加屏蔽记录*/
        @POST("face-live-host/host:blocks")
        Call<ApiResponseBean<HostBlockBean>> addBlock(@Body HostBlockPostBean body);

        /*取消屏蔽记录*/
        @HTTP(method = "PATCH", path = "face-live-host/host:blocks", hasBody = true)
        Call<ApiResponseBean<HostBlockBean>> deleteBlock(@Body HostBlockPostBean body);


        /*------------------------------------------------------------
        |关注
        -------------------------------------------------------------*/
        /*获取关注列表*/
        @GET("face-live-host/host:follows/following")
        Call<ApiResponseListBean<HostFollowBean>> getFocus(@QueryMap Map<String, String> map);

        /*获取粉丝列表*/
        @GET("face-live-host/host:follows/followed")
        Call<ApiResponseListBean<HostFollowBean>> getFans(@QueryMap Map<String, String> map);

        /*关注主播*/
        @POST("face-live-host/host:follows")
        Call<ApiResponseBean<HostFollowBean>> addFollow(@Body HostFollowPostBean body);

        /*取消关注*/
        @HTTP(method = "PATCH", path = "face-live-host/host:follows", hasBody = true)
        Call<ApiResponseBean<HostFollowBean>> deleteFollow(@Body HostFollowPostBean body);


        /*------------------------------------------------------------
        |申请成为主播
        -------------------------------------------------------------*/
        /*获取最近的主播记录*/
        @GET("face-live-host/host:applies/getRecentApply")
        Call<ApiResponseBean<HostBean>> getRecentApplyRecord(@Query("userId") int userId);

        /*提交申请*/
        @POST("face-live-host/host:applies")
        Call<ApiResponseBean<HostBean>> hostApply(@Body HostApplyPostBean body);
    }
}
