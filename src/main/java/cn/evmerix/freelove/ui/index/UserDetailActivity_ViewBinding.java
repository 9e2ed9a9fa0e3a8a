/*
 * Connects UserDetailActivity's annotated view fields to views found by id under a root view, and
 * sends clicks on the follow, chat and video-chat views to its onClick. The one-argument
 * constructor uses the activity window's decor view as that root. unbind sets every field to null
 * and removes the three click listeners. It can run only once; a second call throws
 * IllegalStateException because target is already null.
 */
package cn.evmerix.freelove.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.view.combinedView.optionView.OptionViewImpl;
import cn.evmerix.xiaotiangua.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
	private UserDetailActivity target;

	/**
	 * The three clickable views are kept here so unbind can remove their listeners after the
	 * activity fields are cleared.
	 */
	private View mFollowView;
	private View mChatView;
	private View mAvChatView;

	@UiThread
	public UserDetailActivity_ViewBinding(UserDetailActivity target) {
		// Uses the window's decor view as the root, so every id is searched across the whole
		// activity layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup requires the id to be present and of the stated type, otherwise it fails
		// with a message naming the field.
		target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
		target.mEdInfo = Utils.findRequiredViewAsType(source, R.id.ed_info, "field 'mEdInfo'", ImageView.class);
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
		target.mTvChatStatus = Utils.findRequiredViewAsType(source, R.id.tv_chat_status, "field 'mTvChatStatus'", TextView.class);
		target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
		target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
		target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'mTvSummary'", TextView.class);
		target.mTvChatCost = Utils.findRequiredViewAsType(source, R.id.tv_chat_cost, "field 'mTvChatCost'", TextView.class);
		target.mLineView = Utils.findRequiredView(source, R.id.line_view, "field 'mLineView'");
		target.mTvConnectChance = Utils.findRequiredViewAsType(source, R.id.tv_connect_chance, "field 'mTvConnectChance'", TextView.class);
		target.mOpAge = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.op_age, "field 'mOpAge'", OptionViewImpl.class);
		target.mOpHigh = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.op_high, "field 'mOpHigh'", OptionViewImpl.class);
		target.mOpEmotionStatus = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.op_emotion_status, "field 'mOpEmotionStatus'", OptionViewImpl.class);
		target.mOpIncome = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.op_income, "field 'mOpIncome'", OptionViewImpl.class);
		// A clickable view is looked up once, cast for the field, stored for unbind, and then
		// given a listener.
		view = Utils.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onClick'");
		target.mTvFollow = Utils.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
		mFollowView = view;
		// The debouncing listener ignores rapid repeat clicks and passes accepted clicks to the
		// activity's onClick with the clicked view.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mView1 = Utils.findRequiredView(source, cn.evmerix.freelove.R.id.view1, "field 'mView1'");
		view = Utils.findRequiredView(source, cn.evmerix.freelove.R.id.tv_chat, "field 'mTvChat' and method 'onClick'");
		target.mTvChat = Utils.castView(view, cn.evmerix.freelove.R.id.tv_chat, "field 'mTvChat'", TextView.class);
		mChatView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_avChat, "field 'mTvAvChat' and method 'onClick'");
		target.mTvAvChat = Utils.castView(view, R.id.tv_avChat, "field 'mTvAvChat'", TextView.class);
		mAvChatView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mLayoutBottom = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
		target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		UserDetailActivity target = this.target;
		// A null target means unbind already ran, so a second call fails here before touching any
		// field.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared first, so any later call to unbind fails at the check above.
		this.target = null;

		target.mIvBg = null;
		target.mEdInfo = null;
		target.mTvName = null;
		target.mTvChatStatus = null;
		target.mTvId = null;
		target.mTvLocation = null;
		target.mTvSummary = null;
		target.mTvChatCost = null;
		target.mLineView = null;
		target.mTvConnectChance = null;
		target.mOpAge = null;
		target.mOpHigh = null;
		target.mOpEmotionStatus = null;
		target.mOpIncome = null;
		target.mTvFollow = null;
		target.mView1 = null;
		target.mTvChat = null;
		target.mTvAvChat = null;
		target.mLayoutBottom = null;
		target.mIvBack = null;

		// Removing the listeners stops the views from holding on to the activity through the
		// anonymous click handlers.
		mFollowView.setOnClickListener(null);
		mFollowView = null;
		mChatView.setOnClickListener(null);
		mChatView = null;
		mAvChatView.setOnClickListener(null);
		mAvChatView = null;
	}
}
