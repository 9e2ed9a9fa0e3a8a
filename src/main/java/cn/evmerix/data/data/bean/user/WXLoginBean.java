package cn.evmerix.data.data.bean.user;

/**
 * 微信登录: the account the server keeps for the WeChat user, logged in with oauth/token.
 */
public class WXLoginBean {
    private LoginCertBean loginCert;

    public LoginCertBean getLoginCert() {
        return loginCert;
    }

    public static class LoginCertBean {
        private String userName;
        private String weakPassword;

        public String getUserName() {
            return userName;
        }

        public String getWeakPassword() {
            return weakPassword;
        }
    }
}
