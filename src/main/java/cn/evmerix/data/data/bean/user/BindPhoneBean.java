package cn.evmerix.data.data.bean.user;

/**
 * Answer of binding a phone number; the app reads none of its fields.
 */
public class BindPhoneBean {
}
