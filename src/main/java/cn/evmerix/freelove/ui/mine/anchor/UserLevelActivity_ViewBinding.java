/*
 * Binds UserLevelActivity's four view fields to the views with matching ids under a root view, and
 * clears them on unbind. The single-argument constructor uses the activity window's decor view as
 * the root. Each lookup is required and typed, so a missing view or a wrong type fails during
 * binding. No listeners are attached here, so unbinding only nulls the fields.
 */
package cn.evmerix.freelove.ui.mine.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.xiaotiangua.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserLevelActivity_ViewBinding implements Unbinder {
  private UserLevelActivity target;

  @UiThread
  public UserLevelActivity_ViewBinding(UserLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLevelActivity_ViewBinding(UserLevelActivity target, View source) {
    this.target = target;

    // cvAvator resolves through the imported R, while the other ids use cn.evmerix.freelove.R,
    // matching the activity.
    target.cvAvator = Utils.findRequiredViewAsType(source, R.id.cvAvator, "field 'cvAvator'", CircleImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.tvExperience, "field 'tvExperience'", TextView.class);
    target.pbExperienceBar = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.pbExperienceBar, "field 'pbExperienceBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLevelActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvAvator = null;
    target.tvLevel = null;
    target.tvExperience = null;
    target.pbExperienceBar = null;
  }
}
