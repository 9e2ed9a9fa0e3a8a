/*
 * Connects ChangeAddrActivity's city and detail fields to their layout views and sends clicks on
 * both to onViewClicked through debouncing listeners. The two clickable views are kept so that
 * unbind can detach their listeners after clearing the activity's fields; unbind throws if called
 * twice.
 */
package cn.evmerix.freelove.ui.mine.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;
import cn.evmerix.view.combinedView.optionView.OptionViewImpl;

/**
 * 该文件由Butterknife自动生成，不要编辑该文件
 */
public class ChangeAddrActivity_ViewBinding implements Unbinder {
  private ChangeAddrActivity target;

  private View cityViewClick;
  private View detailViewClick;

  @UiThread
  public ChangeAddrActivity_ViewBinding(ChangeAddrActivity target) {
    // Searches for the ids from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAddrActivity_ViewBinding(final ChangeAddrActivity target, View source) {
    this.target = target;

    View view;
    // Each view is found by id and cast to OptionViewImpl; a missing id throws, with the field and
    // method named in the message.
    view = Utils.findRequiredView(source, R.id.cityView, "field 'mCityView' and method 'onViewClicked'");
    target.mCityView = Utils.castView(view, R.id.cityView, "field 'mCityView'", OptionViewImpl.class);
    cityViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detailView, "field 'mDetailView' and method 'onViewClicked'");
    target.mDetailView = Utils.castView(view, R.id.detailView, "field 'mDetailView'", OptionViewImpl.class);
    detailViewClick = view;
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
    ChangeAddrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityView = null;
    target.mDetailView = null;

    // Detaching the listeners stops later clicks from reaching the activity once its fields are
    // gone.
    cityViewClick.setOnClickListener(null);
    cityViewClick = null;
    detailViewClick.setOnClickListener(null);
    detailViewClick = null;
  }
}
