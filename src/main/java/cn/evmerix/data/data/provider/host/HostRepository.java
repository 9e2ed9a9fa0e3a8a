/*
 * Issues host-related requests through the HostApi singleton: three host list queries, quick
 * matching, price and detail lookups, verification applications, follow and block toggles, follow
 * and fan lists, picture updates and keyword search. Most methods read the signed-in user's id
 * from AccountRepository.getUserProfiles() and add it to the query map or post body, so they need
 * a logged-in profile before they are called. Every request is passed to addApiCall and then
 * enqueued, so each method returns immediately and delivers its result later through ApiCallBack
 * or ApiListCallBack wrapping the caller's callback.
 */
package cn.evmerix.data.data.provider.host;

import cn.evmerix.data.data.RetrofitParam;
import cn.evmerix.data.data.bean.host.HostBean;
import cn.evmerix.data.data.bean.host.HostBlockBean;
import cn.evmerix.data.data.bean.host.HostConfigBean;
import cn.evmerix.data.data.bean.host.HostFollowBean;
import cn.evmerix.data.data.bean.host.postBean.EditHostPicBean;
import cn.evmerix.data.data.bean.host.postBean.HostApplyPostBean;
import cn.evmerix.data.data.bean.host.postBean.HostBlockPostBean;
import cn.evmerix.data.data.bean.host.postBean.HostFollowPostBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.api.HostApi;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.callBack.ApiCallBack;
import cn.evmerix.data.http.callBack.ApiListCallBack;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

@Deprecated
public class HostRepository extends BaseRepository {
    public void getHotHosts(String versionType, String versionName, int page, int size,
                            final DataListCallBack<HostBean> callBack) {
        // The three list queries share one endpoint, getHosts, and differ only in the hostType
        // value and their extra entries. This one sends hostType 0 plus auditStatus false, which
        // the other two omit.
        Map<String, String> params = new RetrofitParam().newBuilder().addPage(page)
                .addSize(size)
                .addParam("hostType", 0)
                .addParam("clientUserId", AccountRepository.getUserProfiles().id)
                .addParam("auditStatus", false)
                .addParam("versionType", versionType)
                .addParam("versionName", versionName)
                .build();
        Call<ApiResponseListBean<HostBean>> getHostsCall = HostApi.getInstance().getHosts(params);
        addApiCall(getHostsCall);
        getHostsCall.enqueue(new ApiListCallBack<HostBean>(callBack));
    }

    public void getNewHosts(String versionType, String versionName, int page, int size,
                            final DataListCallBack<HostBean> callBack) {
        // Same request as getHotHosts, but with hostType 1 and no auditStatus entry.
        Map<String, String> params = new RetrofitParam().newBuilder().addPage(page)
                .addSize(size)
                .addParam("hostType", 1)
                .addParam("clientUserId", AccountRepository.getUserProfiles().id)
                .addParam("versionType", versionType)
                .addParam("versionName", versionName)
                .build();
        Call<ApiResponseListBean<HostBean>> getHostsCall = HostApi.getInstance().getHosts(params);
        addApiCall(getHostsCall);
        getHostsCall.enqueue(new ApiListCallBack<HostBean>(callBack));
    }

    public void getNearbyHosts(String versionType, String versionName, int page, int size, double lon, double lat,
                               final DataListCallBack<HostBean> callBack) {
        // Sends hostType 2 and adds the caller's longitude and latitude as clientLon and
        // clientLat; page and size still apply.
        Map<String, String> params = new RetrofitParam().newBuilder().addPage(page)
                .addSize(size)
                .addParam("hostType", 2)
                .addParam("clientLon", lon)
                .addParam("clientLat", lat)
                .addParam("clientUserId", AccountRepository.getUserProfiles().id)
                .addParam("versionType", versionType)
                .addParam("versionName", versionName)
                .build();
        Call<ApiResponseListBean<HostBean>> getHostsCall = HostApi.getInstance().getHosts(params);
        addApiCall(getHostsCall);
        getHostsCall.enqueue(new ApiListCallBack<HostBean>(callBack));
    }


    /**
     * 快速配对
     *
     * @param versionType
     * @param versionName
     * @param lon
     * @param lat
     * @param callBack
     */
    public void quickMatch(String versionType, String versionName, double lon, double lat,
                           final DataCallBack<HostBean> callBack) {
        // There is no page or size here because the endpoint returns a single HostBean, so only
        // location, user id and version entries are sent.
        Map<String, String> params = new RetrofitParam().newBuilder()
                .addParam("clientLon", lon)
                .addParam("clientLat", lat)
                .addParam("clientUserId", AccountRepository.getUserProfiles().id)
                .addParam("versionType", versionType)
                .addParam("versionName", versionName)
                .build();
        Call<ApiResponseBean<HostBean>> quickMatchCall = HostApi.getInstance().quickMatch(params);
        addApiCall(quickMatchCall);
        quickMatchCall.enqueue(new ApiCallBack<HostBean>(callBack));
    }

    /**
     * 获取聊天价格
     *
     * @param hostId
     * @param callBack
     */
    public void caseMoney(int hostId, final DataCallBack<HostBean> callBack) {
        // The hostId goes to caseMoney as its own argument, next to the signed-in user's id,
        // rather than through a query map.
        Call<ApiResponseBean<HostBean>> caseMoneyCall = HostApi.getInstance()
                .caseMoney(hostId, AccountRepository.getUserProfiles().id);
        addApiCall(caseMoneyCall);
        caseMoneyCall.enqueue(new ApiCallBack<HostBean>(callBack));
    }

    public void getHostDeatail(int hostId, final DataCallBack<HostBean> callBack) {
        // Detail uses hostType 3 with fixed -1 coordinates instead of the caller's location, plus
        // the user id. The hostId is passed to getHostDetail separately from the map.
        Map<String, String> params = new RetrofitParam().newBuilder()
                .addParam("hostType", 3)
                .addParam("clientLon", -1)
                .addParam("clientLat", -1)
                .addParam("clientUserId", AccountRepository.getUserProfiles().id)
                .build();
        Call<ApiResponseBean<HostBean>> getHostDetailCall = HostApi.getInstance().getHostDetail(hostId, params);
        addApiCall(getHostDetailCall);
        getHostDetailCall.enqueue(new ApiCallBack<HostBean>(callBack));
    }

    /**
     * 获取当前用户的核实申请记录
     *
     * @param callBack
     */
    public void getHostApplyRecord(final DataCallBack<HostBean> callBack) {
        // Looks up the latest application record for the signed-in user's id; a null profile
        // throws NullPointerException here.
        Call<ApiResponseBean<HostBean>> getHostApplyCall = HostApi.getInstance()
                .getRecentApplyRecord(AccountRepository.getUserProfiles().id);
        addApiCall(getHostApplyCall);
        getHostApplyCall.enqueue(new ApiCallBack<HostBean>(callBack));
    }

    /**
     * 本人真人认证申请
     *
     * @param postbean
     * @param callBack
     */
    public void hostApply(HostApplyPostBean postbean, final DataCallBack<HostBean> callBack) {
        // The post bean is sent as given, and no user id is added from AccountRepository, so the
        // bean carries only what the caller set.
        Call<ApiResponseBean<HostBean>> hostApply = HostApi.getInstance()
                .hostApply(postbean);
        addApiCall(hostApply);
        hostApply.enqueue(new ApiCallBack<HostBean>(callBack));
    }

    public void getHostCofig(DataCallBack<HostConfigBean> callBack) {
        // Takes no parameters and no user id, and fetches the configuration as a single
        // HostConfigBean.
        Call<ApiResponseBean<HostConfigBean>> getHostConfig = HostApi.getInstance().getHostConfig();
        addApiCall(getHostConfig);
        getHostConfig.enqueue(new ApiCallBack<HostConfigBean>(callBack));
    }


    public void addFollow(int hostId, DataCallBack<HostFollowBean> callBack) {
        // Follow and unfollow build the same HostFollowPostBean from hostId and the signed-in
        // user's id, and differ only in the HostApi endpoint they call.
        HostFollowPostBean postBean = new HostFollowPostBean();
        postBean.hostId = hostId;
        postBean.userId = AccountRepository.getUserProfiles().id;

        Call<ApiResponseBean<HostFollowBean>> addFollowCall = HostApi.getInstance().addFollow(postBean);
        addApiCall(addFollowCall);
        addFollowCall.enqueue(new ApiCallBack<HostFollowBean>(callBack));
    }

    public void deleteFollow(int hostId, DataCallBack<HostFollowBean> callBack) {
        // Same body as addFollow, sent to the deleteFollow endpoint.
        HostFollowPostBean postBean = new HostFollowPostBean();
        postBean.hostId = hostId;
        postBean.userId = AccountRepository.getUserProfiles().id;

        Call<ApiResponseBean<HostFollowBean>> deleteFollowCall = HostApi.getInstance().deleteFollow(postBean);
        addApiCall(deleteFollowCall);
        deleteFollowCall.enqueue(new ApiCallBack<HostFollowBean>(callBack));
    }

    public void getFocus(int page, int size, final DataListCallBack<HostFollowBean> callBack) {
        // The profile's longitude and latitude are written straight into the map returned by
        // build() using String.valueOf, so that map must be mutable.
        Map<String, String> params = new RetrofitParam().newBuilder()
                .addParam("userId", AccountRepository.getUserProfiles().id)
                .addPage(page)
                .addSize(size)
                .build();
        SocialProfileBean socialProfileBean = AccountRepository.getUserProfiles();
        // The location entries are added only when a profile is present.
        if (socialProfileBean != null) {
            params.put("clientLon", String.valueOf(socialProfileBean.getLon()));
            params.put("clientLat", String.valueOf(socialProfileBean.getLat()));
        }
        Call<ApiResponseListBean<HostFollowBean>> getFocusCall = HostApi.getInstance().getFocus(params);
        addApiCall(getFocusCall);
        getFocusCall.enqueue(new ApiListCallBack<HostFollowBean>(callBack));
    }

    /**
     * 拿到粉丝列表
     *
     * @param page
     * @param size
     * @param callBack
     */
    public void getFan(int page, int size, final DataListCallBack<HostFollowBean> callBack) {
        // Unlike getFocus, which sends the signed-in user's id as userId, this sends the same id
        // under the key hostId and adds no location.
        Map<String, String> params = new RetrofitParam().newBuilder()
                .addParam("hostId", AccountRepository.getUserProfiles().id)
                .addPage(page)
                .addSize(size)
                .build();
        Call<ApiResponseListBean<HostFollowBean>> getFanCall = HostApi.getInstance().getFans(params);
        addApiCall(getFanCall);
        getFanCall.enqueue(new ApiListCallBack<HostFollowBean>(callBack));

    }

    public void addBlock(int hostId, DataCallBack<HostBlockBean> callBack) {
        // Block and unblock mirror addFollow and deleteFollow, using a HostBlockPostBean built
        // from hostId and the signed-in user's id.
        HostBlockPostBean postBean = new HostBlockPostBean();
        postBean.hostId = hostId;
        postBean.userId = AccountRepository.getUserProfiles().id;

        Call<ApiResponseBean<HostBlockBean>> addBlockCall = HostApi.getInstance().addBlock(postBean);
        addApiCall(addBlockCall);
        addBlockCall.enqueue(new ApiCallBack<HostBlockBean>(callBack));
    }

    public void deleteBlock(int hostId, DataCallBack<HostBlockBean> callBack) {
        HostBlockPostBean postBean = new HostBlockPostBean();
        postBean.hostId = hostId;
        postBean.userId = AccountRepository.getUserProfiles().id;

        Call<ApiResponseBean<HostBlockBean>> deleteBlockCall = HostApi.getInstance().deleteBlock(postBean);
        addApiCall(deleteBlockCall);
        deleteBlockCall.enqueue(new ApiCallBack<HostBlockBean>(callBack));
    }

    public void updateIntroPic(int hostId, EditHostPicBean bean, final DataCallBack<HostBean> callBack) {
        // The host id and the picture bean go to updateHostPic as separate arguments, and no user
        // id is attached.
        Call<ApiResponseBean<HostBean>> updateHostPicCall = HostApi.getInstance().updateHostPic(hostId, bean);
        addApiCall(updateHostPicCall);
        updateHostPicCall.enqueue(new ApiCallBack<HostBean>(callBack));
    }

    public void search(String versionType, String versionName, String keyword, int page, int size, final DataListCallBack<HostBean> callBack) {
        // Builds the map by hand instead of through RetrofitParam: page and size become strings
        // via String.valueOf, the keyword goes under q, and no user id or hostType is sent.
        Map<String, String> params = new HashMap<>(3);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(size));
        params.put("q", keyword);
        params.put("versionType", versionType);
        params.put("versionName", versionName);
        Call<ApiResponseListBean<HostBean>> searchCall = HostApi.getInstance().search(params);
        addApiCall(searchCall);
        searchCall.enqueue(new ApiListCallBack<HostBean>(callBack));
    }
}
