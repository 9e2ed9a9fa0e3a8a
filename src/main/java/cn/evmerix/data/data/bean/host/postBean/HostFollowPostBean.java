/*
 * Request body naming the hostId and userId for a follow action.
 */
package cn.evmerix.data.data.bean.host.postBean;

public class HostFollowPostBean {
    public int hostId;
    public int userId;
}
