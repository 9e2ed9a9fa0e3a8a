package cn.evmerix.data.data.bean.socialProfile;

/**
 * 社交资料: the user or host profile. Read both through the public fields and the getters.
 */
public class SocialProfileBean {
    public int id;
    public String userName;
    public String nickName;
    public String avatarFull;
    public String bgImageFull;
    /**
     * 1 = male, 2 = female; null until chosen.
     */
    public Integer gender;
    public Integer age;
    public Integer height;
    public Integer weight;
    public String horoscope;
    public String professional;
    public String intro;
    /**
     * index into the app's income list; null when unset.
     */
    public Integer incomeLevel;
    /**
     * index into the app's emotion list; null when unset.
     */
    public Integer emotionalState;
    public int fromProvinceId;
    public int fromCityId;
    public String location;
    public double lon;
    public double lat;
    public int consumptionRank;
    public int followerCount;
    public int followingCount;
    /**
     * true for a host (anchor).
     */
    public boolean hostStatus;
    /**
     * true once an approved host has chosen a price.
     */
    public boolean hostInitStatus;
    public int hostFeePerMinute;
    /**
     * percentage of calls answered.
     */
    public int hostConnectionRate;
    public boolean onlineStatus;
    public boolean chattingStatus;
    public boolean disturbStatus;
    /**
     * the viewer's follow of this profile, null when the viewer does not follow it.
     */
    public Object isFollow;
    public long lastLoginTime;
    public long updateTime;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarFull() {
        return avatarFull;
    }

    public String getBgImageFull() {
        return bgImageFull;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getAge() {
        return age;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getWeight() {
        return weight;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public String getProfessional() {
        return professional;
    }

    public String getIntro() {
        return intro;
    }

    public Integer getIncomeLevel() {
        return incomeLevel;
    }

    public Integer getEmotionalState() {
        return emotionalState;
    }

    public int getFromProvinceId() {
        return fromProvinceId;
    }

    public int getFromCityId() {
        return fromCityId;
    }

    public String getLocation() {
        return location;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public int getConsumptionRank() {
        return consumptionRank;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public boolean isHostStatus() {
        return hostStatus;
    }

    public boolean isHostInitStatus() {
        return hostInitStatus;
    }

    public int getHostFeePerMinute() {
        return hostFeePerMinute;
    }

    public int getHostConnectionRate() {
        return hostConnectionRate;
    }

    public boolean isOnlineStatus() {
        return onlineStatus;
    }

    public boolean isChattingStatus() {
        return chattingStatus;
    }

    public boolean isDisturbStatus() {
        return disturbStatus;
    }

    public Object getIsFollow() {
        return isFollow;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
