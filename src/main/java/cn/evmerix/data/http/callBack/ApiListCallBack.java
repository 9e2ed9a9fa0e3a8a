/*
 * Handles paged list answers the same way ApiCallBack handles single ones. The envelope is an
 * ApiResponseListBean, and results go to a DataListCallBack whose onSuccess receives the ListData.
 * Code -4, or an exception on a 401 response, posts TokenOverdueEvent. Transport failures are
 * sorted by message text, and a null or empty message gets its own fixed error.
 */
package cn.evmerix.data.http.callBack;

import android.text.TextUtils;
import android.util.Log;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.Config;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.event.TokenOverdueEvent;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiListCallBack<T> implements Callback<ApiResponseListBean<T>> {

    /**
     * Receives every result; set once in the constructor.
     */
    DataListCallBack dataListCallBack;

    public ApiListCallBack(DataListCallBack dataListCallBack) {
        this.dataListCallBack = dataListCallBack;
    }
    @Override
    public void onResponse(Call<ApiResponseListBean<T>> call, Response<ApiResponseListBean<T>> response) {
        // bean starts as a local envelope with code -10080 and a fixed message. If an exception
        // comes before bean is reassigned, the log line at the end prints this placeholder.
        ApiResponseListBean bean = ApiResponseListBean.create(-10080,"转换错误");
        try {
            if (response.isSuccessful()) {
                bean = response.body();
            } else {
                String errorBody = new String(response.errorBody().bytes());
                // The error body is parsed into the raw ApiResponseListBean class, so its data is
                // read without the type argument T.
                bean = GsonUtil.jsonToBean(errorBody,ApiResponseListBean.class);
            }
            if (bean.isSuccess()) {
                // The ListData is passed as parsed. getData(Class) is not used, so no element
                // class is set here.
                dataListCallBack.onSuccess(bean.getData());
            } else {
                // Code -4 posts the event, and onError still follows with the envelope's code and
                // message.
                if (bean.getCode() == -4) {
                    EventBus.getDefault().post(new TokenOverdueEvent());
                }
                dataListCallBack.onError(ApiErrorBean.create(bean.getCode(),bean.getInfo()));
            }
            dataListCallBack.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            // A 401 status only posts the event. Other exceptions report their message under code
            // -10080.
            if (response.code()==401){
                EventBus.getDefault().post(new TokenOverdueEvent());
            }else {
                dataListCallBack.onError(ApiErrorBean.create(e.getMessage()));
            }
        }
        if (Config.sEnableLog) Log.i("api http", GsonUtil.objectToJson(bean));
    }

    @Override
    public void onFailure(Call<ApiResponseListBean<T>> call, Throwable t) {
        t.printStackTrace();
        Log.d("Retrofit:onFailure", "" + t.getMessage());
        // A null or empty message skips the text checks and reports a fixed message under code
        // -10080.
        if (!TextUtils.isEmpty(t.getMessage())) {
            if (t.getMessage().contains("Failed to connect to")) {
                dataListCallBack.onError(ApiErrorBean.create(-10090,"网络访问出现错误，请稍后重试"));
                dataListCallBack.onComplete();
            } else if (t.getMessage().contains("Socket closed") || t.getMessage().contains("Canceled")) {
                dataListCallBack.onComplete();
            } else if(t.getMessage().contains("Unable to resolve host")) {
                dataListCallBack.onError(ApiErrorBean.create(-10090,"网络访问出现错误，请稍后重试"));
                dataListCallBack.onComplete();
            } else {
                dataListCallBack.onError(ApiErrorBean.create(t.getMessage()));
                dataListCallBack.onComplete();
            }
        } else {
            dataListCallBack.onError(ApiErrorBean.create("未知错误"));
            dataListCallBack.onComplete();
        }
    }
}
