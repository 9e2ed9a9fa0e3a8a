/*
 * Binds views from PhoneRegisterActivity's layout into its fields, and sends clicks on the
 * send-code button and the next button to onViewClicked, which tells them apart by view id. The
 * constructor looks up each view under the decor view or a given root. unbind clears each field
 * and both listeners, and throws if called a second time.
 */
package cn.evmerix.freelove.ui.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;
import cn.evmerix.freelove.view.itemLoginHeadView.ItemLoginHeadView;
import cn.evmerix.view.smsButton.SmsButtonView;

public class PhoneRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as the already-cleared check.
   */
  private PhoneRegisterActivity target;

  /**
   * Holds the next button so unbind can remove its listener.
   */
  private View view7f0902c2;

  /**
   * Holds the send-code button so unbind can remove its listener.
   */
  private View view7f0903a9;

  @UiThread
  public PhoneRegisterActivity_ViewBinding(PhoneRegisterActivity target) {
    // A decor-view root needs setContentView to have run, which onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRegisterActivity_ViewBinding(final PhoneRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", ItemLoginHeadView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.edit_code, "field 'mEditCode'", EditText.class);
    // Looked up as a plain View so the listener can be attached, then cast to SmsButtonView; a
    // view of another class fails the cast with the field name in the message.
    view = Utils.findRequiredView(source, cn.evmerix.xiaotiangua.R.id.send_code_btn, "field 'mSendCodeBtn' and method 'onViewClicked'");
    target.mSendCodeBtn = Utils.castView(view, cn.evmerix.xiaotiangua.R.id.send_code_btn, "field 'mSendCodeBtn'", SmsButtonView.class);
    view7f0903a9 = view;
    // Debounced, so taps that follow immediately on a handled one are ignored and do not start a
    // second lookup-and-send chain.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'mEditPass'", EditText.class);
    target.mCbHideShow = Utils.findRequiredViewAsType(source, R.id.cb_hide_show, "field 'mCbHideShow'", CheckBox.class);
    // Bound here, before onCreate prefills it from deep-link data.
    target.mEditIniCode = Utils.findRequiredViewAsType(source, R.id.edit_ini_code, "field 'mEditIniCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", TextView.class);
    view7f0902c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRegisterRules = Utils.findRequiredViewAsType(source, R.id.register_rules, "field 'mRegisterRules'", TextView.class);
    // Each required view must be in the layout; one missing id stops the binding with an
    // exception.
    target.mErrorTip = Utils.findRequiredViewAsType(source, R.id.tvErrorTip, "field 'mErrorTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRegisterActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mEditPhone = null;
    target.mEditCode = null;
    target.mSendCodeBtn = null;
    target.mEditPass = null;
    target.mCbHideShow = null;
    target.mEditIniCode = null;
    target.mNextBtn = null;
    target.mRegisterRules = null;
    target.mErrorTip = null;

    // Removing the listeners drops these views' reference, through the inner classes, back to the
    // activity.
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
  }
}
