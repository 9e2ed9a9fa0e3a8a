/*
 * Connects AnchorVerifyActivity's annotated fields and its click method to the layout. The
 * constructor looks up each required view by id under the source view and assigns it to the
 * target's field. Source defaults to the window's decor view. The button is also kept in
 * view7f0901c3 so its listener can be detached later. unbind reverses all of this and can run only
 * once, because it clears target and a second call throws.
 */
package cn.evmerix.freelove.ui.mine.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.base.view.SquareImageView;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.view.itemTobeAnchor.ItemToBeAnchorView;

public class AnchorVerifyActivity_ViewBinding implements Unbinder {
    private AnchorVerifyActivity target;

    private View view7f0901c3;

    @UiThread
    public AnchorVerifyActivity_ViewBinding(AnchorVerifyActivity target) {
        // Searching from the decor view means the activity's content must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnchorVerifyActivity_ViewBinding(final AnchorVerifyActivity target, View source) {
        this.target = target;

        View view;
        target.mSquareImageView = Utils.findRequiredViewAsType(source, R.id.squareImageView, "field 'mSquareImageView'", SquareImageView.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
        target.mItemToBeAnchorView = Utils.findRequiredViewAsType(source, R.id.itemToBeAnchorView, "field 'mItemToBeAnchorView'", ItemToBeAnchorView.class);
        target.mTipsBottom = Utils.findRequiredViewAsType(source, R.id.tips_bottom, "field 'mTipsBottom'", TextView.class);
        // The button is looked up once and used for both the field and the click handler; the
        // quoted text names both in the failure message.
        view = Utils.findRequiredView(source, R.id.imageButton, "field 'mImageButton' and method 'onViewClicked'");
        target.mImageButton = Utils.castView(view, R.id.imageButton, "field 'mImageButton'", Button.class);
        view7f0901c3 = view;
        // DebouncingOnClickListener forwards taps to onViewClicked while ignoring rapid repeat
        // taps.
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
        AnchorVerifyActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSquareImageView = null;
        target.mTips = null;
        target.mItemToBeAnchorView = null;
        target.mTipsBottom = null;
        target.mImageButton = null;

        // Detaching the listener removes the button's reference back to this binding and, through
        // it, to the activity.
        view7f0901c3.setOnClickListener(null);
        view7f0901c3 = null;
    }
}
