/*
 * Reads and posts barrage entries for a target. getBarrage sends a map of type, target id and the
 * current profile's user id to BarrageApi and returns a list. sendBarrage posts a bean and returns
 * a single BarrageBean. Both register the call with addApiCall before enqueueing it.
 */
package cn.evmerix.data.data.provider.barrage;

import cn.evmerix.data.data.RetrofitParam;
import cn.evmerix.data.data.bean.barrage.BarrageBean;
import cn.evmerix.data.data.bean.barrage.postBean.BarragePostBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.api.BarrageApi;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.callBack.ApiCallBack;
import cn.evmerix.data.http.callBack.ApiListCallBack;

import java.util.Map;

import retrofit2.Call;

/**
 * 弹幕的仓库层
 */
public class BarrageRepository extends BaseRepository {

    public BarrageRepository() {

    }

    /**
     * type.name() becomes the type value, so BARRAGE_TYPE.HostProfile sends "HostProfile". The
     * user id comes from getUserProfiles(), so a profile must be loaded first.
     */
    public void getBarrage(BARRAGE_TYPE type, int targetId, DataListCallBack<BarrageBean> callBack) {

        Map map = new RetrofitParam().newBuilder()
                .addParam("type", type.name())
                .addParam("targetId", targetId)
                .addParam("userId", AccountRepository.getUserProfiles().id)
                .build();

        Call<ApiResponseListBean<BarrageBean>> call = BarrageApi.getInstance().getBarrages(map);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }

    /**
     * 发送弹幕
     */
    public void sendBarrage(BarragePostBean postBean, DataCallBack<BarrageBean> callBack) {
        Call<ApiResponseBean<BarrageBean>> call = BarrageApi.getInstance().sendBarrages(postBean);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

    /**
     * Renaming a constant changes the type string that getBarrage sends.
     */
    public enum BARRAGE_TYPE {VideoShow, HostProfile}

}
