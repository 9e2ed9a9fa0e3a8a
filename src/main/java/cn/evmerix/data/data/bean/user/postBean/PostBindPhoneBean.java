package cn.evmerix.data.data.bean.user.postBean;

/**
 * 绑定手机: the number and the sent code's id with the code the user typed.
 */
public class PostBindPhoneBean {
    private String mobile;
    private RegisterUserPostBean.UserVerifyCodeApiBean userVerifyCodeApi;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public RegisterUserPostBean.UserVerifyCodeApiBean getUserVerifyCodeApi() {
        return userVerifyCodeApi;
    }

    public void setUserVerifyCodeApi(RegisterUserPostBean.UserVerifyCodeApiBean userVerifyCodeApi) {
        this.userVerifyCodeApi = userVerifyCodeApi;
    }
}
