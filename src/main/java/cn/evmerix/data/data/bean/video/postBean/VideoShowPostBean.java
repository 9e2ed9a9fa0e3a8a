/*
 * Request body for publishing a video post with its preview, title, address and owner id.
 */
package cn.evmerix.data.data.bean.video.postBean;

public class VideoShowPostBean {
    public String preview;
    public String title;
    public String url;
    public int userId;
}
