// Stand-in for NetEase AVChat's call-record state: how a call recorded in the conversation ended.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatRecordState {
    /** The call was connected. */
    Success,
    /** Nobody answered before the call ended. */
    Missed,
    /** The called side declined. */
    Rejected
}
