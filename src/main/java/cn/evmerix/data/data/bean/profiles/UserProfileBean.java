/*
 * Deprecated user profile holding current and from-region ids with matching region objects,
 * coordinates, status flags, host days, horoscope, profession, login and logout strings, and the
 * nested user.
 */
package cn.evmerix.data.data.bean.profiles;

import cn.evmerix.data.data.bean.user.UserBean;

@Deprecated
public class UserProfileBean {
    /**
     * age is a primitive int, so a missing value reads 0, unlike the Integer id fields.
     */
    public int age;
    /**
     * 省份id
     */
    public Integer provinceId;
    /**
     * 城市id
     */
    public Integer cityId;
    /**
     * 地区id
     */
    public Integer districtId;
    public boolean chatStatus;
    /**
     * The region objects sit beside their Integer ids; nothing here keeps the two in step.
     */
    public CityBean city;
    public DistrictBean district;
    public int id;
    public double lat;
    public double lon;
    public String location;
    public boolean onlineStatus;
    public ProvinceBean province;
    public boolean robotStatus;
    public UserBean user;
    /**
     * Like the region ids, userId is a boxed Integer: unset stays null instead of 0, and unboxing
     * null into an int throws NullPointerException.
     */
    public Integer userId;
    //成为主播天数
    public int becomeHostDays;
    //是否免打扰
    public boolean disturbStatus;

    /**
     * 星座
     */
    public String horoscope;
    /**
     * 最后登入时间
     */
    public String lastLoginTime;
    /**
     * 最后登出时间
     */
    public String lastLogoutTime;
    /**
     * 职业
     */
    public String professional;
    /**
     * 来自省份
     */
    public Integer fromProvinceId;
    /**
     * 来自城市
     */
    public Integer fromCityId;
    /**
     * 来自地区
     */
    public Integer fromDistrictId;
    /**
     * 来自省份对象
     */
    public ProvinceBean fromProvince;
    /**
     * 来自城市对象
     */
    public CityBean fromCity;
    /**
     * 来自地区对象
     */
    public DistrictBean fromDistrict;
    /**
     * 登入时间
     */
    public String loginTime;
    /**
     * 登出时间
     */
    public String logoutTime;

    /**
     * The three nested types serve both the current and the from-region fields, each holding id,
     * parentId and name with no link to a parent object.
     */
    public static class CityBean {

        public int id;
        public int parentId;
        public String name;
    }

    public static class DistrictBean {
        public int id;
        public int parentId;
        public String name;
    }

    public static class ProvinceBean {
        public int id;
        public int parentId;
        public String name;
    }
}
