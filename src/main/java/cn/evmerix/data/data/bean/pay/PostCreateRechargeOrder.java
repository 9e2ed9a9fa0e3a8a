/*
 * Request body that carries only the recharge config id, set and read through one getter and
 * setter.
 */
package cn.evmerix.data.data.bean.pay;

public class PostCreateRechargeOrder {


    private int rechargeConfigId;

    public int getRechargeConfigId() {
        return rechargeConfigId;
    }

    public void setRechargeConfigId(int rechargeConfigId) {
        this.rechargeConfigId = rechargeConfigId;
    }
}
