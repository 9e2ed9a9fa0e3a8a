package cn.evmerix.data.data.bean.user;

/**
 * oauth/token 返回的token. username is not sent by the server: TokenRepository sets it.
 */
public class AccessTokenBean {
    public String access_token;
    public String refresh_token;
    public String token_type;
    public String username;
}
