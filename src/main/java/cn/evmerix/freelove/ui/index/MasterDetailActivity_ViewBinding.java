/*
 * Wires a MasterDetailActivity to its layout for ButterKnife. The constructor looks up each
 * required view under a source view, casts it and stores it in the activity's fields. It attaches
 * debouncing click listeners to five of those views, and each listener calls the activity's
 * onViewClicked with the clicked view. References to those five views are kept here so unbind can
 * detach their listeners later. unbind nulls the activity's view fields and these references, and
 * a second call throws. Ids come from two R classes, so both resource sets must define them.
 */
package cn.evmerix.freelove.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.freelove.utils.RecyclerViewHeader;
import cn.evmerix.xiaotiangua.R;

import com.bigkoo.convenientbanner.ConvenientBanner;

import master.flame.danmaku.ui.widget.DanmakuView;

public class MasterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set in the constructor and nulled by unbind, which uses that null to
   * detect a repeated unbind.
   */
  private MasterDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the head right button; the other four
   * View fields below do the same for their own buttons.
   */
  private View headRightButtonView;

  private View sendMessageView;

  private View bottomBtnView;

  private View dontBrotherBtnView;

  private View didNotOpenBtnView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the first required lookup fails.
   */
  @UiThread
  public MasterDetailActivity_ViewBinding(MasterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up views under source in a fixed order. findRequiredView and findRequiredViewAsType
   * throw IllegalStateException quoting the field string if an id is missing, and castView throws
   * if the view has the wrong type, so a layout change stops binding at the first bad view.
   */
  @UiThread
  public MasterDetailActivity_ViewBinding(final MasterDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDanmakuView = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.DanmakuView, "field 'mDanmakuView'", DanmakuView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Clickable views are found untyped first so the same View can be cast into the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, cn.evmerix.freelove.R.id.headRightButton, "field 'mHeadRightButton' and method 'onViewClicked'");
    target.mHeadRightButton = Utils.castView(view, cn.evmerix.freelove.R.id.headRightButton, "field 'mHeadRightButton'", ImageButton.class);
    headRightButtonView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has handled
    // the first, so a quick double tap calls onViewClicked once; the view is passed through so the
    // activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeadArea = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.headArea, "field 'mHeadArea'", RelativeLayout.class);
    target.mPopular = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.popular, "field 'mPopular'", TextView.class);
    target.mFansNum = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.fans_num, "field 'mFansNum'", TextView.class);
    target.mStarsNum = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.stars_num, "field 'mStarsNum'", TextView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.bannerView, "field 'mBannerView'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, cn.evmerix.freelove.R.id.send_message, "field 'mSendMessage' and method 'onViewClicked'");
    target.mSendMessage = Utils.castView(view, cn.evmerix.freelove.R.id.send_message, "field 'mSendMessage'", ImageButton.class);
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStarCb = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.star_cb, "field 'mStarCb'", CheckBox.class);
    view = Utils.findRequiredView(source, cn.evmerix.freelove.R.id.btn, "field 'mBottomBtn' and method 'onViewClicked'");
    target.mBottomBtn = Utils.castView(view, cn.evmerix.freelove.R.id.btn, "field 'mBottomBtn'", FrameLayout.class);
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.evmerix.freelove.R.id.dont_brother_btn, "field 'mDontBrotherBtn' and method 'onViewClicked'");
    target.mDontBrotherBtn = Utils.castView(view, cn.evmerix.freelove.R.id.dont_brother_btn, "field 'mDontBrotherBtn'", FrameLayout.class);
    dontBrotherBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.evmerix.freelove.R.id.did_not_open_btn, "field 'mDidNotOpenBtn' and method 'onViewClicked'");
    target.mDidNotOpenBtn = Utils.castView(view, cn.evmerix.freelove.R.id.did_not_open_btn, "field 'mDidNotOpenBtn'", FrameLayout.class);
    didNotOpenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeader = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.header, "field 'mHeader'", RecyclerViewHeader.class);
    target.mLL = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.ll, "field 'mLL'", RelativeLayout.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
  }

  /**
   * Reads and clears target before touching any field, so a second call finds null and throws
   * instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MasterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDanmakuView = null;
    target.mRecyclerView = null;
    target.mHeadRightButton = null;
    target.mHeadArea = null;
    target.mPopular = null;
    target.mFansNum = null;
    target.mStarsNum = null;
    target.mBannerView = null;
    target.mSendMessage = null;
    target.mStarCb = null;
    target.mBottomBtn = null;
    target.mDontBrotherBtn = null;
    target.mDidNotOpenBtn = null;
    target.mHeader = null;
    target.mLL = null;
    target.mLayoutBottom = null;

    // Each anonymous listener captured the final target, so removing them stops these views from
    // keeping the activity reachable after unbind.
    headRightButtonView.setOnClickListener(null);
    headRightButtonView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    dontBrotherBtnView.setOnClickListener(null);
    dontBrotherBtnView = null;
    didNotOpenBtnView.setOnClickListener(null);
    didNotOpenBtnView = null;
  }
}
