/*
 * Binds the ten views of ItemSquareLiveView by id from a source view and nulls them again on
 * unbind. The card calls ButterKnife.bind with its inflated root, which reaches the two-argument
 * constructor, while the one-argument constructor uses the card itself as the source. Each
 * required lookup fails when the binding is built if the id is absent or the view is of another
 * class, so every id listed here must be present in the layout the card inflates.
 */
package cn.evmerix.freelove.view.itemSquareLiveView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

public class ItemSquareLiveView_ViewBinding implements Unbinder {
    private ItemSquareLiveView target;

    @UiThread
    public ItemSquareLiveView_ViewBinding(ItemSquareLiveView target) {
        this(target, target);
    }

    @UiThread
    public ItemSquareLiveView_ViewBinding(ItemSquareLiveView target, View source) {
        // target is kept so that unbind can later clear the fields of this same instance.
        this.target = target;

        target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mAge = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAge'", TextView.class);
        // This id comes from cn.evmerix.xiaotiangua.R, while the others come from cn.evmerix.freelove.R,
        // and the inflated layout must contain it.
        target.tv_summary = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.tv_summary, "field 'tv_summary'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", ImageView.class);
        target.mTvNearbyType = Utils.findRequiredViewAsType(source, R.id.tv_nearby_type, "field 'mTvNearbyType'", TextView.class);
        target.mTvNearbyPrice = Utils.findRequiredViewAsType(source, R.id.tv_nearby_price, "field 'mTvNearbyPrice'", TextView.class);
        target.mTvNearbyDistance = Utils.findRequiredViewAsType(source, R.id.tv_nearby_distance, "field 'mTvNearbyDistance'", TextView.class);
        // Because the lookup is typed as RelativeLayout, the view with this id must be a
        // RelativeLayout or a subclass of it.
        target.mRlNearbyLayout = Utils.findRequiredViewAsType(source, R.id.rl_nearby_layout, "field 'mRlNearbyLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemSquareLiveView target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every bound field of the card is null, so none of its setters may run again.
        target.mType = null;
        target.mName = null;
        target.mAge = null;
        target.tv_summary = null;
        target.mPrice = null;
        target.mPreview = null;
        target.mTvNearbyType = null;
        target.mTvNearbyPrice = null;
        target.mTvNearbyDistance = null;
        target.mRlNearbyLayout = null;
    }
}
