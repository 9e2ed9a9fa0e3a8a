// Part of the stand-in for the app's backend, which can't be had here (stubs/server, named in the README).
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the backend's database: the records that the app's requests create and read. Plain
 * holders; Store keeps them and the handlers turn them into the JSON the app's beans read.
 * Diamonds (user balance) and ingots (host income) are whole numbers; yuan prices are doubles.
 */
final class Model {
    private Model() {
    }

    /** One account: login data, social profile and wallets. Its user id and profile id are the same. */
    static final class User {
        int id;
        String userName, mobile, password, openId, inviteCode;
        Integer parentId;
        Set<String> roles = new LinkedHashSet<>();
        long createTime, updateTime;
        // profile
        String nickName, avatar, bgImage, horoscope, professional, intro, location, wechatNo;
        Integer gender, age, height, weight, emotionalState, incomeLevel, fromProvinceId, fromCityId;
        Double lat, lon;
        List<Integer> tagIds = new ArrayList<>();
        boolean hostStatus, hostInitStatus, onlineStatus, chattingStatus, disturbStatus;
        long hostFeePerMinute;
        Long lastLoginTime;
        // BASE wallet (diamonds), COLLECTIVE wallet (ingots), distribution account
        long baseAvailable, baseAccRecharge, baseAccConsume, collectiveAvailable, collectiveAccIncome;
        long distBaseAvailable, distBaseAccIncome, distCollectiveAvailable, distCollectiveAccIncome;
    }

    static final class Token {
        String access, refresh;
        int userId;
        long expiresAt;
    }

    static final class SmsCode {
        int id;
        String mobile, code;
        long createTime;
        boolean used;
    }

    static final class Follow {
        int id, userId, targetUserId;
        long createTime;
    }

    /** A host's short video or album photo. */
    static final class Show {
        int id, userId;
        boolean video, vip;
        String url, preview, title;
        long createTime;
        long receiveGiftCount;
        List<Like> likes = new ArrayList<>();
    }

    static final class Like {
        int id, videoShowId, userId;
        long createTime;
    }

    static final class Gift {
        int id;
        String name, key, image;
        long price;
    }

    static final class GiftRecord {
        int id, senderId, receiverId, giftId;
        long price, priceAfterCut;
        String scenes;
        Integer targetId;
        long createTime;
    }

    static final class RechargeConfig {
        int id;
        double price;
        long rechargeAmount, rewardAmount, newbieRewardAmount;
        int rewardDiscount, newbieRewardDiscount;
    }

    static final class RechargeOrder {
        String no, title, payChannel;
        int userId, configId;
        double price;
        long rechargeAmount, rewardAmount, newbieRewardAmount;
        boolean payStatus;
        Long payTime;
        long createTime, updateTime;
    }

    static final class PayChannel {
        int id, rank;
        String code, name, appId;
    }

    /** A paid video call between a user and a host. status 1 = open, 2 = ended; connectTime is the first minute paid. */
    static final class Live {
        int id, userId, hostId, status, deductCount;
        long fee, totalPrice, totalPriceAfterCut, startTime, connectTime, endTime;
    }

    static final class WithdrawAccount {
        int id, userId;
        String accountName, accountNo;
        long createTime;
    }

    static final class WithdrawPlan {
        int id;
        long withdrawAmount;
        double arrivalAmount;
    }

    /** auditStatus 0 = waiting, 1 = paid out, 2 = refused (amount returned). */
    static final class WithdrawApply {
        int id, userId, auditStatus;
        String no, accountName, accountNo, auditReason;
        long withdrawAmount;
        double arrivalAmount;
        long createTime, updateTime;
    }

    /** auditStatus 0 = waiting, 1 = passed, 2 = refused. */
    static final class RealNameAuth {
        int id, userId, auditStatus;
        String realName, idCardNo, idCardP1, idCardP2, auditReason;
        long createTime, updateTime;
    }

    /** auditStatus 0 = waiting, 1 = approved, 2 = refused. */
    static final class HostApply {
        int id, userId, auditStatus;
        String mobile, nickName, intro, wechatNo, bgImage, inviteCode, auditReason;
        List<String> photos = new ArrayList<>(), videos = new ArrayList<>(), previews = new ArrayList<>();
        long createTime, updateTime;
    }

    static final class Appraisal {
        int id, hostId, userId, score;
        String feedback;
        List<Integer> tagIds = new ArrayList<>();
        long createTime;
    }

    static final class Tag {
        int id, score;
        String name;
    }

    static final class FeeConfig {
        int id;
        long feePerMinute;
    }

    static final class Rank {
        int rank;
        long requireConsumptionAmount;
    }

    /** One wallet movement; accountType BASE / COLLECTIVE / DIST_BASE / DIST_COLLECTIVE; a commission names its source user. */
    static final class TradeLog {
        int id, userId;
        Integer sourceUserId;
        String accountType, flowType, tradeType, title, bizOrderNo;
        long amount, createTime;
    }

    static final class Banner {
        int id, rank;
        String position, title, image, link;
    }

    static final class Protocol {
        int id;
        String position, title, content;
    }

    static final class WxInfo {
        int id;
        String wechatNo, info;
    }

    static final class Version {
        int id, versionCode;
        String versionName, versionNote, url;
        boolean forceFlag;
        long publishTime;
    }

    static final class Barrage {
        int id, senderId, targetId, flashback;
        Integer fontSize;
        String type, content, color;
        long createTime;
    }

    static final class Feedback {
        int id, userId;
        Integer targetId;
        String type, content;
        List<String> pics = new ArrayList<>();
        long createTime;
    }

    static final class StoredFile {
        String path, contentType;
        byte[] bytes;
    }
}
