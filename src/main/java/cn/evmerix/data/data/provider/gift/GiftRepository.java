/*
 * Wraps the gift endpoints of GiftApi: a ranking list, the gift catalogue, sending a gift, a list
 * of gift records received by the signed-in user, and downloading a file by URL. Each method
 * builds its query map or post body, obtains a Retrofit Call from the GiftApi singleton and
 * enqueues it, so every method returns at once and results arrive later. List endpoints go through
 * ApiListCallBack and single-object ones through ApiCallBack, both wrapping the caller's callback.
 * Every method except download first passes its call to addApiCall.
 */
package cn.evmerix.data.data.provider.gift;

import cn.evmerix.data.data.RetrofitParam;
import cn.evmerix.data.data.bean.gift.GiftBean;
import cn.evmerix.data.data.bean.gift.GiftRecordBean;
import cn.evmerix.data.data.bean.gift.PostGiftBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.api.GiftApi;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.callBack.ApiCallBack;
import cn.evmerix.data.http.callBack.ApiListCallBack;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class GiftRepository extends BaseRepository {
    public void getGiftRank(int page, int size, int type, int rtype, final DataListCallBack<GiftRecordBean> callBack) {
        // Page and size go through the builder's dedicated helpers, while type and rtype are
        // passed unchanged as extra query entries.
        Map<String, String> params = new RetrofitParam().newBuilder().addPage(page)
                .addSize(size)
                .addParam("type", type)
                .addParam("rtype", rtype)
                .build();
        Call<ApiResponseListBean<GiftRecordBean>> getGiftRankCall = GiftApi
                .getInstance().getGiftRank(params);
        addApiCall(getGiftRankCall);
        getGiftRankCall.enqueue(new ApiListCallBack<GiftRecordBean>(callBack));
    }

    public void getGiftList(final DataListCallBack<GiftBean> callBack) {
        Call<ApiResponseListBean<GiftBean>> giftListCall = GiftApi
                .getInstance().getGiftList(true);
        addApiCall(giftListCall);
        giftListCall.enqueue(new ApiListCallBack<GiftBean>(callBack));
    }

    public void sendGift(PostGiftBean postBean, final DataCallBack<GiftBean> callBack) {
        Call<ApiResponseBean<GiftBean>> sendGiftCall = GiftApi.getInstance().sendGift(postBean);
        addApiCall(sendGiftCall);
        sendGiftCall.enqueue(new ApiCallBack<GiftBean>(callBack));
    }

    /**
     * This method skips addApiCall and the response wrappers, so the caller's Callback gets the
     * raw ResponseBody and must handle HTTP errors itself.
     */
    public void download(String url, Callback<ResponseBody> callBack) {
        Call<ResponseBody> call = GiftApi.getInstance().download(url);
        call.enqueue(callBack);
    }

    public void getGiftByHost(int page, int size, final DataListCallBack<GiftRecordBean> callBack) {
        // Requires a signed-in profile, because getUserProfiles() is dereferenced directly and a
        // null profile throws NullPointerException before any request is made. The profile's id is
        // sent as receiverId.
        Map<String, String> params = new RetrofitParam().newBuilder().addPage(page)
                .addSize(size)
                .addParam("receiverId", AccountRepository.getUserProfiles().id)
                .build();
        Call<ApiResponseListBean<GiftRecordBean>> getMyGiftsCall = GiftApi
                .getInstance().getMyGiftsByHost(params);
        addApiCall(getMyGiftsCall);
        getMyGiftsCall.enqueue(new ApiListCallBack<GiftRecordBean>(callBack));
    }

}
