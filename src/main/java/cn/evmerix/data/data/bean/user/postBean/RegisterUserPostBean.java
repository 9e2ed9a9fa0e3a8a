/*
 * Builds the registration request. The login fields go into userApiPost, the typed code and the id
 * of the sent code go into userVerifyCodeApi, and parentCode travels at the top level.
 */
package cn.evmerix.data.data.bean.user.postBean;

import cn.evmerix.data.data.bean.user.VerifyCodeBean;

public class RegisterUserPostBean {
    /**
     * Created with the field so the constructor can write mobile and password straight into it;
     * realName is left null.
     */
    public UserApiPostBean userApiPost = new UserApiPostBean();
    public UserVerifyCodeApiBean userVerifyCodeApi;
    public String parentCode;

    public RegisterUserPostBean(String mobile, String password, String verifyCode, String parentCode, VerifyCodeBean data) {
        userApiPost.mobile = mobile;
        userApiPost.password = password;
        this.parentCode = parentCode;

        userVerifyCodeApi = new UserVerifyCodeApiBean();
        userVerifyCodeApi.code = verifyCode;
        // data must not be null, since its id is read here; receiveTarget is not copied and stays
        // null.
        userVerifyCodeApi.id = data.id;

    }

    public static class UserApiPostBean {
        public String mobile;
        public String password;
        public String realName;
    }

    public static class UserVerifyCodeApiBean {
        public String code;
        public int id;
        public String receiveTarget;

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
