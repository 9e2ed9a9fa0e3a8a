package cn.evmerix.data.event;

/**
 * Posted on EventBus when the server no longer accepts the login token.
 */
public class TokenOverdueEvent {
}
