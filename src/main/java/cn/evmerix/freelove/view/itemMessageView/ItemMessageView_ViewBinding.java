/*
 * Performs the ButterKnife binding for ItemMessageView. The constructor finds the six child views
 * in a source view and assigns them to the target's fields, and unbind nulls every field and drops
 * the target reference.
 */
package cn.evmerix.freelove.view.itemMessageView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

public class ItemMessageView_ViewBinding implements Unbinder {
  private ItemMessageView target;

  @UiThread
  public ItemMessageView_ViewBinding(ItemMessageView target) {
    // With no separate source given, the target view itself is searched for its children.
    this(target, target);
  }

  @UiThread
  public ItemMessageView_ViewBinding(ItemMessageView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw, with the quoted field name in
    // the message, so a layout change that drops or retypes any of these views fails at bind time.
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mAvatarImg'", ImageView.class);
    target.mRedPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'mRedPoint'", ImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemMessageView target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImg = null;
    target.mRedPoint = null;
    target.mStatus = null;
    target.mName = null;
    target.mContent = null;
    target.mTime = null;
  }
}
