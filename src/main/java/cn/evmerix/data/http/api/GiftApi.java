/*
 * Declares the gift endpoints for ranking, gift records, sending a gift and the gift list, plus a
 * generic file download, behind one lazily created Retrofit proxy from ApiBuild.getRetrofit.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.gift.GiftBean;
import cn.evmerix.data.data.bean.gift.GiftRecordBean;
import cn.evmerix.data.data.bean.gift.PostGiftBean;
import cn.evmerix.data.http.ApiBuild;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class GiftApi {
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

    public interface Service {
        /*获取礼物排名*/
        @GET("logic-gift/gift:records/rank")
        Call<ApiResponseListBean<GiftRecordBean>> getGiftRank(@QueryMap Map<String, String> map);

        /*获取礼物赠送记录*/
        @GET("logic-gift/gift:records")
        Call<ApiResponseListBean<GiftRecordBean>> getMyGiftsByHost(@QueryMap Map<String, String> map);

        /*赠送礼物*/
        @POST("logic-gift/gift:records")
        Call<ApiResponseBean<GiftBean>> sendGift(@Body PostGiftBean postGiftBean);

        /*获取礼物列表*/
        @GET("logic-gift/gift:gifts/findAll")
        Call<ApiResponseListBean<GiftBean>> getGiftList(@Query("showStatus") boolean showStatus);

        @Streaming
        @GET
        Call<ResponseBody> download(@Url String fileUrl);
    }
}
