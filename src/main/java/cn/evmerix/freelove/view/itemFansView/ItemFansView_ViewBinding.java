// Generated code from Butter Knife. Do not modify!
package cn.evmerix.freelove.view.itemFansView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.evmerix.freelove.R;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Unbinder for ItemFansView: the constructor assigns the four view fields from the source view,
 * and unbind() nulls them.
 */
public class ItemFansView_ViewBinding implements Unbinder {
  /**
   * Set until unbind(). Null afterwards, which marks the binding as cleared.
   */
  private ItemFansView target;

  @UiThread
  public ItemFansView_ViewBinding(ItemFansView target) {
    // The view is its own source for the lookups.
    this(target, target);
  }

  @UiThread
  public ItemFansView_ViewBinding(ItemFansView target, View source) {
    this.target = target;

    // The avatar must be a CircleImageView. Any other class, or a missing id, throws with the
    // field named.
    target.mAnchorImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mAnchorImg'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mIntro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'mIntro'", TextView.class);
    target.mChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'mChat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemFansView target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's view fields stay null after this.
    target.mAnchorImg = null;
    target.mName = null;
    target.mIntro = null;
    target.mChat = null;
  }
}
