package cn.evmerix.freelove.event;

/**
 * 录制成功,刷新视频录制
 */

public class RefreshVideoRecordEvent {
}
