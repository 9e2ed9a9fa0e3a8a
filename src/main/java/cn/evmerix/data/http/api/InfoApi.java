/*
 * Declares two read-only list endpoints, the protocol texts and the customer-service WeChat
 * contacts, behind a Retrofit proxy that getInstance creates on first use.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.protocol.ProtocolBean;
import cn.evmerix.data.data.bean.protocol.WxBean;
import cn.evmerix.data.http.ApiBuild;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Describe:协议与客服信息的api
 */
public class InfoApi {
    public static Service instance;

    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.getRetrofit().create(Service.class);
        }
        return instance;
    }

    /**
     * Each entry of a query map becomes one URL query parameter, so callers choose filters and
     * paging by what they put in the map.
     */
    public interface Service {
        /**
         * 获取协议
         * @param params position, page and size
         */
        @GET("logic-general/app:protocols")
        Call<ApiResponseListBean<ProtocolBean>> getProrocols(@QueryMap Map<String, String> params);

        /**
         * 获取客服微信
         */
        @GET("logic-general/app:wechats")
        Call<ApiResponseListBean<WxBean>> getWxInfo(@QueryMap Map<String, String> params);
    }
}
