// Generated code from Butter Knife. Do not modify!
package cn.evmerix.freelove.view.itemRankView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.evmerix.freelove.R;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Unbinder for ItemRankView: the constructor assigns the six view fields from the source view, and
 * unbind() resets them to null.
 */
public class ItemRankView_ViewBinding implements Unbinder {
  /**
   * Set until unbind(). Null afterwards, which marks the binding as cleared.
   */
  private ItemRankView target;

  @UiThread
  public ItemRankView_ViewBinding(ItemRankView target) {
    // Uses the view itself as the source, so the ids are looked up in its inflated layout.
    this(target, target);
  }

  @UiThread
  public ItemRankView_ViewBinding(ItemRankView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the class differs.
    target.mRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mRank'", TextView.class);
    target.mAnchorImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'mAnchorImg'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mIntro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'mIntro'", TextView.class);
    // The gift amount view is the one whose text and colour the row changes through setSendGiftNum
    // and showStyle.
    target.mSendGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'mSendGiftNum'", TextView.class);
    target.mChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'mChat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemRankView target = this.target;
    // A second unbind() is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field, including the chat button, is null after this.
    target.mRank = null;
    target.mAnchorImg = null;
    target.mName = null;
    target.mIntro = null;
    target.mSendGiftNum = null;
    target.mChat = null;
  }
}
