package cn.evmerix.data.data.bean.pay.postBean;

/**
 * 获取支付数据: the recharge order to pay and the paying user.
 */
public class PayPostBean {
    public String orderNo;
    public int userId;

    public PayPostBean(String orderNo, int userId) {
        this.orderNo = orderNo;
        this.userId = userId;
    }
}
