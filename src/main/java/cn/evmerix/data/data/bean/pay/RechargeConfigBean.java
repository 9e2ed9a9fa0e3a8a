package cn.evmerix.data.data.bean.pay;

/**
 * 充值类型 (legacy recharge configs)
 */
public class RechargeConfigBean {
    private double amount;
    private float rewards;
    /**
     * Selection in the recharge list; never sent by the server.
     */
    public boolean isSelected;

    public double getAmount() {
        return amount;
    }

    public float getRewards() {
        return rewards;
    }
}
