/*
 * Looks up seven child views of an ItemMineTopView under a source view, assigns them to its
 * fields, and clears them on unbind. ItemMineTopView.init triggers construction through
 * ButterKnife.bind, passing the inflated root as the source. A non-null target marks the binding
 * as live.
 */
package cn.evmerix.freelove.view.itemMineTopView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

public class ItemMineTopView_ViewBinding implements Unbinder {
  private ItemMineTopView target;

  @UiThread
  public ItemMineTopView_ViewBinding(ItemMineTopView target) {
    // Using the target as its own source searches the target's hierarchy directly.
    this(target, target);
  }

  @UiThread
  public ItemMineTopView_ViewBinding(ItemMineTopView target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw. The field name in the
    // message shows which view is absent.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mId = Utils.findRequiredViewAsType(source, R.id.id, "field 'mId'", TextView.class);
    // sexAge is typed as TextView here, which the compound-drawable and text calls in setSexAge
    // depend on.
    target.mSexAge = Utils.findRequiredViewAsType(source, R.id.sexAge, "field 'mSexAge'", TextView.class);
    target.mConstellation = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'mConstellation'", TextView.class);
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mAvatarImg'", ImageView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", ImageView.class);
    target.mActiveDay = Utils.findRequiredViewAsType(source, R.id.active_day, "field 'mActiveDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemMineTopView target = this.target;
    // The null check makes unbind single-use: a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any ItemMineTopView setter would hit a null field.
    target.mName = null;
    target.mId = null;
    target.mSexAge = null;
    target.mConstellation = null;
    target.mAvatarImg = null;
    target.mRightBtn = null;
    target.mActiveDay = null;
  }
}
