/*
 * Request body pairing a user id with the parent invite code to bind.
 */
package cn.evmerix.data.data.bean.user.postBean;

/**
 * 绑定邀请码
 */
public class BindInvitesCodePostBean {
    public int userId;
    public String parentCode;
}
