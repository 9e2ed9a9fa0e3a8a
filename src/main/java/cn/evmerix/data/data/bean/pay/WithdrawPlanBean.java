package cn.evmerix.data.data.bean.pay;

/**
 * 提现方案: withdrawAmount ingots are exchanged for arrivalAmount yuan.
 */
public class WithdrawPlanBean {
    public int id;
    public int withdrawAmount;
    public double arrivalAmount;
}
