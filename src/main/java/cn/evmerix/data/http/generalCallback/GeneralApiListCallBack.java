/*
 * Handles paged answers from the generic service. A successful envelope's ListData is given the
 * element class passed at construction and then sent to DataListCallBack.onSuccess. HTTP 401 or
 * 411, or an error body with status 401, shows a fixed toast and posts TokenOverdueEvent instead
 * of calling onError. Transport and parse failures are sorted by message text into an
 * ApiErrorBean. onComplete ends each path, and onFailure calls it itself when onResponse hands
 * off.
 */
package cn.evmerix.data.http.generalCallback;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.DataInterface;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.event.TokenOverdueEvent;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.apiBean.ListData;

import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeneralApiListCallBack implements Callback<ApiResponseListBean<JsonArray>> {
    DataListCallBack dataListCallBack;
    /**
     * Element class handed to the ListData, so the receiver can convert the JsonArray items.
     */
    Class claz;

    public GeneralApiListCallBack(Class claz, DataListCallBack dataListCallBack) {
        this.dataListCallBack = dataListCallBack;
        this.claz = claz;
    }

    @Override
    public void onResponse(Call<ApiResponseListBean<JsonArray>> call, Response<ApiResponseListBean<JsonArray>> response) {
        if (response.isSuccessful()) {
            try {
                ApiResponseListBean<JsonArray> bean = response.body();
                // isSuccess alone decides here, which for ApiResponseListBean means code 0.
                if (bean.isSuccess()) {
                    // getData(claz) stores the class in the ListData before returning it. A
                    // missing data object throws at that point, and the exception is routed to
                    // onFailure.
                    ListData listData = bean.getData(claz);
                    dataListCallBack.onSuccess(listData);
                } else {
                    dataListCallBack.onError(ApiErrorBean.create(bean.getInfo()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                onFailure(call, e);
                // return skips the onComplete below, because onFailure calls it.
                return;
            }
        } else {
            // 401 and 411 skip the error body. They produce only the toast and the event.
            if (response.code() == 401 || response.code() == 411) {
                ToastHelper.ShowToast("您的账号已在其他设备上登录", DataInterface.context);
                EventBus.getDefault().post(new TokenOverdueEvent());
            } else {
                try {
                    // string() consumes the error body. A parsed status of 401 is treated like the
                    // HTTP 401 above, and otherwise the HTTP code is paired with the parsed
                    // message.
                    ApiErrorBean apiErrorBean = GsonUtil.jsonToBean(response.errorBody().string(), ApiErrorBean.class);
                    if (apiErrorBean.getCode() == 401) {
                        ToastHelper.ShowToast("您的账号已在其他设备上登录", DataInterface.context);
                        EventBus.getDefault().post(new TokenOverdueEvent());
                    } else {
                        dataListCallBack.onError(ApiErrorBean.create(response.code(), apiErrorBean.getInfo()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // When the body cannot be read or parsed, the HTTP reason phrase is reported
                    // with the status code.
                    dataListCallBack.onError(ApiErrorBean.create(response.code(), response.message()));
                }
            }
        }
        dataListCallBack.onComplete();
    }

    @Override
    public void onFailure(Call<ApiResponseListBean<JsonArray>> call, Throwable t) {
        t.printStackTrace();
        try {
            ApiErrorBean apiErrorBean = null;
            // A host lookup failure also maps to the connection message here, next to the two
            // messages GeneralApiCallBack checks.
            if (t.getMessage().contains("unexpected end of stream on okhttp3.Address@")
                    || t.getMessage().contains("Failed to connect to")
                    || t.getMessage().contains("Unable to resolve host")) {
                apiErrorBean = ApiErrorBean.create(-10090, "无法链接网络，请检查网络是否通畅");
            } else if (t.getMessage().contains("timeout")) {
                apiErrorBean = ApiErrorBean.create(-10090, "链接超时，请检查网络是否通畅");
            } else if (t.getMessage().contains("Canceled")) {
                // Cancellation and the listed JSON shape messages give code -10080 with an empty
                // message, so onError runs without text.
                apiErrorBean = ApiErrorBean.create("");
            } else if (t.getMessage().contains("JSON Array")) {
                apiErrorBean = ApiErrorBean.create("");
            } else if (t.getMessage().contains("BEGIN_ARRAY")) {
                apiErrorBean = ApiErrorBean.create("");
            } else if (t.getMessage().contains("com.google.gson.JsonObject")) {
                apiErrorBean = ApiErrorBean.create("");
            } else {
                apiErrorBean = ApiErrorBean.create(t.getMessage());
            }
            dataListCallBack.onError(apiErrorBean);
        } catch (Exception e) {
            // Reached when onError throws, or when t has a null message, which throws inside the
            // try. This fallback reports the exception's own message under code -10080, rather
            // than the fixed connection text used by GeneralApiCallBack.
            e.printStackTrace();
            ApiErrorBean apiErrorBean = ApiErrorBean.create(e.getMessage());
            dataListCallBack.onError(apiErrorBean);
        }
        dataListCallBack.onComplete();
    }
}
