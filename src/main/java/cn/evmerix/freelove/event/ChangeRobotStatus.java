/*
 * Event carrying one robot status flag, fixed when the event is built.
 */
package cn.evmerix.freelove.event;

public class ChangeRobotStatus {

    private boolean robotStatus;

    public ChangeRobotStatus(boolean robotStatus) {
        this.robotStatus = robotStatus;
    }

    public boolean isRobotStatus() {

        return robotStatus;
    }
}
