package cn.evmerix.freelove.event;

/**
 * 短视频删除事件
 */

public class DeleteVideoEvent {
}
