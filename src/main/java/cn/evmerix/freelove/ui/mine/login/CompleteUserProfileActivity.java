/*
 * onCreate registers with EventBus, shows a progress dialog and sends a single getMySelfInfo
 * request. Both onSuccess and onError finish the activity, and onComplete closes the dialog. A
 * TokenOverdueEvent on the bus ends the activity the same way as a failed load: a toast, a logout,
 * then finish. The EventBus registration and the repository both last from onCreate until
 * onDestroy releases them.
 */
package cn.evmerix.freelove.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.evmerix.base.base.BaseActivity;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.event.TokenOverdueEvent;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.MainActivity;
import cn.evmerix.freelove.utils.LogoutUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Where a user who is still logged in lands: the own profile is loaded again and saved, then the
 * user goes on to MainActivity, or to SelectGenderActivity while the profile has no gender, as
 * after a login. When the profile can't be loaded, or the login has expired, the user logs in again.
 */
public class CompleteUserProfileActivity extends BaseActivity {

    private SocialProfilesRepository mSocialProfilesRepository = new SocialProfilesRepository();

    public static void start(Context context) {
        context.startActivity(new Intent(context, CompleteUserProfileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the request goes out, so a TokenOverdueEvent posted while it runs
        // reaches onTokenOverdue.
        EventBus.getDefault().register(this);
        showProgressDialog("检查用户信息");
        mSocialProfilesRepository.getMySelfInfo(new DataCallBack<SocialProfileBean>() {
            @Override
            public void onSuccess(SocialProfileBean bean) {
                // Saved before the next screen is chosen, so the profile is stored whichever way
                // the user goes.
                AccountRepository.saveUserProfiles(bean);
                // Null and 0 both count as no gender: gender 0 opens SelectGenderActivity, while 1
                // or any other value opens MainActivity.
                if (bean.getGender() == null || bean.getGender() == 0) {
                    SelectGenderActivity.Companion.start(CompleteUserProfileActivity.this);
                } else {
                    startActivity(new Intent(CompleteUserProfileActivity.this, MainActivity.class));
                }
                // Finished in both branches, so Back from the next screen does not return to this
                // check.
                finish();
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), CompleteUserProfileActivity.this);
                LogoutUtils.logOut(CompleteUserProfileActivity.this);
                finish();
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the toast and finish must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenOverdue(TokenOverdueEvent event) {
        ToastHelper.ShowToast("登录已经过期，请重新登录", this);
        LogoutUtils.logOut(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mSocialProfilesRepository.onDestroy();
    }
}
