package cn.evmerix.data.data.bean.user;

/**
 * 发送的短信验证码记录: its id goes back with the code the user types.
 */
public class VerifyCodeBean {
    public int id;
    public String receiveTarget;
    /**
     * true when the code was sent.
     */
    public boolean status;
}
