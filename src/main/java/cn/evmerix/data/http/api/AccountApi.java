/*
 * Declares the wallet, credit and withdrawal endpoints as a Retrofit interface and hands out one
 * lazily created proxy built by ApiBuild.getRetrofit. Every call therefore goes through the shared
 * client and its header interceptor. Paths are relative to the base address, and Gson decodes the
 * bodies: single results come wrapped in ApiResponseBean and lists in ApiResponseListBean.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.EmptyBean;
import cn.evmerix.data.data.bean.accountInfo.AccountBean;
import cn.evmerix.data.data.bean.accountInfo.AccountFlowsBean;
import cn.evmerix.data.data.bean.accountInfo.IntergalBean;
import cn.evmerix.data.data.bean.accountInfo.IntergalFlowsBean;
import cn.evmerix.data.data.bean.accountInfo.WithdrawBankBean;
import cn.evmerix.data.data.bean.accountInfo.WithdrawChannelBean;
import cn.evmerix.data.data.bean.accountInfo.WithdrawConfigBean;
import cn.evmerix.data.data.bean.accountInfo.postBean.WithdrawApplyPostBean;
import cn.evmerix.data.data.bean.user.WithdrawBean;
import cn.evmerix.data.http.ApiBuild;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class AccountApi {
    /**
     * Cached proxy; null until getInstance first runs, then reused for every call.
     */
    public static Service instance;

    public static Service getInstance() {
        if (instance == null) {
            // create returns a dynamic proxy that turns each annotated method into an HTTP
            // request.
            instance = ApiBuild.getRetrofit().create(Service.class);
        }
        return instance;
    }

    /**
     * Each method returns an unstarted Call that the caller executes or enqueues. The two
     * getAccountFlowsInfo overloads hit the same path; when flowType is null, Retrofit leaves out
     * the type parameter, giving the same request as the shorter form. Boolean status values go
     * out as "true" or "false", and withdrawRecordList adds each map entry as its own query
     * parameter.
     */
    public interface Service {
        /* 获取账户钱包信息 */
        @GET("logic-user-money/money:moneys/findByUserId")
        Call<ApiResponseBean<AccountBean>> getAccountInfo(@Query("userId") int userId);

        /*获取账户流水信息*/
        @GET("logic-user-money/money:money-flows")
        Call<ApiResponseListBean<AccountFlowsBean>> getAccountFlowsInfo(@Query("page") int page, @Query("size") int size, @Query("userId") int userId);

        /*按类型获取账户流水信息*/
        @GET("logic-user-money/money:money-flows")
        Call<ApiResponseListBean<AccountFlowsBean>> getAccountFlowsInfo(@Query("page") int page, @Query("size") int size, @Query("userId") int userId, @Query("type") String flowType);

        /*获取用户的积分*/
        @GET("logic-user-money/credits:credits")
        Call<ApiResponseListBean<IntergalBean>> getIntegral(@Query("userId") int userId);

        /*获取用户的积分流水*/
        @GET("logic-user-money/credits:credits-flows")
        Call<ApiResponseListBean<IntergalFlowsBean>> getIntegralFlows(@Query("page") int page, @Query("size") int size, @Query("userId") int userId);

        /*获取当前的提现配置*/
        @GET("logic-user-money/withdraw:configs")
        Call<ApiResponseListBean<WithdrawConfigBean>> getWithdrawConfigs(@Query("page") int page, @Query("size") int size);

        /*提交提现申请*/
        @POST("logic-user-money/withdraw:applys")
        Call<ApiResponseBean<EmptyBean>> withdrawApply(@Body WithdrawApplyPostBean postBean);

        /*获取当前支持的提现类型*/
        @GET("logic-user-money/withdraw:channels")
        Call<ApiResponseListBean<WithdrawChannelBean>> getWithdrawChannels(@Query("status") boolean status, @Query("page") int page, @Query("size") int size);

        /*获取当前支持提现的银行*/
        @GET("logic-user-money/withdraw:banks")
        Call<ApiResponseListBean<WithdrawBankBean>> getWithdrawBanks(@Query("status") boolean status, @Query("page") int page, @Query("size") int size);

        /*查询提现记录*/
        @GET("logic-user-money/withdraw:applys/byUserId")
        Call<ApiResponseListBean<WithdrawBean>> withdrawRecordList(@QueryMap Map<String, String> map);
    }
}
