package cn.evmerix.data.data.bean.pay;

/**
 * 充值套餐: price in yuan buys rechargeAmount diamonds plus a reward; the newbie reward applies to a first recharge.
 */
public class RechargeConfigsBean {
    private int id;
    private double price;
    private double rechargeAmount;
    private double rewardAmount;
    private int rewardDiscount;
    private double newbieRewardAmount;
    private int newbieRewardDiscount;

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public int getRewardDiscount() {
        return rewardDiscount;
    }

    public double getNewbieRewardAmount() {
        return newbieRewardAmount;
    }

    public int getNewbieRewardDiscount() {
        return newbieRewardDiscount;
    }
}
