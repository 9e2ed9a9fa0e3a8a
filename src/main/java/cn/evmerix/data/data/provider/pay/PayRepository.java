/*
 * Wraps PayApi calls for recharging: fetching the enabled payment channels and recharge options,
 * creating a recharge order, and requesting WeChat or Alipay payment data. Each method takes the
 * Call from the PayApi singleton, passes it to the inherited addApiCall and enqueues it with an
 * adapter that reports to the supplied callback, so results come back asynchronously and nothing
 * is returned directly. Request bodies such as PayPostBean and CreateRechargePostBean are handed
 * to the API as given, without checks in this class.
 */
package cn.evmerix.data.data.provider.pay;

import cn.evmerix.data.data.RetrofitParam;
import cn.evmerix.data.data.bean.pay.AliPayBean;
import cn.evmerix.data.data.bean.pay.CreateRechargeBean;
import cn.evmerix.data.data.bean.pay.PayConfigBean;
import cn.evmerix.data.data.bean.pay.RechargeConfigBean;
import cn.evmerix.data.data.bean.pay.WXPayBean;
import cn.evmerix.data.data.bean.pay.postBean.CreateRechargePostBean;
import cn.evmerix.data.data.bean.pay.postBean.PayPostBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.http.api.PayApi;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.callBack.ApiCallBack;
import cn.evmerix.data.http.callBack.ApiListCallBack;

import java.util.Map;

import retrofit2.Call;

public class PayRepository extends BaseRepository {

    /**
     * Marked deprecated; unlike getPayWxDynamicData it sends only the body, with no payId.
     */
    @Deprecated
    public void getPayWxData(PayPostBean payPostBean, DataCallBack<WXPayBean> dataCallBack) {
        Call<ApiResponseBean<WXPayBean>> call = PayApi.getInstance().getPayWxData(payPostBean);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    /**
     * Marked deprecated; the Alipay counterpart of getPayWxData, sending the body without a payId.
     */
    @Deprecated
    public void getAliPayData(PayPostBean payPostBean, DataCallBack<AliPayBean> dataCallBack) {
        Call<ApiResponseBean<AliPayBean>> call = PayApi.getInstance().getAliPayData(payPostBean);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    /**
     * 微信充值
     *
     * @param payId       String
     * @param dataCallBack DataCallBack<WXPayBean>
     */
    public void getPayWxDynamicData(String payId, PayPostBean payPostBean, DataCallBack<WXPayBean> dataCallBack) {
        // payId goes to getPayWxDataDynamic together with the body; getAliPayDynamicData below has
        // the same shape and differs only in endpoint and result type.
        Call<ApiResponseBean<WXPayBean>> call = PayApi.getInstance().getPayWxDataDynamic(payId, payPostBean);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    /**
     * 支付宝充值
     *
     * @param payId         String
     * @param dataCallBack DataCallBack<AliPayBean>
     */
    public void getAliPayDynamicData(String payId, PayPostBean payPostBean, DataCallBack<AliPayBean> dataCallBack) {
        Call<ApiResponseBean<AliPayBean>> call = PayApi.getInstance().getAliPayDataDynamic(payId, payPostBean);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    /**
     * 获取第三方支付配置
     *
     * @param dataCallBack DataListCallBack<PayConfigBean>
     */
    public void getPayConfig(DataListCallBack<PayConfigBean> dataCallBack) {
        // Page 0 with size Integer.MAX_VALUE asks for every match in a single page instead of
        // paging, and both the thirdParty and status filters are fixed to true.
        Map<String, String> retrofitParam = new RetrofitParam().newBuilder()
                .addPage(0)
                .addSize(Integer.MAX_VALUE)
                .addParam("thirdParty", true)
                .addParam("status", true)
                .build();
        Call<ApiResponseListBean<PayConfigBean>> call = PayApi.getInstance().getPayConfigInfo(retrofitParam);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataCallBack));
    }

    /**
     * 充值配置
     *
     * @param page int
     * @param size int
     * @param dataCallBack DataListCallBack<RechargeConfigBean>
     */
    public void getRechargeConfigs(int page, int size, DataListCallBack<RechargeConfigBean> dataCallBack) {
        // The first argument is a literal true placed ahead of page and size; only page and size
        // come from the caller.
        Call<ApiResponseListBean<RechargeConfigBean>> call = PayApi.getInstance().getRechargeConfigs(true, page, size);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataCallBack));
    }

    /**
     * 创建充值单
     *
     * @param createRechargePostBean CreateRechargePostBean
     * @param dataCallBack           DataCallBack<CreateRechargeBean>
     */
    public void createRechargeOrder(CreateRechargePostBean createRechargePostBean, DataCallBack<CreateRechargeBean> dataCallBack) {
        // The order is created from the post bean exactly as passed in, and the resulting
        // CreateRechargeBean reaches the caller only through dataCallBack.
        Call<ApiResponseBean<CreateRechargeBean>> call = PayApi.getInstance().createRechargeOrder(createRechargePostBean);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }
}
