/*
 * Holds a host's summary: avatar, names, id, and block and follow flags.
 */
package cn.evmerix.freelove.bean;

public class HostSimpleBean {

    public String avartarFull;

    public boolean blockStatus;

    public boolean followStatus;

    public int id;

    public String nickName;

    public String realName;
}
