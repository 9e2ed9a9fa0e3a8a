/*
 * Finds SelectTagActivity's flow layout by id and assigns it to mIdFlowlayout, and nulls it on
 * unbind.
 */
package cn.evmerix.freelove.ui.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectTagActivity_ViewBinding implements Unbinder {
  private SelectTagActivity target;

  @UiThread
  public SelectTagActivity_ViewBinding(SelectTagActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTagActivity_ViewBinding(SelectTagActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TagFlowLayout.
    target.mIdFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mIdFlowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTagActivity target = this.target;
    // Nulling target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIdFlowlayout = null;
  }
}
