/*
 * A compound view that inflates a layout holding a RecyclerView and shows selected photos in a
 * three-column grid through SelectPhotoAdapterRV. Call one of the create overloads before any
 * other public method, because the adapter is built there and every setter and getter dereferences
 * it. When the adapter asks to add a photo, the picker is launched for multiple images from the
 * given Activity or Fragment, tagged with SELECT_PHOTO. Entries beginning with http count as
 * remote images and all others as local paths, and the getters split the adapter's list on that
 * test.
 */
package cn.evmerix.freelove.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.SelectPhotoAdapterRV;
import cn.evmerix.freelove.photo.PhotoPickerHelper;

import java.util.ArrayList;
import java.util.List;

public class ItemSelectPhotoView extends RelativeLayout {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Context context;
    private SelectPhotoAdapterRV mAdapter;
    /**
     * The code handed to the picker on every launch, from either create overload.
     */
    public static final int SELECT_PHOTO = 0x123;

    public ItemSelectPhotoView(Context context) {
        this(context, null);
    }

    public ItemSelectPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSelectPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        View view = View.inflate(context, R.layout.view_item_select_photo, null);
        // Binding into the inflated view before it is added means mRecyclerView is set once the
        // constructor returns.
        ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * 初始化
     */
    public void create(Activity activity, int maxSelectNum) {
        initRecyclerView(activity, maxSelectNum);
    }

    /**
     * 初始化
     */
    public void create(Fragment fragment, int maxSelectNum) {
        initRecyclerView(fragment, maxSelectNum);
    }

    private void initRecyclerView(Activity activity, int maxSelectNum) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new SelectPhotoAdapterRV(context, new SelectPhotoAdapterRV.OnPhotoAddListener() {
            @Override
            public void onPhotoAdd(int currentSize) {
                // currentSize comes from the adapter and is passed to the picker unchanged.
                PhotoPickerHelper.chooseMedia(activity, SELECT_PHOTO, currentSize, PhotoPickerHelper.Mode.MULTI_IMG);
            }
        }, maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initRecyclerView(Fragment fragment, int maxSelectNum) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new SelectPhotoAdapterRV(context, new SelectPhotoAdapterRV.OnPhotoAddListener() {
            @Override
            public void onPhotoAdd(int currentSize) {
                PhotoPickerHelper.chooseMedia(fragment, SELECT_PHOTO, currentSize, PhotoPickerHelper.Mode.MULTI_IMG);
            }
        }, maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 设置图片的全路径
     *
     * @param list
     */
    public void setPhotoPathList(List<String> list) {
        mAdapter.setData(list);
    }


    /**
     * 获取去掉服务器前缀的网络图片路径
     */
    public List<String> getPhotoPathListWithoutHttp() {
        List<String> listWithoutHttp = new ArrayList<>();
        List<String> photoList = mAdapter.photoList;
        // Keeps only entries beginning with http and strips the fixed bucket prefix, so the prefix
        // followed by a/b.jpg becomes a/b.jpg. A remote entry on another host keeps its full
        // address, and local paths are dropped.
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).startsWith("http")) {
                listWithoutHttp.add(photoList.get(i).replace("http://photo-bucket.example/", ""));
            }
        }
        return listWithoutHttp;
    }

    /**
     * 获取图片的全路径
     */
    public List<String> getPhotoPathList() {
        // Returns the adapter's own list rather than a copy, so changes made through it alter the
        // adapter's data.
        return mAdapter.photoList;
    }

    /**
     * 只获取当前网络的地址
     */
    public List<String> getOnlyUrlForPhotoPathList() {
        List<String> urlList = new ArrayList<>();
        List<String> photoList = mAdapter.photoList;
        // Returns null when the adapter has no list, and otherwise gives the same result as
        // getPhotoPathListWithoutHttp.
        if (mAdapter.photoList == null) return null;
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).startsWith("http")) {
                urlList.add(photoList.get(i).replace("http://photo-bucket.example/", ""));
            }

        }
        return urlList;
    }

    /**
     * 只获取本地图片的地址
     */
    public List<String> getOnlyLocalPathForPhotoPathList() {
        List<String> urlList = new ArrayList<>();
        if (mAdapter.photoList == null) return null;
        List<String> photoList = mAdapter.photoList;
        for (int i = 0; i < photoList.size(); i++) {
            // The inverse test: any entry not starting with http is kept whole, with no prefix
            // removed.
            if (!photoList.get(i).startsWith("http")) {
                urlList.add(photoList.get(i));
            }

        }
        return urlList;
    }

    public void setOnPhotoClickListener(SelectPhotoAdapterRV.OnPhotoClickListener listener) {
        mAdapter.setOnPhotoClickListener(listener);
    }
}
