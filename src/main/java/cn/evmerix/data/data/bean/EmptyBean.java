package cn.evmerix.data.data.bean;

/**
 * Payload of answers whose data the app does not read.
 */
public class EmptyBean {
}
