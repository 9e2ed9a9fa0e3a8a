/*
 * Fills the package-visible view fields of an ItemMineFocusView from a source view and nulls them
 * again on unbind. ButterKnife.bind(this, view) in ItemMineFocusView.init builds one of these,
 * with the inflated root as the source. Once unbound, the object holds no target, so it can be
 * unbound only once.
 */
package cn.evmerix.freelove.view.itemMineFoucsView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

public class ItemMineFocusView_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, and unbind checks it to reject a second call.
   */
  private ItemMineFocusView target;

  @UiThread
  public ItemMineFocusView_ViewBinding(ItemMineFocusView target) {
    // With no separate source, the lookup searches the target view's own hierarchy.
    this(target, target);
  }

  @UiThread
  public ItemMineFocusView_ViewBinding(ItemMineFocusView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class. The quoted
    // field name identifies which binding failed.
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mAvatarImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mSexAge = Utils.findRequiredViewAsType(source, R.id.sexAge, "field 'mSexAge'", ImageView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemMineFocusView target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImg = null;
    target.mName = null;
    target.mSexAge = null;
    target.mAge = null;
  }
}
