/*
 * Queries distribution data: one user's record, monthly totals, lower-level summaries by flat or
 * specified level, paged users at a level, the current user's binding and share data, and general
 * distribution info. Each method builds a DistributionApi call, either from direct arguments or
 * from a RetrofitParam map. It then registers the call with addApiCall and enqueues it with the
 * callback wrapper that matches a single or list response. User identity comes from three places:
 * an explicit argument, the builder's addUserId, or AccountRepository.getUser().
 */
package cn.evmerix.data.data.provider.distribution;

import cn.evmerix.data.data.RetrofitParam;
import cn.evmerix.data.data.bean.distribution.BindDistributionBean;
import cn.evmerix.data.data.bean.distribution.DistInfoBean;
import cn.evmerix.data.data.bean.distribution.DistributionLowerLevelBean;
import cn.evmerix.data.data.bean.distribution.DistributionTimeBean;
import cn.evmerix.data.data.bean.distribution.SpecifyLevelUserBean.DistUserBean;
import cn.evmerix.data.data.bean.distribution.ShareBean;
import cn.evmerix.data.data.bean.distribution.SpecifyLevelUserBean;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.api.DistributionApi;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.callBack.ApiCallBack;
import cn.evmerix.data.http.callBack.ApiListCallBack;

import java.util.Map;

import retrofit2.Call;

/**
 * 分销的仓库层
 */
public class DistributionRepository extends BaseRepository {

    /**
     * Takes the user id from the caller instead of the logged-in account, so the caller chooses
     * whose record is fetched.
     */
    public void distributionUser(int userId, DataCallBack<DistUserBean> callBack) {
        Call<ApiResponseBean<DistUserBean>> call = DistributionApi.getInstance().distributionUser(userId);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

    public void distributionForMonth(int year, int month, DataCallBack<DistributionTimeBean> callBack) {

        // accountType is fixed to "BASE". The year and month are passed as given with no range
        // check, so the month numbering must match what the API expects.
        Map param = new RetrofitParam().newBuilder()
                .addParam("accountType", "BASE")
                .addParam("year", year)
                .addParam("monthOfYear", month)
                .build();

        Call<ApiResponseBean<DistributionTimeBean>> call = DistributionApi.getInstance().distributionForMonth(param);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

    /**
     * This method and distributionAppointLevel build the same map shape and differ only in the key
     * name, "flatLevel" versus "specifyLevel". Both return a DistributionLowerLevelBean.
     */
    public void distributionFlatLevel(int flatLevel, DataCallBack<DistributionLowerLevelBean> callBack) {

        Map param = new RetrofitParam().newBuilder()
                .addUserId()
                .addParam("flatLevel", flatLevel)
                .build();

        Call<ApiResponseBean<DistributionLowerLevelBean>> call = DistributionApi.getInstance().distributionFlatLevel(param);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

    public void distributionAppointLevel(int specifyLevel, DataCallBack<DistributionLowerLevelBean> callBack) {

        Map param = new RetrofitParam().newBuilder()
                .addUserId()
                .addParam("specifyLevel", specifyLevel)
                .build();

        Call<ApiResponseBean<DistributionLowerLevelBean>> call = DistributionApi.getInstance().distributionAppointLevel(param);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

    public void findSubLevelUsers(int specifyLevel, int page, int size, DataListCallBack<SpecifyLevelUserBean> callBack) {

        // Combines the level filter with the fixed "withStata" projection and paging. Each page
        // arrives as a list of SpecifyLevelUserBean.
        Map param = new RetrofitParam().newBuilder()
                .addUserId()
                .addParam("specifyLevel", specifyLevel)
                .addParam("projection", "withStata")
                .addPage(page)
                .addSize(size)
                .build();

        Call<ApiResponseListBean<SpecifyLevelUserBean>> call = DistributionApi.getInstance().findSubLevelUsers(param);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(callBack));
    }

    /**
     * 获取绑定的分销信息，主播与普通用户分别请求
     */
    public void getBindDistribution(DataCallBack<BindDistributionBean> callBack) {
        // Reads AccountRepository.getUser() rather than getUserProfiles(), so the full user must
        // be available. isAnchor() picks the anchor endpoint or the ordinary-user endpoint, and
        // both receive the same id.
        UserBean user = AccountRepository.getUser();
        Call<ApiResponseBean<BindDistributionBean>> call;

        if (user.isAnchor()) {
            call = DistributionApi.getInstance().getBindDistribution4Anchor(user.id);
        } else {
            call = DistributionApi.getInstance().getBindDistribution4User(user.id);
        }

        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

    public void getShareData(DataCallBack<ShareBean> callBack) {
        Call<ApiResponseBean<ShareBean>> call = DistributionApi.getInstance().getShareData(AccountRepository.getUser().id);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }

    /**
     * 获取分销的信息
     */
    public void getDistInfo(DataCallBack<DistInfoBean> callBack) {
        // The only method in this class that sends neither a user id nor any query data.
        Call<ApiResponseBean<DistInfoBean>> call = DistributionApi.getInstance().getDistributionInfo();
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(callBack));
    }
}
