/*
 * Wraps the post endpoints for videos and photos: listing, fetching one, publishing, deleting,
 * liking and unliking. Every method builds its path with getMethodUrl and gets a Call from the
 * GeneralApi singleton. It then passes that Call to addApiCall and enqueues it with a
 * GeneralApiCallBack or GeneralApiListCallBack, which is given the result class and the caller's
 * callback. List requests send page and size through a RetrofitParam map, while writes send a bean
 * or a JsonObject as the body. Every method is void, so results come back only through the
 * callbacks.
 */
package cn.evmerix.data.data.generalProvider;

import cn.evmerix.data.data.RetrofitParam;
import cn.evmerix.data.data.bean.EmptyBean;
import cn.evmerix.data.data.bean.video.VideoShowBean;
import cn.evmerix.data.data.bean.video.postBean.CreateVideoBean;
import cn.evmerix.data.data.bean.video.postBean.PostShowPhotoBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.http.generalApi.GeneralApi;
import cn.evmerix.data.http.generalCallback.GeneralApiCallBack;
import cn.evmerix.data.http.generalCallback.GeneralApiListCallBack;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;

public class LiveShowRepository extends BaseGeneralRepository {
    /**
     * Private and static, so it hides the public LOGIC_SERVICE of BaseGeneralRepository;
     * getMethodUrl here uses only this value.
     */
    private static String LOGIC_SERVICE = "face-live-show/";

    @Override
    public String getMethodUrl(String method) {
        // Plain concatenation: show:videos becomes face-live-show/show:videos.
        return LOGIC_SERVICE + method;
    }

    /**
     * 获取所有动态视频
     *
     * @param page
     * @param size
     * @param dataCallBack
     */
    public void getAllShowVideoList(int page, int size, DataListCallBack<VideoShowBean> dataCallBack) {
        // Only page and size go in, with no user filter.
        Map<String, String> map = new RetrofitParam().newBuilder()
                .addPage(page)
                .addSize(size)
                .build();
        Call call = GeneralApi.getInstance().getDataPageList(getMethodUrl("show:videos"), map);
        // As in every method here, the call is handed to addApiCall before enqueue, so it is
        // registered with the base repository before its response can arrive.
        addApiCall(call);
        // The list callback gets VideoShowBean.class as the element type to deliver to
        // dataCallBack.
        call.enqueue(new GeneralApiListCallBack(VideoShowBean.class, dataCallBack));
    }

    /**
     * 获取主播动态视频列表
     *
     * @param anchorId
     * @param page
     * @param size
     * @param dataCallBack
     */
    public void getShowVideoList(int anchorId, int page, int size, DataListCallBack<VideoShowBean> dataCallBack) {
        // Same endpoint as getAllShowVideoList, narrowed by a userId parameter set to anchorId.
        Map<String, String> map = new RetrofitParam().newBuilder()
                .addParam("userId", anchorId)
                .addPage(page)
                .addSize(size)
                .build();
        Call call = GeneralApi.getInstance().getDataPageList(getMethodUrl("show:videos"), map);
        addApiCall(call);
        call.enqueue(new GeneralApiListCallBack(VideoShowBean.class, dataCallBack));

    }

    /**
     * 随机获取一个动态视频
     *
     * @param dataCallBack
     */
    public void getRandomOne(DataCallBack<VideoShowBean> dataCallBack) {
        // No page, size or other parameter is added, so the endpoint picks the post.
        Map<String, String> map = new RetrofitParam().newBuilder()
                .build();
        Call call = GeneralApi.getInstance().getData(getMethodUrl("show:videos/random-one"), map);
        addApiCall(call);
        call.enqueue(new GeneralApiCallBack(VideoShowBean.class, dataCallBack));
    }

    /**
     * 获取视频动态详情
     *
     * @param dataCallBack
     */
    public void getVideoDetail(int videoId, DataCallBack<VideoShowBean> dataCallBack) {
        Map<String, String> map = new RetrofitParam().newBuilder()
                .build();
        // The id goes into the path: videoId 42 gives face-live-show/show:videos/42.
        Call call = GeneralApi.getInstance().getData(getMethodUrl(String.format("show:videos/%s", videoId)), map);
        addApiCall(call);
        call.enqueue(new GeneralApiCallBack(VideoShowBean.class, dataCallBack));
    }

    /**
     * 获取个人动态视频列表
     *
     * @param page
     * @param size
     * @param dataCallBack
     */
    public void getSelfShowVideoList(int page, int size, DataListCallBack<VideoShowBean> dataCallBack) {
        Map<String, String> map = new RetrofitParam().newBuilder()
                .addPage(page)
                .addSize(size)
                .build();
        // Uses a separate path for the caller's own posts, so no user id is sent.
        Call call = GeneralApi.getInstance().getDataPageList(getMethodUrl("show:videos/self/videos"), map);
        addApiCall(call);
        call.enqueue(new GeneralApiListCallBack(VideoShowBean.class, dataCallBack));
    }

    /**
     * 发布视频动态
     *
     * @param bean
     * @param dataCallBack
     */
    public void postShowVideo(CreateVideoBean bean, DataCallBack<VideoShowBean> dataCallBack) {
        // The bean is sent as the body, and the created post comes back as a VideoShowBean.
        Call call = GeneralApi.getInstance().postData(getMethodUrl("show:videos"), bean);
        addApiCall(call);
        call.enqueue(new GeneralApiCallBack(VideoShowBean.class, dataCallBack));
    }

    /**
     * 删除视频动态
     *
     * @param videoId
     * @param dataCallBack
     */
    public void deleteShowVideo(int videoId, DataCallBack<EmptyBean> dataCallBack) {
        // Deletes by the id in the path and sends no body; success delivers an EmptyBean.
        Call call = GeneralApi.getInstance().deleteData(getMethodUrl(String.format("show:videos/%s", videoId)));
        addApiCall(call);
        call.enqueue(new GeneralApiCallBack(EmptyBean.class, dataCallBack));
    }

    /**
     * 获取图片动态列表
     *
     * @param anchorId
     * @param page
     * @param size
     * @param dataCallBack
     */
    public void getShowPhotoList(int anchorId, int page, int size, DataListCallBack<VideoShowBean> dataCallBack) {
        // Photo posts are requested with the same userId, page and size parameters and are
        // delivered as VideoShowBean, the same type used for videos.
        Map<String, String> map = new RetrofitParam().newBuilder()
                .addParam("userId", anchorId)
                .addPage(page)
                .addSize(size)
                .build();
        Call call = GeneralApi.getInstance().getDataPageList(getMethodUrl("show:photos"), map);
        addApiCall(call);
        call.enqueue(new GeneralApiListCallBack(VideoShowBean.class, dataCallBack));
    }

    /**
     * 获取个人上传图片动态
     *
     * @param page
     * @param size
     * @param dataCallBack
     */
    public void getSelfShowPhotoList(int page, int size, DataListCallBack<VideoShowBean> dataCallBack) {
        Map<String, String> map = new RetrofitParam().newBuilder()
                .addPage(page)
                .addSize(size)
                .build();
        // Lists the caller's own photo posts, again without a user id.
        Call call = GeneralApi.getInstance().getDataPageList(getMethodUrl("show:photos/self/photos"), map);
        addApiCall(call);
        call.enqueue(new GeneralApiListCallBack(VideoShowBean.class, dataCallBack));
    }

    /**
     * 上传图片动态
     *
     * @param title
     * @param photo
     * @param dataCallBack
     */
    public void postShowPhoto(String title, String photo, DataCallBack<VideoShowBean> dataCallBack) {
        // The body is a two-key object, {"title": ..., "photo": ...}, built by hand rather than
        // from a bean.
        JsonObject object = new JsonObject();
        object.addProperty("title", title);
        object.addProperty("photo", photo);
        Call call = GeneralApi.getInstance().postData(getMethodUrl("show:photos"), object);
        addApiCall(call);
        call.enqueue(new GeneralApiCallBack(VideoShowBean.class, dataCallBack));
    }

    /**
     * 批量上传图片动态
     *
     * @param bean
     * @param dataCallBack
     */
    public void postShowPhotos(PostShowPhotoBean bean, DataCallBack<EmptyBean> dataCallBack) {
        // Sends many photos in one request to the batch path; the reply delivers only an
        // EmptyBean, not the created posts.
        Call call = GeneralApi.getInstance().postData(getMethodUrl("show:photos/batch"), bean);
        addApiCall(call);
        call.enqueue(new GeneralApiCallBack(EmptyBean.class, dataCallBack));
    }

    /**
     * 删除图片动态
     *
     * @param photoId
     * @param dataCallBack
     */
    public void deleteShowPhoto(int photoId, DataCallBack<EmptyBean> dataCallBack) {
        // Mirrors deleteShowVideo on the photos path: photoId 7 gives
        // face-live-show/show:photos/7.
        Call call = GeneralApi.getInstance().deleteData(getMethodUrl(String.format("show:photos/%s", photoId)));
        addApiCall(call);
        call.enqueue(new GeneralApiCallBack(EmptyBean.class, dataCallBack));
    }

    /**
     * 点赞视频
     *
     * @param videoId
     * @param dataCallBack
     */
    public void addVideoLike(int videoId, DataCallBack<EmptyBean> dataCallBack) {
        JsonObject object = new JsonObject();
        // The body holds only videoShowId; no user id is sent.
        object.addProperty("videoShowId", videoId);
        Call call = GeneralApi.getInstance().postData(getMethodUrl("show:video-likes"), object);
        addApiCall(call);
        call.enqueue(new GeneralApiCallBack(EmptyBean.class, dataCallBack));
    }

    /**
     * 取消点赞视频
     *
     * @param videoId
     * @param dataCallBack
     */
    public void deleteVideoLike(int videoId, DataCallBack<EmptyBean> dataCallBack) {
        JsonObject object = new JsonObject();
        object.addProperty("videoShowId", videoId);
        // Unliking goes through patchData to a /delete path, with the same body as addVideoLike.
        Call call = GeneralApi.getInstance().patchData(getMethodUrl("show:video-likes/delete"), object);
        addApiCall(call);
        call.enqueue(new GeneralApiCallBack(EmptyBean.class, dataCallBack));
    }

    /**
     * 点赞图片
     *
     * @param photoId
     * @param dataCallBack
     */
    public void postPhotoLike(int photoId, DataCallBack<EmptyBean> dataCallBack) {
        JsonObject object = new JsonObject();
        // Photo likes use the key photoShowId instead of videoShowId.
        object.addProperty("photoShowId", photoId);
        Call call = GeneralApi.getInstance().postData(getMethodUrl("show:photo-likes"), object);
        addApiCall(call);
        call.enqueue(new GeneralApiCallBack(EmptyBean.class, dataCallBack));
    }

    /**
     * 取消点赞图片动态
     *
     * @param photoId
     * @param dataCallBack
     */
    public void deletePhotoLike(int photoId, DataCallBack<EmptyBean> dataCallBack) {
        JsonObject object = new JsonObject();
        object.addProperty("photoShowId", photoId);
        // Unlike deleteVideoLike, this goes through deleteData and still carries the body to its
        // /delete path.
        Call call = GeneralApi.getInstance().deleteData(getMethodUrl("show:photo-likes/delete"), object);
        addApiCall(call);
        call.enqueue(new GeneralApiCallBack(EmptyBean.class, dataCallBack));
    }
}
