/*
 * Declares the OAuth token endpoint as a Retrofit interface: both methods POST form-encoded fields
 * to oauth/token, one with username and password, one with a refresh token, and the caller
 * supplies grant_type, for which the two constants hold the values.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.user.AccessTokenBean;
import cn.evmerix.data.http.ApiBuild;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Describe:获取AccessToken
 */

public class TokenApi {
    /**
     * Pass as grant_type to getToken; for example getToken(GET_TOKEN_TYPE, "u", "p") sends the
     * form body grant_type=password&username=u&password=p.
     */
    public static final String GET_TOKEN_TYPE="password";
    /**
     * Pass as grant_type to refreshToken, alongside the refresh_token field.
     */
    public static final String REFRESH_TOKEN_TYPE="refresh_token";

    public static Service   instance;
    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.getRetrofit().create(Service.class);
        }
        return instance;
    }

    public interface Service {
        /**
         * 获取用户token
         */
        @POST("oauth/token")
        @FormUrlEncoded
        Call<AccessTokenBean> getToken(@Field("grant_type") String grant_type,
                                       @Field("username") String username,
                                       @Field("password") String password);

        /**
         * 刷新用户token
         */
        @POST("oauth/token")
        @FormUrlEncoded
        Call<AccessTokenBean> refreshToken(@Field("grant_type") String grant_type,
                                           @Field("refresh_token") String refresh_token);
    }
}
