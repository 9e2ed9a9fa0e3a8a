/*
 * Wraps the video endpoints in asynchronous calls that report back to the caller's data callbacks.
 * Each method builds its request from either a string query map made with the RetrofitParam
 * builder or a post bean. It then gets a Call from the shared VideoApi service, registers it
 * through addApiCall and enqueues it. List results pass through ApiListCallBack and single results
 * through ApiCallBack, each wrapping the callback supplied. Most requests carry the current user's
 * id, read from AccountRepository at the moment of the call, so a user must be available before
 * these methods run.
 */
package cn.evmerix.data.data.provider.video;

import cn.evmerix.data.data.RetrofitParam;
import cn.evmerix.data.data.bean.video.VideoLikeBean;
import cn.evmerix.data.data.bean.video.VideoShowBean;
import cn.evmerix.data.data.bean.video.postBean.VideoShowLikePostBean;
import cn.evmerix.data.data.bean.video.postBean.VideoShowPostBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.api.VideoApi;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.callBack.ApiCallBack;
import cn.evmerix.data.http.callBack.ApiListCallBack;

import java.util.Map;

import retrofit2.Call;

public class VideoRepository extends BaseRepository {

    /*获取视频列表*/
    public void getVideoShow(String versionType, String versionName, int page, int size, DataListCallBack<VideoShowBean> back) {
        // vipStatus is sent as the string "false", which is what separates this list from
        // getVipVideoShow on the same endpoint; the version type and name are added only here.
        Map<String, String> params = new RetrofitParam().newBuilder()
                .addPage(page)
                .addSize(size)
                .addParam("vipStatus", String.valueOf(false))
                .addParam("userId", AccountRepository.getUser().id)
                .addParam("versionType", versionType)
                .addParam("versionName", versionName)
                .build();
        Call<ApiResponseListBean<VideoShowBean>> call = VideoApi.getInstance().getVideoShow(params);
        // A Retrofit Call can run only once, so each invocation builds a fresh Call and registers
        // that instance before enqueuing it.
        addApiCall(call);
        // enqueue returns at once; the outcome reaches the caller later through the list callback
        // wrapper.
        call.enqueue(new ApiListCallBack<>(back));
    }

    /*通过id获取主播视频列表*/
    public void getVideoShowByHostId(int page, int size, int userId, DataListCallBack<VideoShowBean> back) {
        // The host whose videos are listed goes into the path as userId, while the viewer's own id
        // travels separately as the clientUserId query value.
        Map<String, String> params = new RetrofitParam().newBuilder()
                .addPage(page)
                .addSize(size)
                .addParam("clientUserId", AccountRepository.getUser().id)
                .build();
        Call<ApiResponseListBean<VideoShowBean>> call = VideoApi.getInstance().getVideoShowByHostId(userId, params);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(back));
    }


    /*获取vip视频列表*/
    public void getVipVideoShow(int page, int size, DataListCallBack<VideoShowBean> back) {
        // Same endpoint as getVideoShow, but with vipStatus "true" and no version fields.
        Map<String, String> params = new RetrofitParam().newBuilder()
                .addPage(page)
                .addSize(size)
                .addParam("vipStatus", String.valueOf(true))
                .addParam("userId", AccountRepository.getUser().id)
                .build();
        Call<ApiResponseListBean<VideoShowBean>> call = VideoApi.getInstance().getVideoShow(params);
        addApiCall(call);
        call.enqueue(new ApiListCallBack<>(back));
    }

    /*获取单个视频*/
    public void getVideoShowDetail(int id, DataCallBack<VideoShowBean> back) {
        // The viewer's id is the only query value; the video id is passed separately to
        // getSingleVideoShow.
        Map<String, String> params = new RetrofitParam().newBuilder()
                .addParam("userId", AccountRepository.getUser().id)
                .build();
        Call<ApiResponseBean<VideoShowBean>> call = VideoApi.getInstance().getSingleVideoShow(id, params);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(back));
    }

    /*发布视频*/
    public void pushVideoShow(VideoShowPostBean videoShowPostBean, DataCallBack<VideoShowBean> back) {
        // The post bean is sent as given, with no query map and no user id added here.
        Call<ApiResponseBean<VideoShowBean>> call = VideoApi.getInstance().pushVideoShow(videoShowPostBean);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(back));
    }

    /*删除视频*/
    public void deleteVideoShow(int id, DataCallBack<VideoShowBean> back) {
        // Sends the video id together with the current user's id.
        Call<ApiResponseBean<VideoShowBean>> call = VideoApi.getInstance().deleteVideoShow(id, AccountRepository.getUser().id);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(back));
    }

    /*点赞视频*/
    public void likeVideoShow(int id, DataCallBack<VideoLikeBean> back) {
        // Like and unlike build an identical bean from the user id and the video id; only the
        // service method called differs.
        VideoShowLikePostBean bean = new VideoShowLikePostBean(AccountRepository.getUser().id, id);
        Call<ApiResponseBean<VideoLikeBean>> call = VideoApi.getInstance().likeVideoShow(bean);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(back));
    }

    /*取消点赞视频*/
    public void unlikeVideoShow(int id, DataCallBack<VideoLikeBean> back) {
        VideoShowLikePostBean bean = new VideoShowLikePostBean(AccountRepository.getUser().id, id);
        Call<ApiResponseBean<VideoLikeBean>> call = VideoApi.getInstance().unlikeVideoShow(bean);
        addApiCall(call);
        call.enqueue(new ApiCallBack<>(back));
    }



}
