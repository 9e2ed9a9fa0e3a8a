/*
 * Binds NearbyAddressActivity's query box, recommend-location text and recycler view by id, and
 * sets those fields to null on unbind. The one-argument constructor searches from the window's
 * decor view, and each lookup throws if its view is missing or has the wrong type.
 */
package cn.evmerix.freelove.ui.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

public class NearbyAddressActivity_ViewBinding implements Unbinder {
  private NearbyAddressActivity target;

  @UiThread
  public NearbyAddressActivity_ViewBinding(NearbyAddressActivity target) {
    // Roots the lookups at the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyAddressActivity_ViewBinding(NearbyAddressActivity target, View source) {
    this.target = target;

    // Each quoted field name appears in the exception message if the lookup fails.
    target.mQuery = Utils.findRequiredViewAsType(source, R.id.query, "field 'mQuery'", EditText.class);
    target.mRecommendLocationTv = Utils.findRequiredViewAsType(source, R.id.recommendLocationTv, "field 'mRecommendLocationTv'", TextView.class);
    // The recycler id comes from cn.evmerix.xiaotiangua.R, not the app's R, matching the @BindView in
    // the activity.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyAddressActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuery = null;
    target.mRecommendLocationTv = null;
    target.mRecyclerView = null;
  }
}
