// Generated code from Butter Knife. Do not modify!
package cn.evmerix.freelove.view.itemSubDivision;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.evmerix.freelove.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ItemSubDivision_ViewBinding implements Unbinder {
  private ItemSubDivision target;

  @UiThread
  public ItemSubDivision_ViewBinding(ItemSubDivision target) {
    // With one argument, the target view is also the view searched for the ids.
    this(target, target);
  }

  @UiThread
  public ItemSubDivision_ViewBinding(ItemSubDivision target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class under source, or it fails with a message
    // naming the field in the quoted string.
    target.mNumberTitle = Utils.findRequiredViewAsType(source, R.id.number_title, "field 'mNumberTitle'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mTotalMoneyTitle = Utils.findRequiredViewAsType(source, R.id.total_money_title, "field 'mTotalMoneyTitle'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'mTotalMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSubDivision target = this.target;
    // A second unbind() reaches here with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer holds the view.
    this.target = null;

    // Nulling the fields leaves the target holding no child views after unbind.
    target.mNumberTitle = null;
    target.mNumber = null;
    target.mTotalMoneyTitle = null;
    target.mTotalMoney = null;
  }
}
