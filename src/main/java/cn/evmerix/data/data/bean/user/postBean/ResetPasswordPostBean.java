/*
 * Builds the password reset request from the mobile number, the new password, the typed code and
 * the record of the sent code.
 */
package cn.evmerix.data.data.bean.user.postBean;

import cn.evmerix.data.data.bean.user.VerifyCodeBean;

public class ResetPasswordPostBean {

    public ResetPasswordPostBean(String mobile, String password, String verifyCode, VerifyCodeBean data) {
        this.mobile = mobile;
        this.password = password;

        userVerifyCodeApi = new UserVerifyCodeApiBean();
        userVerifyCodeApi.code = verifyCode;
        userVerifyCodeApi.id = data.id;
        // Unlike registration, this also copies the sent code's receive target; data must not be
        // null because two of its fields are read.
        userVerifyCodeApi.receiveTarget = data.receiveTarget;
    }

    public String mobile;
    public String password;
    public UserVerifyCodeApiBean userVerifyCodeApi;

    public static class UserVerifyCodeApiBean {
        public String code;
        public int id;
        public String receiveTarget;
    }
}
