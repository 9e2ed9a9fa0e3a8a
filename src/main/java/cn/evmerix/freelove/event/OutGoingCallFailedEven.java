package cn.evmerix.freelove.event;

/**
 * 用户获取通话体现失败  取消当前通话
 */

public class OutGoingCallFailedEven {
}
