/*
 * Connects an ItemWithdrawView's eleven fields to the views of its inflated layout and releases
 * them on unbind. The constructor resolves each id under the source view and casts it to the
 * field's type. unbind nulls the same eleven fields and forgets the target.
 */
package cn.evmerix.freelove.view.itemWithdrawRecordView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

public class ItemWithdrawView_ViewBinding implements Unbinder {
  private ItemWithdrawView target;

  /**
   * Searches from the target itself as the root view.
   */
  @UiThread
  public ItemWithdrawView_ViewBinding(ItemWithdrawView target) {
    this(target, target);
  }

  @UiThread
  public ItemWithdrawView_ViewBinding(ItemWithdrawView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw. The layout must therefore
    // hold all eleven ids with these types, with bg as a RelativeLayout.
    target.mWithdrawNumber = Utils.findRequiredViewAsType(source, R.id.withdrawNumber, "field 'mWithdrawNumber'", TextView.class);
    target.mWithdrawStatus = Utils.findRequiredViewAsType(source, R.id.withdrawStatus, "field 'mWithdrawStatus'", TextView.class);
    target.mCardName = Utils.findRequiredViewAsType(source, R.id.cardName, "field 'mCardName'", TextView.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'mCardNumber'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mCause = Utils.findRequiredViewAsType(source, R.id.cause, "field 'mCause'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemWithdrawView target = this.target;
    // A repeated unbind throws, since target is cleared first. After unbind, the view's setters
    // would reach null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawNumber = null;
    target.mWithdrawStatus = null;
    target.mCardName = null;
    target.mCardNumber = null;
    target.mMoney = null;
    target.mName = null;
    target.mView1 = null;
    target.mPhone = null;
    target.mCause = null;
    target.mTime = null;
    target.mBg = null;
  }
}
