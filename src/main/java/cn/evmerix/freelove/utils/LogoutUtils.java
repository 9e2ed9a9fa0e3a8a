/*
 * Ends the current session. Each path clears account data through AccountRepository, posts a
 * LogoutEvent on the default EventBus, logs out of the NIM service and starts
 * ChooseLoginTypeActivity in a fresh task. The Activity overload first revokes WeChat
 * authorization through UMShareAPI when the account signed in with WeChat. For a profile whose
 * isHostStatus() is true, that overload waits for UserProfilesRepository.updateOnlineStatus(id,
 * false, ...) to call back before it clears data and navigates. The Context overload runs the same
 * steps at once, with no revocation and no server call.
 */
package cn.evmerix.freelove.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.evmerix.base.base.BaseActivity;
import cn.evmerix.data.data.bean.profiles.UserProfileBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.profiles.UserProfilesRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.MyApplication;
import cn.evmerix.freelove.event.LogoutEvent;
import cn.evmerix.freelove.ui.mine.login.ChooseLoginTypeActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LogoutUtils {//拿来退出操作
    /**
     * The three paths depend on the cached profile: none, host, or other. On the host path the
     * method returns before clearUseData runs, so callers cannot rely on account data being gone
     * when it returns.
     */
    public static void logOut(Activity context, UserProfilesRepository mUserProfilesRepository) {
        // The revocation is not awaited. Its callbacks only log, and the logout steps below
        // continue straight away.
        if (AccountRepository.isWXLogin() && context != null) {
            UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Log.d("deleteOauth", "回调成功");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    Log.d("deleteOauth", throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });
        }
        // With no cached profile there is no id to report, so data is cleared and the login
        // chooser is started directly.
        if (AccountRepository.getUserProfiles() == null) {
            AccountRepository.clearUseData();
            EventBus.getDefault().post(new LogoutEvent());
            //IM退出登录
            NIMClient.getService(AuthService.class).logout();
            Intent intent = new Intent(context, ChooseLoginTypeActivity.class);
            // NEW_TASK is needed because the intent is started from the application object and not
            // from an activity. CLEAR_TASK removes the existing back stack, so Back cannot return
            // to a logged-in screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            MyApplication.getInstance().startActivity(intent);
        } else {
            // Host profiles report themselves offline first. The id is read here while the profile
            // is still cached, before clearUseData runs.
            if (AccountRepository.getUserProfiles().isHostStatus()) {
                //IM退出登录
                NIMClient.getService(AuthService.class).logout();
                if (context != null) {
                    try {
                        // The cast throws for an Activity that is not a BaseActivity. The catch
                        // prints that and lets logout go on without a dialog.
                        BaseActivity baseActivity = (BaseActivity) context;
                        baseActivity.showProgressDialog("退出中...");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // onError and onSuccess are empty, so every remaining logout step lives in
                // onComplete.
                mUserProfilesRepository.updateOnlineStatus(AccountRepository.getUserProfiles().id, false, new DataCallBack<UserProfileBean>() {
                    @Override
                    public void onError(ApiErrorBean bean) {
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is dismissed before navigating. The captured context is cast
                        // again, and a failed cast is only printed.
                        try {
                            if (context != null) {
                                BaseActivity baseActivity = (BaseActivity) context;
                                baseActivity.dismissProgressDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //清理用户数据
                        AccountRepository.clearUseData();
                        EventBus.getDefault().post(new LogoutEvent());
                        // The captured context supplies the package for the component, while the
                        // start itself goes through the application.
                        Intent intent = new Intent(context, ChooseLoginTypeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        MyApplication.getInstance().startActivity(intent);
                    }

                    @Override
                    public void onSuccess(UserProfileBean model) {

                    }
                });
            } else {
                AccountRepository.clearUseData();
                EventBus.getDefault().post(new LogoutEvent());
                //IM退出登录
                NIMClient.getService(AuthService.class).logout();
                Intent intent = new Intent(context, ChooseLoginTypeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MyApplication.getInstance().startActivity(intent);
            }
        }
    }


    /**
     * It runs the same three branches as the Activity overload, minus the WeChat revocation and
     * the online-status call, so every branch completes before the method returns.
     */
    public static void logOut(Context context) {
        if (AccountRepository.getUserProfiles() == null) {
            AccountRepository.clearUseData();
            EventBus.getDefault().post(new LogoutEvent());
            //IM退出登录
            NIMClient.getService(AuthService.class).logout();
            Intent intent = new Intent(context, ChooseLoginTypeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            MyApplication.getInstance().startActivity(intent);
        } else {
            if (AccountRepository.getUserProfiles().isHostStatus()) {
                //IM退出登录
                NIMClient.getService(AuthService.class).logout();
                // For host profiles a progress dialog is shown when context is a BaseActivity. For
                // any other Context the cast exception is printed and ignored.
                if (context != null) {
                    try {
                        BaseActivity baseActivity = (BaseActivity) context;
                        baseActivity.showProgressDialog("退出中...");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //清理用户数据
                AccountRepository.clearUseData();
                EventBus.getDefault().post(new LogoutEvent());
                Intent intent = new Intent(context, ChooseLoginTypeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MyApplication.getInstance().startActivity(intent);

            } else {
                AccountRepository.clearUseData();
                EventBus.getDefault().post(new LogoutEvent());
                //IM退出登录
                NIMClient.getService(AuthService.class).logout();
                Intent intent = new Intent(context, ChooseLoginTypeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MyApplication.getInstance().startActivity(intent);
            }
        }
    }
}
