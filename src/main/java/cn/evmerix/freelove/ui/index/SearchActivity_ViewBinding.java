/*
 * Binds SearchActivity's views for ButterKnife. The constructor finds each required view, casts it
 * into the activity's fields and routes clicks on the clear icon and the cancel text through
 * debouncing listeners to onViewClicked. unbind reverses this once by nulling the fields and
 * removing both listeners; a second call throws IllegalStateException.
 */
package cn.evmerix.freelove.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.xiaotiangua.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can detach the clear icon's listener; cancelView below does the same for
   * the cancel text.
   */
  private View clearEditView;

  private View cancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes the find and cast helpers throw with the field
   * named in the message, so the layout must contain all eight ids looked up here.
   */
  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_edit, "field 'mClearEdit' and method 'onViewClicked'");
    target.mClearEdit = Utils.castView(view, R.id.clear_edit, "field 'mClearEdit'", ImageView.class);
    clearEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGoneView = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.gone_view, "field 'mGoneView'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ConstraintLayout.class);
    target.mGoneText = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.gone_text, "field 'mGoneText'", TextView.class);
    target.mGoneRl = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.gone_rl, "field 'mGoneRl'", RelativeLayout.class);
    target.mRyLabel = Utils.findRequiredViewAsType(source, cn.evmerix.freelove.R.id.ry_label, "field 'mRyLabel'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is nulled right after this check, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditSearch = null;
    target.mClearEdit = null;
    target.mCancel = null;
    target.mGoneView = null;
    target.mToolbar = null;
    target.mGoneText = null;
    target.mGoneRl = null;
    target.mRyLabel = null;

    // Each listener captured the activity, so detaching it stops the views from referencing the
    // activity.
    clearEditView.setOnClickListener(null);
    clearEditView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
