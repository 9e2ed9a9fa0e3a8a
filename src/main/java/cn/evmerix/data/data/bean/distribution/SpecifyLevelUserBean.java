/*
 * Pairs a distribution log entry with a distribution user through two public fields whose types
 * are nested here and also imported by SubLevelUsersBean.
 */
package cn.evmerix.data.data.bean.distribution;

import cn.evmerix.data.data.bean.user.UserBean;

public class SpecifyLevelUserBean {

    public DistLogStataBean distLogStata;

    public DistUserBean distUser;


    /**
     * Times are long here but String in DistLogStataBean, and accIncome, available and frozen are
     * doubles.
     */
    public static class DistUserBean {
        public double accIncome;
        public long createTime;
        public long updateTime;
        public double available;
        public double frozen;
        public String profile;
        public String inviteCode;
        public int id;
        public int userId;

        public UserBean user;
    }

    public static class DistLogStataBean {
        public String createTime;
        public String updateTime;
        public int idX;
        public int userIdX;
        public int version;
        public int sourceUserId;
        public double accSourceAmount;
        public double accIncomeAmount;
    }
}
