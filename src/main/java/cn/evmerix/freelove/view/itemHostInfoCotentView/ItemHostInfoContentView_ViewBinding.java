// Generated code from Butter Knife. Do not modify!
package cn.evmerix.freelove.view.itemHostInfoCotentView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.evmerix.freelove.R;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Unbinder for ItemHostInfoContentView: the constructor assigns all eight view fields from the
 * source view, and unbind() resets each to null.
 */
public class ItemHostInfoContentView_ViewBinding implements Unbinder {
  /**
   * Set until unbind() runs. Null afterwards, which marks the binding as cleared.
   */
  private ItemHostInfoContentView target;

  @UiThread
  public ItemHostInfoContentView_ViewBinding(ItemHostInfoContentView target) {
    // Passes the view as its own source, so the lookups search its inflated hierarchy.
    this(target, target);
  }

  @UiThread
  public ItemHostInfoContentView_ViewBinding(ItemHostInfoContentView target, View source) {
    // The target is stored first, so unbind() can later find the fields to clear.
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // class.
    target.mId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mId'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mSexAge = Utils.findRequiredViewAsType(source, R.id.sexAge, "field 'mSexAge'", TextView.class);
    target.mIntro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'mIntro'", TextView.class);
    target.mWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'mWork'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mFrom'", TextView.class);
    // The tag container must be a TagFlowLayout for loadTag to install its adapter.
    target.mTags = Utils.findRequiredViewAsType(source, R.id.flow_tags, "field 'mTags'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemHostInfoContentView target = this.target;
    // Calling unbind() twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are null from here on, and setters on the target would then meet null
    // views.
    target.mId = null;
    target.mName = null;
    target.mSexAge = null;
    target.mIntro = null;
    target.mWork = null;
    target.mAddress = null;
    target.mFrom = null;
    target.mTags = null;
  }
}
