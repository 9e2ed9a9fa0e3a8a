/*
 * Public fields for one feedback entry, embedding a HostBean alongside plain int ids and a
 * createTime kept as a String.
 */
package cn.evmerix.data.data.bean.feeback;

import cn.evmerix.data.data.bean.host.HostBean;

public class FeedbackBean {
    public int id;
    public int userId;
    public int targetId;
    public String type;
    public String content;
    public HostBean host;
    public String createTime;
}
