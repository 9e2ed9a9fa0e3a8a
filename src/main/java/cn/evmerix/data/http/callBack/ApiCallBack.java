/*
 * Single-object answers go to a DataCallBack as onSuccess with the data, or as onError with an
 * ApiErrorBean, and then onComplete. A non-2xx status is parsed from its error body with GsonUtil.
 * Envelope code -4, or an exception on a 401 response, posts TokenOverdueEvent on the default
 * EventBus. Transport failures are sorted by the text of the throwable's message.
 */
package cn.evmerix.data.http.callBack;

import android.util.Log;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.Config;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.event.TokenOverdueEvent;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ApiResponseBean;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapts a Retrofit callback on an ApiResponseBean<T> answer to DataCallBack<T>. The error body is
 * read as the same envelope.
 */
public class ApiCallBack<T> implements Callback<ApiResponseBean<T>> {

    /**
     * Receives every result; set once in the constructor.
     */
    DataCallBack callBack;

    public ApiCallBack(DataCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onResponse(Call<ApiResponseBean<T>> call, Response<ApiResponseBean<T>> response) {
        ApiResponseBean bean=null;
        try {

            if (response.isSuccessful()) {
               bean = response.body();
            } else {
                // The error bytes are read once into a string and parsed into the raw
                // ApiResponseBean class, so the type argument T plays no part in this path.
                String errorBody = new String(response.errorBody().bytes());
                bean = GsonUtil.jsonToBean(errorBody,ApiResponseBean.class);
            }
            if (bean.isSuccess()) {
                callBack.onSuccess(bean.getData());
            } else {
                // Code -4 posts TokenOverdueEvent, and onError is still called after it with the
                // same code and message.
                if (bean.getCode() == -4) {
                    EventBus.getDefault().post(new TokenOverdueEvent());
                }
                callBack.onError(ApiErrorBean.create(bean.getCode(),bean.getInfo()));
            }
            callBack.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the try ends up here, for example a null body or error JSON that
            // does not parse. A 401 status only posts the event. Other statuses report the
            // exception message under code -10080.
            if (response.code()==401){
                EventBus.getDefault().post(new TokenOverdueEvent());
            }else {
                callBack.onError(ApiErrorBean.create(e.getMessage()));
            }
        }
        // Runs after both outcomes. bean is still null when the exception came before it was
        // assigned.
        if (Config.sEnableLog) Log.i("api http", GsonUtil.objectToJson(bean));
    }

    @Override
    public void onFailure(Call<ApiResponseBean<T>> call, Throwable t) {
        t.printStackTrace();
        try {
            // Matches on message text. A null message is treated as empty and reaches the last
            // branch.
            String message = t.getMessage() == null ? "" : t.getMessage();
            // Connection failures and host lookup failures both map to code -10090 with the same
            // fixed message.
            if (message.contains("Failed to connect to")) {
                callBack.onError(ApiErrorBean.create(-10090,"网络访问出现错误，请稍后重试"));
                callBack.onComplete();
            } else if (message.contains("Socket closed") || message.contains("Canceled")) {
                callBack.onComplete();
            } else if(message.contains("Unable to resolve host")) {
                callBack.onError(ApiErrorBean.create(-10090,"网络访问出现错误，请稍后重试"));
                callBack.onComplete();
            } else {
                callBack.onError(ApiErrorBean.create(message));
                callBack.onComplete();
            }
        } catch (Exception e) {
        }
    }
}
