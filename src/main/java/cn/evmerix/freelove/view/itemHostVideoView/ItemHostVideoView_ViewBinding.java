/*
 * Performs the ButterKnife binding for ItemHostVideoView. The constructor looks up the three child
 * views in a source view and writes them into the target's fields, and unbind nulls those fields
 * and drops the stored target.
 */
package cn.evmerix.freelove.view.itemHostVideoView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.xiaotiangua.R;

public class ItemHostVideoView_ViewBinding implements Unbinder {
  private ItemHostVideoView target;

  @UiThread
  public ItemHostVideoView_ViewBinding(ItemHostVideoView target) {
    // With no separate source given, the target view itself is searched for its children.
    this(target, target);
  }

  @UiThread
  public ItemHostVideoView_ViewBinding(ItemHostVideoView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mIsVideo = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.isVideo, "field 'mIsVideo'", ImageView.class);
    target.mSupportBtn = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.support_btn, "field 'mSupportBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemHostVideoView target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mIsVideo = null;
    target.mSupportBtn = null;
  }
}
