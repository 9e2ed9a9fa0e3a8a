/*
 * Declares the user account endpoints as a Retrofit interface and lazily creates one proxy for it
 * through ApiBuild. Callers obtain the proxy from getInstance, call a method to get a Call, and
 * execute or enqueue it; each method only describes a request. The endpoints span several services
 * by path prefix: logic-user for registration, passwords, profile edits, lookups, mobile and
 * invite binding and WeChat login, logic-communicate for sending verification codes, and
 * logic-distribution for checking an invite code.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.host.DistUserInfoBean;
import cn.evmerix.data.data.bean.user.BindPhoneBean;
import cn.evmerix.data.data.bean.user.BindPhoneInfoBean;
import cn.evmerix.data.data.bean.user.InvitesCodeBean;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.bean.user.VerifyCodeBean;
import cn.evmerix.data.data.bean.user.WXLoginBean;
import cn.evmerix.data.data.bean.user.postBean.BindInvitesCodePostBean;
import cn.evmerix.data.data.bean.user.postBean.ChangePasswordPostBean;
import cn.evmerix.data.data.bean.user.postBean.PostBindPhoneBean;
import cn.evmerix.data.data.bean.user.postBean.RegisterUserPostBean;
import cn.evmerix.data.data.bean.user.postBean.ResetPasswordPostBean;
import cn.evmerix.data.data.bean.user.postBean.SendVerifyCodePostBean;
import cn.evmerix.data.data.bean.user.postBean.UserInfoEditPostBean;
import cn.evmerix.data.data.bean.user.postBean.WXLoginPostBean;
import cn.evmerix.data.http.ApiBuild;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Describe:用户相关请求的api
 */

public class UserApi {

    /**
     * Null until the first getInstance call; afterwards holds the proxy every later call returns,
     * unless the field is reassigned.
     */
    public static Service instance;

    public static Service getInstance() {
        if (instance == null) {
            // Built once and reused, so every caller shares the Retrofit configuration from
            // ApiBuild.
            instance = ApiBuild.getRetrofit().create(Service.class);
        }
        return instance;
    }

    /**
     * Several paths share a URL and differ only by HTTP verb: PATCH users/password changes a
     * password while PUT resets it, and PATCH user:invites binds an invite code while PUT replaces
     * the binding. Some paths end in a slash and are sent as written, so
     * getSimpleUserByPhone("123", "p") requests
     * logic-user/user:users/mobile/?mobile=123&projection=p. The int id goes into the path, so
     * getUser(5, "p") requests logic-user/user:users/5?projection=p. checkDistCode("AB") requests
     * logic-distribution/dist:users/findByInviteCode/AB, and getCustom appends each map entry as
     * its own query parameter.
     */
    public interface Service {

        /**
         * 注册
         *
         * @param registerUserPostBean 注册需要的基本信息
         */
        @POST("logic-user/user:users/")
        Call<ApiResponseBean<UserBean>> registerUser(@Body RegisterUserPostBean registerUserPostBean);

        /**
         * 修改密码
         *
         * @param changePasswordPostBean 密码修改需要的信息
         */
        @PATCH("logic-user/user:users/password")
        Call<ApiResponseBean<UserBean>> changePassword(@Body ChangePasswordPostBean changePasswordPostBean);


        /**
         * 根据userId获取用户信息
         */
        @GET("logic-user/user:users/{id}")
        Call<ApiResponseBean<UserBean>> getUser(@Path("id") int id, @Query("projection") String projection);

        /**
         * 编辑用户的基本信息，具体业务可以是昵称，头像等
         */
        @PATCH("logic-user/user:users/{id}")
        Call<ApiResponseBean<UserBean>> editUserInfo(@Path("id") int id, @Body UserInfoEditPostBean userInfoEditPostBean);
        /**
         * 重置密码
         */

        @PUT("logic-user/user:users/password")
        Call<ApiResponseBean<UserBean>> resetPassword(@Body ResetPasswordPostBean resetPasswordPostBean);
        /**
         * 发送手机验证码
         */

        @POST("logic-communicate/communicate:verify-code")
        Call<ApiResponseBean<VerifyCodeBean>> sendVerifyCodePostBean(@Body SendVerifyCodePostBean sendVerifyCodePostBean);

        /**
         * 绑定手机
         */

        @PUT("logic-user/user:users/mobile")
        Call<ApiResponseBean<BindPhoneBean>> bindPhone(@Body PostBindPhoneBean postBindPhoneBean);
        /**
         * 绑定邀请码
         */
        @PATCH("logic-user/user:invites")
        Call<ApiResponseBean<InvitesCodeBean>> bindInviteCode(@Body BindInvitesCodePostBean bindInvitesCodePostBean);

        /**
         * 替换绑定邀请码
         */
        @PUT("logic-user/user:invites")
        Call<ApiResponseBean<InvitesCodeBean>> replaceInviteCodeBind(@Body BindInvitesCodePostBean bindInvitesCodePostBean);

        /**
         * 绑定手机信息
         */
        @GET("logic-user/user:users/self/info")
        Call<ApiResponseBean<BindPhoneInfoBean>> bindPhoneInfo();

        /**
         * 根据用户名获取用户信息
         */
        @GET("logic-user/user:users/byUserName/")
        Call<ApiResponseBean<UserBean>> getSimpleUserByUsername(@Query("userName") String userName, @Query("projection") String projection);

        /**
         * 根据用户名获取用户的头像昵称
         */
        @GET("logic-user/user:users/byUserNames")
        Call< ApiResponseListBean<UserBean>> getUserByUserName(@Query("inUserNames") String inUserNames);
        /**
         * 根据用户手机帐号获取用户信息
         * @param mobile 用户手机帐号
         * @param projection 返回信息的详细程度
         */
        @GET("logic-user/user:users/mobile/")
        Call<ApiResponseBean<UserBean>> getSimpleUserByPhone(@Query("mobile") String mobile, @Query("projection") String projection);
        /**
         * 根据规则获取用户
         */
        @GET("logic-user/user:users/byRole")
        Call< ApiResponseListBean<UserBean>> getCustom(@QueryMap Map<String, String> params);
        /**
         * 微信快速登录
         */
        @POST("logic-user/third:wx-oauth/login/byToken")
        Call< ApiResponseBean<WXLoginBean>> checkLoginByWX(@Body WXLoginPostBean wxLoginPostBean);

        /**
         * 判断经纪人码是否正确
         * @param inviteCode 经纪人code
         */
        @GET("logic-distribution/dist:users/findByInviteCode/{inviteCode}")
        Call< ApiResponseBean<DistUserInfoBean>> checkDistCode(@Path("inviteCode") String inviteCode);
    }
}
