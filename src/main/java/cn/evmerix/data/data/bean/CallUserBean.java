/*
 * Public fields pairing a user's id, avatar and nickname with a host id and a per-minute fee held
 * as text.
 */
package cn.evmerix.data.data.bean;

public class CallUserBean {
    public int userId;
    public String avatar;
    public String nickname;
    public int hostId;
    public String hostFeePerMinute;
}
