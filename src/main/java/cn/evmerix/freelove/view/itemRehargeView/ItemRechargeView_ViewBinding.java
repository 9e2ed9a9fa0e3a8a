/*
 * Looks up ItemRechargeView's two text fields by id in a source view, assigns them, and nulls them
 * again on unbind. ButterKnife.bind(view, rootView) reaches the two-argument constructor, and the
 * one-argument form searches the view itself.
 */
package cn.evmerix.freelove.view.itemRehargeView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

public class ItemRechargeView_ViewBinding implements Unbinder {
    private ItemRechargeView target;

    @UiThread
    public ItemRechargeView_ViewBinding(ItemRechargeView target) {
        this(target, target);
    }

    @UiThread
    public ItemRechargeView_ViewBinding(ItemRechargeView target, View source) {
        this.target = target;

        target.mIconNum = Utils.findRequiredViewAsType(source, R.id.icon_num, "field 'mIconNum'", TextView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemRechargeView target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIconNum = null;
        target.mMoney = null;

    }
}
