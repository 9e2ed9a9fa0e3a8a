/*
 * Pairs an integer resource ID with a content string, both set through the constructor.
 */
package cn.evmerix.freelove.bean;

public class PrivilegeBean {

    public int resID;
    public String content;

    public PrivilegeBean(int resID, String content) {
        this.resID = resID;
        this.content = content;
    }
}
