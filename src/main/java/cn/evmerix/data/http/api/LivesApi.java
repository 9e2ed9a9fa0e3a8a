/*
 * Declares the live session endpoints to start, end, charge during and list sessions, behind one
 * lazily created Retrofit proxy from ApiBuild.getRetrofit.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.live.LiveBean;
import cn.evmerix.data.http.ApiBuild;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public class LivesApi {
    /**
     * Cached proxy; null until the first getInstance call.
     */
    public static Service instance;

    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.getRetrofit().create(Service.class);
        }
        return instance;
    }

    /**
     * The three POST methods send no body; all their arguments go out as query parameters, one per
     * map entry, and the record list is a GET that takes the same map form.
     */
    public interface Service {
        /*视频开始*/
        @POST("face-live-host/host:lives/startLive")
        Call<ApiResponseBean<LiveBean>> startLive(@QueryMap Map<String, String> map);

        /*视频结束*/
        @POST("face-live-host/host:lives/endLive")
        Call<ApiResponseBean<LiveBean>> endLive(@QueryMap Map<String, String> map);

        /*视频扣费小心跳*/
        @POST("face-live-host/host:lives/deduct")
        Call<ApiResponseBean<LiveBean>> deduct(@QueryMap Map<String, String> map);

        /*获取视频记录*/
        @GET("face-live-host/host:lives/records")
        Call<ApiResponseListBean<LiveBean>> allVideoRecord(@QueryMap Map<String, String> map);
    }
}
