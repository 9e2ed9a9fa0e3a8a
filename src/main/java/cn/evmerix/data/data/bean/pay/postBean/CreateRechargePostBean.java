package cn.evmerix.data.data.bean.pay.postBean;

/**
 * Body of the legacy recharge order endpoint; no caller builds one.
 */
public class CreateRechargePostBean {
}
