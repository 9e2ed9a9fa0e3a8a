/*
 * Event carrying one chat status flag, fixed when the event is built.
 */
package cn.evmerix.freelove.event;

public class ChangeChatStatus {
    private boolean chatStatus;

    public ChangeChatStatus(boolean chatStatus) {
        this.chatStatus = chatStatus;
    }

    public boolean isChatStatus() {

        return chatStatus;
    }
}
