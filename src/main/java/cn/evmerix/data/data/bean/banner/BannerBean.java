/*
 * Public-field record for one banner, holding image and imageFull, and video and videoFull, as
 * separate strings, plus an int rank, a boolean status and long times.
 */
package cn.evmerix.data.data.bean.banner;

public class BannerBean {

    public int id;
    public String position;
    public String title;
    public String image;
    public String imageFull;
    public String video;
    public String videoFull;
    public String link;
    public int rank;
    public String action;
    public boolean status;
    public long createTime;
    public long updateTime;
}
