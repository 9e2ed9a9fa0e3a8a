// Part of the stand-in for the app's backend, which can't be had here (stubs/server, named in the README).
package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import stubs.server.Model.*;

/**
 * SEED DATA of the backend stand-in, all in this one place: only what a fresh backend must hold
 * and the app has no way to create (the operator's catalogues and settings, one customer-service
 * account). Users, hosts, videos, orders and the rest come into being through the app's requests.
 * Pictures are plain solid-colour placeholders made here.
 */
final class Seeds {
    private Seeds() {
    }

    /** The OAuth client the app sends as HTTP Basic (cn.evmerix.data.Config.client_id / client_secret). */
    static final String CLIENT_ID = "freelove-android", CLIENT_SECRET = "freelove-android-secret";
    /** Share of a gift or call price (diamonds) that reaches the host, in ingots. */
    static final double HOST_SHARE = 0.5;
    /** Inviter's commission on an invited user's paid recharge, and on an invited host's income. */
    static final double USER_INVITER_COMMISSION = 0.1, HOST_INVITER_COMMISSION = 0.05;

    static void load(Store s) {
        gift(s, "玫瑰", "[:rose]", 10, 0xE53935);
        gift(s, "棒棒糖", "[:candy]", 52, 0xFB8C00);
        gift(s, "跑车", "[:car]", 520, 0x1E88E5);
        gift(s, "城堡", "[:castle]", 1314, 0x8E24AA);

        recharge(s, 6, 60, 0, 0, 60, 100);
        recharge(s, 30, 300, 30, 10, 60, 20);
        recharge(s, 98, 980, 147, 15, 0, 0);
        recharge(s, 298, 2980, 596, 20, 0, 0);

        payChannel(s, "alipay", "支付宝", "", 1);
        payChannel(s, "wxpay", "微信支付", "wx-pay-app-id", 2);

        withdrawPlan(s, 100, 10);
        withdrawPlan(s, 500, 50);
        withdrawPlan(s, 1000, 100);

        for (long fee : new long[]{10, 20, 30, 50, 80}) {
            FeeConfig f = new FeeConfig();
            f.id = s.next("feeConfig");
            f.feePerMinute = fee;
            s.feeConfigs.add(f);
        }

        String[][] tagsByScore = {{"敷衍", "态度冷淡"}, {"话少", "不太耐心"}, {"一般", "还可以"}, {"温柔", "有趣", "声音好听"},
                {"颜值高", "热情", "善解人意", "很会聊天"}};
        for (int score = 1; score <= tagsByScore.length; score++) {
            for (String name : tagsByScore[score - 1]) {
                Tag t = new Tag();
                t.id = s.next("tag");
                t.score = score;
                t.name = name;
                s.tags.add(t);
            }
        }

        long[] ranks = {0, 100, 500, 2000, 5000, 10000, 30000, 100000};
        for (int i = 0; i < ranks.length; i++) {
            Rank r = new Rank();
            r.rank = i;
            r.requireConsumptionAmount = ranks[i];
            s.ranks.add(r);
        }

        User service = s.newUser(null, null, "ROLE_CUSTOM");
        service.nickName = "官方客服";
        service.intro = "有问题请留言";

        Banner b = new Banner();
        b.id = 1;
        b.rank = 1;
        b.position = "banner";
        b.title = "欢迎";
        b.image = image(s, "banners/1.png", "png", 750, 300, 0xEC407A);
        b.link = "pages/about_us";
        s.banners.add(b);

        protocol(s, "register_proto", "用户协议", "<h3>用户协议</h3><p>使用本应用即表示您同意遵守本协议与相关法律法规。</p>");
        protocol(s, "about_us", "联系我们", "<h3>联系我们</h3><p>客服微信见意见反馈页。</p>");
        protocol(s, "host_help", "主播帮助", "<h3>主播帮助</h3><p>设置通话价格后即可接听视频通话，收入以元宝计，可申请提现。</p>");
        protocol(s, "host_earn_money", "邀请主播奖励", "<h3>邀请主播奖励</h3><p>被邀请主播的收入将按比例奖励给邀请人。</p>");
        protocol(s, "user_earn_money", "分享赚钱", "<h3>分享赚钱</h3><p>好友充值后，您将获得充值钻石的一定比例作为奖励。</p>");
        protocol(s, "invite", "邀请注册", "<h3>一起来聊天</h3><p>下载应用，注册时填写下面的邀请码。</p>");

        WxInfo w = new WxInfo();
        w.id = 1;
        w.wechatNo = "freelove-service";
        w.info = "客服微信";
        s.wxInfos.add(w);

        Version v = new Version();
        v.id = 1;
        v.versionCode = 1;
        v.versionName = "1.0";
        v.versionNote = "首个版本";
        v.publishTime = Store.now();
        s.versions.add(v);
        s.appConfig.put("REQIURE_BIND_MOBILE", "TRUE");
    }

    private static void gift(Store s, String name, String key, long price, int rgb) {
        Gift g = new Gift();
        g.id = s.next("gift");
        g.name = name;
        g.key = key;
        g.price = price;
        g.image = image(s, "gifts/" + key.substring(2, key.length() - 1) + ".gif", "gif", 96, 96, rgb);
        s.gifts.add(g);
    }

    private static void recharge(Store s, double price, long amount, long reward, int rewardDiscount, long newbieReward, int newbieDiscount) {
        RechargeConfig c = new RechargeConfig();
        c.id = s.next("rechargeConfig");
        c.price = price;
        c.rechargeAmount = amount;
        c.rewardAmount = reward;
        c.rewardDiscount = rewardDiscount;
        c.newbieRewardAmount = newbieReward;
        c.newbieRewardDiscount = newbieDiscount;
        s.rechargeConfigs.add(c);
    }

    private static void payChannel(Store s, String code, String name, String appId, int rank) {
        PayChannel p = new PayChannel();
        p.id = s.next("payChannel");
        p.code = code;
        p.name = name;
        p.appId = appId;
        p.rank = rank;
        s.payChannels.add(p);
    }

    private static void withdrawPlan(Store s, long ingots, double yuan) {
        WithdrawPlan p = new WithdrawPlan();
        p.id = s.next("withdrawPlan");
        p.withdrawAmount = ingots;
        p.arrivalAmount = yuan;
        s.withdrawPlans.add(p);
    }

    private static void protocol(Store s, String position, String title, String html) {
        Protocol p = new Protocol();
        p.id = s.next("protocol");
        p.position = position;
        p.title = title;
        p.content = html;
        s.protocols.add(p);
    }

    /** Stores a solid-colour placeholder picture under path and returns the path. */
    static String image(Store s, String path, String format, int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        StoredFile f = new StoredFile();
        f.path = path;
        f.contentType = "image/" + format;
        f.bytes = out.toByteArray();
        s.files.put(path, f);
        return path;
    }
}
