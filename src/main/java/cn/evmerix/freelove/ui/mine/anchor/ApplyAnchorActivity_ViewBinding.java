/*
 * Connects ApplyAnchorActivity's two option rows and submit button to its layout and sends all
 * three clicks to the shared onViewClicked(View), which tells them apart by view id. Each view is
 * found as required and cast to its field type. It is also kept in view7f0902e0, view7f0902e5 or
 * view7f0900e3 so unbind can detach its listener. unbind clears target first, so a second call
 * throws.
 */
package cn.evmerix.freelove.ui.mine.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;
import cn.evmerix.view.combinedView.optionView.OptionViewImpl;

public class ApplyAnchorActivity_ViewBinding implements Unbinder {
    private ApplyAnchorActivity target;

    private View view7f0902e0;
    private View view7f0902e5;
    private View view7f0900e3;

    @UiThread
    public ApplyAnchorActivity_ViewBinding(ApplyAnchorActivity target) {
        // Searches from the decor view, so the layout must already be set; the activity binds
        // right after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyAnchorActivity_ViewBinding(final ApplyAnchorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted text names
        // the field and method in that failure.
        view = Utils.findRequiredView(source, R.id.ovDataCertification, "field 'certificationBtn' and method 'onViewClicked'");
        target.certificationBtn = Utils.castView(view, R.id.ovDataCertification, "field 'certificationBtn'", OptionViewImpl.class);
        view7f0902e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ovPublishPhoto, "field 'ovPublish' and method 'onViewClicked'");
        target.ovPublish = Utils.castView(view, R.id.ovPublishPhoto, "field 'ovPublish'", OptionViewImpl.class);
        view7f0902e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This id comes from cn.evmerix.xiaotiangua.R, the same class used in the activity's switch.
        // Otherwise the click would not match its case.
        view = Utils.findRequiredView(source, cn.evmerix.xiaotiangua.R.id.complete_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = Utils.castView(view, cn.evmerix.xiaotiangua.R.id.complete_btn, "field 'submitBtn'", Button.class);
        view7f0900e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyAnchorActivity target = this.target;
        // Clearing target before the fields are nulled is what makes a repeated unbind detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.certificationBtn = null;
        target.ovPublish = null;
        target.submitBtn = null;

        // Each view's listener is removed so that none of the three views keeps this binding or
        // the activity reachable.
        view7f0902e0.setOnClickListener(null);
        view7f0902e0 = null;
        view7f0902e5.setOnClickListener(null);
        view7f0902e5 = null;
        view7f0900e3.setOnClickListener(null);
        view7f0900e3 = null;
    }
}
