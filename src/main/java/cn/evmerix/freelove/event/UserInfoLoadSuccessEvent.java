package cn.evmerix.freelove.event;

/**
 * 用户基本信息加载成功
 */

public class UserInfoLoadSuccessEvent {
}
