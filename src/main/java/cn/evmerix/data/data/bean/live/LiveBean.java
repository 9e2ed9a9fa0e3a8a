/*
 * Record of one live session between a host and a user: totalPrice and totalPriceAfterCut,
 * duration, status, creation and real start and end times, and both sides' profiles. createTime is
 * a long while the real times are strings.
 */
package cn.evmerix.data.data.bean.live;

import cn.evmerix.data.data.bean.profiles.UserProfileBean;
import cn.evmerix.data.data.bean.user.UserBean;

public class LiveBean {
    public int hostId;
    public double totalPriceAfterCut;
    public double totalPrice;
    public long duration;
    public UserBean host;
    public UserBean user;
    //状态
    public int status;
    public long createTime;
    public String realEndTime;
    public String realStartTime;

    //用户和主播的画像
    public UserProfileBean hostProfile;
    public UserProfileBean userProfile;

}
