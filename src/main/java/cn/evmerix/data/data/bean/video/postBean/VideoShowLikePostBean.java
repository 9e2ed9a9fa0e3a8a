/*
 * Request body naming the user and the liked video post; both ids are set once in the constructor.
 */
package cn.evmerix.data.data.bean.video.postBean;

public class VideoShowLikePostBean {
    public VideoShowLikePostBean(int userId, int videoShowId) {
        this.userId = userId;
        this.videoShowId = videoShowId;
    }

    private int userId;
    private int videoShowId;
}
