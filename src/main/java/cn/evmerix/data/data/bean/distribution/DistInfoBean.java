/*
 * Stores one distribution account's ids, int income and available amounts for the base and
 * collective groups, an invite code, a sub-user count, a profile string, a nested
 * SocialProfileBean, and create and update times as Strings. The getters and setters pass values
 * straight through without checks.
 */
package cn.evmerix.data.data.bean.distribution;

import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;

public class DistInfoBean {

    private int id;
    /**
     * Amounts are int, unlike the double totals in DistributionLowerLevelBean, so fractional
     * values cannot be held here.
     */
    private int baseAccIncome;
    private int baseAvailable;
    private int collectiveAvailable;
    private int collectiveAccIncome;
    /**
     * profile is a plain String kept apart from userProfile; this class does not keep the two in
     * step.
     */
    private String profile;
    private SocialProfileBean userProfile;
    private String inviteCode;
    /**
     * Defaults to 0 until set, and no check keeps it non-negative.
     */
    private int subUserCount;
    /**
     * Times are Strings here, while SpecifyLevelUserBean.DistUserBean keeps its create and update
     * times as long.
     */
    private String createTime;
    private String updateTime;

    public int getBaseAccIncome() {
        return baseAccIncome;
    }

    public void setBaseAccIncome(int baseAccIncome) {
        this.baseAccIncome = baseAccIncome;
    }

    public int getBaseAvailable() {
        return baseAvailable;
    }

    public void setBaseAvailable(int baseAvailable) {
        this.baseAvailable = baseAvailable;
    }

    public int getCollectiveAccIncome() {
        return collectiveAccIncome;
    }

    public void setCollectiveAccIncome(int collectiveAccIncome) {
        this.collectiveAccIncome = collectiveAccIncome;
    }

    public int getCollectiveAvailable() {
        return collectiveAvailable;
    }

    public void setCollectiveAvailable(int collectiveAvailable) {
        this.collectiveAvailable = collectiveAvailable;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public int getSubUserCount() {
        return subUserCount;
    }

    public void setSubUserCount(int subUserCount) {
        this.subUserCount = subUserCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
