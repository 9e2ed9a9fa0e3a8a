/*
 * Pages through a list of image strings in a ViewPager, inflating one image view per page and
 * handing the string to ImageLoaderHelper with a placeholder drawable. The inflated page view is
 * also the key object returned from instantiateItem, which is why isViewFromObject compares by
 * identity and destroyItem casts the object back to a View. setData swaps the list and asks the
 * pager to refresh.
 */
package cn.evmerix.freelove.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.evmerix.freelove.R;
import cn.evmerix.freelove.helper.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class PrePhotoPagerAdapter extends PagerAdapter {

    private Context mContext;
    private OnVideoClickListener listener;
    private boolean isShowtitleBar = true;

    private List<String> imgList = new ArrayList<>();

    public PrePhotoPagerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is inflated with no parent, so layout_ attributes on the root of
        // item_vp_photo_pre are not applied when it is added to the container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vp_photo_pre, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.prePhotoView);

        ImageLoaderHelper.loadLargerImage(mContext, imgList.get(position), imageView, R.drawable.default_square_detail);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the exact view instance that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // A null list, for example from setData(null), yields zero pages instead of a crash.
        return imgList != null ? imgList.size() : 0;
    }

    public void setData(List<String> imgList) {
        // The list is stored as given, not copied.
        this.imgList = imgList;
        this.notifyDataSetChanged();
    }

    public interface OnVideoClickListener {

        void onVideoClick(String videoUrl);

        void onPhotoClick(String photoUrl, boolean isFull, boolean showPhotoTitle);
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
         this.listener = listener;
    }

}
