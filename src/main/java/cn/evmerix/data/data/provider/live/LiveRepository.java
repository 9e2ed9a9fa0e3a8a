/*
 * Builds requests for the live-video endpoints of the LivesApi singleton and sends them
 * asynchronously. Two methods list video records, and three post a user/host pair to start, end or
 * charge a session. Each method gathers its parameters into a string map, takes the Retrofit Call,
 * passes it to the inherited addApiCall, then enqueues it with an adapter that reports to the
 * caller's callback. Nothing is returned; results arrive through the callback after the method has
 * returned.
 */
package cn.evmerix.data.data.provider.live;

import cn.evmerix.data.data.RetrofitParam;
import cn.evmerix.data.data.bean.live.LiveBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.api.LivesApi;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.callBack.ApiCallBack;
import cn.evmerix.data.http.callBack.ApiListCallBack;

import java.util.Map;

import retrofit2.Call;

public class LiveRepository extends BaseRepository {

    /**
     * 获取视频查询列表
     *
     * @param page int
     * @param size int
     */
    public void videoRecordList(boolean distinct, final int page,
                                final int size, DataListCallBack<LiveBean> dataListCallBack) {
        String key;
        // The filter key depends on the current profile's host flag, while the value is always
        // that profile's id: a host with id 42 queries hostId=42, anyone else queries userId=42.
        if (AccountRepository.getUserProfiles().isHostStatus()) {
            key = "hostId";
        } else {
            key = "userId";
        }

        // The profile is read again here, when the request is built, so the id belongs to whoever
        // is stored at that moment; distinct is sent as the text of the boolean.
        Map<String, String> retrofitParam = new RetrofitParam().newBuilder()
                .addPage(page)
                .addSize(size)
                .addParam(key, AccountRepository.getUserProfiles().id)
                .addParam("distinct", String.valueOf(distinct))
                .build();
        // Both list methods call the same allVideoRecord endpoint and differ only in the entries
        // placed in the map.
        Call<ApiResponseListBean<LiveBean>> call = LivesApi.getInstance().allVideoRecord(retrofitParam);
        addApiCall(call);
        // enqueue returns at once; the list adapter passes the response on to dataListCallBack
        // later.
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }

    /**
     * 获取主播视频查询列表
     *
     * @param page int
     * @param size int
     */
    public void videoRecordListByHostId(int page, int size, boolean distinct, DataListCallBack<LiveBean> dataListCallBack) {
        // Unlike videoRecordList, the key here is always hostId whatever the profile's host flag,
        // and the arguments come in the order page, size, distinct rather than distinct, page,
        // size.
        Map<String, String> retrofitParam = new RetrofitParam().newBuilder()
                .addPage(page)
                .addSize(size)
                .addParam("hostId", AccountRepository.getUserProfiles().id)
                .addParam("distinct", String.valueOf(distinct))
                .build();
        Call<ApiResponseListBean<LiveBean>> call = LivesApi.getInstance().allVideoRecord(retrofitParam);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }

    /**
     * 建立视频记录
     */
    public void startLive(int userId, int hostId, DataCallBack<LiveBean> dataCallBack) {
        // startLive, endLive and deduct build the same two-entry map, and only the LivesApi method
        // they call differs, so the action is chosen by which method is called, not by its
        // parameters.
        Map<String, String> retrofitParam = new RetrofitParam().newBuilder()
                .addParam("userId", userId)
                .addParam("hostId", hostId)
                .build();
        Call<ApiResponseBean<LiveBean>> call = LivesApi.getInstance().startLive(retrofitParam);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    /**
     * 修改视频记录
     */
    public void endLive(int userId, int hostId, DataCallBack<LiveBean> dataCallBack) {
        Map<String, String> retrofitParam = new RetrofitParam().newBuilder()
                .addParam("userId", userId)
                .addParam("hostId", hostId)
                .build();
        Call<ApiResponseBean<LiveBean>> call = LivesApi.getInstance().endLive(retrofitParam);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }

    /**
     * 扣费
     */
    public void deduct(int userId, int hostId, DataCallBack<LiveBean> dataCallBack) {
        Map<String, String> retrofitParam = new RetrofitParam().newBuilder()
                .addParam("userId", userId)
                .addParam("hostId", hostId)
                .build();
        Call<ApiResponseBean<LiveBean>> call = LivesApi.getInstance().deduct(retrofitParam);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(dataCallBack));
    }
}
