/*
 * Fetches the signed-in account from the transaction endpoint and caches it. start sends a plain
 * intent, and onHandleIntent builds the shared request parameters and enqueues a GET whose
 * response GeneralApiCallBack parses into an AccountBean. On success the bean is stored in
 * AccountRepository, a QueryAccountSuccessEven is posted and the service stops itself; completion
 * and error callbacks do nothing.
 */
package cn.evmerix.freelove.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import cn.evmerix.data.data.RetrofitParam;
import cn.evmerix.data.data.bean.accountInfo.AccountBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.generalApi.GeneralApi;
import cn.evmerix.data.http.generalCallback.GeneralApiCallBack;
import cn.evmerix.freelove.event.QueryAccountSuccessEven;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 加载账户信息服务
 */

public class AccountInfoIntentService extends IntentService {
    /**
     * Prefix joined to the resource path, so the request goes to
     * "logic-transaction/account:accounts/self/account".
     */
    private static String LOGIC_PAY = "logic-transaction/";
    /**
     * @param context 作用域
     **/
    public static void start(Context context) {
        Intent starter = new Intent(context, AccountInfoIntentService.class);
        context.startService(starter);
    }

    public AccountInfoIntentService() {
        super("AccountInfoIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        Map<String, String> param = new RetrofitParam().newBuilder().build();
        // enqueue returns at once, so onHandleIntent finishes before the response arrives; the
        // result is handled later in the callback.
        GeneralApi.getInstance().getData(LOGIC_PAY + "account:accounts/self/account", param)
                .enqueue(new GeneralApiCallBack<>(AccountBean.class, new DataCallBack<AccountBean>() {
                    @Override
                    public void onSuccess(AccountBean data) {
                        // The account is cached before the event is posted, so subscribers reading
                        // AccountRepository see the new data.
                        AccountRepository.saveAccountInfo(data);
                        EventBus.getDefault().post(new QueryAccountSuccessEven());
                        stopSelf();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(ApiErrorBean errorBean) {

                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
