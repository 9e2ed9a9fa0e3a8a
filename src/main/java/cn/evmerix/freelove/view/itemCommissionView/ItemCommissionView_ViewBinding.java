// Generated code from Butter Knife. Do not modify!
package cn.evmerix.freelove.view.itemCommissionView;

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
 * Implements Butter Knife's Unbinder for ItemCommissionView: the constructor fills the target's
 * five view fields from a source view, and unbind() sets them back to null.
 */
public class ItemCommissionView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Its null state is how a second unbind() is
   * detected.
   */
  private ItemCommissionView target;

  @UiThread
  public ItemCommissionView_ViewBinding(ItemCommissionView target) {
    // Uses the target itself as the source, so every id is looked up inside the view's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public ItemCommissionView_ViewBinding(ItemCommissionView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // string names the field in that error.
    target.mCircleImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mCircleImg'", CircleImageView.class);
    target.mNick = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNick'", TextView.class);
    target.mConsumeTitle = Utils.findRequiredViewAsType(source, R.id.consume_title, "field 'mConsumeTitle'", TextView.class);
    target.mRechargeSpend = Utils.findRequiredViewAsType(source, R.id.recharge_spend, "field 'mRechargeSpend'", TextView.class);
    target.mPriceCount = Utils.findRequiredViewAsType(source, R.id.price_count, "field 'mPriceCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemCommissionView target = this.target;
    // Unbinding twice fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, any later use of these fields on the target sees null.
    target.mCircleImg = null;
    target.mNick = null;
    target.mConsumeTitle = null;
    target.mRechargeSpend = null;
    target.mPriceCount = null;
  }
}
