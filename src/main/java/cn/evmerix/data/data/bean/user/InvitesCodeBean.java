package cn.evmerix.data.data.bean.user;

/**
 * Answer of binding an invite code; the app reads none of its fields.
 */
public class InvitesCodeBean {
}
