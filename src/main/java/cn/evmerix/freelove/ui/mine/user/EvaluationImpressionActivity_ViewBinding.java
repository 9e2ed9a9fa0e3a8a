/*
 * Binds EvaluationImpressionActivity's annotated view fields to views found under a source view
 * and routes the complete button's clicks to the activity's onClick. unbind reverses this by
 * clearing the fields and the button listener, and it can run only once per binding.
 */
package cn.evmerix.freelove.ui.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.google.android.flexbox.FlexboxLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class EvaluationImpressionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the binding as released.
   */
  private EvaluationImpressionActivity target;

  /**
   * The complete button, kept so unbind can remove its click listener.
   */
  private View view2131296483;

  @UiThread
  public EvaluationImpressionActivity_ViewBinding(EvaluationImpressionActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as it is
    // in onCreate before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationImpressionActivity_ViewBinding(final EvaluationImpressionActivity target,
                                                  View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing or the view has another type, and the
    // message names the field concerned.
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.selectorTagLayout, "field 'tagLayout'", FlexboxLayout.class);
    target.mCvAvator = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.cvAvator, "field 'mCvAvator'", CircleImageView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", XLHRatingBar.class);
    target.mTvEvaluationText = Utils.findRequiredViewAsType(source, R.id.tvEvaluationText, "field 'mTvEvaluationText'", TextView.class);
    view = Utils.findRequiredView(source, cn.evmerix.xiaotiangua.R.id.complete_btn, "field 'mCompleteBtn' and method 'onClick'");
    target.mCompleteBtn = Utils.castView(view, cn.evmerix.xiaotiangua.R.id.complete_btn, "field 'mCompleteBtn'", Button.class);
    view2131296483 = view;
    // The debouncing listener drops rapid repeat taps before it forwards a click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, cn.evmerix.xiaotiangua.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'mTvConsume'", TextView.class);
    target.mEditFeedback = Utils.findRequiredViewAsType(source, R.id.edit_feedback, "field 'mEditFeedback'", EditText.class);
    target.mTest1 = Utils.findRequiredViewAsType(source, R.id.test1, "field 'mTest1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationImpressionActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagLayout = null;
    target.mCvAvator = null;
    target.mRatingBar = null;
    target.mTvEvaluationText = null;
    target.mCompleteBtn = null;
    target.mTvName = null;
    target.mTvConsume = null;
    target.mEditFeedback = null;
    target.mTest1 = null;

    view2131296483.setOnClickListener(null);
    view2131296483 = null;
  }
}
