/*
 * Holds the title, summary and url of shared content behind getters; nothing in the class sets
 * them.
 */
package cn.evmerix.data.data.bean.distribution;

/**
 * 分享内容
 */
public class ShareBean {
    private String title;
    private String summary;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }
}
