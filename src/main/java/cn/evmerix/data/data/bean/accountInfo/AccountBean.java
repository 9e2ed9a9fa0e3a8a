package cn.evmerix.data.data.bean.accountInfo;

/**
 * 账户: balances in diamonds.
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

    public double getBaseAvailable() {
        return baseAvailable;
    }

    public double getBaseAccRecharge() {
        return baseAccRecharge;
    }
}
