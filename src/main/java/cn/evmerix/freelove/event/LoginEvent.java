package cn.evmerix.freelove.event;

/**
 * Description:登录之后发出
 */

public class LoginEvent {
}
