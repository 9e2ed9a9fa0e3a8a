// Generated code from Butter Knife. Do not modify!
package cn.evmerix.freelove.view.itemCustomerView;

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
 * Unbinder for ItemCustomerView: the constructor assigns the four view fields from the source
 * view, and unbind() resets them to null.
 */
public class ItemCustomerView_ViewBinding implements Unbinder {
  /**
   * Set until unbind() runs. Null afterwards, which marks the binding as cleared.
   */
  private ItemCustomerView target;

  @UiThread
  public ItemCustomerView_ViewBinding(ItemCustomerView target) {
    // The view serves as its own source for the id lookups.
    this(target, target);
  }

  @UiThread
  public ItemCustomerView_ViewBinding(ItemCustomerView target, View source) {
    this.target = target;

    // A missing id or a view of another class fails at once with an exception naming the field.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mSexAge = Utils.findRequiredViewAsType(source, R.id.sexAge, "field 'mSexAge'", TextView.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.region, "field 'mRegion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemCustomerView target = this.target;
    // A second unbind() is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the target's fields are null until it is bound again.
    target.mImg = null;
    target.mName = null;
    target.mSexAge = null;
    target.mRegion = null;
  }
}
