/*
 * Declares the banner endpoint for Retrofit and keeps one proxy of it in a static field, built
 * from ApiBuild's Retrofit the first time getInstance finds the field null.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.banner.BannerBean;
import cn.evmerix.data.http.ApiBuild;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Describe:广告(banner)相关的api
 */
public class BannerApi {
    public static Service instance;

    public static Service getInstance() {
        if (instance == null) {
            // Later calls return this same proxy for as long as the field holds it.
            instance = ApiBuild.getRetrofit().create(Service.class);
        }
        return instance;
    }

    public interface Service {
        /**
         * 获取广告
         * @param params page, size, status and position
         */
        @GET("logic-general/app:banners")
        Call<ApiResponseListBean<BannerBean>> getAD(@QueryMap Map<String, String> params);
    }
}
