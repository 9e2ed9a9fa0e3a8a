/*
 * Connects an ItemWalletRecordView's three text fields to views of its inflated layout and
 * releases them again on unbind.
 */
package cn.evmerix.freelove.view.itemWalletRecordView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

public class ItemWalletRecordView_ViewBinding implements Unbinder {
    private ItemWalletRecordView target;

    @UiThread
    public ItemWalletRecordView_ViewBinding(ItemWalletRecordView target) {
        this(target, target);
    }

    /**
     * Each id is looked up under source and cast to TextView. A missing or mismatched view raises
     * an exception instead of leaving the field null.
     */
    @UiThread
    public ItemWalletRecordView_ViewBinding(ItemWalletRecordView target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemWalletRecordView target = this.target;
        // Clearing target before nulling the fields makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mTime = null;
        target.mContent = null;
    }
}
