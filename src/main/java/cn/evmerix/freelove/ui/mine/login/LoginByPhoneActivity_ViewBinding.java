/*
 * Binds views from LoginByPhoneActivity's layout into that activity's fields, and sends clicks on
 * the forget-password link and the login button to its onViewClicked. The constructor looks up
 * each view under the given root. unbind reverses every step, so an instance is meant to be bound
 * once and unbound once.
 */
package cn.evmerix.freelove.ui.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;
import cn.evmerix.freelove.view.itemLoginHeadView.ItemLoginHeadView;

public class LoginByPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private LoginByPhoneActivity target;

  /**
   * Kept only so unbind can detach the click listener from the forget-password view.
   */
  private View view7f090194;

  /**
   * Kept only so unbind can detach the click listener from the login button.
   */
  private View view7f090262;

  @UiThread
  public LoginByPhoneActivity_ViewBinding(LoginByPhoneActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByPhoneActivity_ViewBinding(final LoginByPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is missing or the view has another type,
    // instead of leaving the field null.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", ItemLoginHeadView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'mEditPass'", EditText.class);
    target.mCbHideShow = Utils.findRequiredViewAsType(source, R.id.cb_hide_show, "field 'mCbHideShow'", CheckBox.class);
    // Looked up as a plain View so the click listener can be attached, then cast to TextView for
    // the field.
    view = Utils.findRequiredView(source, R.id.forget_pass, "field 'mForgetPass' and method 'onViewClicked'");
    target.mForgetPass = Utils.castView(view, R.id.forget_pass, "field 'mForgetPass'", TextView.class);
    view7f090194 = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mErrorTip = Utils.findRequiredViewAsType(source, R.id.tvErrorTip, "field 'mErrorTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    view7f090262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByPhoneActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mEditPhone = null;
    target.mEditPass = null;
    target.mCbHideShow = null;
    target.mForgetPass = null;
    target.mErrorTip = null;
    target.mLoginBtn = null;

    // Removing the listeners drops these views' reference, through the inner classes, back to the
    // activity.
    view7f090194.setOnClickListener(null);
    view7f090194 = null;
    view7f090262.setOnClickListener(null);
    view7f090262 = null;
  }
}
