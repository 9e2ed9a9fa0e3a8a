/*
 * Loads active advertisements for a chosen display position. It sends a paged query map to
 * BannerApi and delivers the list through an ApiListCallBack.
 */
package cn.evmerix.data.data.provider.banner;

import cn.evmerix.data.data.RetrofitParam;
import cn.evmerix.data.data.bean.banner.BannerBean;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.http.api.BannerApi;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.callBack.ApiListCallBack;

import java.util.Map;

import retrofit2.Call;

/**
 * banner 仓库层
 */
public class BannerRepository extends BaseRepository {

    public BannerRepository() {

    }

    /**
     * Constant names are sent verbatim as the position value, so renaming a constant changes the
     * request.
     */
    public enum AD_TYPE {banner, startApp}

    public void getBanners(int page, int size, AD_TYPE adType, DataListCallBack<BannerBean> callBack) {

        Map param = new RetrofitParam().newBuilder()
                .addPage(page)
                .addSize(size)
                .addParam("status", String.valueOf(true))
                .addParam("position", adType.name())
                .build();

        Call<ApiResponseListBean<BannerBean>> call = BannerApi.getInstance().getAD(param);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }
}
