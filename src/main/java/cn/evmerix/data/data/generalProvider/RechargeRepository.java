/*
 * Wraps the transaction backend's recharge, withdrawal and account endpoints as asynchronous
 * calls. Each public method builds a relative path by putting a prefix in front of an endpoint
 * name through getMethodUrl. It collects query parameters with the RetrofitParam builder or takes
 * a body object, gets a Retrofit Call from the GeneralApi singleton, hands it to addApiCall and
 * then enqueues it. Paged reads go through getDataPageList with a GeneralApiListCallBack, while
 * single reads and writes go through getData or postData with a GeneralApiCallBack; each wrapper
 * is given the bean class that matches the caller's callback. No method returns a value, so
 * results reach the caller only through that callback.
 */
package cn.evmerix.data.data.generalProvider;

import cn.evmerix.data.data.RetrofitParam;
import cn.evmerix.data.data.bean.EmptyBean;
import cn.evmerix.data.data.bean.accountInfo.AccountBean;
import cn.evmerix.data.data.bean.accountInfo.AccountIncomeBean;
import cn.evmerix.data.data.bean.accountInfo.WithdrawRecordBean;
import cn.evmerix.data.data.bean.pay.PostBindWithdrawAccountsBean;
import cn.evmerix.data.data.bean.pay.PostCreateRechargeOrder;
import cn.evmerix.data.data.bean.pay.PostWithdrawBean;
import cn.evmerix.data.data.bean.pay.RechargeConfigsBean;
import cn.evmerix.data.data.bean.pay.RechargeOrderBean;
import cn.evmerix.data.data.bean.pay.WithdrawAccountBean;
import cn.evmerix.data.data.bean.pay.WithdrawPlanBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.generalApi.GeneralApi;
import cn.evmerix.data.http.generalCallback.GeneralApiCallBack;
import cn.evmerix.data.http.generalCallback.GeneralApiListCallBack;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class RechargeRepository extends BaseGeneralRepository {
    /**
     * Shared path prefix for every endpoint in this repository; it is a non-final static, so
     * reassigning it would change the URLs built by all instances.
     */
    private static String LOGIC_PAY = "logic-transaction/";

    /**
     * Overrides the base hook to put this repository's prefix in front of an endpoint name, so
     * "recharge:orders" becomes "logic-transaction/recharge:orders".
     */
    @Override
    public String getMethodUrl(String methodsName) {
        return LOGIC_PAY + methodsName;
    }

    //充值相关
    //充值记录列表
    public void getRechargeOrderList(int page, int size, DataListCallBack<RechargeOrderBean> callBack) {
        // Paging goes through the builder's own addPage and addSize helpers, so the query map
        // carries the page and size pair that the page-list call sends.
        Map<String, String> map = new RetrofitParam().newBuilder().addPage(page).addSize(size).build();
        Call method = GeneralApi.getInstance().getDataPageList(getMethodUrl("recharge:orders"), map);
        // The call is passed to addApiCall before enqueue starts it, so the base repository
        // receives it before any response can arrive.
        addApiCall(method);
        // enqueue runs the request asynchronously; the list wrapper gets RechargeOrderBean.class
        // so each element can be mapped to the element type of the caller's DataListCallBack.
        method.enqueue(new GeneralApiListCallBack(RechargeOrderBean.class, callBack));
    }

    //创建充值订单
    public void createRechargeOrder(PostCreateRechargeOrder postCreateRechargeOrder, DataCallBack<RechargeOrderBean> callBack) {
        // The order object is sent as the POST body to the same path the order list reads with
        // GET, and the reply is mapped to a single RechargeOrderBean.
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().postData(getMethodUrl("recharge:orders"), postCreateRechargeOrder);
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(RechargeOrderBean.class, callBack));
    }

    //充值单
    public void rechargeConfigs(int page, int size, DataListCallBack<RechargeConfigsBean> callBack) {
        Map<String, String> map = new RetrofitParam().newBuilder().addPage(page).addSize(size).build();
        Call method = GeneralApi.getInstance().getDataPageList(getMethodUrl("recharge:configs"), map);
        addApiCall(method);
        method.enqueue(new GeneralApiListCallBack(RechargeConfigsBean.class, callBack));
    }

    //充值单详情
    public void rechargeConfigs(int id, DataCallBack<RechargeConfigsBean> callBack) {
        // No parameters are added, so the built map is passed only because this getData call takes
        // a map argument.
        Map<String, String> map = new RetrofitParam().newBuilder().build();
        // The id is formatted into the path, so id 7 requests
        // "logic-transaction/recharge:orders/7", and the reply is mapped to a RechargeConfigsBean.
        Call method = GeneralApi.getInstance().getData(getMethodUrl(String.format("recharge:orders/%s", id)), map);
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(RechargeConfigsBean.class, callBack));
    }

    //绑定提现账户
    public void bindWithdrawAccounts(PostBindWithdrawAccountsBean bindWithdrawAccountsBean, DataCallBack<WithdrawAccountBean> callBack) {
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().postData(getMethodUrl("withdraw:accounts"), bindWithdrawAccountsBean);
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(WithdrawAccountBean.class, callBack));
    }

    //检索绑定提现账户信息
    public void checkoutBindWithdrawAccounts(DataCallBack<WithdrawAccountBean> callBack) {
        Map<String, String> map = new RetrofitParam().newBuilder().build();
        // Takes no id because the self segment in the path selects the current user's own
        // withdrawal account.
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().getData(getMethodUrl("withdraw:accounts/self/account"), map);
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(WithdrawAccountBean.class, callBack));
    }

    //提现单列表
    public void withdrawPlans(int page, int size, DataListCallBack<WithdrawPlanBean> callBack) {
        Map<String, String> map = new RetrofitParam().newBuilder().addPage(page).addSize(size).build();
        Call dataPageList = GeneralApi.getInstance().getDataPageList(getMethodUrl("withdraw:plans"), map);
        addApiCall(dataPageList);
        dataPageList.enqueue(new GeneralApiListCallBack(WithdrawPlanBean.class, callBack));
    }

    //申请单提现
    public void withdraw(List<PostWithdrawBean.PlanStrategiesBean> planStrategies, DataCallBack<EmptyBean> callBack) {
        // The strategy list is wrapped in a new PostWithdrawBean so the body carries it in that
        // bean's planStrategies field; nothing else in the body is set here.
        PostWithdrawBean withdrawBean = new PostWithdrawBean();
        withdrawBean.setPlanStrategies(planStrategies);
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().postData(getMethodUrl("withdraw:applies"), withdrawBean);
        addApiCall(method);
        // EmptyBean.class is passed because the caller learns only success or failure, not a
        // payload.
        method.enqueue(new GeneralApiCallBack(EmptyBean.class, callBack));
    }

    //账户信息
    public void accountInfo(DataCallBack<AccountBean> callBack) {
        Map<String, String> map = new RetrofitParam().newBuilder().build();
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().getData(getMethodUrl("account:accounts/self/account"), map);
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(AccountBean.class, callBack));
    }

    //账户业务流水记录
    public void accountBusinessRecord(int page, int size, DataListCallBack<WithdrawRecordBean> callBack) {
        Map<String, String> map = new RetrofitParam().newBuilder().addPage(page).addSize(size).build();
        // Reads from the withdraw applies path rather than a trade-log path, and maps each entry
        // to WithdrawRecordBean.
        Call dataPageList = GeneralApi.getInstance().getDataPageList(getMethodUrl("withdraw:applies/self/applies"), map);
        addApiCall(dataPageList);
        dataPageList.enqueue(new GeneralApiListCallBack(WithdrawRecordBean.class, callBack));
    }

    //account:trade-logs/stats  账户业务统计
    public void accountIncome(String accountCode, String flowType, int year, int dayOfYear, DataCallBack<AccountIncomeBean> callBack) {
        // accountCode is sent under the key accountType, and year and dayOfYear travel as two
        // separate numbers, so a day is chosen by its position within the given year rather than
        // by a date string.
        Map<String, String> map = new RetrofitParam().newBuilder()
                .addParam("accountType", accountCode)
                .addParam("flowType", flowType)
                .addParam("year", year)
                .addParam("dayOfYear", dayOfYear)
                .build();
        Call<ApiResponseBean<JsonObject>> data = GeneralApi.getInstance().getData(getMethodUrl("account:trade-logs/stats"), map);
        addApiCall(data);
        data.enqueue(new GeneralApiCallBack(AccountIncomeBean.class, callBack));

    }

}
