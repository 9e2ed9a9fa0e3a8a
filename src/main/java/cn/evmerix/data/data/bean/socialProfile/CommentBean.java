package cn.evmerix.data.data.bean.socialProfile;

import java.util.List;

/**
 * 主播评价: the rating user's profile and the impression tags chosen.
 */
public class CommentBean {
    public SocialProfileBean userProfile;
    public List<TagsBean> tags;
}
