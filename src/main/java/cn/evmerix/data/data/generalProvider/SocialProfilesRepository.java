/*
 * Wraps the social service's endpoints for profiles, tags, follows, host appraisals, host
 * applications, real-name checks, rank accounts and invites as asynchronous Retrofit calls. Every
 * method resolves its path through getMethodUrl, which puts the face-live-social prefix in front.
 * It then builds either a query map with RetrofitParam or a body object, gets a Call from the
 * GeneralApi singleton, passes it to addApiCall and enqueues it. Paged reads use getDataPageList
 * with a GeneralApiListCallBack, while single reads and writes use getData, postData or patchData
 * with a GeneralApiCallBack. Each wrapper is given the bean class the caller's callback expects,
 * and results reach the caller only through that callback.
 */
package cn.evmerix.data.data.generalProvider;

import cn.evmerix.data.data.RetrofitParam;
import cn.evmerix.data.data.bean.EmptyBean;
import cn.evmerix.data.data.bean.distribution.ShareBean;
import cn.evmerix.data.data.bean.socialProfile.ApplyAnchorPostBean;
import cn.evmerix.data.data.bean.socialProfile.ApplyAnchorResultBean;
import cn.evmerix.data.data.bean.socialProfile.CommentBean;
import cn.evmerix.data.data.bean.socialProfile.ConfigsBean;
import cn.evmerix.data.data.bean.socialProfile.CreateCommentBean;
import cn.evmerix.data.data.bean.socialProfile.LevelAccountBean;
import cn.evmerix.data.data.bean.socialProfile.PostRealNameIdentification;
import cn.evmerix.data.data.bean.socialProfile.PostSocialProfileBean;
import cn.evmerix.data.data.bean.socialProfile.RealNameIdentificationBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.bean.socialProfile.TabBean;
import cn.evmerix.data.data.bean.socialProfile.TabsBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.generalApi.GeneralApi;
import cn.evmerix.data.http.generalCallback.GeneralApiCallBack;
import cn.evmerix.data.http.generalCallback.GeneralApiListCallBack;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;

public class SocialProfilesRepository extends BaseGeneralRepository {
    /**
     * Prefix placed in front of every endpoint name in this repository; because it is a non-final
     * static, changing it would alter the paths of all instances.
     */
    private static String LOGIC_SERVICE = "face-live-social/";

    /**
     * For example "social:tags" resolves to "face-live-social/social:tags".
     */
    @Override
    public String getMethodUrl(String methodsName) {
        return LOGIC_SERVICE + methodsName;
    }

    //获取关注的主播(主播列表)
    public void getFollowingHostList(int page, int size, DataListCallBack<SocialProfileBean> callback) {
        // Only paging is sent; the path itself picks the hosts the current user follows, so no
        // user id is passed.
        Map<String, String> map = new RetrofitParam().newBuilder().addPage(page).addSize(size).build();
        Call dataPageList = GeneralApi.getInstance().getDataPageList(getMethodUrl("social:profiles/host/followings"), map);
        addApiCall(dataPageList);
        dataPageList.enqueue(new GeneralApiListCallBack(SocialProfileBean.class, callback));
    }

    //查询附近主播列表
    public void getNearBysHostList(double clientLon, double clientLat, int page, int size, DataListCallBack<SocialProfileBean> callback) {
        // Coordinates are added as query params, longitude first and then latitude, alongside
        // paging; since the map holds strings, the builder stores the doubles as string values.
        Map<String, String> map = new RetrofitParam().newBuilder()
                .addParam("clientLon", clientLon)
                .addParam("clientLat", clientLat)
                .addPage(page)
                .addSize(size)
                .build();
        Call dataPageList = GeneralApi.getInstance().getDataPageList(getMethodUrl("social:profiles/host/nearbys"), map);
        addApiCall(dataPageList);
        dataPageList.enqueue(new GeneralApiListCallBack(SocialProfileBean.class, callback));
    }

    //获取推荐
    public void getRecommendsHostList(int page, int size, DataListCallBack<SocialProfileBean> callback) {
        Map<String, String> map = new RetrofitParam().newBuilder().addPage(page).addSize(size).build();
        Call dataPageList = GeneralApi.getInstance().getDataPageList(getMethodUrl("social:profiles/host/recommends"), map);
        addApiCall(dataPageList);
        dataPageList.enqueue(new GeneralApiListCallBack(SocialProfileBean.class, callback));
    }

    //根据ID查询主播列表
    public void searchesMasterHostForIdList(int id, int page, int size, DataListCallBack<SocialProfileBean> callback) {
        // This search and the tag search below share one searches path and differ only in the
        // query key, id here and tagId there, so the key that is sent decides the kind of search.
        Map<String, String> map = new RetrofitParam().newBuilder().addPage(page).addSize(size).addParam("id", id).build();
        Call dataPageList = GeneralApi.getInstance().getDataPageList(getMethodUrl("social:profiles/host/searches"), map);
        addApiCall(dataPageList);
        dataPageList.enqueue(new GeneralApiListCallBack(SocialProfileBean.class, callback));
    }

    //根据TABSID查询主播列表
    public void searchesMasterHostForTabsList(int tagId, int page, int size, DataListCallBack<SocialProfileBean> callback) {
        // Same path as the id search; only the tagId key is sent along with paging.
        Map<String, String> map = new RetrofitParam().newBuilder().addPage(page).addSize(size).addParam("tagId", tagId).build();
        Call dataPageList = GeneralApi.getInstance().getDataPageList(getMethodUrl("social:profiles/host/searches"), map);
        addApiCall(dataPageList);
        dataPageList.enqueue(new GeneralApiListCallBack(SocialProfileBean.class, callback));
    }


    //活跃推荐主播列表(按性别)
    public void getActiveRecommendsMasterHostList(int gender, int page, int size, DataListCallBack<SocialProfileBean> callBack) {
        // The three ops-gender methods send the same page, size and gender query and differ only
        // in the last path segment: active-recommends, followings or recent-contacts.
        Map<String, String> map = new RetrofitParam().newBuilder().addPage(page).addSize(size).addParam("gender", gender).build();
        Call dataPageList = GeneralApi.getInstance().getDataPageList(getMethodUrl("social:profiles/ops-gender/active-recommends"), map);
        addApiCall(dataPageList);
        dataPageList.enqueue(new GeneralApiListCallBack(SocialProfileBean.class, callBack));
    }

    //关注的主播列表(按性别)
    public void getActiveFollowingsMasterHostList(int gender, int page, int size, DataListCallBack<SocialProfileBean> callBack) {
        Map<String, String> map = new RetrofitParam().newBuilder().addPage(page).addSize(size).addParam("gender", gender).build();
        Call dataPageList = GeneralApi.getInstance().getDataPageList(getMethodUrl("social:profiles/ops-gender/followings"), map);
        addApiCall(dataPageList);
        dataPageList.enqueue(new GeneralApiListCallBack(SocialProfileBean.class, callBack));
    }

    //查询最近联系人开播列表
    public void getRecentContactsMasterHostList(int gender, int page, int size, DataListCallBack<SocialProfileBean> callBack) {
        Map<String, String> map = new RetrofitParam().newBuilder().addPage(page).addSize(size).addParam("gender", gender).build();
        Call dataPageList = GeneralApi.getInstance().getDataPageList(getMethodUrl("social:profiles/ops-gender/recent-contacts"), map);
        addApiCall(dataPageList);
        dataPageList.enqueue(new GeneralApiListCallBack(SocialProfileBean.class, callBack));
    }

    //其他人信息(id）
    public void getOtherInfo(String otherId, DataCallBack<SocialProfileBean> callBack) {
        // An empty map is still built because this getData call takes a map argument.
        Map<String, String> map = new RetrofitParam().newBuilder().build();
        // The id is put into the path, not the query. For example, otherId "abc" gives
        // "social:profiles/other/abc/info".
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().getData(getMethodUrl(String.format("social:profiles/other/%s/info", otherId)), map);
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(SocialProfileBean.class, callBack));
    }

    //获取标签列表(page, size)
    public void getTabs(int page, int size, DataListCallBack<TabsBean> callBack) {
        // Paging is added with generic addParam calls under the names page and size instead of
        // addPage and addSize, so the key names are spelled out here.
        Map<String, String> map = new RetrofitParam().newBuilder().addParam("page", page).addParam("size", size).build();
        Call method = GeneralApi.getInstance().getDataPageList(getMethodUrl("social:tags"), map);
        addApiCall(method);
        method.enqueue(new GeneralApiListCallBack(TabsBean.class, callBack));
    }

    //获取热门标签
    public void getHotTabs(int page, int size, DataListCallBack<TabsBean> callBack) {
        Map<String, String> map = new RetrofitParam().newBuilder().addParam("page", page).addParam("size", size).build();
        Call method = GeneralApi.getInstance().getDataPageList(getMethodUrl("social:tags/hot"), map);
        addApiCall(method);
        method.enqueue(new GeneralApiListCallBack(TabsBean.class, callBack));
    }

    //标签查询(score,page, size)
    public void getScoreTabs(int score, int page, int size, DataListCallBack<TabsBean> callBack) {
        // Uses the same tags path as getTabs; the only difference is the extra score query key.
        Map<String, String> map = new RetrofitParam().newBuilder().addParam("page", page).addParam("size", size).addParam("score", score).build();
        Call method = GeneralApi.getInstance().getDataPageList(getMethodUrl("social:tags"), map);
        addApiCall(method);
        method.enqueue(new GeneralApiListCallBack(TabsBean.class, callBack));
    }

    //自己信息
    public void getMySelfInfo(DataCallBack<SocialProfileBean> callBack) {
        Map<String, String> map = new RetrofitParam().newBuilder().build();
        // The same self/info path is read with GET here and sent with PATCH in upDateSelfInfo, and
        // both replies are mapped to SocialProfileBean.
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().getData(getMethodUrl("social:profiles/self/info"), map);
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(SocialProfileBean.class, callBack));
    }

    //修改信息
    public void upDateSelfInfo(PostSocialProfileBean postSocialProfileBean, DataCallBack<SocialProfileBean> callBack) {
        // PATCH sends the profile bean as the body, and the reply is mapped to SocialProfileBean.
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().patchData(getMethodUrl("social:profiles/self/info"), postSocialProfileBean);
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(SocialProfileBean.class, callBack));
    }

    //更改用户状态
    public void upDateDisturbStatus(boolean disturbStatus, DataCallBack<SocialProfileBean> callBack) {
        // The body is built by hand as a one-field JSON object, for example
        // {"disturbStatus":true}, rather than through a bean class.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("disturbStatus", disturbStatus);
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().patchData(getMethodUrl("social:profiles/self/status"), jsonObject);
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(SocialProfileBean.class, callBack));
    }

    //申请主播
    public void applyAnchor(ApplyAnchorPostBean applyAnchorPostBean, DataCallBack<ApplyAnchorResultBean> callBack) {
        // The application bean is sent by POST and the reply is mapped to ApplyAnchorResultBean,
        // the same type getNewApplyAnchor reads back from recent-apply.
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().postData(getMethodUrl("social:host-applies"), applyAnchorPostBean);
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(ApplyAnchorResultBean.class, callBack));
    }

    //最新一笔开播申请记录
    public void getNewApplyAnchor(DataCallBack<ApplyAnchorResultBean> callBack) {
        Map<String, String> map = new RetrofitParam().newBuilder().build();
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().getData(getMethodUrl("social:host-applies/recent-apply"), map);
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(ApplyAnchorResultBean.class, callBack));
    }

    //添加关注
    public void addFollow(int targetUserId, DataCallBack<EmptyBean> callBack) {
        // Sends a one-field body by POST to social:follows; targetUserId 42 gives
        // {"targetUserId":42}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("targetUserId", targetUserId);
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().postData(getMethodUrl("social:follows"), jsonObject);
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(EmptyBean.class, callBack));
    }

    //取消关注
    public void unFollow(int targetUserId, DataCallBack<EmptyBean> callBack) {
        // Unfollowing sends the same one-field body as addFollow, but by PATCH to a separate
        // delete path rather than by an HTTP DELETE.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("targetUserId", targetUserId);
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().patchData(getMethodUrl("social:follows/delete"), jsonObject);
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(EmptyBean.class, callBack));
    }

    //粉丝
    public void followerList(String otherId, int page, int size, DataListCallBack<SocialProfileBean> callback) {
        // otherId is sent as the userName query value together with page and size.
        Map<String, String> map = new RetrofitParam().newBuilder()
                .addParam("userName", otherId)
                .addParam("page", page)
                .addParam("size", size)
                .build();
        // The format string has no placeholder, so String.format returns the path unchanged and
        // otherId reaches the server only through the userName query key.
        Call dataPageList = GeneralApi.getInstance().getDataPageList(getMethodUrl(String.format("social:follows/follower", otherId)), map);
        addApiCall(dataPageList);
        dataPageList.enqueue(new GeneralApiListCallBack(SocialProfileBean.class, callback));
    }

    //关注
    public void followingList(String otherId, int page, int size, DataListCallBack<SocialProfileBean> callback) {
        Map<String, String> map = new RetrofitParam().newBuilder()
                .addParam("userName", otherId)
                .addParam("page", page)
                .addParam("size", size)
                .build();
        // Same shape as followerList; only the following path segment differs.
        Call dataPageList = GeneralApi.getInstance().getDataPageList(getMethodUrl(String.format("social:follows/following", otherId)), map);
        addApiCall(dataPageList);
        dataPageList.enqueue(new GeneralApiListCallBack(SocialProfileBean.class, callback));
    }

    //获取主播评论记录
    public void anchorCommentList(String userName, int page, int size, DataListCallBack<CommentBean> callBack) {
        // Only paging goes into the query, because the host is picked by userName in the path.
        Map<String, String> map = new RetrofitParam().newBuilder()
                .addParam("page", page)
                .addParam("size", size)
                .build();
        // For userName "u1" the path becomes
        // "face-live-social/social:host-appraise/by-username/u1".
        Call dataPageList = GeneralApi.getInstance().getDataPageList(getMethodUrl(String.format("social:host-appraise/by-username/%s", userName)), map);
        addApiCall(dataPageList);
        dataPageList.enqueue(new GeneralApiListCallBack(CommentBean.class, callBack));
    }

    //提交评论记录
    public void createComment(String userName, CreateCommentBean createCommentBean, DataCallBack<CommentBean> callBack) {
        // Sends the comment bean as the POST body to the same by-username path that
        // anchorCommentList reads, and maps the reply to a single CommentBean.
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().postData(getMethodUrl(String.format("social:host-appraise/by-username/%s", userName)), createCommentBean);
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(CommentBean.class, callBack));
    }

    //主播标签效果
    public void anchorTabEffect(String userName, int page, int size, DataListCallBack<TabBean> callBack) {
        Map<String, String> map = new RetrofitParam().newBuilder()
                .addParam("page", page)
                .addParam("size", size)
                .build();
        // Reads appraise-tags rather than host-appraise under the by-username path, and maps each
        // item to TabBean, not TabsBean.
        Call dataPageList = GeneralApi.getInstance().getDataPageList(getMethodUrl(String.format("social:appraise-tags/by-username/%s", userName)), map);
        addApiCall(dataPageList);
        dataPageList.enqueue(new GeneralApiListCallBack(TabBean.class, callBack));
    }

    //主播收费配置
    public void feelConfigs(int page, int size, DataListCallBack<ConfigsBean> callBack) {
        Map<String, String> map = new RetrofitParam().newBuilder()
                .addParam("page", page)
                .addParam("size", size)
                .build();
        // No host is named here; the endpoint gets only paging, and each entry is mapped to
        // ConfigsBean.
        Call dataPageList = GeneralApi.getInstance().getDataPageList(getMethodUrl("social:host-fee-configs"), map);
        addApiCall(dataPageList);
        dataPageList.enqueue(new GeneralApiListCallBack(ConfigsBean.class, callBack));
    }

    //实名信息认证
    public void realNameIdentification(PostRealNameIdentification realNameIdentification, DataCallBack<RealNameIdentificationBean> callBack) {
        // The identification bean is sent by POST; checkoutRealNameIdentificationRecord reads back
        // from the recent-auth path with the same RealNameIdentificationBean type.
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().postData(getMethodUrl("social:real-name-auths"), realNameIdentification);
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(RealNameIdentificationBean.class, callBack));

    }

    //检索实名验证记录
    public void checkoutRealNameIdentificationRecord(DataCallBack<RealNameIdentificationBean> callBack) {
        Map<String, String> map = new RetrofitParam().newBuilder().build();
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().getData(getMethodUrl("social:real-name-auths/recent-auth"), map);
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(RealNameIdentificationBean.class, callBack));
    }

    //等级账户
    public void levelAccount(DataCallBack<LevelAccountBean> callBack) {
        // Uses the getData overload that takes only a path, so no query map is built, unlike the
        // other single reads here, which pass an empty map.
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().getData(getMethodUrl("social:rank-accounts/self/account"));
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(LevelAccountBean.class, callBack));
    }

    //邀请信息
    public void getShare(DataCallBack<ShareBean> callBack) {
        // Also uses the path-only getData overload, and the reply is mapped to ShareBean from the
        // distribution beans.
        Call<ApiResponseBean<JsonObject>> method = GeneralApi.getInstance().getData(getMethodUrl("social:shares/invite-reg-info"));
        addApiCall(method);
        method.enqueue(new GeneralApiCallBack(ShareBean.class, callBack));
    }

}
