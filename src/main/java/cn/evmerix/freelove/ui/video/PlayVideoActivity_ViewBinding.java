// Generated code from Butter Knife. Do not modify!
package cn.evmerix.freelove.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.evmerix.freelove.view.CustomWidthVideoView;
import cn.evmerix.xiaotiangua.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds PlayVideoActivity's view fields to views found by id under a root view, and sends clicks
 * on four of those views to the activity's onViewClicked. unbind undoes both: it clears the
 * fields, then removes the listeners.
 */
public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  /**
   * Each of these four fields holds one clickable view until unbind. The activity's own field is
   * cleared first, so these are what unbind uses to remove the listener.
   */
  private View view2131230994;

  private View view2131230800;

  private View view2131231085;

  private View view2131231086;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    // With no root given, the search covers the window's whole decor view. Every id bound below
    // must already be in the activity's content, or construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException that names the field if the id is missing under
    // source or the view has another type. The layout must therefore hold every id listed here,
    // with the matching widget type.
    target.mAvatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mAvatarImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'mLike'", ImageView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", ImageButton.class);
    target.mCbStar = Utils.findRequiredViewAsType(source, R.id.cb_star, "field 'mCbStar'", CheckBox.class);
    target.mStarOperation = Utils.findRequiredViewAsType(source, R.id.star_operation, "field 'mStarOperation'", RelativeLayout.class);
    target.mShadeImg = Utils.findRequiredViewAsType(source, R.id.shadeImg, "field 'mShadeImg'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.customWidthVideoView, "field 'mVideoView'", CustomWidthVideoView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.mLoadIng = Utils.findRequiredViewAsType(source, R.id.loadIng, "field 'mLoadIng'", ProgressBar.class);
    // A clickable view is found first as a plain View and then cast. That way the same view both
    // lands on the activity's field and is kept here for its listener. The description string
    // names the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131230994 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has come round
    // again after the previous one. This keeps a quick double tap from reaching onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back, start, pause and replay all call the same onViewClicked with the tapped view, so
        // the activity has to tell them apart from that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start, "field 'mStart' and method 'onViewClicked'");
    target.mStart = Utils.castView(view, R.id.start, "field 'mStart'", ImageView.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause, "field 'mPause' and method 'onViewClicked'");
    target.mPause = Utils.castView(view, R.id.pause, "field 'mPause'", ImageView.class);
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.replay, "field 'mReplay' and method 'onViewClicked'");
    target.mReplay = Utils.castView(view, R.id.replay, "field 'mReplay'", ImageView.class);
    view2131231086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields get no listener, so nothing is kept for them here.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", RelativeLayout.class);
    target.mMessageList = Utils.findRequiredViewAsType(source, R.id.messageList, "field 'mMessageList'", FrameLayout.class);
    target.mFlShadeImg = Utils.findRequiredViewAsType(source, R.id.fl_shadeImg, "field 'mFlShadeImg'", FrameLayout.class);
    target.mIdentificationTag = Utils.findRequiredViewAsType(source, R.id.identificationTag, "field 'mIdentificationTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else. A repeat call then fails the check above even if a
    // later step in this call throws.
    this.target = null;

    // This drops the activity's references to its views. Activity code that reads these fields
    // after unbind gets null.
    target.mAvatarImg = null;
    target.mName = null;
    target.mLike = null;
    target.mMore = null;
    target.mCbStar = null;
    target.mStarOperation = null;
    target.mShadeImg = null;
    target.mVideoView = null;
    target.mSeekBar = null;
    target.mLoadIng = null;
    target.mBack = null;
    target.mStart = null;
    target.mPause = null;
    target.mReplay = null;
    target.mLayout = null;
    target.mMessageList = null;
    target.mFlShadeImg = null;
    target.mIdentificationTag = null;

    // Each anonymous listener captures the activity, so its listener is removed from the kept
    // view. These four fields are non-null only between construction and unbind.
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
  }
}
