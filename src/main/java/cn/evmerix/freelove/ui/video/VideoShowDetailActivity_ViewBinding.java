// Generated code from Butter Knife. Do not modify!
package cn.evmerix.freelove.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.evmerix.freelove.view.video.CustomStandardGSYVideoPlayer;
import cn.evmerix.xiaotiangua.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds VideoShowDetailActivity's fields to views under a root view and sends clicks on six views
 * to its onViewClicked. unbind clears the fields first and the six listeners after.
 */
public class VideoShowDetailActivity_ViewBinding implements Unbinder {
  private VideoShowDetailActivity target;

  /**
   * Each of these six fields keeps one clickable view so unbind can remove its listener.
   * view2131230994 holds the view at R.id.back, which the activity has no field for.
   */
  private View view2131230983;

  private View view2131230997;

  private View view2131231002;

  private View view2131230935;

  private View view2131230998;

  private View view2131230994;

  @UiThread
  public VideoShowDetailActivity_ViewBinding(VideoShowDetailActivity target) {
    // The window's decor view is searched as the root. Every id below must already be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoShowDetailActivity_ViewBinding(final VideoShowDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup below throws an IllegalStateException naming the field when the id is missing
    // under source or the view has another type. The layout must hold all of them.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", RelativeLayout.class);
    // Here mVideoView is a CustomStandardGSYVideoPlayer, so the layout must use that type at this
    // id.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.customWidthVideoView, "field 'mVideoView'", CustomStandardGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.avatar_img, "field 'mAvatarImg' and method 'onViewClicked'");
    target.mAvatarImg = Utils.castView(view, R.id.avatar_img, "field 'mAvatarImg'", ImageView.class);
    view2131230983 = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has come round
    // again after the previous one. This stops a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Avatar, more, gift, chat, star area and back all call the same onViewClicked with the
        // tapped view. The activity has to tell them apart from that view.
        target.onViewClicked(p0);
      }
    });
    target.mIdentificationTag = Utils.findRequiredViewAsType(source, R.id.identificationTag, "field 'mIdentificationTag'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // In this activity mLike is bound as a TextView.
    target.mLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'mLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'onViewClicked'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", ImageButton.class);
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMessageList = Utils.findRequiredViewAsType(source, R.id.messageList, "field 'mMessageList'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'mIvGift' and method 'onViewClicked'");
    target.mIvGift = Utils.castView(view, R.id.iv_gift, "field 'mIvGift'", ImageView.class);
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_avChat, "field 'mTvAvChat' and method 'onViewClicked'");
    target.mTvAvChat = Utils.castView(view, R.id.tv_avChat, "field 'mTvAvChat'", TextView.class);
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mCbStar gets no listener here; its star_operation view does.
    target.mCbStar = Utils.findRequiredViewAsType(source, R.id.cb_star, "field 'mCbStar'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.star_operation, "field 'mStarOperation' and method 'onViewClicked'");
    target.mStarOperation = Utils.castView(view, R.id.star_operation, "field 'mStarOperation'", RelativeLayout.class);
    view2131230998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb_layout = Utils.findRequiredViewAsType(source, R.id.fl_cb_layout, "field 'cb_layout'", FrameLayout.class);
    // mBack is the view at iv_back and gets no listener. The clickable view at R.id.back is kept
    // only in view2131230994.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
    // The description names only the method, so a missing back id reports the onViewClicked
    // binding.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230994 = view;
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
    VideoShowDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the activity, including mBack, which had no
    // listener.
    target.mLayout = null;
    target.mVideoView = null;
    target.mAvatarImg = null;
    target.mIdentificationTag = null;
    target.mName = null;
    target.mLike = null;
    target.mMore = null;
    target.mMessageList = null;
    target.mIvGift = null;
    target.mTvAvChat = null;
    target.mCbStar = null;
    target.mStarOperation = null;
    target.cb_layout = null;
    target.mBack = null;

    // Each anonymous listener captures the activity, so all six listeners are removed here.
    view2131230983.setOnClickListener(null);
    view2131230983 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    // The back view's listener is removed here even though the activity never held a field for
    // that view.
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
  }
}
