/*
 * Binds the views of IndexFragment's layout to the fragment's fields and routes clicks on the
 * search, quick-match and fast-matching views to onViewClicked. The constructor looks each view up
 * by id under the given source view, casts it to its field type and keeps the three clickable
 * views in fields of its own. unbind nulls every field it set and detaches those three listeners,
 * and it may run only once.
 */
package cn.evmerix.freelove.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evmerix.freelove.R;
import cn.evmerix.freelove.view.ItemFindManView;
import cn.evmerix.view.banner.BannerView;

public class IndexFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; the null marks a binding that has already been cleared.
     */
    private IndexFragment target;

    /**
     * Hold the three views that got click listeners, for detaching in unbind.
     */
    private View view7f090393;
    private View view7f090334;
    private View view7f0904c0;

    @UiThread
    public IndexFragment_ViewBinding(final IndexFragment target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field if the id is missing from the source or
        // the view has another type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'onViewClicked'");
        target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", ImageView.class);
        view7f090393 = view;
        // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three clickable views call the same method, which branches on the view's id.
                target.onViewClicked(clicked);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.quick_match, "field 'mQuickMatch' and method 'onViewClicked'");
        target.mQuickMatch = Utils.castView(view, R.id.quick_match, "field 'mQuickMatch'", ImageButton.class);
        view7f090334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", RelativeLayout.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'mBannerView'", BannerView.class);
        target.mItemFindManView = Utils.findRequiredViewAsType(source, R.id.itemFindManView, "field 'mItemFindManView'", ItemFindManView.class);
        target.mItemFindManView2 = Utils.findRequiredViewAsType(source, R.id.itemFindManView2, "field 'mItemFindManView2'", ItemFindManView.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        // Bound without a cast, so any View under this id satisfies the field.
        target.mDvLine = Utils.findRequiredView(source, R.id.dv_line, "field 'mDvLine'");
        target.mLlFind2 = Utils.findRequiredViewAsType(source, R.id.ll_find2, "field 'mLlFind2'", RelativeLayout.class);
        target.mLlFind = Utils.findRequiredViewAsType(source, R.id.ll_find, "field 'mLlFind'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_fast_matching, "field 'mTvFastMatching' and method 'onViewClicked'");
        target.mTvFastMatching = Utils.castView(view, R.id.tv_fast_matching, "field 'mTvFastMatching'", TextView.class);
        view7f0904c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexFragment target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mSearch = null;
        target.mViewPager = null;
        target.mQuickMatch = null;
        target.mLl = null;
        target.mBannerView = null;
        target.mItemFindManView = null;
        target.mItemFindManView2 = null;
        target.mCollapsingToolbarLayout = null;
        target.mAppBarLayout = null;
        target.mDvLine = null;
        target.mLlFind2 = null;
        target.mLlFind = null;
        // Nulling the fields keeps the fragment from holding views after its view is destroyed.
        target.mTvFastMatching = null;

        // Detaching each listener releases the anonymous listener's reference to the fragment.
        view7f090393.setOnClickListener(null);
        view7f090393 = null;
        view7f090334.setOnClickListener(null);
        view7f090334 = null;
        view7f0904c0.setOnClickListener(null);
        view7f0904c0 = null;
    }
}
