package cn.evmerix.data.data.bean.accountInfo;

/**
 * Page item of a legacy MemberRepository list; the app reads none of its fields.
 */
public class IntergalFlowsBean {
}
