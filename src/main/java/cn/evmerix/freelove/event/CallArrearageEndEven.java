package cn.evmerix.freelove.event;

/**
 * 欠费通话挂断事件
 */

public class CallArrearageEndEven {
}
