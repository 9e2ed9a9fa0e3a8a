/*
 * Declares the video show endpoints under face-live-videoshow as a Retrofit interface and lazily
 * creates one proxy through ApiBuild. Callers take the proxy from getInstance and run the returned
 * Call. The methods post a new video, list videos globally or by host, fetch or delete one by id,
 * and like or unlike a video.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.video.VideoLikeBean;
import cn.evmerix.data.data.bean.video.VideoShowBean;
import cn.evmerix.data.data.bean.video.postBean.VideoShowLikePostBean;
import cn.evmerix.data.data.bean.video.postBean.VideoShowPostBean;
import cn.evmerix.data.http.ApiBuild;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Describe:视频秀相关api
 */
public class VideoApi {
    /**
     * Null until the first getInstance call, then the shared proxy.
     */
    public static Service instance;

    /**
     * Returns the proxy cached in instance, creating it only when the field is null.
     */
    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.getRetrofit().create(Service.class);
        }
        return instance;
    }

    /**
     * Like and unlike post the same VideoShowLikePostBean to the same likes path and differ only
     * in verb, POST versus PATCH. Example: deleteVideoShow(3, 8) sends DELETE
     * face-live-videoshow/videoShow:videoShows/3?userId=8, and getVideoShowByHostId(4, map)
     * requests findByHostId/4 followed by one query parameter per map entry.
     */
    public interface Service {
        /**
         * 上传视频
         */
        @POST("face-live-videoshow/videoShow:videoShows")
        Call<ApiResponseBean<VideoShowBean>> pushVideoShow(@Body VideoShowPostBean bean);

        /**
         * 获取视频
         */
        @GET("face-live-videoshow/videoShow:videoShows")
        Call<ApiResponseListBean<VideoShowBean>> getVideoShow(@QueryMap Map<String,String> params);

        /**
         * 获取某一主播的视频
         */
        @GET("face-live-videoshow/videoShow:videoShows/findByHostId/{hostId}")
        Call<ApiResponseListBean<VideoShowBean>> getVideoShowByHostId(@Path("hostId") int hostId,
                                                                      @QueryMap Map<String,String> params);

        /**
         * 获取单个视频
         */
        @GET("face-live-videoshow/videoShow:videoShows/{id}")
        Call<ApiResponseBean<VideoShowBean>> getSingleVideoShow(@Path("id") int videoId,
                                                                @QueryMap Map<String,String> params);
        /**
         * 删除视频
         */
        @DELETE("face-live-videoshow/videoShow:videoShows/{id}")
        Call<ApiResponseBean<VideoShowBean>> deleteVideoShow(@Path("id") int id,
                                                             @Query("userId") int userId);

        /**
         * 视频点赞
         * @param bean 点赞信息
         */
        @POST("face-live-videoshow/videoShow:likes")
        Call<ApiResponseBean<VideoLikeBean>> likeVideoShow(@Body VideoShowLikePostBean bean);

        /**
         * 视频取消赞
         * @param bean 点赞信息
         */
        @PATCH("face-live-videoshow/videoShow:likes")
        Call<ApiResponseBean<VideoLikeBean>> unlikeVideoShow(@Body VideoShowLikePostBean bean);

    }
}
