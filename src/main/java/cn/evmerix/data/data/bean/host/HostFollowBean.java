/*
 * One follow record that links a follower to a followed host, each with an id, a user object and a
 * profile.
 */
package cn.evmerix.data.data.bean.host;

import cn.evmerix.data.data.bean.profiles.UserProfileBean;
import cn.evmerix.data.data.bean.user.UserBean;

public class HostFollowBean {

    //记录id
    public int id;
    /**
     * The follower and the host are both UserBean, but the host's profile is a
     * DistribUserProfileBean and the follower's a UserProfileBean, so they expose different
     * fields.
     */
    public UserBean user;
    //关注人id
    public int userId;
    //关注人的画像对象
    public UserProfileBean userProfile;
    //被关注主播的用户
    public UserBean host;
    //被关注人
    public int hostId;
    //被关注的画像对象
    public DistribUserProfileBean hostProfile;
    //被关注主播的信息
    public HostBean hostApply;
    //创建(关注)时间
    public String createTime;
    //距离
    public double distance;
    //送礼数量
    public int giftCount;
}
