/*
 * Wires AdverseActivity's annotated view fields to views found by id and routes clicks on the
 * add-image tile and the submit button to onViewClicked; unbind reverses this by clearing the
 * fields and listeners.
 */
package cn.evmerix.freelove.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

import com.google.android.flexbox.FlexboxLayout;

public class AdverseActivity_ViewBinding implements Unbinder {
    private AdverseActivity target;

    private View viewRlAddImgLayout;
    private View viewSubmitBtn;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * activity content.
     */
    @UiThread
    public AdverseActivity_ViewBinding(AdverseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdverseActivity_ViewBinding(final AdverseActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is missing or the view has the wrong type,
        // naming the field in the message.
        target.selectorImgLayout = Utils.findRequiredViewAsType(source, R.id.selectorImgLayout, "field 'selectorImgLayout'", FlexboxLayout.class);
        view = Utils.findRequiredView(source, R.id.rlAddImgLayout, "field 'rlAddImgLayout' and method 'onViewClicked'");
        target.rlAddImgLayout = Utils.castView(view, R.id.rlAddImgLayout, "field 'rlAddImgLayout'", RelativeLayout.class);
        // The raw views are kept so unbind can detach their click listeners.
        viewRlAddImgLayout = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap does not
        // dispatch onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEditAdverse = Utils.findRequiredViewAsType(source, R.id.edit_adverse, "field 'mEditAdverse'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onViewClicked'");
        target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
        viewSubmitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvImgTip = Utils.findRequiredViewAsType(source, R.id.tvImgTip, "field 'tvImgTip'", TextView.class);
        target.tvContactTip = Utils.findRequiredViewAsType(source, R.id.tvContactTip, "field 'tvContactTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdverseActivity target = this.target;
        // A second unbind call throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectorImgLayout = null;
        target.rlAddImgLayout = null;
        target.mEditAdverse = null;
        target.mSubmitBtn = null;
        target.tvImgTip = null;
        target.tvContactTip = null;

        viewRlAddImgLayout.setOnClickListener(null);
        viewRlAddImgLayout = null;
        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
    }
}
