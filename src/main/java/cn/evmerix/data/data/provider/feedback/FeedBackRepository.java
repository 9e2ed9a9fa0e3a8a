/*
 * Sends a user feedback post to the server asynchronously and delivers the resulting FeedbackBean
 * through the caller's DataCallBack.
 */
package cn.evmerix.data.data.provider.feedback;

import cn.evmerix.data.data.bean.feeback.FeedbackBean;
import cn.evmerix.data.data.bean.feeback.postBean.FeedBackPostBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.http.api.FeedbackApi;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.callBack.ApiCallBack;

import retrofit2.Call;

public class FeedBackRepository extends BaseRepository {
    public void feedBack(FeedBackPostBean postBean, final DataCallBack<FeedbackBean> callBack) {
        Call<ApiResponseBean<FeedbackBean>> feedBackCall = FeedbackApi.getInstance().feedback(postBean);
        // The call is handed to BaseRepository's addApiCall before enqueue; the method then
        // returns at once and the result arrives later through ApiCallBack wrapping the caller's
        // callback.
        addApiCall(feedBackCall);
        feedBackCall.enqueue(new ApiCallBack<FeedbackBean>(callBack));
    }
}
