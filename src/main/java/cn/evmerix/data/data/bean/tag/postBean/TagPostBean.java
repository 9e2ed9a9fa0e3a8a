/*
 * Request body listing the tags to attach to a user, each wrapped as a UserTagsBean.
 */
package cn.evmerix.data.data.bean.tag.postBean;

import java.util.ArrayList;
import java.util.List;

public class TagPostBean {
    /**
     * Starts as an empty list rather than null, so callers can add entries directly.
     */
    public List<UserTagsBean> userTags = new ArrayList<>();

    public static class UserTagsBean {
        /**
         * Left at 0 by the constructor, which sets only tagId.
         */
        public int id = 0;
        public int tagId;

        public UserTagsBean(int tagId) {
            this.tagId = tagId;
        }
    }
}
