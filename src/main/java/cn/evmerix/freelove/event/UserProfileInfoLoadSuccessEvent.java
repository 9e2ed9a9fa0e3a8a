/*
 * Event with no fields; only its type carries meaning to receivers.
 */
package cn.evmerix.freelove.event;

public class UserProfileInfoLoadSuccessEvent {
}
