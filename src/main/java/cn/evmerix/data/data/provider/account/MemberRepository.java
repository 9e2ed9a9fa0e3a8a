/*
 * Fetches and submits account data for the current user: balance, balance and recharge flows,
 * integral totals and flows, withdrawal configs, channels and banks, withdrawal applications and
 * withdrawal history. Every method follows the same steps. It builds a Retrofit call from the
 * AccountApi singleton, registers it with the base class through addApiCall, then enqueues it. The
 * result arrives asynchronously through an ApiCallBack or ApiListCallBack that wraps the caller's
 * callback. Methods that read AccountRepository.getUserProfiles().id need a user profile to be
 * present before they are called.
 */
package cn.evmerix.data.data.provider.account;

import cn.evmerix.data.data.RetrofitParam;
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
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.api.AccountApi;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.callBack.ApiCallBack;
import cn.evmerix.data.http.callBack.ApiListCallBack;

import java.util.Map;

import retrofit2.Call;

public class MemberRepository extends BaseRepository {
    public MemberRepository() {

    }

    /**
     * Single-object responses go through ApiCallBack and list responses through ApiListCallBack,
     * because the wrapper's generic type has to match the call's response bean for enqueue to
     * compile.
     */
    public void getAccountInfo(DataCallBack<AccountBean> callBack) {
        Call<ApiResponseBean<AccountBean>> call = AccountApi.getInstance().getAccountInfo(AccountRepository.getUserProfiles().id);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

    /**
     * page and size are forwarded unchanged together with the profile id, and no bounds are
     * checked in this method.
     */
    public void getAccountFlowsInfo(int page, int size, DataListCallBack<AccountFlowsBean> callBack) {

        Call<ApiResponseListBean<AccountFlowsBean>> call = AccountApi.getInstance().getAccountFlowsInfo(page, size, AccountRepository.getUserProfiles().id);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }


    /**
     * Calls the same AccountApi method as getAccountFlowsInfo with the extra literal "Recharge"
     * argument, and reuses the AccountFlowsBean list type.
     */
    public void rechargeInfoList(int page, int size, DataListCallBack<AccountFlowsBean> callBack) {

        Call<ApiResponseListBean<AccountFlowsBean>> call = AccountApi.getInstance().getAccountFlowsInfo(page, size, AccountRepository.getUserProfiles().id,"Recharge");
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }

    public void getIntergal(DataListCallBack<IntergalBean> callBack) {
        Call<ApiResponseListBean<IntergalBean>> call = AccountApi.getInstance().getIntegral(AccountRepository.getUserProfiles().id);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }

    public void getIntergalFlows(int page, int size, DataListCallBack<IntergalFlowsBean> callBack) {
        Call<ApiResponseListBean<IntergalFlowsBean>> call = AccountApi.getInstance().getIntegralFlows(page, size, AccountRepository.getUserProfiles().id);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }

    /**
     * Unlike the other list methods, the arguments are fixed at 0 and 1 instead of coming from the
     * caller, and no user id is sent.
     */
    public void getWithdrawConfigs(DataListCallBack<WithdrawConfigBean> callBack) {
        Call<ApiResponseListBean<WithdrawConfigBean>> call = AccountApi.getInstance().getWithdrawConfigs(0, 1);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }

    /**
     * Both the channel and bank lookups pass a fixed true ahead of the caller's page and size, and
     * neither depends on the current user.
     */
    public void getWithdrawChannels(int page, int size, DataListCallBack<WithdrawChannelBean> callBack) {
        Call<ApiResponseListBean<WithdrawChannelBean>> call = AccountApi.getInstance().getWithdrawChannels(true, page, size);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }

    public void getWithdrawBanks(int page, int size, DataListCallBack<WithdrawBankBean> callBack) {
        Call<ApiResponseListBean<WithdrawBankBean>> call = AccountApi.getInstance().getWithdrawBanks(true, page, size);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }

    /**
     * Sends the post bean as given, with no user id added in this method, and the response body is
     * typed as EmptyBean.
     */
    public void withdraw(WithdrawApplyPostBean postBean, DataCallBack<EmptyBean> callBack) {
        Call<ApiResponseBean<EmptyBean>> call = AccountApi.getInstance().withdrawApply(postBean);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

    /**
     * 获取提现历史记录列表
     */
    public void withdrawRecordList(int page, int size, DataListCallBack<WithdrawBean> callBack) {

        // Unlike the methods above, the query is built as a map through RetrofitParam, and the
        // user is added by addUserId rather than read from the profile in this method.
        Map param = new RetrofitParam().newBuilder()
                .addPage(page)
                .addSize(size)
                .addUserId()
                .build();

        Call<ApiResponseListBean<WithdrawBean>> call = AccountApi.getInstance().withdrawRecordList(param);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }
}
