package cn.evmerix.libUmeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

/**
 * 第三方sdk对外门面
 */
public class libUmengInterface {
    /**
     * 初始化umeng
     * @param context 上下文
     * @param UMENG_APP_KEY umeng appkey
     */
    public static void init(Context context,String UMENG_APP_KEY,String Channel) {
        //umeng
        UMConfigure.init(context, UMENG_APP_KEY, Channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        //umeng share
        UMShareAPI.get(context.getApplicationContext());
    }

    /**
     * 配置Umeng微信
     * @param APPID 微信的APPID
     * @param SECRET 微信的appsecret
     */
    public static void setWeixin(String APPID,String SECRET){
        // Platform keys are held statically by the SDK. Set them before any share to that platform
        // starts.
        PlatformConfig.setWeixin(APPID, SECRET);
    }

    /**
     * Stores the QQ Zone id and key in the same way, for later shares.
     */
    public static void setQQZone(String id,String key){
        PlatformConfig.setQQZone(id, key);
    }

    /**
     * 配置sina
     * @param key sina键key
     * @param secret sinac 秘钥
     * @param redirectURL sina 跳转网址
     */
    public static void setSinaWeibo(String key,String secret,String redirectURL){
        PlatformConfig.setSinaWeibo(key,secret,redirectURL);
    }
}
