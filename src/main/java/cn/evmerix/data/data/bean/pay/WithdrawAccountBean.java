/*
 * Two public strings: the holder name and the account number.
 */
package cn.evmerix.data.data.bean.pay;

/**
 * 已绑定的提现账号
 */
public class WithdrawAccountBean {
    public String accountName;
    public String accountNo;
}
