package cn.evmerix.freelove.yunxincall.constant;

/**
 * Why this side hangs up a call on its own, shown on the call screen as it closes.
 */
public enum CallHangUpEnum {
    DISCON("通话中断"),//扣费失败
    NO_MONEY("钻石不足，通话结束");//余额不足

    private final String tip;

    CallHangUpEnum(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }
}
