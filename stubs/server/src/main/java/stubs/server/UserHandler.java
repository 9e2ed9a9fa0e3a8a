// Part of the stand-in for the app's backend, which can't be had here (stubs/server, named in the README).
package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import stubs.server.Http.Raw;
import stubs.server.Http.Req;
import stubs.server.Model.Token;
import stubs.server.Model.User;

import static stubs.server.Http.bad;
import static stubs.server.Http.obj;

/**
 * Stand-in for the backend's OAuth server (oauth/token, password grant), user service
 * (logic-user: register, look-ups, password reset, phone binding, WeChat login) and SMS service
 * (logic-communicate: the code is printed on this console, as the SMS gateway would deliver it),
 * the inviter a user binds by invite code (logic-user/user:invites), plus the online switch of
 * face-live-user-profile.
 */
final class UserHandler {
    private final Store s;

    UserHandler(Store s) {
        this.s = s;
    }

    void register(Http.Router r) {
        r.open("POST", "oauth/token", this::token);
        r.open("GET", "logic-user/user:users/mobile", q -> view(s.byMobile(q.q("mobile"))));
        r.open("GET", "logic-user/user:users/byUserName", q -> view(s.byUserName(q.q("userName"))));
        r.get("logic-user/user:users/byRole", q -> Http.page(q, Store.all(s.users, u -> u.roles.contains(q.q("roleName"))), s::userJson));
        r.open("POST", "logic-communicate/communicate:verify-code", q -> {
            Model.SmsCode c = s.sendCode(q.str("receiveTarget"));
            return obj("id", c.id, "receiveTarget", c.mobile, "status", true);
        });
        r.open("POST", "logic-user/user:users", this::registerUser);
        r.open("PUT", "logic-user/user:users/password", this::resetPassword);
        r.get("logic-user/user:users/self/info", q -> s.userJson(q.me()));
        r.put("logic-user/user:users/mobile", this::bindMobile);
        r.open("POST", "logic-user/third:wx-oauth/login/byToken", this::wxLogin);
        r.patch("logic-user/user:invites", this::bindInvite);
        r.get("logic-user/user:invites/findByUserId", q -> invite(s.existing(q.qInt("userId"))));
        r.patch("face-live-user-profile/user:profiles/updateOnlineStatus", q -> {
            if (q.qInt("userId") == null || q.qInt("userId") != q.me().id) throw Http.forbidden("只能修改自己的状态");
            q.me().onlineStatus = Boolean.parseBoolean(q.q("status"));
            return obj("id", q.me().id, "userId", q.me().id, "onlineStatus", q.me().onlineStatus,
                    "chatStatus", q.me().chattingStatus, "disturbStatus", q.me().disturbStatus);
        });
    }

    private JsonObject view(User u) {
        return u == null ? null : s.userJson(u);
    }

    /** Password grant: Basic client credentials, then the user's stored (md5) password. */
    private Object token(Req r) {
        String auth = r.headers.getFirst("Authorization");
        String client = auth == null || !auth.regionMatches(true, 0, "basic ", 0, 6) ? ""
                : new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        if (!client.equals(Seeds.CLIENT_ID + ":" + Seeds.CLIENT_SECRET)) return oauthError(401, "invalid_client", "Bad client credentials");
        Map<String, String> f = Req.form(r.text());
        if (!"password".equals(f.get("grant_type"))) return oauthError(400, "unsupported_grant_type", "Unsupported grant type: " + f.get("grant_type"));
        User u = s.byUserName(f.get("username"));
        if (u == null || u.password == null || !u.password.equalsIgnoreCase(f.get("password"))) return oauthError(400, "invalid_grant", "Bad credentials");
        Token t = s.issueToken(u);
        return Raw.json(200, obj("access_token", t.access, "token_type", "bearer", "refresh_token", t.refresh,
                "expires_in", Store.TOKEN_SECONDS, "scope", "all"));
    }

    private static Raw oauthError(int status, String error, String description) {
        return Raw.json(status, obj("error", error, "error_description", description));
    }

    /** RegisterUserPostBean: userApiPost {mobile, password (md5)}, userVerifyCodeApi {id, code}, parentCode. */
    private Object registerUser(Req r) {
        JsonObject api = Req.obj(r.json(), "userApiPost"), code = Req.obj(r.json(), "userVerifyCodeApi");
        String mobile = Req.str(api, "mobile"), password = Req.str(api, "password"), parentCode = r.str("parentCode");
        if (mobile == null || password == null || password.isEmpty()) throw bad("请输入手机号码和密码");
        if (s.byMobile(mobile) != null) throw bad("该手机号码已经被注册");
        User parent = parentCode == null || parentCode.isEmpty() ? null : s.byInviteCode(parentCode);
        if (parent == null && parentCode != null && !parentCode.isEmpty()) throw bad("邀请码不存在");
        s.useCode(mobile, Req.integer(code, "id"), Req.str(code, "code"));
        User u = s.newUser(mobile, password, "ROLE_USER");
        u.parentId = parent == null ? null : parent.id;
        return s.userJson(u);
    }

    /** ResetPasswordPostBean: mobile, password (md5), userVerifyCodeApi {id, code}. */
    private Object resetPassword(Req r) {
        JsonObject code = Req.obj(r.json(), "userVerifyCodeApi");
        User u = s.byMobile(r.str("mobile"));
        if (u == null) throw bad("该手机号码还未注册");
        if (r.str("password") == null || r.str("password").isEmpty()) throw bad("请输入新密码");
        s.useCode(u.mobile, Req.integer(code, "id"), Req.str(code, "code"));
        u.password = r.str("password");
        u.updateTime = Store.now();
        return s.userJson(u);
    }

    /** PostBindPhoneBean: mobile, userVerifyCodeApi {id, code}. */
    private Object bindMobile(Req r) {
        JsonObject code = Req.obj(r.json(), "userVerifyCodeApi");
        String mobile = r.str("mobile");
        User other = s.byMobile(mobile);
        if (other != null && other != r.me()) throw bad("该手机号码已经被绑定");
        s.useCode(mobile, Req.integer(code, "id"), Req.str(code, "code"));
        r.me().mobile = mobile;
        r.me().updateTime = Store.now();
        return s.userJson(r.me());
    }

    /** BindInvitesCodePostBean: userId (the asker), parentCode (the inviter's code); an inviter is bound once. */
    private Object bindInvite(Req r) {
        User me = r.me(), parent = s.byInviteCode(r.str("parentCode"));
        if (r.integer("userId") != null && r.integer("userId") != me.id) throw Http.forbidden("只能绑定自己的邀请人");
        if (parent == null) throw bad("邀请码不存在");
        if (me.parentId != null) throw bad("已绑定邀请人");
        for (User p = parent; p != null; p = p.parentId == null ? null : s.user(p.parentId)) {
            if (p == me) throw bad("不能绑定自己或下级的邀请码");
        }
        me.parentId = parent.id;
        me.updateTime = Store.now();
        return invite(me);
    }

    private JsonObject invite(User u) {
        return obj("userId", u.id, "parentCode", u.parentId == null ? null : s.user(u.parentId).inviteCode);
    }

    /**
     * WXLoginPostBean: accessToken, openId. WeChat is an outside sign-in service: the token is not
     * checked with it; the openId names the account, which is made on its first login. The answer
     * holds the userName and the weak password the app then sends to oauth/token.
     */
    private Object wxLogin(Req r) {
        String openId = r.str("openId");
        if (openId == null || openId.isEmpty() || r.str("accessToken") == null) throw bad("微信授权失败");
        User u = Store.first(s.users, x -> openId.equals(x.openId));
        if (u == null) {
            u = s.newUser(null, s.code(16).toLowerCase(), "ROLE_USER");
            u.openId = openId;
        }
        return obj("loginCert", obj("userName", u.userName, "weakPassword", u.password));
    }
}
