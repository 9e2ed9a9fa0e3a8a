package cn.evmerix.data.data.bean.feeback.postBean;

import java.util.List;

/**
 * 反馈或举报: type is FEEDBACK, VIDEO, HOST or PHOTO; targetId names the reported item.
 */
public class FeedBackPostBean {
    public int userId;
    public String type;
    public int targetId;
    public String content;
    public List<String> pics;
}
