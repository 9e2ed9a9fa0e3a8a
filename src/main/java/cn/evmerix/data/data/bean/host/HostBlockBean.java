/*
 * Record of one block between a hostId and a userId, with createTime as a long.
 */
package cn.evmerix.data.data.bean.host;

public class HostBlockBean {

    public long createTime;
    public int id;
    public int hostId;
    public int userId;
}
