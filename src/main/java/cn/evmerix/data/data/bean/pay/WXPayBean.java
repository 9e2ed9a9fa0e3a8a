package cn.evmerix.data.data.bean.pay;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付数据: the pay request the server signed, handed on to PayHelper as JSON with these keys.
 */
public class WXPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;
}
