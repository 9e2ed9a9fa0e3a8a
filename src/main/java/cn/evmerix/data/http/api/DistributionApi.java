/*
 * Declares the distribution endpoints, covering a user's distribution record, shop info,
 * level-specific user lists and their statistics, income over a period, invite bindings and share
 * text. They are exposed through one lazily created Retrofit proxy from ApiBuild.getRetrofit.
 * Single results are wrapped in ApiResponseBean and lists in ApiResponseListBean.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.distribution.BindDistributionBean;
import cn.evmerix.data.data.bean.distribution.DistInfoBean;
import cn.evmerix.data.data.bean.distribution.DistributionLowerLevelBean;
import cn.evmerix.data.data.bean.distribution.DistributionTimeBean;
import cn.evmerix.data.data.bean.distribution.SpecifyLevelUserBean.DistUserBean;
import cn.evmerix.data.data.bean.distribution.ShareBean;
import cn.evmerix.data.data.bean.distribution.SpecifyLevelUserBean;
import cn.evmerix.data.http.ApiBuild;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class DistributionApi {
    /**
     * Cached proxy; null until the first getInstance call.
     */
    public static Service instance;

    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.getRetrofit().create(Service.class);
        }
        return instance;
    }

    /**
     * The two methods with a {userId} path put their argument into the URL path, while
     * getBindDistribution4User and getShareData send it as a userId query value, and
     * getDistributionInfo takes no id. The map-based methods add each entry as a separate query
     * parameter, so the keys must match what the server expects. getBindDistribution4User is the
     * only method addressed to the logic-user prefix rather than logic-distribution.
     */
    public interface Service {
        /*获取用户的基础信息*/
        @GET("logic-distribution/dist:users/findByUserId/{userId}")
        Call<ApiResponseBean<DistUserBean>> distributionUser(@Path("userId") int userId);

        /*获取分销开店信息*/
        @GET("logic-distribution/dist:users/self/info")
        Call<ApiResponseBean<DistInfoBean>> getDistributionInfo();

        /*特定级别用户*/
        @GET("logic-distribution/dist:facade-relationships/findSpecifyLevelUsers")
        Call<ApiResponseListBean<SpecifyLevelUserBean>> findSubLevelUsers(@QueryMap Map<String, String> map);

        /*平级用户统计*/
        @GET("logic-distribution/dist:facade-relationships/findFlatLevelStatics")
        Call<ApiResponseBean<DistributionLowerLevelBean>> distributionFlatLevel(@QueryMap Map<String, String> map);

        /*特定级别用户统计*/
        @GET("logic-distribution/dist:facade-relationships/findSpecifyLevelStatics")
        Call<ApiResponseBean<DistributionLowerLevelBean>> distributionAppointLevel(@QueryMap Map<String, String> map);

        /*获取时间段内的收入统计*/
        @GET("logic-distribution/dist:facade-accounts/period/income-sum")
        Call<ApiResponseBean<DistributionTimeBean>> distributionForMonth(@QueryMap Map<String, String> map);

        /*获取邀请用户绑定关系*/
        @GET("logic-distribution/dist:users/findParentByUserId/{userId}")
        Call<ApiResponseBean<BindDistributionBean>> getBindDistribution4Anchor(@Path("userId") int userId);

        /*获取推荐的用户信息*/
        @GET("logic-user/user:invites/findByUserId")
        Call<ApiResponseBean<BindDistributionBean>> getBindDistribution4User(@Query("userId") int userId);

        /*获取分享二维码的文本*/
        @GET("logic-distribution/dist:shares/inviteRegister")
        Call<ApiResponseBean<ShareBean>> getShareData(@Query("userId") int userId);
    }
}
