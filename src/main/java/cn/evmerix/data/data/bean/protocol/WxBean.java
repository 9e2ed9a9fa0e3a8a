/*
 * Two public strings: the WeChat number to show and its info text.
 */
package cn.evmerix.data.data.bean.protocol;

/**
 * 客服微信
 */
public class WxBean {
    public String wechatNo;
    public String info;
}
