/*
 * User facade holding account numbers balance, totalGiftPrice and totalWatchPrice, plus location,
 * status flags, login and logout times as strings, and the nested user. Its region objects come
 * from two classes: city, district and province use UserProfileBean's nested types, while fromCity
 * and fromProvince use DistribUserProfileBean's.
 */
package cn.evmerix.data.data.bean.profiles;

import cn.evmerix.data.data.bean.host.DistribUserProfileBean;
import cn.evmerix.data.data.bean.user.UserBean;

public class UserFacadesBean {

    public int age;
    public double balance;
    public boolean chatStatus;
    public UserProfileBean.CityBean city;
    public int cityId;
    public UserProfileBean.DistrictBean district;
    public int districtId;
    public boolean disturbStatus;
    /**
     * These types have the same fields as UserProfileBean's region types but are distinct classes,
     * so a value cannot be moved between the two without copying its fields.
     */
    public DistribUserProfileBean.FromCityBean fromCity;
    public int fromCityId;
    public DistribUserProfileBean.FromProvinceBean fromProvince;
    public int fromProvinceId;
    public boolean hostStatus;
    public String horoscope;
    public int id;
    public String lastLoginTime;
    public String lastLogoutTime;
    public double lat;
    public String location;
    public String loginTime;
    public String logoutTime;
    public double lon;
    public boolean onlineStatus;
    public String professional;
    public UserProfileBean.ProvinceBean province;
    public int provinceId;
    public boolean robotStatus;
    public double totalGiftPrice;
    public double totalWatchPrice;
    public UserBean user;
    public int userId;
}
