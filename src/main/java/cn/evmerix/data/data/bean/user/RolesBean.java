/*
 * One role record from the server; isAnchor tests whether its name is exactly ROLE_HOST.
 */
package cn.evmerix.data.data.bean.user;

public class RolesBean {

    public int id;
    public String name;
    public String remark;
    public boolean system;
    public String createTime;
    public String updateTime;

    public boolean isAnchor() {
        // Calling equals on the literal makes a null name return false; the match is
        // case-sensitive.
        return "ROLE_HOST".equals(name);
    }
}
