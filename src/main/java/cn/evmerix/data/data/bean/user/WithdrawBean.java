/*
 * Read-only withdrawal record with getters and no setters: order number, channel, bank and account
 * details, amount, status, reason and creation time.
 */
package cn.evmerix.data.data.bean.user;

/**
 * 提现记录 (legacy): status 2 means refused, with the reason.
 */
public class WithdrawBean {
    private String orderNo;
    private String channel;
    private String bankName;
    private String accountName;
    private String accountNo;
    private String accountMobile;
    /**
     * Held as a double, so an absent amount reads as 0.0.
     */
    private double amount;
    /**
     * A primitive int, so a record that never sets it reads as 0, not null.
     */
    private int status;
    private String reason;
    private long createTime;

    public String getOrderNo() {
        return orderNo;
    }

    public String getChannel() {
        return channel;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountMobile() {
        return accountMobile;
    }

    public double getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public long getCreateTime() {
        return createTime;
    }
}
