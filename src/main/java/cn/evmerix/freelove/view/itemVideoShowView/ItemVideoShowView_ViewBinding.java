/*
 * Connects an ItemVideoShowView's six fields to the views of its inflated layout and later
 * disconnects them. The constructor looks up each id under the source view and casts it to the
 * field's type. unbind drops those references and forgets the target.
 */
package cn.evmerix.freelove.view.itemVideoShowView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemVideoShowView_ViewBinding implements Unbinder {
    private ItemVideoShowView target;

    /**
     * Uses the target itself as the search root, for when the bound views sit in its own
     * hierarchy.
     */
    @UiThread
    public ItemVideoShowView_ViewBinding(ItemVideoShowView target) {
        this(target, target);
    }

    @UiThread
    public ItemVideoShowView_ViewBinding(ItemVideoShowView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view has another type, so a
        // layout change makes binding fail rather than leave a field null.
        target.mShowImg = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'mShowImg'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mAvatarImg'", CircleImageView.class);
        target.mGoneView = Utils.findRequiredViewAsType(source, R.id.gone_view, "field 'mGoneView'", ImageView.class);
        target.mTvLike = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.tv_like, "field 'mTvLike'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemVideoShowView target = this.target;
        // A second unbind throws, because the stored target is cleared before the fields are
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShowImg = null;
        target.mTitle = null;
        target.mName = null;
        target.mAvatarImg = null;
        target.mGoneView = null;
        target.mTvLike = null;
    }
}
