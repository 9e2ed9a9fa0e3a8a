package cn.evmerix.data.data.bean.user;

/**
 * Legacy simple user answer; the app reads none of its fields.
 */
public class UserSimpleBean {
}
