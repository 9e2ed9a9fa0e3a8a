/*
 * Keeps the signed-in user's session and settings in local storage through static get and save
 * pairs. Most values go through SpHelper. The NIM, Ease and unlock-counter values go through
 * SPUtils with the application context from DataInterface. TokenRepository writes the token values
 * that decide isLogin. The saved profile supplies the user id that other repositories send to the
 * server, and clearUseData resets the login-related keys on sign-out. The class holds no instance
 * state; every value lives under a Constants.SP key.
 */
package cn.evmerix.data.data.provider.user;

import android.text.TextUtils;

import cn.evmerix.base.util.SPUtils;
import cn.evmerix.base.util.StringUtils;
import cn.evmerix.data.Constants;
import cn.evmerix.data.data.DataInterface;
import cn.evmerix.data.data.SpHelper;
import cn.evmerix.data.data.bean.CallUserBean;
import cn.evmerix.data.data.bean.accountInfo.AccountBean;
import cn.evmerix.data.data.bean.deepLink.DeepLinkBean;
import cn.evmerix.data.data.bean.gift.GiftBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.bean.user.FreeSettingBean;
import cn.evmerix.data.data.bean.user.UserBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AccountRepository {

	/**
	 * 判断用户是否登录
	 * @return
	 */
	public static boolean isLogin() {
		// TextUtils.isEmpty is true for both null and a zero-length string, so a token that was
		// never saved and one blanked by clearUseData both count as signed out.
		if(TextUtils.isEmpty(getToken())) {
			return false ;
		}
		return true ;
	}

	/**
	 * 获取用户token
	 * @return
	 */
	public static String getToken() {
		return SpHelper.getString(Constants.SP.USER_TOKEN);
	}

	/**
	 * 保存用户token
	 * @param token
	 */
	public static void saveToken(String token) {
		SpHelper.saveData(Constants.SP.USER_TOKEN, token);
	}

	/**
	 * 获取用户refreshToken
	 * @return
	 */
	public static String getRefreshToken() {
		return SpHelper.getString(Constants.SP.USER_REFRESH_TOKEN);
	}

	/**
	 * 保存用户refreshToken
	 * @param token
	 */
	public static void saveRefreshToken(String token) {
		SpHelper.saveData(Constants.SP.USER_REFRESH_TOKEN, token);
	}

	public static void setCalLog(boolean isCal){
		SpHelper.saveData(Constants.SP.CAL_LOG, isCal);
	}

	public static boolean isCalLog(){
		return SpHelper.getBoolean(Constants.SP.CAL_LOG);
	}

	/**
	 * 获取用户tokenType
	 * @return
	 */
	public static String getTokenType() {
		return SpHelper.getString(Constants.SP.USER_TOKEN_TYPE);
	}

	/**
	 * 保存用户tokenType
	 * @param Token
	 */
	public static void saveTokenType(String Token) {
		SpHelper.saveData(Constants.SP.USER_TOKEN_TYPE, Token);
	}

	/**
	 * 获取用户info
	 * @return
	 */
	public static UserBean getUser() {
		// Returns what SpHelper deserialises from USER_DATA into a UserBean. UserRepository saves
		// this during login so the userName is at hand for the token request.
		return SpHelper.getData(Constants.SP.USER_DATA, UserBean.class);
	}

	/**
	 * 保存用户info
	 * @param Bean
	 */
	public static void saveUser(UserBean Bean) {
		SpHelper.saveData(Constants.SP.USER_DATA, Bean);
	}

	/**
	 * 获取用户社交资料
	 * @return
	 */
	public static SocialProfileBean getUserProfiles() {
		// TagRepository.bindTags and UserRepository.editUserInfo read id from this profile, so it
		// must be saved with saveUserProfiles before they run.
		return SpHelper.getData(Constants.SP.USER_PROFILES, SocialProfileBean.class);
	}

	/**
	 * 用户是否首次注册
	 * @param isFirst
	 */
	public static void setFirstRegister(boolean isFirst) {
		SpHelper.saveData(Constants.SP.FIRST_REGISTER, isFirst);
	}

	/**
	 * 获取用户是否首次注册
	 * @return
	 */
	public static boolean isFirstRegister() {
		return SpHelper.getBoolean(Constants.SP.FIRST_REGISTER);
	}

	/**
	 * 用户是否微信登录
	 * @param isWxLogin
	 */
	public static void setWxLogin(boolean isWxLogin) {
		SpHelper.saveData(Constants.SP.WX_LOGIN, isWxLogin);
	}

	/**
	 * 获取用户是否微信登录
	 * @return
	 */
	public static boolean isWXLogin() {
		return SpHelper.getBoolean(Constants.SP.WX_LOGIN);
	}

	public static void saveIsNIMLogin(boolean isLogin){
		// This flag is stored through SPUtils rather than SpHelper, so it is read back through
		// SPUtils as well, and the getter defaults to false when the key is unset; the Ease flag
		// works the same way.
		SPUtils.setSP(DataInterface.context, Constants.SP.NIM_LOGIN, isLogin);
	}
	public static void saveLoginEase(boolean isLogin){
		SPUtils.setSP(DataInterface.context, Constants.SP.EASE_LOGIN, isLogin);
	}

	public static boolean isNIMLogin(){
		return (boolean) SPUtils.getSp(DataInterface.context, Constants.SP.NIM_LOGIN, false);
	}
	public static boolean isLoginEase(){
		return (boolean) SPUtils.getSp(DataInterface.context, Constants.SP.EASE_LOGIN, false);
	}


	/**
	 * 保存用户社交资料
	 * @param Bean
	 */
	public static void saveUserProfiles(SocialProfileBean Bean) {
		 SpHelper.saveData(Constants.SP.USER_PROFILES, Bean);
	}

	/**
	 * 保存扫码获取的免费电话config配置
	 * @param configStr
	 */
	public static void setFreeConfig(String configStr){
		SpHelper.saveData(Constants.SP.FREE_CONFIG,configStr);
	}

	/**
	 * 获取扫码获取的免费电话config配置
	 * @return
	 */
	public static String getFreConfig(){
		return SpHelper.getString(Constants.SP.FREE_CONFIG);
	}

	public static void saveAccountInfo(AccountBean bean) {
		SpHelper.saveData(Constants.SP.USER_ACCOUNT, bean);
	}

	/**
	 * 保存用户定制功能信息
	 * @param config
	 */
	public static void saveUserCustom(String config){
		SpHelper.saveData(Constants.SP.USER_CUSTOM, config);
	}

	/**
	 * 获取用户定制功能信息
	 * @return
	 */
	public static String getUserCustom(){
		// Read with getData and String.class rather than getString, unlike the other string values
		// here.
		return SpHelper.getData(Constants.SP.USER_CUSTOM,String.class);
	}


 	public static AccountBean getAccountBean(){
		return SpHelper.getData(Constants.SP.USER_ACCOUNT, AccountBean.class);
	}


	public static String getPassword(){
		return SpHelper.getString(Constants.SP.USER_PASSWORD);
	}

	public static void savePassword(String password){
		SpHelper.saveData(Constants.SP.USER_PASSWORD,password);
	}


	public static void saveAccount(String account){
		SpHelper.saveData(Constants.SP.ACCOUNT,account);
	}

	public static String getAccount(){
		return SpHelper.getString(Constants.SP.ACCOUNT);
	}

	public static void saveCallUserBean(CallUserBean callUserBean){
		SpHelper.saveData(Constants.SP.USER_CALL_BEAN, callUserBean);
	}

	public static CallUserBean getCallUserBean(){
		return SpHelper.getData(Constants.SP.USER_CALL_BEAN, CallUserBean.class);
	}

	public static void saveFreeSetting(FreeSettingBean freeSettingBean){
		SpHelper.saveData(Constants.SP.USER_FREE, freeSettingBean);
	}

	public static FreeSettingBean getFreeSettingBean(){
		return SpHelper.getData(Constants.SP.USER_FREE, FreeSettingBean.class);
	}


	/**
	 * 清除用户登录相关数据
	 */
	public static void clearUseData() {
		// Keys are overwritten with an empty string rather than removed, so getters such as
		// getToken then return empty text, which isLogin treats as signed out.
		SpHelper.saveData(Constants.SP.USER_DATA, "");
		SpHelper.saveData(Constants.SP.USER_TOKEN, "");
		SpHelper.saveData(Constants.SP.USER_REFRESH_TOKEN, "");
		SpHelper.saveData(Constants.SP.USER_TOKEN_TYPE, "");
		SpHelper.saveData(Constants.SP.USER_INDIVIDUAL, "");
		SpHelper.saveData(Constants.SP.USER_PROFILES, "");
		SpHelper.saveData(Constants.SP.USER_PHONE, "");
		SpHelper.saveData(Constants.SP.USER_ACCOUNT, "");
		SpHelper.saveData(Constants.SP.FREE_CONFIG, "");
		SpHelper.saveData(Constants.SP.USER_CALL_BEAN,"");
		SpHelper.saveData(Constants.SP.ACCOUNT,"");
		SpHelper.saveData(Constants.SP.USER_PASSWORD,"");
		SpHelper.saveData(Constants.SP.USER_CUSTOM,"");
		SpHelper.saveData(Constants.SP.USER_FREE,"");
		// The unlock error counter lives in SPUtils, so it is reset through its own setter. This
		// method does not touch USER_LOCK, CAL_LOG, FIRST_REGISTER, WX_LOGIN, the NIM and Ease
		// flags, LIVE_GIFT or DEEP_LINK.
		setUnLockErrorCount(0);
	}

	public static String getLock() {
		return SpHelper.getString(Constants.SP.USER_LOCK);
	}

	public static void setLock(String lock) {
		SpHelper.saveData(Constants.SP.USER_LOCK, lock);
	}

	public static void clearLock(){
		SpHelper.saveData(Constants.SP.USER_LOCK, "");
	}

	public static boolean hasUserLock() {
		// A lock counts as set only when the stored string is non-empty, so clearLock, which
		// writes an empty string, turns it off.
		if (StringUtils.isEmpty(getLock())) {
			return false;
		} else {
			return true;
		}
	}
	public static void setUnLockErrorCount(int count){
		SPUtils.setSP(DataInterface.context, Constants.SP.USER_UNLOCK_ERROR_COUNT, count);
	}
	public static int getUnLockErrorCount(){
		// Defaults to 0 when no count has been stored; clearUseData also resets it to 0.
		return (int) SPUtils.getSp(DataInterface.context, Constants.SP.USER_UNLOCK_ERROR_COUNT, 0);
	}

	public static List<GiftBean> getGiftData(){
		// The gift list is kept as the raw JSON string written by saveGiftData and is parsed again
		// on each read.
		String json = SpHelper.getString(Constants.SP.LIVE_GIFT);
		List<GiftBean> list = new ArrayList<>();
		// A missing or empty value returns the new empty ArrayList without calling Gson.
		if(TextUtils.isEmpty(json)){
			return list;
		}else{
			// The anonymous TypeToken subclass keeps the generic element type at runtime, which
			// lets Gson build GiftBean items instead of untyped maps.
			list = new Gson().fromJson(json,new TypeToken<List<GiftBean>>(){}.getType());
		}
		return list;
	}

	public static void saveGiftData(String giftInfo){
		SpHelper.saveData(Constants.SP.LIVE_GIFT,giftInfo);
	}

	public static void saveDeepLinkData(DeepLinkBean deepLinkBean){
		// The bean is serialised to JSON here, unlike the beans handed to SpHelper directly, so
		// getDeepLinkData must parse it back with Gson.
		SpHelper.saveData(Constants.SP.DEEP_LINK,new Gson().toJson(deepLinkBean));
	}
	public static DeepLinkBean getDeepLinkData(){
		String info  = SpHelper.getString(Constants.SP.DEEP_LINK);
		// Returns null when nothing has been saved, so callers must check the result before using
		// it.
		if(!StringUtils.isEmpty(info)){
			return new Gson().fromJson(info,DeepLinkBean.class);
		}
		return null;
	}
}
