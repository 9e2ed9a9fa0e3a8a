// Generated code from Butter Knife. Do not modify!
package cn.evmerix.freelove.ui.index.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.evmerix.freelove.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties a FollowFragment's two list views to its view tree from construction until unbind.
 */
public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  @UiThread
  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    // The quoted text appears in the IllegalStateException thrown when the id is absent or the
    // view is of another class.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing both fields stops the fragment from keeping these views reachable after unbind.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
