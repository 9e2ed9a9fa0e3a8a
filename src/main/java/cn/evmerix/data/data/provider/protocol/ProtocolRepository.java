/*
 * Fetches informational lists from InfoApi, namely protocols for a given position and
 * WeChat-related entries, using the same build, addApiCall, enqueue pattern, with results
 * delivered to a DataListCallBack.
 */
package cn.evmerix.data.data.provider.protocol;

import cn.evmerix.data.data.RetrofitParam;
import cn.evmerix.data.data.bean.protocol.ProtocolBean;
import cn.evmerix.data.data.bean.protocol.WxBean;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.http.api.InfoApi;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.callBack.ApiListCallBack;

import java.util.Map;

import retrofit2.Call;

public class ProtocolRepository extends BaseRepository {

    public void getProtocols(String position, DataListCallBack<ProtocolBean> dataListCallBack) {
        // Only page 0 with size 20 is requested, so a single call asks for just the first twenty
        // protocols for that position.
        Map<String, String> retrofitParam = new RetrofitParam().newBuilder()
                .addParam("position", position)
                .addPage(0)
                .addSize(20)
                .build();
        Call<ApiResponseListBean<ProtocolBean>> call = InfoApi.getInstance().getProrocols(retrofitParam);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }

    /**
     * 获取微信相关信息
     */
    public void getWxInfo(final DataListCallBack<WxBean> dataListCallBack) {
        // No parameters are added before build, so the map holds only what the builder itself
        // supplies.
        Map<String, String> retrofitParam = new RetrofitParam().newBuilder().build();
        Call<ApiResponseListBean<WxBean>> call = InfoApi.getInstance().getWxInfo(retrofitParam);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(dataListCallBack));
    }
}
