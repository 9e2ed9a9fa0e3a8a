// Generated code from Butter Knife. Do not modify!
package cn.evmerix.freelove.view.itemGiftView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.evmerix.freelove.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Unbinder for ItemGiftView: the constructor assigns the four view fields from the source view,
 * and unbind() nulls them.
 */
public class ItemGiftView_ViewBinding implements Unbinder {
  /**
   * Holds the bound view. Null after unbind(), which is how repeated calls are caught.
   */
  private ItemGiftView target;

  @UiThread
  public ItemGiftView_ViewBinding(ItemGiftView target) {
    // The target is its own source for the lookups.
    this(target, target);
  }

  @UiThread
  public ItemGiftView_ViewBinding(ItemGiftView target, View source) {
    this.target = target;

    // The container must be a LinearLayout. A missing id or a wrong class throws with the field
    // named.
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'mItemLayout'", LinearLayout.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemGiftView target = this.target;
    // A second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the public container as well, so the sheet's direct references through the target
    // become null.
    target.mItemLayout = null;
    target.mImg = null;
    target.mName = null;
    target.mMoney = null;
  }
}
