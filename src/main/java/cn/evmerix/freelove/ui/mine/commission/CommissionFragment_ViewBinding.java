/*
 * Binds CommissionFragment's four view fields by id when the fragment calls ButterKnife.bind, and
 * clears them again on unbind. Every lookup is required, so a layout lacking any of these ids, or
 * holding a view of another type, fails at bind time with a message naming the field.
 */
package cn.evmerix.freelove.ui.mine.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;
import cn.evmerix.freelove.view.itemSubDivision.ItemSubDivision;

public class CommissionFragment_ViewBinding implements Unbinder {
  private CommissionFragment target;

  @UiThread
  public CommissionFragment_ViewBinding(CommissionFragment target, View source) {
    this.target = target;

    target.mTotalSpend = Utils.findRequiredViewAsType(source, R.id.total_spend, "field 'mTotalSpend'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mItemSubDivision = Utils.findRequiredViewAsType(source, R.id.itemSubDivision, "field 'mItemSubDivision'", ItemSubDivision.class);
    // This id comes from cn.evmerix.xiaotiangua.R, not this module's R.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionFragment target = this.target;
    // A second unbind throws here, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalSpend = null;
    target.mRecyclerView = null;
    target.mItemSubDivision = null;
    target.mSwipeRefreshLayout = null;
  }
}
