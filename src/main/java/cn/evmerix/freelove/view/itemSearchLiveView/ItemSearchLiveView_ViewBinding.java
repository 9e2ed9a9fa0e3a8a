/*
 * Looks up the six views of ItemSearchLiveView by id in a source view, assigns them to its
 * package-private fields, and nulls them again on unbind. Each lookup fails when the binding is
 * built if the id is absent or the view is of another class, so the layout and this list must stay
 * in step.
 */
package cn.evmerix.freelove.view.itemSearchLiveView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

public class ItemSearchLiveView_ViewBinding implements Unbinder {
    private ItemSearchLiveView target;

    @UiThread
    public ItemSearchLiveView_ViewBinding(ItemSearchLiveView target) {
        this(target, target);
    }

    @UiThread
    public ItemSearchLiveView_ViewBinding(ItemSearchLiveView target, View source) {
        this.target = target;

        target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mAvatarImg'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mId = Utils.findRequiredViewAsType(source, R.id.id, "field 'mId'", TextView.class);
        target.mSexAge = Utils.findRequiredViewAsType(source, R.id.sexAge, "field 'mSexAge'", TextView.class);
        target.mConstellation = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'mConstellation'", TextView.class);
        target.mIntro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'mIntro'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemSearchLiveView target = this.target;
        // Guards against a second unbind. target is nulled before the fields, so any later call
        // hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the view's fields are all null, so any of its setters called later would
        // throw NullPointerException.
        target.mAvatarImg = null;
        target.mName = null;
        target.mId = null;
        target.mSexAge = null;
        target.mConstellation = null;
        target.mIntro = null;
    }
}
