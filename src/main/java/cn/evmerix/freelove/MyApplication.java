/*
 * Application subclass that sets up process-wide services at startup and exposes static access to
 * the context, screen size and an audit-mode flag. onCreate runs a fixed order: image picker, data
 * layer with the channel, caches, region data, screen metrics, Umeng, crash handler, push handler,
 * then the NIM client. UI kit and session setup follow only in the main process. The static
 * getters hold values only after onCreate has run in the current process.
 */
package cn.evmerix.freelove;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.evmerix.base.region.RegionInit;
import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.data.data.DataInterface;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.mixpush.DemoMixPushMessageHandler;
import cn.evmerix.freelove.photo.PhotoPickerHelper;
import cn.evmerix.freelove.session.SessionHelper;
import cn.evmerix.freelove.yunxincall.NIMInitManager;
import cn.evmerix.freelove.yunxincall.avchat.DemoCache;
import cn.evmerix.freelove.yunxincall.avchat.NimSDKOptionConfig;
import cn.evmerix.freelove.yunxincall.crash.AppCrashHandler;
import cn.evmerix.libUmeng.libUmengInterface;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

public class MyApplication extends Application {

    /**
     * Set once by intMetrics; the size getters throw NullPointerException if called before
     * onCreate, and later rotation is not reflected.
     */
    private static DisplayMetrics metrics;

    public static int getScreenWidth() {
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        return metrics.heightPixels;
    }

    private static Context mApplicationContext;

    public static Context getInstance() {
        return mApplicationContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can load when
        // onCreate's setup code first uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化视频播放器
        Debuger.enable();
        mApplicationContext = this;
        PhotoPickerHelper.init(mApplicationContext);
        // Read once from the manifest and handed to both the data layer and Umeng, so both report
        // the same channel.
        String mChannel = UMUtils.getChannelByXML(this);
        DataInterface.init(this, mChannel, CommonUtil.getVersion(this));
        DemoCache.setContext(this);
        RegionInit.init(this);
        intMetrics();
        initUmeng(mChannel);
        //初始化 异常捕获类
        AppCrashHandler.getInstance(this);
        NIMPushClient.registerMixPushMessageHandler(new DemoMixPushMessageHandler());
        // 初始化网易聊天
        NIMClient.init(getApplicationContext(), loginInfo(), NimSDKOptionConfig.getSDKOptions(mApplicationContext));
        // Application.onCreate runs in every process the app starts, so UI kit and session setup
        // are limited to the main one.
        if (NIMUtil.isMainProcess(this)) {
            mApplicationContext = this;
            // 初始化相关数据
            NIMInitManager.getInstance().init(true);
            NimUIKit.init(this, buildUIKitOptions());
            // IM 会话窗口的定制初始化。
            SessionHelper.init();
        }
    }

    /**
     * Uses the stored user name as both account and token, and also registers that account with
     * NimUIKit as a side effect.
     */
    private LoginInfo loginInfo() {
        SocialProfileBean user = AccountRepository.getUserProfiles();
        if (user == null)
            return null;

        LoginInfo loginInfo = new LoginInfo(user.getUserName(), user.getUserName());
        NimUIKit.setAccount(user.getUserName());
        return loginInfo;
    }

    private void intMetrics() {
        WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
    }

    private void initUmeng(String mChannel) {
        libUmengInterface.init(this, "YOUR_UMENG_APP_KEY", mChannel);
        libUmengInterface.setQQZone("", "");
        libUmengInterface.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        UMConfigure.setLogEnabled(true);
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // The UI kit cache lives in an app subfolder of the SDK cache directory.
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/app";
        return options;
    }

    /**
     * Kept only in memory, false at each process start, until setAuditMode changes it.
     */
    private static boolean isAuditMode = false;

    public static boolean isAuditMode() {
        return isAuditMode;
    }

    public static void setAuditMode(boolean auditMode) {
        isAuditMode = auditMode;
    }
}
