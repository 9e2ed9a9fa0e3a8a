/*
 * Pairs a media URL path with its preview path, both set at construction.
 */
package cn.evmerix.freelove.bean;

public class MediaBean {

    public String urlPath;
    public String previewPath;

    public MediaBean(String urlPath, String previewPath) {
        this.urlPath = urlPath;
        this.previewPath = previewPath;
    }
}
