/*
 * Connects SettingActivity's annotated fields to views in its layout and routes clicks on the
 * clear-cache, user-agreement, contact-us and logout rows to onViewClicked. The constructor looks
 * up each view by id and casts it to the field's type. It keeps the four clickable views in their
 * own fields so that unbind can later clear the activity's fields and detach those listeners.
 * Calling unbind a second time throws, because target is already null by then.
 */
package cn.evmerix.freelove.ui.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;

/**
 * 该文件由Butterknife自动生成，不要编辑该文件
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the binding as released.
   */
  private SettingActivity target;

  /**
   * Each of these four fields exists only so unbind can remove the click listener from its view.
   */
  private View clearCacheClick;
  private View rlUserAgreementClick;
  private View rlContactUsClick;
  private View rlLogoutClick;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'mClearCache' and method 'onViewClicked'");
    target.mClearCache = Utils.castView(view, R.id.clear_cache, "field 'mClearCache'", RelativeLayout.class);
    clearCacheClick = view;
    // DebouncingOnClickListener ignores a further click arriving in quick succession, so a fast
    // double tap on a row calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'mCacheSize'", TextView.class);
    // The logo, version, phone and bind-phone views get fields only; SettingActivity attaches its
    // own listeners to the logo and the phone label.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'mIvLogo'", ImageView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'mTvVersion'", TextView.class);
    target.mTvVersionChannel = Utils.findRequiredViewAsType(source, R.id.tvVersionChannel, "field 'mTvVersionChannel'", TextView.class);
    target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'mTvPhoneNum'", TextView.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImg1'", ImageView.class);
    target.mRlBindPhone = Utils.findRequiredViewAsType(source, R.id.rlBindPhone, "field 'mRlBindPhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlUserAgreement, "field 'mRlUserAgreement' and method 'onViewClicked'");
    target.mRlUserAgreement = Utils.castView(view, R.id.rlUserAgreement, "field 'mRlUserAgreement'", RelativeLayout.class);
    rlUserAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlContactUs, "field 'mRlContactUs' and method 'onViewClicked'");
    target.mRlContactUs = Utils.castView(view, R.id.rlContactUs, "field 'mRlContactUs'", RelativeLayout.class);
    rlContactUsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLogout, "field 'mRlLogout' and method 'onViewClicked'");
    target.mRlLogout = Utils.castView(view, R.id.rlLogout, "field 'mRlLogout'", RelativeLayout.class);
    rlLogoutClick = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, then each stored view has its listener removed so it no longer
    // calls into the activity.
    target.mClearCache = null;
    target.mCacheSize = null;
    target.mIvLogo = null;
    target.mTvVersion = null;
    target.mTvVersionChannel = null;
    target.mTvPhoneNum = null;
    target.mImg1 = null;
    target.mRlBindPhone = null;
    target.mRlUserAgreement = null;
    target.mRlContactUs = null;
    target.mRlLogout = null;

    clearCacheClick.setOnClickListener(null);
    clearCacheClick = null;
    rlUserAgreementClick.setOnClickListener(null);
    rlUserAgreementClick = null;
    rlContactUsClick.setOnClickListener(null);
    rlContactUsClick = null;
    rlLogoutClick.setOnClickListener(null);
    rlLogoutClick = null;
  }
}
