package cn.evmerix.libOss;

/**
 * Image-processing URLs of the object storage: the stored picture scaled and cut on the storage's
 * side. Paths that are not http(s) URLs (local files) come back unchanged.
 */
public class OssHelper {
    private static final String PROCESS = "x-oss-process=image/";

    //圆形缩略图: size x size, cut to a circle
    public static String getCircleUrl(String url, int size) {
        return process(url, String.format("resize,m_fill,w_%s,h_%s/circle,r_%s", size, size, size / 2));
    }

    //指定宽度: scaled to width, height in proportion
    public static String getDiyWidthUrl(String url, int width) {
        return process(url, String.format("resize,w_%s", width));
    }

    private static String process(String url, String action) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + PROCESS + action;
    }
}
