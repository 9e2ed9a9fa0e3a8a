/*
 * Groups a user id, a double amount and the account's mobile, number, name, bank code and channel
 * in public fields.
 */
package cn.evmerix.data.data.bean.accountInfo.postBean;

public class WithdrawApplyPostBean {
    public int userId;
    public double amount;
    public String accountMobile;
    public String accountNo;
    public String accountName;
    public String bankCode;
    public String channel;
}
