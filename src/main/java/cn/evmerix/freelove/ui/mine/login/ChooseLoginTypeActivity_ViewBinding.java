/*
 * Wires ChooseLoginTypeActivity's layout to its fields. The constructor looks up each view by id
 * and fails if one is missing or of the wrong type. It also attaches debouncing click listeners on
 * the WeChat, phone and protocol views, which forward to onViewClicked. unbind reverses this
 * exactly once, nulling the fields and detaching the listeners.
 */
package cn.evmerix.freelove.ui.mine.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;
import cn.evmerix.freelove.view.PanningImageView;

public class ChooseLoginTypeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ChooseLoginTypeActivity target;

    /**
     * These hold the three clickable views so unbind can remove their listeners after the activity
     * fields are nulled.
     */
    private View view2131296869;
    private View view2131296867;
    private View view2131297538;

    @UiThread
    public ChooseLoginTypeActivity_ViewBinding(ChooseLoginTypeActivity target) {
        // Uses the decor view as the lookup root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseLoginTypeActivity_ViewBinding(final ChooseLoginTypeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not the given class, and names the field in
        // the message.
        target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mAvatarImg'", ImageView.class);
        target.mAppName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'mAppName'", TextView.class);
        // Found once and then cast, because the same view serves both a field and the click
        // method.
        view = Utils.findRequiredView(source, R.id.login_by_wx, "field 'mLoginByWx' and method 'onViewClicked'");
        target.mLoginByWx = Utils.castView(view, R.id.login_by_wx, "field 'mLoginByWx'", ImageView.class);
        view2131296869 = view;
        // The debouncing listener filters rapid repeat clicks, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a field only, with no listener attached.
        target.mLoginByQQ = Utils.findRequiredViewAsType(source, R.id.login_by_qq, "field 'mLoginByQQ'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.login_by_phone, "field 'mLoginByPhone' and method 'onViewClicked'");
        target.mLoginByPhone = Utils.castView(view, R.id.login_by_phone, "field 'mLoginByPhone'", ImageView.class);
        view2131296867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_protocol, "field 'mUserProtocol' and method 'onViewClicked'");
        target.mUserProtocol = Utils.castView(view, R.id.user_protocol, "field 'mUserProtocol'", TextView.class);
        view2131297538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPanningImageView = Utils.findRequiredViewAsType(source, R.id.panningImageView, "field 'mPanningImageView'", PanningImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseLoginTypeActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatarImg = null;
        target.mAppName = null;
        target.mLoginByWx = null;
        target.mLoginByQQ = null;
        target.mLoginByPhone = null;
        target.mUserProtocol = null;
        target.mPanningImageView = null;

        // Removing the listeners drops their references to the activity, which the anonymous
        // classes captured through target.
        view2131296869.setOnClickListener(null);
        view2131296869 = null;
        view2131296867.setOnClickListener(null);
        view2131296867 = null;
        view2131297538.setOnClickListener(null);
        view2131297538 = null;
    }
}
