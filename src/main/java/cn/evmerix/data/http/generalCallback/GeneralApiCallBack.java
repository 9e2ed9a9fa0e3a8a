/*
 * Handles answers from the generic service. A successful envelope's JsonObject data is converted
 * by Gson into the class given at construction and passed to DataCallBack.onSuccess. HTTP 401 or
 * 411, or an error body whose status is 401, shows a fixed toast and posts TokenOverdueEvent
 * instead of calling onError. Other failures reach onError as an ApiErrorBean. onComplete runs at
 * the end of each path; when onResponse hands off to onFailure, onFailure calls it.
 */
package cn.evmerix.data.http.generalCallback;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.DataInterface;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.event.TokenOverdueEvent;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ApiResponseBean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeneralApiCallBack<T> implements Callback<ApiResponseBean<JsonObject>> {
    DataCallBack callBack;
    /**
     * Target class for converting the data object, stored raw so any type can be passed.
     */
    Class claz;

    public GeneralApiCallBack(Class claz, DataCallBack callBack) {
        this.callBack = callBack;
        this.claz = claz;
    }

    @Override
    public void onResponse(Call<ApiResponseBean<JsonObject>> call, Response<ApiResponseBean<JsonObject>> response) {
        if (response.isSuccessful()) {
            ApiResponseBean bean = response.body();
            try {
                if (bean.isSuccess()) {
                    // Only code 0 leads to conversion. A bean that reports success under another
                    // code goes to onError with a fixed message.
                    if (bean.getCode() == 0) {
                        Gson gson = new Gson();
                        // The data is cast to JsonElement and read into claz with a new Gson. A
                        // shape mismatch throws and is rerouted to onFailure. There, a message
                        // containing BEGIN_ARRAY, for example, becomes an error with an empty
                        // message.
                        Object pojo = gson.fromJson((JsonElement) bean.getData(), claz);
                        callBack.onSuccess(pojo);
                    } else {
                        callBack.onError(ApiErrorBean.create("没有数据"));
                    }
                } else {
                    callBack.onError(ApiErrorBean.create(bean.getInfo()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // return skips the onComplete below, because onFailure has already called it.
                onFailure(call, e);
                return;
            }
        } else {
            // 401 and 411 are handled before the error body is read. They produce only the toast
            // and the event, with no onError.
            if (response.code() == 401 || response.code() == 411) {
                ToastHelper.ShowToast("您的账号已在其他设备上登录", DataInterface.context);
                EventBus.getDefault().post(new TokenOverdueEvent());
            } else {
                try {
                    // string() consumes the error body. Its status field is then checked, and
                    // otherwise the HTTP code is paired with the parsed message.
                    ApiErrorBean apiErrorBean = GsonUtil.jsonToBean(response.errorBody().string(), ApiErrorBean.class);
                    if (apiErrorBean.getCode() == 401) {
                        ToastHelper.ShowToast("您的账号已在其他设备上登录", DataInterface.context);
                        EventBus.getDefault().post(new TokenOverdueEvent());
                    } else {
                        callBack.onError(ApiErrorBean.create(response.code(), apiErrorBean.getInfo()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // When the body cannot be read or parsed, the HTTP reason phrase is reported
                    // with the status code.
                    callBack.onError(ApiErrorBean.create(response.code(), response.message()));
                }
            }
        }
        callBack.onComplete();
    }

    @Override
    public void onFailure(Call<ApiResponseBean<JsonObject>> call, Throwable t) {
        t.printStackTrace();
        try {
            ApiErrorBean apiErrorBean = null;
            // A null message throws here. The catch below turns that into the fixed connection
            // message under code -10090.
            if (t.getMessage().contains("unexpected end of stream on okhttp3.Address@")
                    || t.getMessage().contains("Failed to connect to")) {
                apiErrorBean = ApiErrorBean.create(-10090, "无法链接网络，请检查网络是否通畅");
            } else if (t.getMessage().contains("timeout")) {
                apiErrorBean = ApiErrorBean.create(-10090, "链接超时，请检查网络是否通畅");
            } else if (t.getMessage().contains("Canceled")) {
                // Cancellation and the two listed parse messages give code -10080 with an empty
                // message, so onError still runs but carries no text.
                apiErrorBean = ApiErrorBean.create("");
            } else if (t.getMessage().contains("com.google.gson.JsonObject")) {
                apiErrorBean = ApiErrorBean.create("");
            } else if (t.getMessage().contains("BEGIN_ARRAY")) {
                apiErrorBean = ApiErrorBean.create("");
            } else {
                apiErrorBean = ApiErrorBean.create(t.getMessage());
            }
            callBack.onError(apiErrorBean);
        } catch (Exception e) {
            ApiErrorBean apiErrorBean = ApiErrorBean.create(-10090, "无法链接网络，请检查网络是否通畅");
            callBack.onError(apiErrorBean);
        }
        callBack.onComplete();
    }
}
