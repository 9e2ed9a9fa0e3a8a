/*
 * Wraps the user endpoints of UserApi: lookups, registration, phone binding, password changes, and
 * invite and distribution codes. Every method except the two logins builds one Retrofit call,
 * passes it to addApiCall and enqueues it with ApiCallBack or ApiListCallBack, which feed the
 * caller's callback. The logins chain two requests: they look the user up, save it through
 * AccountRepository, then ask the given TokenRepository for a token using that user's userName.
 * Plain passwords given to loginByPhone, register and both resetPassword methods are hashed with
 * MD5Util before use.
 */
package cn.evmerix.data.data.provider.user;

import cn.evmerix.base.util.MD5Util;
import cn.evmerix.data.data.RetrofitParam;
import cn.evmerix.data.data.bean.host.DistUserInfoBean;
import cn.evmerix.data.data.bean.user.AccessTokenBean;
import cn.evmerix.data.data.bean.user.BindPhoneBean;
import cn.evmerix.data.data.bean.user.BindPhoneInfoBean;
import cn.evmerix.data.data.bean.user.InvitesCodeBean;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.bean.user.UserSimpleBean;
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
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.http.api.UserApi;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.callBack.ApiCallBack;
import cn.evmerix.data.http.callBack.ApiListCallBack;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class UserRepository extends BaseRepository{


	/**
	 * 根据手机号获取用户信息 再 获取token登录接口
	 * @param account
	 * @param password
	 * @param callBack
	 * @param mTokenRepository
	 */
	public void loginByPhone(String account , String password,TokenRepository mTokenRepository,DataCallBack<AccessTokenBean> callBack) {
		// Hashed once up front so the callback can capture the same value and send it with the
		// token request.
		String md5Password = MD5Util.md5(password);

		Call<ApiResponseBean<UserBean>> userCall = UserApi.getInstance().getSimpleUserByPhone(account,"withRoles");
		addApiCall(userCall);
		userCall.enqueue(new ApiCallBack<>(new DataCallBack<UserBean>() {
			@Override
			public void onSuccess(UserBean data) {
				// A successful lookup may still return no user or no userName, and both cases are
				// reported as a missing user because the token request needs the userName.
				if(data != null && data.userName != null){
					// 保存用户信息 作为获取token时要用到的userName
					AccountRepository.saveUser(data);
					// The caller's callback goes straight to the token request, so on this path
					// its onSuccess, onError and onComplete all come from there.
					mTokenRepository.getToken(data.userName, md5Password, callBack);
				}else{
					callBack.onError(ApiErrorBean.create("用户不存在"));
					// onComplete is called by hand here and in onError below because the token
					// request, which would otherwise end the caller's flow, never starts.
					callBack.onComplete();
				}
			}

			@Override
			public void onError(ApiErrorBean err) {
				callBack.onError(err);
				callBack.onComplete();
			}

			// Left empty so the lookup's own completion does not end the caller's flow early;
			// completion comes from the token step or the failure branches instead.
			@Override
			public void onComplete() {

			}
		}));
	}


	/**
	 * 微信登录 获取Token
	 * @param userName
	 * @param md5Password
	 * @param mTokenRepository
	 * @param callBack
	 */
	public void loginByWX(String userName, String md5Password, TokenRepository mTokenRepository, DataCallBack<AccessTokenBean> callBack) {
		// Follows the same two-step flow as loginByPhone, but looks the user up by userName and
		// expects a password that is already hashed.
		Call<ApiResponseBean<UserBean>> userCall = UserApi.getInstance().getSimpleUserByUsername(userName,"withRole");
		addApiCall(userCall);
		userCall.enqueue(new ApiCallBack<>(new DataCallBack<UserBean>() {
			@Override
			public void onSuccess(UserBean data) {
				if(data != null && data.userName != null){
					// 保存用户信息 作为获取token时要用到的userName
					AccountRepository.saveUser(data);
					mTokenRepository.getToken(data.userName, md5Password, callBack);
				}else{
					callBack.onError(ApiErrorBean.create("用户不存在"));
					callBack.onComplete();
				}
			}

			@Override
			public void onError(ApiErrorBean err) {
				callBack.onError(err);
				callBack.onComplete();
			}

			@Override
			public void onComplete() {

			}
		}));
	}

	public void getSimpleUserByPhone(String phone, DataCallBack<UserBean> callBack) {
		// A plain lookup by phone with no side effects; loginByPhone uses the same endpoint but
		// also saves the user and requests a token.
		Call<ApiResponseBean<UserBean>> call = UserApi.getInstance().getSimpleUserByPhone(phone,"withRoles");
		addApiCall(call);
		call.enqueue(new ApiCallBack<>(callBack));
	}

	/**
	 * 根据用户名获取用户
	 * @param userName
	 */
	public void getSimpleUserByUserName(String userName, DataCallBack<UserSimpleBean> callBack) {
		Call<ApiResponseBean<UserBean>> call = UserApi.getInstance().getSimpleUserByUsername(userName,"withRole");
		addApiCall(call);
		call.enqueue(new ApiCallBack<>(callBack));
	}

	public void getUserByUserName(String userName,DataCallBack<UserBean> callBack) {
		// Uses the same endpoint as getSimpleUserByUserName but delivers the result as a UserBean.
		Call<ApiResponseBean<UserBean>> call = UserApi.getInstance().getSimpleUserByUsername(userName,"withRole");
		addApiCall(call);
		call.enqueue(new ApiCallBack<>(callBack));
	}

	/**
	 * 根据username获取用户
	 * @param users
	 */
	public void getUserByUserName(List<String> users, DataListCallBack<UserBean> callBack) {
		// Joins the names with commas and no trailing separator, so ["a","b","c"] becomes "a,b,c";
		// an empty list skips the loop and sends an empty string.
		String userStr = "";
		for(int i = 0 ;i < users.size() ; i ++){
			if(i == users.size() -1 ){
				userStr += users.get(i);
			}else{
				userStr += users.get(i) + ",";
			}
		}

		// The joined string goes out as one argument to the list endpoint, and its items reach the
		// caller through ApiListCallBack.
		Call<ApiResponseListBean<UserBean>> call = UserApi.getInstance().getUserByUserName(userStr);
		addApiCall(call);
		call.enqueue(new ApiListCallBack<>(callBack));
	}

	/**
	 * 发送手机验证码
	 * @param phone
	 */
	public void sendVerifyCodePostBean(String phone, DataCallBack<VerifyCodeBean> callBack){
		// Wraps the phone number in SendVerifyCodePostBean; the VerifyCodeBean it returns is the
		// type that register and the phone-based resetPassword take as verifyBean.
		Call<ApiResponseBean<VerifyCodeBean>> call = UserApi.getInstance().sendVerifyCodePostBean(new SendVerifyCodePostBean(phone));
		addApiCall(call);
		call.enqueue(new ApiCallBack<>(callBack));
	}

	/**
	 * 绑定手机号
	 * @param postBindPhoneBean
	 */
	public void bindPhone(PostBindPhoneBean postBindPhoneBean, DataCallBack<BindPhoneBean> callBack) {
		Call<ApiResponseBean<BindPhoneBean>> call = UserApi.getInstance().bindPhone(postBindPhoneBean);
		addApiCall(call);
		call.enqueue(new ApiCallBack<>(callBack));
	}

	/**
	 * 获取绑定手机号返回信息
	 */
	public void bindPhoneInfo(DataCallBack<BindPhoneInfoBean> callBack){
		Call<ApiResponseBean<BindPhoneInfoBean>> call = UserApi.getInstance().bindPhoneInfo();
		addApiCall(call);
		call.enqueue(new ApiCallBack<>(callBack));
	}

	/**
	 * 用户注册
	 * @param phone
	 * @param password
	 * @param verifyCode
	 */
	public void register(String phone, String password, String verifyCode, String invitesCode, VerifyCodeBean verifyBean , DataCallBack<UserBean> callBack ) {
		String md5Password = MD5Util.md5(password);
		// Only the hashed password goes into RegisterUserPostBean, and verifyBean is sent along
		// unchanged.
		Call<ApiResponseBean<UserBean>> call = UserApi.getInstance().registerUser(new RegisterUserPostBean(phone,md5Password,verifyCode,invitesCode,verifyBean));
		addApiCall(call);
		call.enqueue(new ApiCallBack<>(callBack));
	}

	/**
	 * 获取用户信息(程序初始化获取用户信息)
	 * @param id
	 */
	public void getUser(int id,DataCallBack<UserBean> callBack) {
		Call<ApiResponseBean<UserBean>> call = UserApi.getInstance().getUser(id,"withRole");
		addApiCall(call);
		call.enqueue(new ApiCallBack<>(callBack));
	}


	/**
	 * 保存编辑用户信息
	 * @param postBean
	 */
	public void editUserInfo(UserInfoEditPostBean postBean, DataCallBack<UserBean> callBack) {
		// The path id comes from the saved social profile rather than from postBean, so
		// AccountRepository.saveUserProfiles must have run first.
		Call<ApiResponseBean<UserBean>> call = UserApi.getInstance().editUserInfo(AccountRepository.getUserProfiles().id , postBean);
		addApiCall(call);
		call.enqueue(new ApiCallBack<>(callBack));
	}

	/**
	 * 忘记密码重置密码
	 * @param phone
	 * @param password
	 * @param verifyCode
	 * @param verifyBean
	 * @param callBack
	 */
	public void resetPassword(String phone, String password, String verifyCode, VerifyCodeBean verifyBean, DataCallBack<UserBean> callBack) {
		// Resets the password using the phone number and a verification code, and hashes the new
		// password before building ResetPasswordPostBean.
		String md5Password = MD5Util.md5(password);
		Call<ApiResponseBean<UserBean>> call = UserApi.getInstance().resetPassword(new ResetPasswordPostBean(phone,md5Password,verifyCode,verifyBean));
		addApiCall(call);
		call.enqueue(new ApiCallBack<>(callBack));
	}

	public void resetPassword(int id, String oldPassword, String newPassword, DataCallBack<UserBean> callBack){
		// Both the old and new passwords are hashed with MD5Util, as at login, so the request
		// carries a digest for each.
		oldPassword = MD5Util.md5(oldPassword);
		newPassword = MD5Util.md5(newPassword);

		Call<ApiResponseBean<UserBean>> call = UserApi.getInstance().changePassword(new ChangePasswordPostBean(oldPassword,newPassword));
		addApiCall(call);
		call.enqueue(new ApiCallBack<>(callBack));
	}

	/**
	 * 绑定邀请码
	 * @param bindInvitesCodePostBean
	 * @param callBack
	 */
	public void bindInviteCode(BindInvitesCodePostBean bindInvitesCodePostBean,DataCallBack<InvitesCodeBean> callBack) {
		Call<ApiResponseBean<InvitesCodeBean>> call = UserApi.getInstance().bindInviteCode(bindInvitesCodePostBean);
		addApiCall(call);
		call.enqueue(new ApiCallBack<>(callBack));
	}

	/**
	 * 替换绑定邀请码
	 * @param bindInvitesCodePostBean
	 * @param callBack
	 */
	public void replaceInviteCodeBind(BindInvitesCodePostBean bindInvitesCodePostBean,DataCallBack<InvitesCodeBean> callBack){
		Call<ApiResponseBean<InvitesCodeBean>> call = UserApi.getInstance().replaceInviteCodeBind(bindInvitesCodePostBean);
		addApiCall(call);
		call.enqueue(new ApiCallBack<>(callBack));
	}

	/**
	 * 检查是否注册
	 * @param wxLoginPostBean
	 * @param callBack
	 */
	public void checkLoginByWX(WXLoginPostBean wxLoginPostBean,DataCallBack<WXLoginBean> callBack){
		Call<ApiResponseBean<WXLoginBean>> call = UserApi.getInstance().checkLoginByWX(wxLoginPostBean);
		addApiCall(call);
		call.enqueue(new ApiCallBack<>(callBack));
	}

	/**
	 * 检查口令码
	 * @param distributeCode
	 * @param callBack
	 */
	public void checkDistCode(String distributeCode,DataCallBack<DistUserInfoBean> callBack){
		Call<ApiResponseBean<DistUserInfoBean>> call = UserApi.getInstance().checkDistCode(distributeCode);
		addApiCall(call);
		call.enqueue(new ApiCallBack<>(callBack));
	}


	public void getCustom(DataListCallBack<UserBean> callBack){
		// Unlike the other calls, the parameters go in a map built by RetrofitParam:
		// roleName=ROLE_CUSTOM and projection=withRole.
		Map<String,String> param = new RetrofitParam().newBuilder().addParam("roleName","ROLE_CUSTOM").addParam("projection","withRole").build();
		Call<ApiResponseListBean<UserBean>> call = UserApi.getInstance().getCustom(param);
		addApiCall(call);
		call.enqueue(new ApiListCallBack<>(callBack));
	}

}
