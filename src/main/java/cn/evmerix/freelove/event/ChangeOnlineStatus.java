/*
 * Event carrying one online status flag, fixed when the event is built.
 */
package cn.evmerix.freelove.event;

public class ChangeOnlineStatus {
    private boolean onlineStatus;

    public ChangeOnlineStatus(boolean onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public boolean isOnlineStatus() {
        return onlineStatus;
    }
}
