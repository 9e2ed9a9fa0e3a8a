/*
 * Holds a user's profile: location text and coordinates, age, horoscope, profession and four
 * boolean status flags. Each region is stored twice, once as an int id and once as a nested
 * object: cityId and city, districtId and district, fromCityId and fromCity, fromProvinceId and
 * fromProvince, provinceId and province. Nothing in the class keeps an id in step with its object,
 * so the two can disagree.
 */
package cn.evmerix.data.data.bean.host;

public class DistribUserProfileBean {

    public int id;
    public int userId;
    public String location;
    public double lat;
    public double lon;
    public String horoscope;
    public int age;
    public int cityId;
    public CityBean city;
    public int districtId;
    public DistrictBean district;
    public int fromCityId;
    public FromCityBean fromCity;
    public int fromProvinceId;
    public FromProvinceBean fromProvince;
    public int provinceId;
    public ProvinceBean province;
    public String professional;
    public boolean onlineStatus;
    public boolean chatStatus;
    public boolean robotStatus;
    public boolean disturbStatus;

    /**
     * The five nested region classes have identical fields but are separate types, so a CityBean
     * cannot be assigned where a ProvinceBean or FromCityBean is expected.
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

    public static class FromCityBean {
        public int id;
        public int parentId;
        public String name;
    }

    public static class FromProvinceBean {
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
