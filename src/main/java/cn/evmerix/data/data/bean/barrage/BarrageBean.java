/*
 * Public-field record for one barrage entry that has both a nested UserBean sender and a separate
 * senderId int, so the two are filled independently and can disagree.
 */
package cn.evmerix.data.data.bean.barrage;

import cn.evmerix.data.data.bean.user.UserBean;

public class BarrageBean {
    public int id;
    public UserBean sender;
    public int senderId;
    public String content;
    public int fontSize;
    public String color;
    public String type;
    public long flashback;
    public long createTime;
    public boolean ownStatus;//拍的是否是用户自己的视频
    public int targetId;
}
