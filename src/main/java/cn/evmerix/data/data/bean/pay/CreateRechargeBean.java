package cn.evmerix.data.data.bean.pay;

/**
 * Answer of the legacy recharge order endpoint; the app reads none of its fields.
 */
public class CreateRechargeBean {
}
