/*
 * Shows the signed-in user's own profile read-only. On creation it binds the views, registers with
 * the default EventBus, places the title bar under a transparent status bar and fills every field
 * through initInfo(). initInfo() rereads the profile from AccountRepository, and it runs again
 * when a UserProfileInfoLoadSuccessEvent arrives on the main thread or when a screen started for
 * request code EDIT_MODE returns RESULT_OK. Pressing back hands RESULT_OK to the caller. onDestroy
 * unregisters from the bus and calls onDestroy on the host repository.
 */
package cn.evmerix.freelove.ui.mine.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.view.SquareImageView;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.provider.host.HostRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.event.UserProfileInfoLoadSuccessEvent;
import cn.evmerix.freelove.helper.ImageLoaderHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户查看
 */
public class UserActivity extends BaseHeadActivity {
    /**
     * onActivityResult compares against this request code; a returning screen refreshes the
     * profile only with this code and RESULT_OK together.
     */
    private static final int EDIT_MODE = 312;

    @BindView(R.id.rlTitleBar) RelativeLayout titleBar;
    @BindView(R.id.ivGoBackBtn) ImageView goBackBtn;
    @BindView(R.id.ivEditBtn) ImageView toEditBtn;

    @BindView(R.id.ivUserImg) SquareImageView userImg;
    @BindView(R.id.tvName) TextView userName;
    @BindView(R.id.tvId) TextView userId;
    @BindView(R.id.address) TextView mAddress;
    @BindView(R.id.intro) TextView mIntro;

    @BindView(R.id.tvUserAge) TextView userAge;
    @BindView(R.id.tvUserHeight) TextView userHeight;
    @BindView(R.id.tvUserFelling) TextView userFelling;
    @BindView(R.id.tvUserIncome) TextView userIncome;

    /**
     * Profile last read by initInfo. When AccountRepository returns null, initInfo stops early and
     * every field keeps what it showed before.
     */
    private SocialProfileBean mUserProfileBean;
    private HostRepository mHostRepository = new HostRepository();
    private List<String> mImgaes;

    /**
     * Starts this screen for a result, so the caller later gets RESULT_OK when the user presses
     * back. The context must be an Activity, or the cast throws ClassCastException.
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, UserActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_normal);
        ButterKnife.bind(this);
        // Subscribes to UserProfileInfoLoadSuccessEvent. The matching unregister in onDestroy is
        // what stops the bus from holding this activity after it finishes.
        EventBus.getDefault().register(this);
        initHead();
        initInfo();

    }

    private void initHead() {
        // fullScreen relies on SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which exists from API 23. On older
        // versions the title bar keeps its layout margin and the window keeps its default flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fullScreen(this);
        }
        goBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        toEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the editor for a result, passing UserEditActivity.EDIT_USER as the request
                // code.
                UserEditActivity.start(UserActivity.this, UserEditActivity.EDIT_USER);
            }
        });
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when it is absent, so the method returns 0 and the title bar gets no top margin.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 沉浸式相关
     */
    private void fullScreen(Activity activity) {
        // 设置Margin
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        // The layout-fullscreen flag set below lets content draw under the status bar, so the
        // title bar is pushed down by that bar's height to stay visible.
        params.setMargins(0, getStatusBarHeight(), 0, 0);
        titleBar.setLayoutParams(params);

        Window window = activity.getWindow();
        // Translucent status has to be cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added, for
        // setStatusBarColor to take effect. The light-status-bar flag darkens the status icons
        // over the now transparent bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(flag);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initInfo() {
        // Rereads the stored profile on every call, so rerunning this method is how every field
        // gets refreshed after the profile changes.
        mUserProfileBean = AccountRepository.getUserProfiles();
        if (mUserProfileBean == null) {
            return;
        }
        mAddress.setText(mUserProfileBean.getLocation());
        ImageLoaderHelper.loadImage(this, mUserProfileBean.getAvatarFull(), userImg, R.drawable.default_square_detail);
        userName.setText(mUserProfileBean.getNickName());
        mIntro.setText(mUserProfileBean.getIntro());
        if (mUserProfileBean != null) {
            userId.setText(String.format("ID：%s", mUserProfileBean.getId()));
            // Age and height may be null, and then show 未设置. For example, age 25 shows as 25岁 and
            // height 170 shows as 170cm.
            userAge.setText(String.format("%s", mUserProfileBean.getAge() == null ? "未设置" : mUserProfileBean.getAge() + "岁"));
            userHeight.setText(String.format("%s", mUserProfileBean.getHeight() == null ? "未设置" : mUserProfileBean.getHeight() + "cm"));
            if (mUserProfileBean.getIncomeLevel() != null) {
                String[] incomes = getResources().getStringArray(R.array.tab_income);
                // The income level is used directly as an index into the tab_income array, so it
                // must lie within that array's bounds. Level 2 shows the third entry followed by
                // /月.
                userIncome.setText(String.format("%s/月", incomes[mUserProfileBean.getIncomeLevel()]));
            } else {
                userIncome.setText("未设置");
            }
            if (mUserProfileBean.getEmotionalState() != null) {
                String[] emotions = getResources().getStringArray(R.array.tab_emotion);
                // The emotional state follows the same indexing rule against tab_emotion and gets
                // no suffix.
                userFelling.setText(emotions[mUserProfileBean.getEmotionalState()]);
            } else {
                userFelling.setText("未设置");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold. A cancelled return, or one with another request code, leaves
        // the shown profile as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == EDIT_MODE) {
            initInfo();
        }
    }

    /**
     * Delivered on the main thread because initInfo writes to views. The event's contents are
     * never read; it only triggers a reload from AccountRepository.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfileInfoLoadSuccessEvent event) {
        initInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets RESULT_OK before finishing so a caller that used start() learns the screen closed
        // normally. The key event is still passed on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bus reference is dropped first, and then the host repository releases what it holds
        // through its own onDestroy.
        EventBus.getDefault().unregister(this);
        mHostRepository.onDestroy();
    }
}
