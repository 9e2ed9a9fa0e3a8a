// Generated code from Butter Knife. Do not modify!
package cn.evmerix.freelove.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.evmerix.freelove.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets ItemSelectPhotoView's mRecyclerView from the view at recycler_view under a root view.
 * unbind clears it again.
 */
public class ItemSelectPhotoView_ViewBinding implements Unbinder {
  private ItemSelectPhotoView target;

  @UiThread
  public ItemSelectPhotoView_ViewBinding(ItemSelectPhotoView target) {
    // The view serves as its own root, so the lookup searches its own children. If recycler_view
    // is not among them, construction throws IllegalStateException.
    this(target, target);
  }

  @UiThread
  public ItemSelectPhotoView_ViewBinding(ItemSelectPhotoView target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSelectPhotoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the field is cleared, so a second unbind fails the check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
