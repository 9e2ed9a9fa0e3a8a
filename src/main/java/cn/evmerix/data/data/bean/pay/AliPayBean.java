package cn.evmerix.data.data.bean.pay;

/**
 * 支付宝支付数据: the signed order string handed to the Alipay app.
 */
public class AliPayBean {
    private String orderStr;

    public String getOrderStr() {
        return orderStr;
    }
}
