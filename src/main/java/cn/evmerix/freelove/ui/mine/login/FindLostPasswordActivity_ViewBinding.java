/*
 * Connects FindLostPasswordActivity's annotated fields and its click handler to the inflated
 * views. The constructor looks up each required view by id under a root, casts it to the field's
 * type and stores it on the target. It also wraps the send-code and next buttons in
 * DebouncingOnClickListener instances that forward to onViewClicked. The two clickable views are
 * kept in fields so unbind() can detach their listeners, and unbind() also nulls every bound field
 * and may run only once.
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
import cn.evmerix.view.smsButton.SmsButtonView;

public class FindLostPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is how a repeated unbind is detected.
   */
  private FindLostPasswordActivity target;

  /**
   * Send-code button, kept only so unbind() can remove its listener.
   */
  private View view2131297193;

  /**
   * Next button, kept for the same reason.
   */
  private View view2131296962;

  @UiThread
  public FindLostPasswordActivity_ViewBinding(FindLostPasswordActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView. Otherwise the
    // required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindLostPasswordActivity_ViewBinding(final FindLostPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", ItemLoginHeadView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.edit_code, "field 'mEditCode'", EditText.class);
    // Looked up untyped first because the same view both fills mSendCodeBtn and receives the click
    // listener.
    view = Utils.findRequiredView(source, cn.evmerix.xiaotiangua.R.id.send_code_btn, "field 'mSendCodeBtn' and method 'onViewClicked'");
    target.mSendCodeBtn = Utils.castView(view, cn.evmerix.xiaotiangua.R.id.send_code_btn, "field 'mSendCodeBtn'", SmsButtonView.class);
    view2131297193 = view;
    // The debouncing listener suppresses a second click arriving in quick succession, so a double
    // tap does not start two code sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditPass = Utils.findRequiredViewAsType(source, R.id.edit_pass, "field 'mEditPass'", EditText.class);
    target.mCbHideShow = Utils.findRequiredViewAsType(source, R.id.cb_hide_show, "field 'mCbHideShow'", CheckBox.class);
    target.mErrorTip = Utils.findRequiredViewAsType(source, R.id.tvErrorTip, "field 'mErrorTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", Button.class);
    view2131296962 = view;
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
    FindLostPasswordActivity target = this.target;
    // A second unbind() fails straight away instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mEditPhone = null;
    target.mEditCode = null;
    target.mSendCodeBtn = null;
    target.mEditPass = null;
    target.mCbHideShow = null;
    target.mErrorTip = null;
    target.mNextBtn = null;

    // Listeners are removed so the buttons no longer hold a reference back to the activity.
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
    view2131296962.setOnClickListener(null);
    view2131296962 = null;
  }
}
