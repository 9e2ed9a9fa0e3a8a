package cn.evmerix.data.data.bean.socialProfile;

/**
 * Answer of a real-name submission; the app reads none of its fields.
 */
public class RealNameIdentificationBean {
}
