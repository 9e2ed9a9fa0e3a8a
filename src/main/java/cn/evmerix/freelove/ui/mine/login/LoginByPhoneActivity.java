/*
 * Logs a user in with phone and password through a chain of three steps. loginByPhone returns a
 * token bean, its username drives a social-profile lookup, and a profile with a gender set goes on
 * to the NimUIKit IM login, while one without a gender is sent to gender selection. After the IM
 * login succeeds, the profile is saved, a LoginEvent is posted and MainActivity starts. The
 * activity is registered with EventBus between onCreate and onDestroy, so any LoginEvent, its own
 * included, closes it. Leaving by the system or header back button clears stored user data first.
 */
package cn.evmerix.freelove.ui.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.RegexUtils;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.bean.user.AccessTokenBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.TokenRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.MainActivity;
import cn.evmerix.freelove.MyApplication;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.event.LoginEvent;
import cn.evmerix.freelove.view.itemLoginHeadView.ItemLoginHeadView;

import com.netease.nim.uikit.UiKitInit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：手机号登录
 */
public class LoginByPhoneActivity extends BaseHeadActivity {

  @BindView(R.id.head_view)
  ItemLoginHeadView mHeadView;
  @BindView(cn.evmerix.xiaotiangua.R.id.edit_phone)
  EditText mEditPhone;
  @BindView(R.id.edit_pass)
  EditText mEditPass;
  @BindView(R.id.cb_hide_show)
  CheckBox mCbHideShow;
  @BindView(R.id.tvErrorTip)
  TextView mErrorTip;
  @BindView(R.id.forget_pass)
  TextView mForgetPass;
  @BindView(R.id.login_btn)
  Button mLoginBtn;

  private UserRepository mUserRepository;
  /**
   * Created at construction, unlike mUserRepository; both are released in onDestroy.
   */
  private SocialProfilesRepository mSocialProfilesRepository = new SocialProfilesRepository();
  /**
   * Set by the profile lookup and read after the IM login to save the profile; it stays null if
   * the lookup has not succeeded.
   */
  private SocialProfileBean mUserSocialProfileBean;


  public static void start(Context context) {
    Intent intent = new Intent(context, LoginByPhoneActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_by_phone);
    ButterKnife.bind(this);

    mUserRepository = new UserRepository();

    // Registered here and unregistered in onDestroy; onLogin depends on this to close the screen
    // when a LoginEvent arrives.
    EventBus.getDefault().register(this);

    initHead();
    initListener();
  }


  private void initHead() {
    mHeadView.showBackButton(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Goes through myFinish so stored user data is cleared, the same as the system back key.
        myFinish();
      }
    });
    mHeadView.showTitle(getResString(R.string.login_by_phone));
    mHeadView.showRightButton("注册", new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        PhoneRegisterActivity.start(LoginByPhoneActivity.this);
      }
    });
    mHeadView.changeTitleRightTextColor(getResources().getColor(R.color.red5));
  }


  private void initListener() {
    mCbHideShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        TransformationMethod method = b ? HideReturnsTransformationMethod.getInstance() :
            PasswordTransformationMethod.getInstance();
        mEditPass.setTransformationMethod(method);
      }
    });
    mEditPhone.addTextChangedListener(edTextWatcher);
    mEditPass.addTextChangedListener(edTextWatcher);

    // 长按登录按钮并输入特定账号密码时退出审核模式
    mLoginBtn.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        String phone = mEditPhone.getText().toString();
        String pass = mEditPass.getText().toString();
        if ("02000000000".equals(phone) && "AUDIT_PASSWORD_PLACEHOLDER".equals(pass)) {
          ToastHelper.ShowToast("已退出审核模式", LoginByPhoneActivity.this);
          MyApplication.setAuditMode(false);
          UiKitInit.setIsAuditMode(false);
        }
        // Returning false leaves the long press unconsumed, so lifting the finger still delivers
        // the ordinary click and toLogin runs as well.
        return false;
      }
    });
  }

  @OnClick({R.id.forget_pass, R.id.login_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.forget_pass:
        FindLostPasswordActivity.start(this);
        break;
      case R.id.login_btn:
        toLogin();
        break;
    }
  }

  private void toLogin() {
    String phone = mEditPhone.getText().toString().trim();
    String pass = mEditPass.getText().toString().trim();

    if (!check(phone, pass)) {
      return;
    }

    showProgressDialog("登录中...");
    // A new TokenRepository is passed for each attempt. On success the bean's username starts the
    // profile check, which opens its own progress dialog.
    mUserRepository.loginByPhone(phone, pass, new TokenRepository(), new DataCallBack<AccessTokenBean>() {
      @Override
      public void onSuccess(AccessTokenBean bean) {
        checkUserInfo(bean.username);
      }

      @Override
      public void onError(ApiErrorBean error) {
        // Exactly the text "unauthorized" is shown as the banned message; any other error text is
        // shown as received.
        if ("unauthorized".equals(error.getInfo())) {
          ToastHelper.ShowToast("禁封中", LoginByPhoneActivity.this);
        } else {
          ToastHelper.ShowToast(error.getInfo(), LoginByPhoneActivity.this);
        }
        dismissProgressDialog();
      }

      @Override
      public void onComplete() {
        dismissProgressDialog();
      }
    });

  }

  /**
   * Opens a dialog that its onComplete closes, and reports a lookup error only as a toast, leaving
   * the user on this screen.
   */
  private void checkUserInfo(String userName) {
    showProgressDialog("检查用户信息");
    mSocialProfilesRepository.getOtherInfo(userName, new DataCallBack<SocialProfileBean>() {
      @Override
      public void onSuccess(SocialProfileBean bean) {
        // 判断是否设置过性别，没有就跳转到设置性别的界面
        mUserSocialProfileBean = bean;
        // Null and 0 both count as unset. For example, a profile with gender 0 goes to
        // SelectGenderActivity, and no IM login starts from here.
        if (bean.getGender() == null || bean.getGender() == 0) {
          SelectGenderActivity.Companion.start(LoginByPhoneActivity.this);
        } else {
          // The profile's user name is used as both the IM account and the IM token.
          NIMLogin(bean.getUserName(), bean.getUserName());
        }
      }

      @Override
      public void onError(ApiErrorBean error) {
        ToastHelper.ShowToast(error.getInfo(), LoginByPhoneActivity.this);
      }

      @Override
      public void onComplete() {
        dismissProgressDialog();
      }
    });
  }

  private void NIMLogin(String account, String token) {
    NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
      @Override
      public void onSuccess(LoginInfo loginInfo) {
        // Null only if no profile was stored; the rest of the success path runs either way.
        if (mUserSocialProfileBean != null) {
          AccountRepository.saveUserProfiles(mUserSocialProfileBean);
        }
        AccountRepository.setWxLogin(false);
        // Every subscriber receives this event, including this screen's own onLogin, which
        // dismisses the dialog and finishes.
        EventBus.getDefault().post(new LoginEvent());
        Intent intent = new Intent(LoginByPhoneActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        Log.d("main", "云信登录成功");
      }

      @Override
      public void onFailed(int i) {
        // On failure the screen stays open with the code or message in a toast, so the user can
        // tap login again.
        ToastHelper.ShowToast("云信IM登录失败" + i, LoginByPhoneActivity.this);
      }

      @Override
      public void onException(Throwable throwable) {
        ToastHelper.ShowToast("云信IM登录失败" + throwable.getMessage(), LoginByPhoneActivity.this);
      }
    });
  }

  private TextWatcher edTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
      String phone = mEditPhone.getText().toString();
      String pass = mEditPass.getText().toString();

      // Highlights the login button once the phone has 11 raw characters and the password is
      // non-empty; the button stays clickable either way.
      if (!TextUtils.isEmpty(phone) && phone.length() == 11 && !TextUtils.isEmpty(pass)) {
        mLoginBtn.setBackgroundResource(R.drawable.bg_login_btn_true);
      } else {
        mLoginBtn.setBackgroundResource(R.drawable.bg_login_btn_false);
      }
    }
  };

  /**
   * The phone is only length-checked here, and fewer than 11 characters fail. The password fails
   * when it has fewer than six characters or when checkMobile accepts it, so a password shaped
   * like a phone number is rejected. Each failure clears the offending field, then shows the tip
   * and focuses that field.
   */
  private boolean check(String phone, String pass) {
    if (phone.length() < 11) {
      ToastHelper.ShowToast("请输入正确的手机号码", this);
      mEditPhone.setText("");
      showErrorTip(mEditPhone, "请输入正确的手机号码");
      return false;
    }

    if (RegexUtils.checkMobile(pass) || pass.length() < 6) {
      ToastHelper.ShowToast("密码格式不正确，请重新输入", this);
      mEditPass.setText("");
      showErrorTip(mEditPass, "密码格式不正确，请重新输入");
      return false;
    }

    mErrorTip.setVisibility(View.GONE);
    return true;
  }

  private void showErrorTip(EditText editText, String tip) {

    mErrorTip.setVisibility(View.VISIBLE);
    mErrorTip.setText(tip);
    editText.requestFocus();
  }

  /**
   * Runs on the main thread for any posted LoginEvent, closing the dialog and this screen.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogin(LoginEvent loginEvent) {
    dismissProgressDialog();
    finish();
  }

  @Override
  public void onBackPressed() {
    myFinish();
  }

  /**
   * Clears account data through AccountRepository before closing. Both back paths use it, but the
   * finish() after a successful login does not.
   */
  private void myFinish() {
    AccountRepository.clearUseData();
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases both repositories and unregisters from EventBus, matching the register call in
    // onCreate.
    mUserRepository.onDestroy();
    mSocialProfilesRepository.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
