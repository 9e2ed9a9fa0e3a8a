// Generated code from Butter Knife. Do not modify!
package cn.evmerix.freelove.view.itemPrivilegeView;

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
 * Unbinder for ItemPrivilegeView: the constructor assigns the icon and text fields from the source
 * view, and unbind() nulls them.
 */
public class ItemPrivilegeView_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). Its null state marks the binding as cleared.
   */
  private ItemPrivilegeView target;

  @UiThread
  public ItemPrivilegeView_ViewBinding(ItemPrivilegeView target) {
    // The view is its own source for the lookups.
    this(target, target);
  }

  @UiThread
  public ItemPrivilegeView_ViewBinding(ItemPrivilegeView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws with the field named.
    target.mPrivilegeImg = Utils.findRequiredViewAsType(source, R.id.iv_privilege, "field 'mPrivilegeImg'", ImageView.class);
    target.mPrivilegeTxt = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'mPrivilegeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemPrivilegeView target = this.target;
    // Repeated unbinding is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are null afterwards.
    target.mPrivilegeImg = null;
    target.mPrivilegeTxt = null;
  }
}
