package cn.evmerix.data.data.bean.user;

/**
 * 绑定手机信息: mobile is empty when no phone number is bound.
 */
public class BindPhoneInfoBean {
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
