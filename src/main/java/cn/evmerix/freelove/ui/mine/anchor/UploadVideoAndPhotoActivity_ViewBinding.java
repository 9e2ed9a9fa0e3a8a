/*
 * Wires UploadVideoAndPhotoActivity's annotated fields and click handler to views found under a
 * root view, and undoes that wiring on unbind. The one-argument constructor uses the window's
 * decor view as the root. Each id is looked up as a required view, so a missing view fails at bind
 * time with a message naming the field.
 */
package cn.evmerix.freelove.ui.mine.anchor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

public class UploadVideoAndPhotoActivity_ViewBinding implements Unbinder {
  private UploadVideoAndPhotoActivity target;

  private View btnNextView;

  @UiThread
  public UploadVideoAndPhotoActivity_ViewBinding(UploadVideoAndPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadVideoAndPhotoActivity_ViewBinding(final UploadVideoAndPhotoActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener drops rapid repeat taps before forwarding each click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRySelectPhoto = Utils.findRequiredViewAsType(source, R.id.ry_select_photo, "field 'mRySelectPhoto'", RecyclerView.class);
    target.mRySelectVideo = Utils.findRequiredViewAsType(source, R.id.ry_select_video, "field 'mRySelectVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadVideoAndPhotoActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.mRySelectPhoto = null;
    target.mRySelectVideo = null;

    // The saved view reference lets the listener be removed after the activity's field has been
    // nulled.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
