package cn.evmerix.data.data.bean.profiles.postBean;

/**
 * Body of the legacy user-profile endpoints; no caller builds one.
 */
public class UserProfilePostBean {
}
