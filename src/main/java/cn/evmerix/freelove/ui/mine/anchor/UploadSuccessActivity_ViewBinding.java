/*
 * Binds UploadSuccessActivity's four annotated views under a root view and sends clicks on the
 * copy and back buttons to onViewClicked through DebouncingOnClickListener. The one-argument
 * constructor uses the window's decor view as root, and a missing or wrongly typed view throws,
 * naming the quoted field. unbind clears fields and listeners and throws if called a second time.
 */
package cn.evmerix.freelove.ui.mine.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

public class UploadSuccessActivity_ViewBinding implements Unbinder {
  private UploadSuccessActivity target;

  /**
   * Kept so unbind can remove the click listeners.
   */
  private View copyBtnView;
  private View backBtnView;

  @UiThread
  public UploadSuccessActivity_ViewBinding(UploadSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadSuccessActivity_ViewBinding(final UploadSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mWeChatId = Utils.findRequiredViewAsType(source, R.id.weChat_id, "field 'mWeChatId'", TextView.class);
    // Fetched as a plain view first because the same view gets both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.copy_btn, "field 'mCopyBtn' and method 'onViewClicked'");
    target.mCopyBtn = Utils.castView(view, R.id.copy_btn, "field 'mCopyBtn'", ImageButton.class);
    copyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", Button.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The application-number text has no click handler, only a field.
    target.mApplyId = Utils.findRequiredViewAsType(source, R.id.apply_id, "field 'mApplyId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadSuccessActivity target = this.target;
    // Guards against a second unbind after the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeChatId = null;
    target.mCopyBtn = null;
    target.mBackBtn = null;
    target.mApplyId = null;

    // Listeners are removed so clicks after unbind cannot reach the old activity.
    copyBtnView.setOnClickListener(null);
    copyBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
