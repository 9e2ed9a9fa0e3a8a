package cn.evmerix.data.data.bean.video.postBean;

/**
 * 发布展示视频: the uploaded paths of the video and its preview image.
 */
public class CreateVideoBean {
    public String url;
    public String preview;
}
