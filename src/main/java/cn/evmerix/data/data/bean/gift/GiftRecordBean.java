/*
 * Holds one gift record with ids and nested objects for sender, receiver and gift, double prices
 * and price counts, long gift counts, and week, day and year fields, with the year kept as a
 * String. Four nested static classes follow. Two profile classes have identical fields and back
 * the senderProfile and receiverProfile fields. Two user classes have identical fields and each
 * derives a display name.
 */
package cn.evmerix.data.data.bean.gift;

import android.text.TextUtils;

import cn.evmerix.data.data.bean.user.UserBean;

public class GiftRecordBean {

    public int id;
    public int senderId;
    public UserBean sender;
    public int receiverId;
    public UserBean receiver;
    public int giftId;
    public GiftBean gift;
    public double priceAfterCut;
    public double price;
    public long createTime;
    public int weekOfYear;
    public String year;
    public double sendPriceCount;
    public double receivePriceCount;
    public long sendGiftCount;
    public long receiveGiftCount;
    public int dayOfYear;

    /**
     * sender is a UserBean, while the profile data sits in the separate SenderProfileBean field,
     * so the two are filled independently.
     */
    public SenderProfileBean senderProfile;

    public ReceiverProfileBean receiverProfile;

    /**
     * 用户资料
     */
    public static class ReceiverProfileBean {
        public int id;
        public int userId;
        public String location;
        public double lon;
        public double lat;
        public int age;
        public String professional;
        public int provinceId;
        public int cityId;
        public int districtId;
        public String horoscope;
        public boolean robotStatus;
        public boolean disturbStatus;
        public boolean chatStatus;
        public int fromProvinceId;
        public int fromCityId;
        public boolean onlineStatus;
    }

    /**
     * 用户信息
     */
    public static class ReceiverBean {
        public int id;
        public String realName;
        public String nickName;
        public String avatar;
        public String avatarFull;
        public String intro;
        public int gender;//1-男，2-女，3-保密
        public String userName;


        /**
         * Prefers nickName, then realName, then the fixed literal. TextUtils.isEmpty treats both
         * null and "" as empty, so nickName "" with realName "abc" gives "abc", and both null
         * gives the literal.
         */
        public String getDisplayName() {
            return TextUtils.isEmpty(nickName) ? (TextUtils.isEmpty(realName) ? "匿名" : realName) : nickName;
        }
    }


    public static class SenderProfileBean {
        public int id;
        public int userId;
        public String location;
        public double lon;
        public double lat;
        public int age;
        public String professional;
        public int provinceId;
        public int cityId;
        public int districtId;
        public String horoscope;
        public boolean robotStatus;
        public boolean disturbStatus;
        public boolean chatStatus;
        public int fromProvinceId;
        public int fromCityId;
        public boolean onlineStatus;
    }

    public static class SenderBean {
        public int id;
        public String realName;
        public String nickName;
        public String avatar;
        public String avatarFull;
        public String intro;
        public int gender;//1-男，2-女，3-保密
        public String userName;

        /**
         * Uses the same fallback order as ReceiverBean.getDisplayName; keep the two in step so
         * senders and receivers are named the same way.
         */
        public String getDisplayName() {
            return TextUtils.isEmpty(nickName) ? (TextUtils.isEmpty(realName) ? "匿名" : realName) : nickName;
        }
    }
}
