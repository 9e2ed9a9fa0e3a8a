package cn.evmerix.data.data.bean.pay;

/**
 * 微信支付数据: handed on to the pay helper as JSON; the app reads none of its fields.
 */
public class WXPayBean {
}
