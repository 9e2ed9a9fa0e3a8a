/*
 * Holds the name of the app's custom message-receiving permission.
 */
package cn.evmerix.freelove;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE_MSG = "cn.evmerix.xiaotiangua.permission.RECEIVE_MSG";
    }
}
