/*
 * Request body holding an access token and open id pair; both are fixed at construction and have
 * no accessors.
 */
package cn.evmerix.data.data.bean.user.postBean;

public class WXLoginPostBean {
    private String accessToken;
    private String openId;

    public WXLoginPostBean(String accessToken, String openId) {
        this.accessToken = accessToken;
        this.openId = openId;
    }

}
