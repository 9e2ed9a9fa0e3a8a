package cn.evmerix.data.data.bean.accountInfo;

/**
 * 提现记录
 */
public class WithdrawRecordBean {
    public String no;
    public String accountNo;
    public double arrivalAmount;
    public long updateTime;
    /**
     * Null until the apply has been audited.
     */
    public Integer auditStatus;
    public String auditReason;
}
