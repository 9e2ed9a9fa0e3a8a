/*
 * Carries the holder name and number of the account to bind.
 */
package cn.evmerix.data.data.bean.pay;

/**
 * 绑定提现账号(支付宝)
 */
public class PostBindWithdrawAccountsBean {
    public String accountName;
    public String accountNo;
}
