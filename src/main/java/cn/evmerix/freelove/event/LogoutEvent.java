package cn.evmerix.freelove.event;

/**
 * Description:退出登录之后发出
 */

public class LogoutEvent {
}
