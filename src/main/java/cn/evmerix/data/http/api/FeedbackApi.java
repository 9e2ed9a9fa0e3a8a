/*
 * Declares the one endpoint that posts feedback or a report as a request body, behind a Retrofit
 * proxy that getInstance creates once and reuses while the static field holds it.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.feeback.FeedbackBean;
import cn.evmerix.data.data.bean.feeback.postBean.FeedBackPostBean;
import cn.evmerix.data.http.ApiBuild;
import cn.evmerix.data.http.apiBean.ApiResponseBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Describe:反馈与举报的api
 */
public class FeedbackApi {
    public static Service instance;

    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.getRetrofit().create(Service.class);
        }
        return instance;
    }

    public interface Service {
        /**
         * 提交反馈或举报
         */
        @POST("logic-general/app:feedbacks")
        Call<ApiResponseBean<FeedbackBean>> feedback(@Body FeedBackPostBean bean);
    }
}
