// Generated code from Butter Knife. Do not modify!
package cn.evmerix.freelove.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import cn.evmerix.xiaotiangua.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * CommentFragment.onCreateView gets this from ButterKnife.bind(this, view), keeps it as unbinder,
 * and calls unbind in onDestroyView.
 */
public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSendLayout = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'mSendLayout'", LinearLayout.class);
    target.mEdComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'mEdComment'", EditText.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so only the first unbind passes the check above.
    this.target = null;

    // Leaves the fragment's views null until onCreateView binds again.
    target.mRecyclerView = null;
    target.mSendLayout = null;
    target.mEdComment = null;
    target.mTvSend = null;
  }
}
