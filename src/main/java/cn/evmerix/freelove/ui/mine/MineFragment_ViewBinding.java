/*
 * Connects a MineFragment to its inflated layout. The constructor looks up each view by id, casts
 * it to the field's type and stores it in the fragment. For each tappable row it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. It keeps its own reference to each
 * tappable view so that unbind can later remove those listeners. unbind clears the fragment's view
 * fields and the listeners, and it may be called only once per instance.
 */
package cn.evmerix.freelove.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;
import cn.evmerix.view.combinedView.optionView.OptionViewImpl;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * These references exist so unbind can detach the click listeners. ovAdverse and ovSetting have
   * no fragment field, so these fields are the only handle on them.
   */
  private View itemMineTopClick;
  private View walletClick;
  private View focusClick;
  private View fansClick;
  private View workBenchClick;
  private View freeSettingClick;
  private View shareClick;
  private View userLevelClick;
  private View adverseClick;
  private View settingClick;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.itemMineTopView, "field 'mItemMineTopView' and method 'onViewClicked'");
    target.mItemMineTopView = Utils.castView(view, R.id.itemMineTopView, "field 'mItemMineTopView'", RelativeLayout.class);
    itemMineTopClick = view;
    // The debouncing listener disables clicks and posts a re-enable to the main thread. Taps that
    // arrive before that runs are dropped, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are looked up and cast in one call.
    target.userName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'userName'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'userLevel'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.tvUserId, "field 'userId'", TextView.class);
    // This id comes from the cn.evmerix.xiaotiangua R class, unlike the others, and must match the
    // avatar view in the inflated layout.
    target.userAvator = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.cvAvator, "field 'userAvator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'myWallet' and method 'onViewClicked'");
    target.myWallet = Utils.castView(view, R.id.ll_balance, "field 'myWallet'", OptionViewImpl.class);
    walletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Focus, "field 'mFocusNum' and method 'onViewClicked'");
    target.mFocusNum = Utils.castView(view, R.id.tv_Focus, "field 'mFocusNum'", TextView.class);
    focusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Fans, "field 'mFansNum' and method 'onViewClicked'");
    target.mFansNum = Utils.castView(view, R.id.tv_Fans, "field 'mFansNum'", TextView.class);
    fansClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ovWorkBench, "field 'opWorkBench' and method 'onViewClicked'");
    target.opWorkBench = Utils.castView(view, R.id.ovWorkBench, "field 'opWorkBench'", OptionViewImpl.class);
    workBenchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click listener is set on the switch; MineFragment attaches its own checked-change
    // listener to it.
    target.mTroubleModeBtn = Utils.findRequiredViewAsType(source, R.id.tbSettingBtn, "field 'mTroubleModeBtn'", Switch.class);
    target.mTroubleMode = Utils.findRequiredViewAsType(source, R.id.trouble_mode, "field 'mTroubleMode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.opFreeSetting, "field 'opFreeSetting' and method 'onViewClicked'");
    target.opFreeSetting = Utils.castView(view, R.id.opFreeSetting, "field 'opFreeSetting'", OptionViewImpl.class);
    freeSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ovShare, "field 'ovShare' and method 'onViewClicked'");
    target.ovShare = Utils.castView(view, R.id.ovShare, "field 'ovShare'", OptionViewImpl.class);
    shareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutFF = Utils.findRequiredViewAsType(source, R.id.layout_f_f, "field 'layoutFF'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ovUserLevel, "field 'ovUserLevel' and method 'onViewClicked'");
    target.ovUserLevel = Utils.castView(view, R.id.ovUserLevel, "field 'ovUserLevel'", OptionViewImpl.class);
    userLevelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only, so onViewClicked receives it but the fragment stores no field for it.
    view = Utils.findRequiredView(source, R.id.ovAdverse, "method 'onViewClicked'");
    adverseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ovSetting, "method 'onViewClicked'");
    settingClick = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemMineTopView = null;
    target.userName = null;
    target.userLevel = null;
    target.userId = null;
    target.userAvator = null;
    target.myWallet = null;
    target.mFocusNum = null;
    target.mFansNum = null;
    target.opWorkBench = null;
    target.mTroubleModeBtn = null;
    target.mTroubleMode = null;
    target.opFreeSetting = null;
    target.ovShare = null;
    target.layoutFF = null;
    target.ovUserLevel = null;

    // Removing each listener also drops the anonymous listener, which refers to the fragment
    // through target.
    itemMineTopClick.setOnClickListener(null);
    itemMineTopClick = null;
    walletClick.setOnClickListener(null);
    walletClick = null;
    focusClick.setOnClickListener(null);
    focusClick = null;
    fansClick.setOnClickListener(null);
    fansClick = null;
    workBenchClick.setOnClickListener(null);
    workBenchClick = null;
    freeSettingClick.setOnClickListener(null);
    freeSettingClick = null;
    shareClick.setOnClickListener(null);
    shareClick = null;
    userLevelClick.setOnClickListener(null);
    userLevelClick = null;
    adverseClick.setOnClickListener(null);
    adverseClick = null;
    settingClick.setOnClickListener(null);
    settingClick = null;
  }
}
