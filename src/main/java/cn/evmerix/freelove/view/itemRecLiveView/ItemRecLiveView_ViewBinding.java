// Generated code from Butter Knife. Do not modify!
package cn.evmerix.freelove.view.itemRecLiveView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.evmerix.freelove.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Unbinder for ItemRecLiveView: the constructor assigns the eight view fields from the source
 * view, and unbind() resets each to null.
 */
public class ItemRecLiveView_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(). Null afterwards, which is how a repeated unbind()
   * is caught.
   */
  private ItemRecLiveView target;

  @UiThread
  public ItemRecLiveView_ViewBinding(ItemRecLiveView target) {
    // The view acts as its own source for the id lookups.
    this(target, target);
  }

  @UiThread
  public ItemRecLiveView_ViewBinding(ItemRecLiveView target, View source) {
    // The target is stored before the lookups, so unbind() can reach the fields later.
    this.target = target;

    // The picture only needs to be an ImageView. A missing id or a wrong class throws with the
    // field named.
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mAvatarImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mIntro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'mIntro'", TextView.class);
    target.mSexAge = Utils.findRequiredViewAsType(source, R.id.sexAge, "field 'mSexAge'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mDistance'", TextView.class);
    target.mConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'mConstellation'", TextView.class);
    // The video-call and chat views are bound like the others and get their click listeners from
    // the row's setters.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'mVideo'", TextView.class);
    target.mChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'mChat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRecLiveView target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's eight fields are null from here on.
    target.mAvatarImg = null;
    target.mName = null;
    target.mIntro = null;
    target.mSexAge = null;
    target.mDistance = null;
    target.mConstellation = null;
    target.mVideo = null;
    target.mChat = null;
  }
}
