// Generated code from Butter Knife. Do not modify!
package cn.evmerix.freelove.view.itemTobeAnchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.evmerix.freelove.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ItemToBeAnchorView_ViewBinding implements Unbinder {
  private ItemToBeAnchorView target;

  @UiThread
  public ItemToBeAnchorView_ViewBinding(ItemToBeAnchorView target) {
    // The view itself is both the field owner and the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public ItemToBeAnchorView_ViewBinding(ItemToBeAnchorView target, View source) {
    this.target = target;

    // Each of the five lookups fails, naming the field, if the id is missing or the view is not a
    // TextView.
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
    target.mApplyId = Utils.findRequiredViewAsType(source, R.id.tv_apply_id, "field 'mApplyId'", TextView.class);
    target.mWeChatId = Utils.findRequiredViewAsType(source, R.id.tv_wechat_id, "field 'mWeChatId'", TextView.class);
    target.mCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'mCopy'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemToBeAnchorView target = this.target;
    // Calling unbind() twice throws here on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields.
    this.target = null;

    // After this the view holds none of its bound children.
    target.mStatus = null;
    target.mApplyId = null;
    target.mWeChatId = null;
    target.mCopy = null;
    target.mTime = null;
  }
}
