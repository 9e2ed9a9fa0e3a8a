/*
 * Binds DataCertificationActivity's annotated fields to views found under a root view, and sends
 * clicks on the send-code button, the publish button and the cover-picker layout to its
 * onViewClicked through DebouncingOnClickListener. The one-argument constructor uses the window's
 * decor view as that root. Each required lookup throws when the view is absent or of the wrong
 * type, naming the quoted field or method. unbind clears the fields and listeners and may be
 * called only once.
 */
package cn.evmerix.freelove.ui.mine.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.view.smsButton.SmsButtonView;
import cn.evmerix.xiaotiangua.R;

public class DataCertificationActivity_ViewBinding implements Unbinder {
  private DataCertificationActivity target;

  /**
   * Kept so unbind can detach the click listeners it set.
   */
  private View sendCodeBtnView;
  private View publishBtnView;
  private View rlAddImgLayoutView;

  @UiThread
  public DataCertificationActivity_ViewBinding(DataCertificationActivity target) {
    // Needs the activity's content to be set already, so the views exist under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataCertificationActivity_ViewBinding(final DataCertificationActivity target, View source) {
    this.target = target;

    View view;
    target.editNickname = Utils.findRequiredViewAsType(source, R.id.editNickname, "field 'editNickname'", EditText.class);
    target.editIntroduce = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.editIntroduce, "field 'editIntroduce'", EditText.class);
    target.editWeChatNum = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.editWeChatNum, "field 'editWeChatNum'", EditText.class);
    target.editPhoneNum = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.editPhoneNum, "field 'editPhoneNum'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.editCode, "field 'editCode'", EditText.class);
    // The raw view is fetched first because it must also be stored and given a click listener,
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.send_code_btn, "field 'sendCodeBtn' and method 'onViewClicked'");
    target.sendCodeBtn = Utils.castView(view, R.id.send_code_btn, "field 'sendCodeBtn'", SmsButtonView.class);
    sendCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editInviteCode = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.editInviteCode, "field 'editInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, cn.evmerix.freelove.R.id.btnPublish, "field 'publishBtn' and method 'onViewClicked'");
    target.publishBtn = Utils.castView(view, cn.evmerix.freelove.R.id.btnPublish, "field 'publishBtn'", Button.class);
    publishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUserImg = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.ivUserImg, "field 'ivUserImg'", ImageView.class);
    target.ivAddImg = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.ivAddImg, "field 'ivAddImg'", ImageView.class);
    // This layout has no field; only its click is bound.
    view = Utils.findRequiredView(source, cn.evmerix.freelove.R.id.rlAddImgLayout, "method 'onViewClicked'");
    rlAddImgLayoutView = view;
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
    DataCertificationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNickname = null;
    target.editIntroduce = null;
    target.editWeChatNum = null;
    target.editPhoneNum = null;
    target.editCode = null;
    target.sendCodeBtn = null;
    target.editInviteCode = null;
    target.publishBtn = null;
    target.ivUserImg = null;
    target.ivAddImg = null;

    // Detaching the listeners stops later clicks from reaching the cleared activity.
    sendCodeBtnView.setOnClickListener(null);
    sendCodeBtnView = null;
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
    rlAddImgLayoutView.setOnClickListener(null);
    rlAddImgLayoutView = null;
  }
}
