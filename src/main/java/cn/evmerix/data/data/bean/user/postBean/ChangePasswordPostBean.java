/*
 * Request body for a password change; the constructor takes the old value first, then the new one.
 */
package cn.evmerix.data.data.bean.user.postBean;

/**
 * 修改密码: both passwords are md5 hashes.
 */
public class ChangePasswordPostBean {
    public String oldPassword;
    public String newPassword;

    public ChangePasswordPostBean(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
