/*
 * Fields a caller sets to post a barrage; fontSize, senderId and targetId are boxed Integers, so
 * they can be left null, while flashback is a primitive int that defaults to 0.
 */
package cn.evmerix.data.data.bean.barrage.postBean;

public class BarragePostBean {
    public String content;
    public int flashback;
    public String type;
    /**
     * 12-小，14-默认，16-中，24-大
     */
    public Integer fontSize;
    /**
     * ffffff-白，d8a0e6-紫,a0e6ca-绿，6ed8f1-蓝，fa9483-红，fbc758-黄
     */
    public String color;
    public Integer senderId;
    /**
     * live:主播user_id
     * show:视频id
     */
    public Integer targetId;
}
