/*
 * Carries two income totals as doubles behind plain getters and setters that store and return
 * values unchanged.
 */
package cn.evmerix.data.data.bean.accountInfo;

public class AccountIncomeBean {
    private double baseTradeAmountSum;//基础账户收益总额
    private double collectiveTradeAmountSum;//仙币收益总额


    /**
     * Returns 0.0 until the setter is called, since the field has no initializer.
     */
    public double getBaseTradeAmountSum() {
        return baseTradeAmountSum;
    }

    public void setBaseTradeAmountSum(double baseTradeAmountSum) {
        this.baseTradeAmountSum = baseTradeAmountSum;
    }

    public double getCollectiveTradeAmountSum() {
        return collectiveTradeAmountSum;
    }

    public void setCollectiveTradeAmountSum(double collectiveTradeAmountSum) {
        this.collectiveTradeAmountSum = collectiveTradeAmountSum;
    }
}
