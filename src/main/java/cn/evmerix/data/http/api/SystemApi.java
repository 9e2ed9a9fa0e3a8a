/*
 * Declares the update-check request, which has no fixed path: each call supplies its own URL, so
 * the check can reach a host other than the Retrofit base URL.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.system.UpdateInfoBean;
import cn.evmerix.data.http.ApiBuild;
import cn.evmerix.data.http.apiBean.ApiResponseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Describe:系统(版本更新)相关的api
 */
public class SystemApi {
    public static Service instance;

    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.getRetrofit().create(Service.class);
        }
        return instance;
    }

    public interface Service {
        /**
         * 获取最新版本信息
         * @param url the full URL, on the update host
         */
        @GET
        Call<ApiResponseBean<UpdateInfoBean>> getUpdateInfo(@Url String url, @QueryMap Map<String, String> params);
    }
}
