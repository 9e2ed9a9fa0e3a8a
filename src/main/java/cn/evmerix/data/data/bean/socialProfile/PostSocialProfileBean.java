/*
 * Request body for a partial profile edit. All of its fields are reference types, so each can stay
 * null, and every setter only assigns its field.
 */
package cn.evmerix.data.data.bean.socialProfile;

/**
 * 修改社交资料: fields left null are not sent, so one request changes only what was set.
 */
public class PostSocialProfileBean {
    /**
     * The fields are public as well as set by setters, so both paths reach the same value.
     */
    public String nickName;
    public String avatar;
    /**
     * No setter exists; callers assign this public field directly, and null leaves it out.
     */
    public Integer gender;
    public String intro;
    /**
     * Integer rather than int, so a missing age is null, not 0.
     */
    public Integer age;
    public Integer height;
    public Integer weight;
    public String horoscope;
    public String professional;
    public Integer incomeLevel;
    public Integer emotionalState;
    public Integer fromProvinceId;
    public Integer fromCityId;
    public String location;
    /**
     * A boxed Double, unlike the primitive lon and lat in SocialProfileBean, so an unset
     * coordinate stays null instead of 0.0.
     */
    public Double lon;
    public Double lat;
    /**
     * No setter either; write the public field directly.
     */
    public Integer hostFeePerMinute;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public void setIncomeLevel(Integer incomeLevel) {
        this.incomeLevel = incomeLevel;
    }

    public void setEmotionalState(Integer emotionalState) {
        this.emotionalState = emotionalState;
    }

    public void setFromProvinceId(Integer fromProvinceId) {
        this.fromProvinceId = fromProvinceId;
    }

    public void setFromCityId(Integer fromCityId) {
        this.fromCityId = fromCityId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }
}
