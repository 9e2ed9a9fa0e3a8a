// Generated code from Butter Knife. Do not modify!
package cn.evmerix.freelove.ui.mine.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.evmerix.xiaotiangua.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Gives CommissionDetailActivity its TabLayout and ViewPager from the window, and takes them away
 * in unbind.
 */
public class CommissionDetailActivity_ViewBinding implements Unbinder {
  private CommissionDetailActivity target;

  @UiThread
  public CommissionDetailActivity_ViewBinding(CommissionDetailActivity target) {
    // Starts from the decor view, so the content layout with tab_layout and view_pager has to be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionDetailActivity_ViewBinding(CommissionDetailActivity target, View source) {
    this.target = target;

    // An absent id, or a view of another class, throws IllegalStateException quoting the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionDetailActivity target = this.target;
    // Only the first unbind gets past this check, because target is set to null right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
