/*
 * Holds a user profile as sent by the server and derives display values from it. getDisplayName
 * picks the first non-empty name. The three role checks scan the roles list for fixed role names.
 * getAge turns the birthday timestamp into whole years against the device clock, and getActiceDay
 * counts whole days since createTime. Both birthday and createTime are read as milliseconds since
 * the epoch.
 */
package cn.evmerix.data.data.bean.user;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserBean {

    public int id;
    public String userName;
    public String nickName;
    public String realName;
    public String email;
    public String mobile;
    public String intro;
    public int gender;
    public long birthday;
    public int status;
    public String avatarFull;
    public long createTime;
    public long updateTime;

    /**
     * May be null or empty; every role check below treats both cases as having no roles.
     */
    public List<RolesBean> roles;

    public String getDisplayName() {
        // TextUtils.isEmpty treats null and "" alike, so an empty name falls through to the next
        // choice; mobile is returned as is, even when it is null or empty.
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        } else if (!TextUtils.isEmpty(realName)) {
            return realName;
        } else {
            return mobile;
        }
    }

    public boolean isAnchor() {
        if (roles == null || roles.size() <= 0) {
            return false;
        }
        // Copies each role name into a list so contains can match by string equality; a user
        // holding roles ROLE_USER and ROLE_HOST yields true.
        List<String> stringList = new ArrayList<>(roles.size());
        for (int i = 0; i < roles.size(); i++) {
            stringList.add(roles.get(i).name);
        }
        if (stringList.contains("ROLE_HOST")) {
            return true;
        }
        return false;
    }

    public boolean isSale() {
        if (roles == null || roles.size() <= 0) {
            return false;
        }
        // Same scan as isAnchor, matching ROLE_SALESMAN instead.
        List<String> stringList = new ArrayList<>(roles.size());
        for (int i = 0; i < roles.size(); i++) {
            stringList.add(roles.get(i).name);
        }
        if (stringList.contains("ROLE_SALESMAN")) {
            return true;
        }
        return false;
    }

    public String getRoleFlag() {
        if (roles == null || roles.size() <= 0) {
            return "ROLE_USER";
        }
        List<String> stringList = new ArrayList<>(roles.size());
        for (int i = 0; i < roles.size(); i++) {
            stringList.add(roles.get(i).name);
        }
        // Only two results are possible, so a user holding ROLE_SALESMAN but not ROLE_HOST gets
        // ROLE_USER.
        if (stringList.contains("ROLE_HOST")) {
            return "ROLE_HOST";
        } else {
            return "ROLE_USER";
        }
    }

    public int getAge() {
        if (birthday != 0) {
            // Both calendars use the device's default time zone and locale, so the result follows
            // the device clock and zone.
            Calendar birthCalender = Calendar.getInstance();
            Calendar todayCalender = Calendar.getInstance();
            birthCalender.setTime(new Date(birthday));
            todayCalender.setTime(new Date(System.currentTimeMillis()));

            if (todayCalender.get(Calendar.YEAR) == birthCalender.get(Calendar.YEAR)) {
                return 1;
            } else if (todayCalender.get(Calendar.YEAR) > birthCalender.get(Calendar.YEAR)) {
                // For an earlier birth year, the age is the year difference, less one when this
                // year's birthday has not come yet; for example, a 30-year difference with the
                // birth month after the current month gives 29.
                if (todayCalender.get(Calendar.MONTH) > birthCalender.get(Calendar.MONTH)) {
                    return todayCalender.get(Calendar.YEAR) - birthCalender.get(Calendar.YEAR);
                } else if (todayCalender.get(Calendar.MONTH) == birthCalender.get(Calendar.MONTH)) {
                    // Within the birth month, the birthday itself counts as reached, so the full
                    // year difference is returned on that day.
                    if (todayCalender.get(Calendar.DATE) >= birthCalender.get(Calendar.DATE)) {
                        return todayCalender.get(Calendar.YEAR) - birthCalender.get(Calendar.YEAR);
                    } else {
                        return todayCalender.get(Calendar.YEAR) - birthCalender.get(Calendar.YEAR) - 1;
                    }
                } else {
                    return todayCalender.get(Calendar.YEAR) - birthCalender.get(Calendar.YEAR) - 1;
                }
            } else {
                // A birth year later than the current year gives 0.
                return 0;
            }
        } else {
            // A birthday of 0 is taken as unset and gives 0.
            return 0;
        }
    }

    public int getActiceDay() {
        long time = System.currentTimeMillis();
        long diff = time - createTime;
        // 24 * 60 * 60 * 1000 is 86,400,000 ms per day, and integer division drops the remainder,
        // so 36 hours since createTime gives 1; a createTime in the future gives zero or a
        // negative count.
        return (int) (diff / (24 * 60 * 60 * 1000));
    }
}
