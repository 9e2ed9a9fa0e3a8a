/*
 * Binds nine child views of an ItemPrivateVideoView, found under a source view, into its
 * package-visible fields, and unbinds them. ButterKnife.bind in ItemPrivateVideoView.init creates
 * it with the inflated layout root as the source. The view types here must match the field types
 * in ItemPrivateVideoView. After unbind, every field is null and the binder rejects further
 * unbinding.
 */
package cn.evmerix.freelove.view.itemPrivateVideoView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

public class ItemPrivateVideoView_ViewBinding implements Unbinder {
  /**
   * This is set at construction and nulled on unbind. unbind uses the null to detect a repeated
   * call.
   */
  private ItemPrivateVideoView target;

  @UiThread
  public ItemPrivateVideoView_ViewBinding(ItemPrivateVideoView target) {
    // The source defaults to the target, so lookups search the view's own children.
    this(target, target);
  }

  @UiThread
  public ItemPrivateVideoView_ViewBinding(ItemPrivateVideoView target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or its view has another class.
    target.mShowImg = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'mShowImg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIcCertification = Utils.findRequiredViewAsType(source, R.id.ic_certification, "field 'mIcCertification'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mAvatarImg'", ImageView.class);
    // The delete button must be a Button, because setOnDeleteButtonClickListener attaches its
    // click listener to this field.
    target.mDeleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'mDeleteButton'", Button.class);
    target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.delete_view, "field 'mDeleteView'", FrameLayout.class);
    target.mGoneView = Utils.findRequiredViewAsType(source, R.id.gone_view, "field 'mGoneView'", ImageView.class);
    // rl is looked up as a ConstraintLayout inside a RelativeLayout host; a layout change to
    // another container type would fail this cast check.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemPrivateVideoView target = this.target;
    // A second unbind throws IllegalStateException here rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowImg = null;
    target.mTitle = null;
    target.mIcCertification = null;
    target.mName = null;
    target.mAvatarImg = null;
    // Once mDeleteButton is cleared, setOnDeleteButtonClickListener on this view would dereference
    // null.
    target.mDeleteButton = null;
    target.mDeleteView = null;
    target.mGoneView = null;
    target.mRl = null;
  }
}
