/*
 * Binds the views of AnchorInfoDetailActivity's layout to the activity's fields and routes clicks
 * on five of them to the activity's onClick. The constructor looks each view up by id, casts it to
 * its field type, and stores it on the target. For clickable views it also keeps its own
 * reference, so unbind can later remove the listener. unbind reverses the work: it clears the
 * target, nulls every field it set and detaches the five listeners. It may run only once per
 * binding.
 */
package cn.evmerix.freelove.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class AnchorInfoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and uses that null to reject
     * a second call.
     */
    private AnchorInfoDetailActivity target;

    /**
     * The five view fields hold the views that received click listeners, so unbind can detach them
     * without another lookup.
     */
    private View view7f090207;
    private View view7f090212;
    private View view7f0904c1;
    private View view7f0904ad;
    private View view7f0904a5;

    @UiThread
    public AnchorInfoDetailActivity_ViewBinding(AnchorInfoDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnchorInfoDetailActivity_ViewBinding(final AnchorInfoDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type, and the quoted text names the field in that message.
        target.mLayoutTopBar = Utils.findRequiredViewAsType(source, R.id.layout_top_bar, "field 'mLayoutTopBar'", RelativeLayout.class);
        // Split into findRequiredView plus castView because the raw View is also needed for the
        // listener and the stored reference below.
        view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back_top, "field 'mIvBack'", ImageView.class);
        view7f090207 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five clickable views share the activity's single onClick, which must tell
                // them apart by the clicked view's id.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
        target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
        view7f090212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These ids come from cn.evmerix.xiaotiangua.R rather than the R imported above. The views
        // must still exist in the same inflated layout, or binding fails.
        target.mIvBg = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvChatStatus = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.tv_chat_status, "field 'mTvChatStatus'", TextView.class);
        target.mTvId = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.tv_id, "field 'mTvId'", TextView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.tv_location, "field 'mTvLocation'", TextView.class);
        target.mTvSummary = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.tv_summary, "field 'mTvSummary'", TextView.class);
        target.mTvChatCost = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.tv_chat_cost, "field 'mTvChatCost'", TextView.class);
        target.mTvConnectChance = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.tv_connect_chance, "field 'mTvConnectChance'", TextView.class);
        target.mMTabLayout = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.mTabLayout, "field 'mMTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, cn.evmerix.xiaotiangua.R.id.tv_follow, "field 'mTvFollow' and method 'onClick'");
        target.mTvFollow = Utils.castView(view, cn.evmerix.xiaotiangua.R.id.tv_follow, "field 'mTvFollow'", TextView.class);
        view7f0904c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Unlike its neighbours, this id comes from the R imported at the top.
        view = Utils.findRequiredView(source, R.id.tv_chat, "field 'mTvChat' and method 'onClick'");
        target.mTvChat = Utils.castView(view, R.id.tv_chat, "field 'mTvChat'", TextView.class);
        view7f0904ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, cn.evmerix.xiaotiangua.R.id.tv_avChat, "field 'mTvAvChat' and method 'onClick'");
        target.mTvAvChat = Utils.castView(view, cn.evmerix.xiaotiangua.R.id.tv_avChat, "field 'mTvAvChat'", TextView.class);
        view7f0904a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mRyLabel = Utils.findRequiredViewAsType(source, R.id.ry_label, "field 'mRyLabel'", TagFlowLayout.class);
        target.mTvEffect = Utils.findRequiredViewAsType(source, R.id.tv_effect, "field 'mTvEffect'", TextView.class);
        target.mRlEffect = Utils.findRequiredViewAsType(source, R.id.rl_effect, "field 'mRlEffect'", RelativeLayout.class);
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.mLineView = Utils.findRequiredView(source, cn.evmerix.xiaotiangua.R.id.line_view, "field 'mLineView'");
        target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", RelativeLayout.class);
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnchorInfoDetailActivity target = this.target;
        // Calling unbind twice on one binding throws here instead of failing on the null view
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops the activity before touching its fields, so a repeat call stops at the
        // check above.
        this.target = null;

        // Nulling the fields stops the activity from holding the view hierarchy after unbind.
        target.mLayoutTopBar = null;
        target.mIvBack = null;
        target.mIvMore = null;
        target.mIvBg = null;
        target.mTvName = null;
        target.mTvChatStatus = null;
        target.mTvId = null;
        target.mTvLocation = null;
        target.mTvSummary = null;
        target.mTvChatCost = null;
        target.mTvConnectChance = null;
        target.mMTabLayout = null;
        target.mViewPager = null;
        target.mTvFollow = null;
        target.mTvChat = null;
        target.mTvAvChat = null;
        target.mRyLabel = null;
        target.mTvEffect = null;
        target.mRlEffect = null;
        target.mLineView = null;
        target.mLayout1 = null;
        target.mLayoutBottom = null;

        // Removing the listener also drops the anonymous listener's reference to the activity,
        // which the view would otherwise keep.
        view7f090207.setOnClickListener(null);
        view7f090207 = null;
        view7f090212.setOnClickListener(null);
        view7f090212 = null;
        view7f0904c1.setOnClickListener(null);
        view7f0904c1 = null;
        view7f0904ad.setOnClickListener(null);
        view7f0904ad = null;
        view7f0904a5.setOnClickListener(null);
        view7f0904a5 = null;
    }
}
