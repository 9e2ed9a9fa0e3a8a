/*
 * Plain holder for a distribution account: a userId with its nested UserBean, double amounts
 * frozen, accIncome and available, and an invite code.
 */
package cn.evmerix.data.data.bean.host;

import cn.evmerix.data.data.bean.user.UserBean;

public class DistUserInfoBean {
    public int id;
    public int userId;
    public double frozen;
    public double accIncome;
    public String inviteCode;
    public double available;
    public String profile;
    public String createTime;
    public String updateTime;
    public UserBean user;
}
