/*
 * Binds ShareAndEarnActivity's view fields, routes clicks on four views to onViewClicked, and
 * undoes both on unbind. The one-argument constructor searches the window's decor view, which is
 * the path ButterKnife.bind takes for an activity. Each clickable view is kept in its own field so
 * unbind can detach its listener. Every lookup is required, so a missing id or a view of the wrong
 * type fails at bind time with a message naming the field or method.
 */
package cn.evmerix.freelove.ui.mine.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

public class ShareAndEarnActivity_ViewBinding implements Unbinder {
  private ShareAndEarnActivity target;

  /**
   * These four are held only so unbind can remove the click listeners. The activity fields alone
   * would not cover btn_my_friend, which has no field binding.
   */
  private View btnMakeMoneyView;
  private View rlCheatsRuleView;
  private View rlInvitationCodeView;
  private View btnMyFriendView;

  @UiThread
  public ShareAndEarnActivity_ViewBinding(ShareAndEarnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAndEarnActivity_ViewBinding(final ShareAndEarnActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoneyTip = Utils.findRequiredViewAsType(source, R.id.tvMoneyTip, "field 'tvMoneyTip'", TextView.class);
    target.mTotalSales = Utils.findRequiredViewAsType(source, R.id.total_sales, "field 'mTotalSales'", TextView.class);
    target.mCurrentMonthSales = Utils.findRequiredViewAsType(source, R.id.current_month_sales, "field 'mCurrentMonthSales'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_make_money, "field 'mBtnMakeMoney' and method 'onViewClicked'");
    target.mBtnMakeMoney = Utils.castView(view, R.id.btn_make_money, "field 'mBtnMakeMoney'", Button.class);
    btnMakeMoneyView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'mTvInvitationCode'", TextView.class);
    target.mTvFriendNum = Utils.findRequiredViewAsType(source, R.id.tvFriendNum, "field 'mTvFriendNum'", TextView.class);
    target.mTvMasonryNum = Utils.findRequiredViewAsType(source, R.id.tvMasonryNum, "field 'mTvMasonryNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cheats_rule, "field 'mRlCheatsRule' and method 'onViewClicked'");
    target.mRlCheatsRule = Utils.castView(view, R.id.rl_cheats_rule, "field 'mRlCheatsRule'", RelativeLayout.class);
    rlCheatsRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invitation_code, "field 'mRlInvitationCode' and method 'onViewClicked'");
    target.mRlInvitationCode = Utils.castView(view, R.id.rl_invitation_code, "field 'mRlInvitationCode'", RelativeLayout.class);
    rlInvitationCodeView = view;
    // The invitation row gets a click listener as well, although onViewClicked has no case for its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For btn_my_friend only the click is bound. The activity fills mBtnMyFriend itself with
    // findViewById.
    view = Utils.findRequiredView(source, R.id.btn_my_friend, "method 'onViewClicked'");
    btnMyFriendView = view;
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
    ShareAndEarnActivity target = this.target;
    // Calling unbind twice throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoneyTip = null;
    target.mTotalSales = null;
    target.mCurrentMonthSales = null;
    target.mBtnMakeMoney = null;
    target.mTvInvitationCode = null;
    target.mTvFriendNum = null;
    target.mTvMasonryNum = null;
    target.mRlCheatsRule = null;
    target.mRlInvitationCode = null;

    // Listeners are detached so the views stop holding references to the activity through this
    // binding.
    btnMakeMoneyView.setOnClickListener(null);
    btnMakeMoneyView = null;
    rlCheatsRuleView.setOnClickListener(null);
    rlCheatsRuleView = null;
    rlInvitationCodeView.setOnClickListener(null);
    rlInvitationCodeView = null;
    btnMyFriendView.setOnClickListener(null);
    btnMyFriendView = null;
  }
}
