/*
 * Carries aggregate figures about sub-users, three double sums and an int count, each behind a
 * plain getter and setter.
 */
package cn.evmerix.data.data.bean.distribution;

public class DistributionLowerLevelBean {
    private double subUserAccSourceAmountSum;//下线动经济类账户变动总额
    private double subUserAccIncomeSum;//下线动收益类账户变动总额
    private double subUserContributeAmountSum;//下线累计消费总额
    /**
     * The count defaults to 0, and the class never relates it to the sums, so a zero count stored
     * with nonzero sums is accepted as is.
     */
    private int subUserCount;//下线总人数

    public double getSubUserAccSourceAmountSum() {
        return subUserAccSourceAmountSum;
    }

    public void setSubUserAccSourceAmountSum(double subUserAccSourceAmountSum) {
        this.subUserAccSourceAmountSum = subUserAccSourceAmountSum;
    }

    public double getSubUserAccIncomeSum() {
        return subUserAccIncomeSum;
    }

    public void setSubUserAccIncomeSum(double subUserAccIncomeSum) {
        this.subUserAccIncomeSum = subUserAccIncomeSum;
    }

    public double getSubUserContributeAmountSum() {
        return subUserContributeAmountSum;
    }

    public void setSubUserContributeAmountSum(double subUserContributeAmountSum) {
        this.subUserContributeAmountSum = subUserContributeAmountSum;
    }

    public int getSubUserCount() {
        return subUserCount;
    }

    public void setSubUserCount(int subUserCount) {
        this.subUserCount = subUserCount;
    }
}
