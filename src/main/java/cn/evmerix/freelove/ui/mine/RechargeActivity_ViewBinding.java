/*
 * Binds RechargeActivity's views and its pay click handler onto the activity's fields, and clears
 * them again in unbind. The pay view is kept in view2131297505 so unbind can detach its listener,
 * and its clicks go through DebouncingOnClickListener to onViewClicked.
 */
package cn.evmerix.freelove.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View view2131297505;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mRadio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'mRadio'", RadioGroup.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // Fails with the quoted description if the view is missing; the description names both the
    // field and the method bound to it.
    view = Utils.findRequiredView(source, cn.evmerix.xiaotiangua.R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = Utils.castView(view, cn.evmerix.xiaotiangua.R.id.tv_pay, "field 'mTvPay'", TextView.class);
    view2131297505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadio = null;
    target.mTvMoney = null;
    target.mTvPay = null;

    view2131297505.setOnClickListener(null);
    view2131297505 = null;
  }
}
