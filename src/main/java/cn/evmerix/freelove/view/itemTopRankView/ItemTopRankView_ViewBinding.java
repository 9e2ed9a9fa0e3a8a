// Generated code from Butter Knife. Do not modify!
package cn.evmerix.freelove.view.itemTopRankView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.evmerix.freelove.R;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ItemTopRankView_ViewBinding implements Unbinder {
  private ItemTopRankView target;

  @UiThread
  public ItemTopRankView_ViewBinding(ItemTopRankView target) {
    // The one-argument form searches the view itself for the ids.
    this(target, target);
  }

  @UiThread
  public ItemTopRankView_ViewBinding(ItemTopRankView target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the quoted field if the id is absent under source or
    // the view is not of the requested class.
    target.mBackgroundImg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mBackgroundImg'", ImageView.class);
    // The avatar must be a CircleImageView, not just an ImageView, for this lookup to pass.
    target.mAnchorImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mAnchorImg'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mIntro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'mIntro'", TextView.class);
    target.mSendGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'mSendGiftNum'", TextView.class);
    target.mChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'mChat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemTopRankView target = this.target;
    // Guards against a second unbind(), which throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first leaves this binding unable to reach the view again.
    this.target = null;

    // All six fields are nulled, so the view no longer refers to its bound children.
    target.mBackgroundImg = null;
    target.mAnchorImg = null;
    target.mName = null;
    target.mIntro = null;
    target.mSendGiftNum = null;
    target.mChat = null;
  }
}
