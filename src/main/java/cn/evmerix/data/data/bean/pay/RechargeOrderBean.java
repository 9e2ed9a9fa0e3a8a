/*
 * Recharge order as held for one user: order number, title, pay channel, payment and ackDoorFlag
 * flags, integer price and amounts, times as strings, and the user's SocialProfileBean. Every
 * field is private and has exactly one getter and one setter; the two boolean fields use
 * is-prefixed getters. No getter or setter checks or converts its value.
 */
package cn.evmerix.data.data.bean.pay;

import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;

public class RechargeOrderBean {

    private boolean ackDoorFlag;
    /**
     * createTime, payTime and updateTime are strings here, unlike the long createTime of several
     * other beans, so comparing them needs parsing first.
     */
    private String createTime;
    private int newbieRewardAmount;
    private String no;
    private String payChannel;
    private boolean payStatus;
    private String payTime;
    /**
     * price and the three amount fields are ints, so fractional values cannot be held and unset
     * ones read as 0.
     */
    private int price;
    private int rechargeAmount;
    private int rewardAmount;
    private String title;
    private String updateTime;
    private int userId;
    /**
     * Profile type is SocialProfileBean, not the UserProfileBean used by most other beans here.
     */
    private SocialProfileBean userProfile;

    /**
     * With the is prefix, bean-property conventions name this property ackDoorFlag, and likewise
     * payStatus below.
     */
    public boolean isAckDoorFlag() {
        return ackDoorFlag;
    }

    public void setAckDoorFlag(boolean ackDoorFlag) {
        this.ackDoorFlag = ackDoorFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getNewbieRewardAmount() {
        return newbieRewardAmount;
    }

    public void setNewbieRewardAmount(int newbieRewardAmount) {
        this.newbieRewardAmount = newbieRewardAmount;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public boolean isPayStatus() {
        return payStatus;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(int rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public SocialProfileBean getUserProfile() {
        return userProfile;
    }

    /**
     * Stores the given reference as is; later changes to that object show through this bean.
     */
    public void setUserProfile(SocialProfileBean userProfile) {
        this.userProfile = userProfile;
    }
}
