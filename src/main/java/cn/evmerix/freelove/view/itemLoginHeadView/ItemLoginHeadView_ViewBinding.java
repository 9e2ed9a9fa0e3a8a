/*
 * Performs the ButterKnife binding for ItemLoginHeadView. The constructor fills the view's four
 * fields from views found in a source, and unbind nulls them again and forgets the target.
 */
package cn.evmerix.freelove.view.itemLoginHeadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

public class ItemLoginHeadView_ViewBinding implements Unbinder {
  private ItemLoginHeadView target;

  @UiThread
  public ItemLoginHeadView_ViewBinding(ItemLoginHeadView target) {
    // Uses the target view itself as the place to search for the children.
    this(target, target);
  }

  @UiThread
  public ItemLoginHeadView_ViewBinding(ItemLoginHeadView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the found view is not of the named class, with
    // the quoted field name in the error message.
    target.mHeadBackButton = Utils.findRequiredViewAsType(source, R.id.headBackButton, "field 'mHeadBackButton'", ImageButton.class);
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.headTitle, "field 'mHeadTitle'", TextView.class);
    target.mHeadArea = Utils.findRequiredViewAsType(source, R.id.headArea, "field 'mHeadArea'", RelativeLayout.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemLoginHeadView target = this.target;
    // Guards against a second unbind, which would otherwise find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadBackButton = null;
    target.mHeadTitle = null;
    target.mHeadArea = null;
    target.mRightBtn = null;
  }
}
