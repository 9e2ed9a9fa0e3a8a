/*
 * Request fields for a host application: description, image, video, videoThumbnail, userId and
 * distribCode.
 */
package cn.evmerix.data.data.bean.host.postBean;

public class HostApplyPostBean {
    public String description;
    public String image;
    public int userId;
    public String video;
    public String videoThumbnail;
    public String distribCode;
}
