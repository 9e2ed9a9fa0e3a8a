/*
 * Assigns UserActivity's view fields from the views with matching ids and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one accepts
 * any root. Every lookup throws if its id is missing or the view has another type. unbind() works
 * once; after that the activity's view fields are null.
 */
package cn.evmerix.freelove.ui.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evmerix.base.view.SquareImageView;
import cn.evmerix.freelove.R;

public class UserActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is the mark that the bindings are
     * already cleared.
     */
    private UserActivity target;

    @UiThread
    public UserActivity_ViewBinding(UserActivity target) {
        // Uses the decor view as the root, so this must run after setContentView or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserActivity_ViewBinding(UserActivity target, View source) {
        this.target = target;

        // Each lookup puts the field name in its failure message, so a missing or mistyped id
        // names the field it was meant for.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'titleBar'", RelativeLayout.class);
        target.goBackBtn = Utils.findRequiredViewAsType(source, R.id.ivGoBackBtn, "field 'goBackBtn'", ImageView.class);
        target.toEditBtn = Utils.findRequiredViewAsType(source, R.id.ivEditBtn, "field 'toEditBtn'", ImageView.class);
        target.userImg = Utils.findRequiredViewAsType(source, R.id.ivUserImg, "field 'userImg'", SquareImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'userName'", TextView.class);
        target.userId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'userId'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
        target.mIntro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'mIntro'", TextView.class);
        target.userAge = Utils.findRequiredViewAsType(source, R.id.tvUserAge, "field 'userAge'", TextView.class);
        target.userHeight = Utils.findRequiredViewAsType(source, R.id.tvUserHeight, "field 'userHeight'", TextView.class);
        target.userFelling = Utils.findRequiredViewAsType(source, R.id.tvUserFelling, "field 'userFelling'", TextView.class);
        target.userIncome = Utils.findRequiredViewAsType(source, R.id.tvUserIncome, "field 'userIncome'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserActivity target = this.target;
        // A second unbind finds the null target and throws IllegalStateException instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity stops referencing the views once the bindings
        // are cleared.
        target.titleBar = null;
        target.goBackBtn = null;
        target.toEditBtn = null;
        target.userImg = null;
        target.userName = null;
        target.userId = null;
        target.mAddress = null;
        target.mIntro = null;
        target.userAge = null;
        target.userHeight = null;
        target.userFelling = null;
        target.userIncome = null;
    }
}
