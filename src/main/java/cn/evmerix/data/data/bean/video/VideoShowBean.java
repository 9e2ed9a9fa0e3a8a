/*
 * Server model of one post as listed by the show endpoints, with media links, counts, status
 * flags, and nested user, profile and like records. createTime is a long while updateTime is a
 * String, so the two are read differently.
 */
package cn.evmerix.data.data.bean.video;

import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.bean.user.UserBean;

public class VideoShowBean {

    public int auditStatus;
    public boolean blockStatus;
    public long createTime;
    public boolean followingStatus;
    public int id;
    public int likeCount;
    /**
     * likeStatus is a plain flag, while isLike below holds the like record itself and is left null
     * when not set.
     */
    public boolean likeStatus;
    public String photoFull;
    public String preview;
    public String previewFull;
    public int receiveGiftCount;
    public boolean showStatus;
    public String title;
    public String url;
    public String urlFull;
    public int userId;
    public boolean vipStatus;
    public String updateTime;

    public UserBean user;
    public SocialProfileBean userProfile;
    public VideoLikeBean isLike;
}
