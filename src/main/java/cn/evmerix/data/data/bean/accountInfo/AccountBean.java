package cn.evmerix.data.data.bean.accountInfo;

/**
 * 账户: balances in diamonds, and a host's income in ingots (元宝).
 */
public class AccountBean {
    /**
     * 可用余额
     */
    private double baseAvailable;
    /**
     * 累计充值; 0 until the first recharge
     */
    private double baseAccRecharge;
    /**
     * 可提现元宝 (a host's income not yet withdrawn)
     */
    private double collectiveAvailable;

    public double getBaseAvailable() {
        return baseAvailable;
    }

    public double getBaseAccRecharge() {
        return baseAccRecharge;
    }

    public double getCollectiveAvailable() {
        return collectiveAvailable;
    }
}
