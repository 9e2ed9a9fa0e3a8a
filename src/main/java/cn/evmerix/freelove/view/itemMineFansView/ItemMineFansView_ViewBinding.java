/*
 * Performs the ButterKnife binding for ItemMineFansView. The constructor finds the three child
 * views in a source and writes them into the target's fields, and unbind clears them and the
 * stored target.
 */
package cn.evmerix.freelove.view.itemMineFansView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

public class ItemMineFansView_ViewBinding implements Unbinder {
  private ItemMineFansView target;

  @UiThread
  public ItemMineFansView_ViewBinding(ItemMineFansView target) {
    // Searches the target view itself when no other source view is given.
    this(target, target);
  }

  @UiThread
  public ItemMineFansView_ViewBinding(ItemMineFansView target, View source) {
    this.target = target;

    // Throws if the id is missing or the found view is not of the requested class, naming the
    // field in the message.
    target.mSexAge = Utils.findRequiredViewAsType(source, R.id.sexAge, "field 'mSexAge'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mAvatarImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemMineFansView target = this.target;
    // A repeated unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSexAge = null;
    target.mName = null;
    target.mAvatarImg = null;
  }
}
