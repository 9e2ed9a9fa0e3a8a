/*
 * Declares the payment and recharge HTTP endpoints as a Retrofit interface and hands out one
 * lazily built proxy of it. Callers get the proxy from getInstance, call a method to obtain a
 * Call, and then execute or enqueue that Call themselves; no request is sent until then. The
 * endpoints list payment channels and recharge configs, create a recharge order, and post a
 * PayPostBean to the wxpay or alipay path, either the fixed path or one with a channel code
 * segment.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.pay.AliPayBean;
import cn.evmerix.data.data.bean.pay.CreateRechargeBean;
import cn.evmerix.data.data.bean.pay.PayConfigBean;
import cn.evmerix.data.data.bean.pay.RechargeConfigBean;
import cn.evmerix.data.data.bean.pay.WXPayBean;
import cn.evmerix.data.data.bean.pay.postBean.CreateRechargePostBean;
import cn.evmerix.data.data.bean.pay.postBean.PayPostBean;
import cn.evmerix.data.http.ApiBuild;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Describe:支付Api
 */
public class PayApi {
    /**
     * Cached proxy; it stays null until the first getInstance call, and a non-null value stored
     * here is what later calls return as is.
     */
    public static Service   instance;
    public static  Service   getInstance() {
        if (instance == null) {
            // Retrofit builds a proxy implementing Service from the annotations below; the
            // relative paths resolve against the base URL of the Retrofit that ApiBuild returns.
            instance = ApiBuild.getRetrofit().create(Service.class);
        }
        return instance;
    }

    /**
     * Example: getPayWxDataDynamic("abc", bean) posts bean to logic-pay/pay:pay/wxpay/dynamic/abc,
     * and getRechargeConfigs(true, 1, 20) requests
     * logic-recharge/recharge:configs?status=true&page=1&size=20, with query parameters in
     * declaration order.
     */
    public interface Service {
        /**
         * @deprecated
         * 获取微信app支付的prepayData数据。
         */
        @Deprecated
        @POST("logic-pay/pay:pay/wxpay")
        Call<ApiResponseBean<WXPayBean>> getPayWxData(@Body PayPostBean bean);
        /**
         * @deprecated
         * 获取阿里支付宝返回的字符串data，加签后成为orderInfo，转发到支付宝app直接支付。
         */
        @Deprecated
        @POST("logic-pay/pay:pay/alipay")
        Call<ApiResponseBean<AliPayBean>> getAliPayData(@Body PayPostBean bean);
        /**
         * 获取微信app支付的prepayData数据。
         * @param channelCode 支付渠道code
         */
        @POST("logic-pay/pay:pay/wxpay/dynamic/{channelCode}")
        Call<ApiResponseBean<WXPayBean>> getPayWxDataDynamic(@Path("channelCode")String channelCode,
                                                             @Body PayPostBean bean);
        /**
         * 获取阿里支付宝返回的字符串data，加签后成为orderInfo，转发到支付宝app直接支付。
         * @param channelCode 支付渠道code
         */
        @POST("logic-pay/pay:pay/alipay/dynamic/{channelCode}")
        Call<ApiResponseBean<AliPayBean>> getAliPayDataDynamic(@Path("channelCode")String channelCode,
                                                             @Body PayPostBean bean);



        /**
         * 获取支持的支付渠道
         * @param params 查询参数
         *
         * */
        @GET("logic-pay/pay:channels")
        Call<ApiResponseListBean<PayConfigBean>> getPayConfigInfo(@QueryMap Map<String,String> params);
        /**
         * 获取充值类型
         * @param status 是否获取启用状态。
         * @param page 当前页数目
         * @param size 每页行数
         * @return 充值类型list
         */
        @GET("logic-recharge/recharge:configs")
        Call< ApiResponseListBean<RechargeConfigBean>> getRechargeConfigs(@Query("status") boolean status,
                                                                          @Query("page") int page,
                                                                          @Query("size") int size);
        /**
         * 创建和获取充值id,微信支付或支付宝支付时先调用这里
         */
        @POST("logic-recharge/recharge:orders")
        Call< ApiResponseBean<CreateRechargeBean>> createRechargeOrder(@Body CreateRechargePostBean bean);

    }
}
