/*
 * Connects UserEditActivity's view fields and click handling to the views in its layout, and
 * detaches them in unbind(). The constructor looks up each id under the given root and casts it to
 * the field's type; it throws at the first required id that is absent or mistyped, leaving later
 * fields unset. The avatar and ten rows get a DebouncingOnClickListener that forwards to
 * target.onViewClicked(v), and each of these eleven views is also kept in a field of this class.
 * unbind() nulls the activity's fields, then removes those eleven listeners, and it may run only
 * once.
 */
package cn.evmerix.freelove.ui.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;
import cn.evmerix.view.combinedView.editableOptionView.EditableOptionView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserEditActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind nulls it, which is how a repeated unbind is detected.
     */
    private UserEditActivity target;

    /**
     * Keeps the avatar view only so unbind can remove its click listener. Each view field below
     * has the same role for one clickable row.
     */
    private View view2131689586;

    /**
     * Keeps the rl_from row for listener removal in unbind.
     */
    private View view2131689588;

    /**
     * Keeps the rl_id row for listener removal in unbind.
     */
    private View view2131689589;

    /**
     * Keeps the rl_age row for listener removal in unbind.
     */
    private View view2131689623;

    /**
     * Keeps the rl_height row for listener removal in unbind.
     */
    private View view2131690031;

    /**
     * Keeps the rl_tag row. This is the only reference to it, since the activity has no field for
     * that row.
     */
    private View view2131690037;

    /**
     * Keeps the rl_weight row for listener removal in unbind.
     */
    private View view2131690032;

    /**
     * Keeps the rl_income row for listener removal in unbind.
     */
    private View view2131690033;

    /**
     * Keeps the rl_emotional_state row for listener removal in unbind.
     */
    private View view2131690034;

    /**
     * Keeps the rl_constellation row for listener removal in unbind.
     */
    private View view2131690035;

    /**
     * Keeps the rl_vocation row for listener removal in unbind.
     */
    private View view2131690036;

    @UiThread
    public UserEditActivity_ViewBinding(UserEditActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView reports a missing id and a wrong type as separate
        // failures. The message names both the field and the click method, so either failure
        // points to this binding.
        view = Utils.findRequiredView(source, R.id.avatar_img, "field 'mAvatarImg' and method 'onViewClicked'");
        target.mAvatarImg = Utils.castView(view, R.id.avatar_img, "field 'mAvatarImg'", CircleImageView.class);
        view2131689586 = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks, on this or any other
        // debounced view, until a re-enable posted to the main thread has run. A fast double tap
        // therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to this one handler, so onViewClicked has to
                // branch on v's id.
                target.onViewClicked(v);
            }
        });
        // Plain lookup with a cast and no listener, so unbind only has to null the field.
        target.mSex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'mSex'", TextView.class);
        target.mId = Utils.findRequiredViewAsType(source, R.id.id, "field 'mId'", TextView.class);
        // rl_from follows the avatar's pattern: the activity's field and view2131689588 both hold
        // it, and its clicks go to onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_from, "field 'mRlFrom' and method 'onViewClicked'");
        target.mRlFrom = Utils.castView(view, R.id.rl_from, "field 'mRlFrom'", RelativeLayout.class);
        view2131689588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These ids come from cn.evmerix.xiaotiangua.R rather than cn.evmerix.freelove.R. They must
        // still match views in the same inflated layout, or the lookup throws.
        target.mTvAge = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.tv_age, "field 'mTvAge'", TextView.class);
        target.mTvHeight = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.tv_height, "field 'mTvHeight'", TextView.class);
        target.mTvWeight = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.tv_weight, "field 'mTvWeight'", TextView.class);
        target.mTvConstellation = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.tv_constellation, "field 'mTvConstellation'", TextView.class);
        target.mTvVocation = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.tv_vocation, "field 'mTvVocation'", TextView.class);
        // tv_city is looked up through this app's own R class again, unlike the ids just before
        // it.
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        // rl_id is held in mRlId and view2131689589, and its clicks go to the shared handler.
        view = Utils.findRequiredView(source, R.id.rl_id, "field 'mRlId' and method 'onViewClicked'");
        target.mRlId = Utils.castView(view, R.id.rl_id, "field 'mRlId'", RelativeLayout.class);
        view2131689589 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_weight is held in mRlWeight and view2131690032.
        view = Utils.findRequiredView(source, R.id.rl_weight, "field 'mRlWeight' and method 'onViewClicked'");
        target.mRlWeight = Utils.castView(view, R.id.rl_weight, "field 'mRlWeight'", RelativeLayout.class);
        view2131690032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_constellation is held in mRlConstellation and view2131690035.
        view = Utils.findRequiredView(source, R.id.rl_constellation, "field 'mRlConstellation' and method 'onViewClicked'");
        target.mRlConstellation = Utils.castView(view, R.id.rl_constellation, "field 'mRlConstellation'", RelativeLayout.class);
        view2131690035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_vocation is held in mRlVocation and view2131690036.
        view = Utils.findRequiredView(source, R.id.rl_vocation, "field 'mRlVocation' and method 'onViewClicked'");
        target.mRlVocation = Utils.castView(view, R.id.rl_vocation, "field 'mRlVocation'", RelativeLayout.class);
        view2131690036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_tag has a click handler but no activity field, so the failure message names only the
        // method, and view2131690037 is its only reference for unbind.
        view = Utils.findRequiredView(source, R.id.rl_tag, "method 'onViewClicked'");
        view2131690037 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
        // rl_income is held in mRlIncome and view2131690033.
        view = Utils.findRequiredView(source, R.id.rl_income, "field 'mRlIncome' and method 'onViewClicked'");
        target.mRlIncome = Utils.castView(view, R.id.rl_income, "field 'mRlIncome'", RelativeLayout.class);
        view2131690033 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvEmotionalState = Utils.findRequiredViewAsType(source, R.id.tv_emotional_state, "field 'mTvEmotionalState'", TextView.class);
        // rl_emotional_state is held in mRlEmotionalState and view2131690034.
        view = Utils.findRequiredView(source, R.id.rl_emotional_state, "field 'mRlEmotionalState' and method 'onViewClicked'");
        target.mRlEmotionalState = Utils.castView(view, R.id.rl_emotional_state, "field 'mRlEmotionalState'", RelativeLayout.class);
        view2131690034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The tip labels and images from here on are bound as fields only. Each lookup is
        // independent, but a failure here still aborts the constructor before the later fields are
        // set.
        target.mIvImg1 = Utils.findRequiredViewAsType(source, R.id.ivImg1, "field 'mIvImg1'", ImageView.class);
        target.mTvNameTip = Utils.findRequiredViewAsType(source, R.id.tvNameTip, "field 'mTvNameTip'", TextView.class);
        target.mTvSignTip = Utils.findRequiredViewAsType(source, R.id.tvSignTip, "field 'mTvSignTip'", TextView.class);
        target.mTvGenderTip = Utils.findRequiredViewAsType(source, R.id.tvGenderTip, "field 'mTvGenderTip'", TextView.class);
        target.mTvAgeTip = Utils.findRequiredViewAsType(source, R.id.tvAgeTip, "field 'mTvAgeTip'", TextView.class);
        target.mTex1 = Utils.findRequiredViewAsType(source, R.id.tex1, "field 'mTex1'", TextView.class);
        target.mIvImg4 = Utils.findRequiredViewAsType(source, R.id.ivImg4, "field 'mIvImg4'", ImageView.class);
        // rl_age is held in mRlAge and view2131689623. Its clicks go to the same handler as the
        // other rows.
        view = Utils.findRequiredView(source, R.id.rl_age, "field 'mRlAge' and method 'onViewClicked'");
        target.mRlAge = Utils.castView(view, R.id.rl_age, "field 'mRlAge'", RelativeLayout.class);
        view2131689623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvHeightTip = Utils.findRequiredViewAsType(source, R.id.tvHeightTip, "field 'mTvHeightTip'", TextView.class);
        target.mTex2 = Utils.findRequiredViewAsType(source, R.id.tex2, "field 'mTex2'", TextView.class);
        target.mIvImg5 = Utils.findRequiredViewAsType(source, R.id.ivImg5, "field 'mIvImg5'", ImageView.class);
        // rl_height is held in mRlHeight and view2131690031.
        view = Utils.findRequiredView(source, R.id.rl_height, "field 'mRlHeight' and method 'onViewClicked'");
        target.mRlHeight = Utils.castView(view, R.id.rl_height, "field 'mRlHeight'", RelativeLayout.class);
        view2131690031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Another id taken from cn.evmerix.xiaotiangua.R. The same rule holds: it must exist in this
        // layout.
        target.mText1 = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.text1, "field 'mText1'", TextView.class);
        target.mTex5 = Utils.findRequiredViewAsType(source, R.id.tex5, "field 'mTex5'", TextView.class);
        target.mIvImg7 = Utils.findRequiredViewAsType(source, R.id.ivImg7, "field 'mIvImg7'", ImageView.class);
        target.mConstellation = Utils.findRequiredViewAsType(source, R.id.constellation, "field 'mConstellation'", TextView.class);
        target.mImg8 = Utils.findRequiredViewAsType(source, R.id.img8, "field 'mImg8'", ImageView.class);
        target.mVocation = Utils.findRequiredViewAsType(source, R.id.vocation, "field 'mVocation'", TextView.class);
        target.mImg9 = Utils.findRequiredViewAsType(source, R.id.img9, "field 'mImg9'", ImageView.class);
        target.mText6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'mText6'", TextView.class);
        target.mTex6 = Utils.findRequiredViewAsType(source, R.id.tex6, "field 'mTex6'", TextView.class);
        target.mIvImg8 = Utils.findRequiredViewAsType(source, R.id.ivImg8, "field 'mIvImg8'", ImageView.class);
        target.mCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCity'", TextView.class);
        target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'mImg3'", ImageView.class);
        target.mEmotionalState = Utils.findRequiredViewAsType(source, R.id.emotional_state, "field 'mEmotionalState'", TextView.class);
        target.mImg4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'mImg4'", ImageView.class);
        // The two EditableOptionView casts need these ids to have exactly that view type in the
        // layout; any other type throws here.
        target.mEpNiceName = Utils.findRequiredViewAsType(source, R.id.ep_niceName, "field 'mEpNiceName'", EditableOptionView.class);
        target.mEpSignTip = Utils.findRequiredViewAsType(source, R.id.ep_signTip, "field 'mEpSignTip'", EditableOptionView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled before any clearing, so a later
        // unbind throws even if this one stops partway.
        UserEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set on the activity, so the activity no longer holds
        // views from the layout.
        target.mAvatarImg = null;
        target.mSex = null;
        target.mId = null;
        target.mRlFrom = null;
        target.mTvAge = null;
        target.mTvHeight = null;
        target.mTvWeight = null;
        target.mTvConstellation = null;
        target.mTvVocation = null;
        target.mTvCity = null;
        target.mRlId = null;
        target.mRlWeight = null;
        target.mRlConstellation = null;
        target.mRlVocation = null;
        target.mTvTag = null;
        target.mTvIncome = null;
        target.mRlIncome = null;
        target.mTvEmotionalState = null;
        target.mRlEmotionalState = null;
        target.mIvImg1 = null;
        target.mTvNameTip = null;
        target.mTvSignTip = null;
        target.mTvGenderTip = null;
        target.mTvAgeTip = null;
        target.mTex1 = null;
        target.mIvImg4 = null;
        target.mRlAge = null;
        target.mTvHeightTip = null;
        target.mTex2 = null;
        target.mIvImg5 = null;
        target.mRlHeight = null;
        target.mText1 = null;
        target.mTex5 = null;
        target.mIvImg7 = null;
        target.mConstellation = null;
        target.mImg8 = null;
        target.mVocation = null;
        target.mImg9 = null;
        target.mText6 = null;
        target.mTex6 = null;
        target.mIvImg8 = null;
        target.mCity = null;
        target.mImg3 = null;
        target.mEmotionalState = null;
        target.mImg4 = null;
        target.mEpNiceName = null;
        target.mEpSignTip = null;

        // Removes each stored listener before dropping the view, because every listener references
        // the activity through target. All eleven stored views are handled, and the order differs
        // from the constructor's without effect, since each pair is independent.
        view2131689586.setOnClickListener(null);
        view2131689586 = null;
        view2131689588.setOnClickListener(null);
        view2131689588 = null;
        view2131689589.setOnClickListener(null);
        view2131689589 = null;
        view2131690032.setOnClickListener(null);
        view2131690032 = null;
        view2131690035.setOnClickListener(null);
        view2131690035 = null;
        view2131690036.setOnClickListener(null);
        view2131690036 = null;
        view2131690033.setOnClickListener(null);
        view2131690033 = null;
        view2131690034.setOnClickListener(null);
        view2131690034 = null;
        view2131689623.setOnClickListener(null);
        view2131689623 = null;
        view2131690031.setOnClickListener(null);
        view2131690031 = null;
        view2131690037.setOnClickListener(null);
        view2131690037 = null;
    }
}
