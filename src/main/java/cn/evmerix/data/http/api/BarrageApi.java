/*
 * Declares the barrage endpoints for Retrofit: fetching the list for a target and posting one new
 * barrage. They sit behind a proxy that getInstance creates on first use and then reuses.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.barrage.BarrageBean;
import cn.evmerix.data.data.bean.barrage.postBean.BarragePostBean;
import cn.evmerix.data.http.ApiBuild;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Describe:弹幕相关的api
 */
public class BarrageApi {
    public static Service instance;

    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.getRetrofit().create(Service.class);
        }
        return instance;
    }

    /**
     * Both methods use the same path; GET takes its filters as query parameters and POST sends the
     * new barrage as the request body, so the HTTP method alone tells them apart.
     */
    public interface Service {
        /**
         * 获取弹幕
         * @param params type, targetId and userId
         */
        @GET("logic-barrage/barrage:barrages")
        Call<ApiResponseListBean<BarrageBean>> getBarrages(@QueryMap Map<String, String> params);

        /**
         * 发送弹幕
         */
        @POST("logic-barrage/barrage:barrages")
        Call<ApiResponseBean<BarrageBean>> sendBarrages(@Body BarragePostBean bean);
    }
}
