/*
 * Record of one like on a video post, linking a user id to a video post id along with the time the
 * like was made.
 */
package cn.evmerix.data.data.bean.video;

public class VideoLikeBean {
    public int id;
    public int videoShowId;
    public int userId;
    public String createTime;
}
