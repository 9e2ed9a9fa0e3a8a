/*
 * Request body asking the server to send a verification code to the given mobile number.
 */
package cn.evmerix.data.data.bean.user.postBean;

public class SendVerifyCodePostBean {
    public String receiveTarget;
    /**
     * Defaults to 0, and the constructor does not change it.
     */
    public int type = 0;

    public SendVerifyCodePostBean(String mobile) {
        receiveTarget = mobile;
    }
}
