/*
 * Deprecated host record holding identity, media paths, follow and block flags, counts, a birthday
 * in epoch milliseconds, and nested user, profile and distribution objects. getDisplayName chooses
 * between the two names, and getAge turns birthday into completed years. Neither method changes a
 * field.
 */
package cn.evmerix.data.data.bean.host;

import android.text.TextUtils;

import cn.evmerix.data.data.bean.profiles.UserProfileBean;
import cn.evmerix.data.data.bean.tag.TagBean;
import cn.evmerix.data.data.bean.user.UserBean;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Deprecated
public class HostBean {
    public int type;
    public int id;
    public int userId;
    //真实用户名
    public String realName;
    //名称
    public String nickName;
    //性别
    public int gender;
    //用户头像
    public String image;
    public String imageFull;
    public String avatarFull;
    //视频
    public String video;
    public String videoFull;
    //视频缩略图
    public String videoThumbnailFull;
    //微信号
    public String wechatNo;
    //签名
    public String description;
    //介绍
    public String intro;
    //是否禁播状态
    public boolean forbiddenStatus;
    //账号状态
    public int status;
    //关注状态 true已关注
    public boolean followStatus;
    //拉黑状态 true已拉黑
    public boolean blockStatus;
    //关注数
    public int followingCount;
    //被关注数
    public int followedCount;
    //礼物收入
    public long giftCount;
    public double distance;
    /**
     * 出生日期
     */
    public long birthday;
    /**
     * Uses this package's IntroPicsBean, not the same-named nested class in EditHostPicBean, which
     * has fewer fields.
     */
    public List<IntroPicsBean> introPics;
    public List<TagBean> tags;
    /**
     * 创建时间
     */
    public long createTime;
    /**
     * 更新时间
     */
    public String updateTime;
    public UserBean user;
    public UserProfileBean userProfile;
    public DistribUserBean distribUser;
    public DistribUserProfileBean distribUserProfile;
    //分销码
    public String distribCode;

    /**
     * Returns nickName unless it is null or empty, otherwise realName, which may itself be null;
     * nickName null and realName "Ann" gives "Ann".
     */
    public String getDisplayName() {
        return !TextUtils.isEmpty(nickName) ? nickName : realName;
    }

    /**
     * Compares year, month and day of birthday with now, both in the default Calendar time zone. A
     * zero birthday is treated as unset and gives 0.
     */
    public int getAge() {
        if (birthday != 0) {
            Calendar cal = Calendar.getInstance();
            Calendar birthCal = Calendar.getInstance();
            birthCal.setTime(new Date(birthday));
            cal.setTime(new Date(System.currentTimeMillis()));
            int yearNow = cal.get(Calendar.YEAR);
            int yearBirth = birthCal.get(Calendar.YEAR);
            // A birth year later than the current year gives 0 instead of a negative age.
            if (yearNow < yearBirth) {
                return 0;
            }
            int monthBirth = birthCal.get(Calendar.MONTH);
            int dayOfMonthBirth = birthCal.get(Calendar.DAY_OF_MONTH);
            int monthNow = cal.get(Calendar.MONTH);
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
            // Born in August of year Y and checked in March of Y+24 gives 24 here, then 23 after
            // the check below.
            int age = yearNow - yearBirth;
            // 今年生日还没到
            if (monthNow < monthBirth || (monthNow == monthBirth && dayOfMonthNow < dayOfMonthBirth)) {
                age = yearNow - yearBirth - 1;
            }
            return age;
        } else {
            return 0;
        }
    }

}
