/*
 * Obtains and renews access tokens through TokenApi and persists them via AccountRepository. Both
 * requests are handled the same way. A successful response with an access_token stores the access
 * token, refresh token and token type, then calls onSuccess. Any other outcome reports a single
 * ApiErrorBean, and onComplete runs last on every path, including transport failure.
 */
package cn.evmerix.data.data.provider.user;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.bean.user.AccessTokenBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.http.api.TokenApi;
import cn.evmerix.data.http.apiBean.ApiErrorBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenRepository extends BaseRepository {

	/**
	 * 根据用户名与密码获取token
	 * @param username
	 * @param md5Password
	 * @param callBack
	 */
	public void getToken(String username, String md5Password, DataCallBack<AccessTokenBean> callBack) {
		// md5Password is sent as given, so callers must hash it first, as
		// UserRepository.loginByPhone does with MD5Util.
		Call<AccessTokenBean> call = TokenApi.getInstance().getToken(TokenApi.GET_TOKEN_TYPE,username,md5Password);
		addApiCall(call);
		call.enqueue(new Callback<AccessTokenBean>() {
			@Override
			public void onResponse(Call<AccessTokenBean> call, Response<AccessTokenBean> response) {
				if (response.isSuccessful()) {
					// A 2xx reply can still lack a body or an access_token; that case is reported
					// as an error carrying the HTTP status code and message.
					if (response.body() != null && response.body().access_token != null) {
						AccessTokenBean accessToken = response.body();
						// The username is set on the returned bean so the callback receives it.
						// The three token values are saved before onSuccess, so code run from the
						// callback already finds the new token through AccountRepository.
						accessToken.username = username;
						// 保存Token
						AccountRepository.saveToken(accessToken.access_token);
						AccountRepository.saveRefreshToken(accessToken.refresh_token);
						AccountRepository.saveTokenType(accessToken.token_type);
						// 回调
						callBack.onSuccess(accessToken);
					} else {
						callBack.onError(ApiErrorBean.create(response.code(), (response.message())));
					}
				} else {
					// The error body is read and parsed as an ApiErrorBean. If it is absent,
					// unreadable or not valid JSON, the exception falls to the catch, which
					// reports the status code and message instead.
					try {
						// 解析错误返回
						ApiErrorBean err = GsonUtil.jsonToBean(new String(response.errorBody().bytes()), ApiErrorBean.class);
						callBack.onError(err);
					} catch (Exception e) {
						e.printStackTrace();
						// HTTP错误处理
						callBack.onError(ApiErrorBean.create(response.code(), (response.message())));
					}
				}
				callBack.onComplete();
			}

			@Override
			public void onFailure(Call<AccessTokenBean> call, Throwable t) {
				// Transport failures carry no HTTP status, so only the throwable's message is
				// passed on.
				callBack.onError(ApiErrorBean.create(t.getMessage()));
				callBack.onComplete();
			}
		});
	}

	public void refreshToken(String refreshToken, DataCallBack<AccessTokenBean> callBack) {
		// Mirrors getToken but sends REFRESH_TOKEN_TYPE with the given refresh token, and the
		// refresh token in the reply replaces the stored one.
		Call<AccessTokenBean> call = TokenApi.getInstance().refreshToken(TokenApi.REFRESH_TOKEN_TYPE,refreshToken);
		addApiCall(call);
		call.enqueue(new Callback<AccessTokenBean>() {
			@Override
			public void onResponse(Call<AccessTokenBean> call, Response<AccessTokenBean> response) {
				if (response.isSuccessful()) {
					if (response.body() != null && response.body().access_token != null) {
						// 保存Token
						AccountRepository.saveToken(response.body().access_token);
						AccountRepository.saveRefreshToken(response.body().refresh_token);
						AccountRepository.saveTokenType(response.body().token_type);
						// 回调
						callBack.onSuccess(response.body());
					} else {
						callBack.onError(ApiErrorBean.create(response.code(), (response.message())));
					}
				} else {
					try {
						// 解析错误返回
						ApiErrorBean err = GsonUtil.jsonToBean(new String(response.errorBody().bytes()), ApiErrorBean.class);
						callBack.onError(err);
					} catch (Exception e) {
						e.printStackTrace();
						// HTTP错误处理
						callBack.onError(ApiErrorBean.create(response.code(), (response.message())));
					}
				}
				callBack.onComplete();
			}

			@Override
			public void onFailure(Call<AccessTokenBean> call, Throwable t) {
				callBack.onError(ApiErrorBean.create(t.getMessage()));
				callBack.onComplete();
			}
		});
	}
}
