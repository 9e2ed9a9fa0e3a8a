/*
 * start copies the URLs into mImageUrls, builds one dot per URL and a new BannerAdapter, then
 * schedules mTurn, so the adapter, the dots and mTurn all read that one list. Turning runs through
 * the view's own post queue: it runs on the UI thread, stops on detach and resumes on attach once
 * images are set. Page changes, whether from mTurn or a swipe, reach selectIndicator through the
 * page-change listener, which keeps the dots in step.
 */
package cn.evmerix.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.evmerix.base.util.CommonUtil;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * An image banner: one page per image URL, a row of indicator dots at the bottom, and the pages
 * turning every few seconds while it is on screen. A tap reports the page's index to the click
 * listener.
 */
public class BannerView extends FrameLayout {
    private static final long TURN_MILLIS = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    /**
     * Owned by the view: start copies into it, so later changes to the caller's list do not reach
     * the pager.
     */
    private final List<String> mImageUrls = new ArrayList<>();
    private OnItemClickListener mBannerClickListener;
    private int mIndicatorNormalRes;
    private int mIndicatorSelectedRes;
    private int mPlaceholderRes;

    /**
     * Wraps with modulo, so with 3 images page 2 goes to (2 + 1) % 3 = 0. With one image or none
     * it moves nothing but keeps reposting until removed.
     */
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mImageUrls.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageUrls.size());
            }
            postDelayed(this, TURN_MILLIS);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Keeps the dots 8 dp above the banner's bottom edge.
        indicatorParams.bottomMargin = (int) CommonUtil.convertDpToPixel(8, context);
        addView(mIndicator, indicatorParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * Shows the images (placeholderRes until each one loads), with indicatorNormalRes dots and
     * indicatorSelectedRes for the current page, and starts turning the pages.
     */
    public void start(List<String> imageUrls, int indicatorNormalRes, int indicatorSelectedRes, int placeholderRes) {
        mImageUrls.clear();
        mImageUrls.addAll(imageUrls);
        mIndicatorNormalRes = indicatorNormalRes;
        mIndicatorSelectedRes = indicatorSelectedRes;
        mPlaceholderRes = placeholderRes;

        mIndicator.removeAllViews();
        // 3 dp on each side of every dot, so neighbouring dots sit 6 dp apart.
        int margin = (int) CommonUtil.convertDpToPixel(3, getContext());
        for (int i = 0; i < mImageUrls.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            // The dot has no image yet; selectIndicator(0) below gives every dot its drawable.
            mIndicator.addView(dot, params);
        }
        // A fresh adapter makes the pager drop the old pages and return to page 0, which matches
        // selectIndicator(0).
        mViewPager.setAdapter(new BannerAdapter());
        selectIndicator(0);

        // Removing first keeps repeated start calls from running two turn chains at once.
        removeCallbacks(mTurn);
        postDelayed(mTurn, TURN_MILLIS);
    }

    public void setBannerClickListener(OnItemClickListener listener) {
        mBannerClickListener = listener;
    }

    private void selectIndicator(int position) {
        // Runs over the dots that exist, one per image, so a position past the last dot leaves
        // every dot normal.
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((ImageView) mIndicator.getChildAt(i)).setImageResource(
                    i == position ? mIndicatorSelectedRes : mIndicatorNormalRes);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Turning resumes only after start has set images, and the remove keeps it to a single
        // chain.
        if (!mImageUrls.isEmpty()) {
            removeCallbacks(mTurn);
            postDelayed(mTurn, TURN_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the self-reposting mTurn would keep running while the view is off screen.
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The same placeholder shows while the image loads and stays if the load fails.
            Glide.with(container.getContext())
                    .load(mImageUrls.get(position))
                    .apply(new RequestOptions().placeholder(mPlaceholderRes).error(mPlaceholderRes))
                    .into(imageView);
            // position is captured for each page, so the listener gets that page's own index.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerClickListener != null) {
                        mBannerClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page's view leaves the container when the pager destroys it, so views do not
            // pile up.
            container.removeView((View) object);
        }
    }
}
