/*
 * Bundles a code string, a host flag and a user id, all set through the only constructor; the
 * fields stay public and writable afterward.
 */
package cn.evmerix.data.data.bean.deepLink;

//第三方分享深度识别传递参数
public class DeepLinkBean {
    public String code;
    public boolean isHost;
    public int userId;

    public DeepLinkBean(String code, boolean isHost, int userId) {
        this.code = code;
        this.isHost = isHost;
        this.userId = userId;
    }
}
