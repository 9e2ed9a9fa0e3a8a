/*
 * Feeds VideoShowBean items into a vlayout section drawn as a three-column grid, with each cell a
 * PhotoAlbumView showing the item's photoFull image. The base adapter supplies the entity list
 * through getEntities and calls the onMy* hooks. Binding first sets the image, then installs a
 * click handler that reports the cell's position to the OnItemListener when one is set.
 */
package cn.evmerix.freelove.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.data.base.BaseVLayoutAdapter;
import cn.evmerix.data.data.bean.video.VideoShowBean;
import cn.evmerix.freelove.view.photoAlbumView.PhotoAlbumView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

public class TabPhotoAlbumAdapter extends BaseVLayoutAdapter<VideoShowBean, TabPhotoAlbumAdapter.ViewHolder> {
    private Activity mContext;
    private OnItemListener mOnItemListener;

    public TabPhotoAlbumAdapter(Activity context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells are built in code, so parent and viewType go unused and every cell is a new
        // PhotoAlbumView.
        return new ViewHolder(new PhotoAlbumView(mContext));
    }

    @Override
    public void onMyBindViewHolder(ViewHolder holder, int position) {
        holder.setData(getEntities().get(position), position);
        holder.setListener(getEntities().get(position), position);
    }

    @Override
    public int getMyItemViewType(int position) {
        // There is only one kind of cell, so every position reports type 0.
        return 0;
    }

    @Override
    public LayoutHelper onMyCreateLayoutHelper() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3,3,12,12);
        // With auto-expand off, a short last row keeps one-column-wide cells instead of stretching
        // to fill the width.
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    public interface OnItemListener {
        void onItemListener(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private PhotoAlbumView mPhotoAlbumView;

        public ViewHolder(View view) {
            super(view);
            mPhotoAlbumView = (PhotoAlbumView) view;
        }

        public void setData(VideoShowBean videoShowBean, int position) {
            mPhotoAlbumView.setImage(videoShowBean.photoFull);
        }

        public void setListener(VideoShowBean videoShowBean, final int position) {
            mPhotoAlbumView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional and read at click time, so without one a click does
                    // nothing. The reported position is the one captured when the cell was bound.
                    if(mOnItemListener != null){
                        mOnItemListener.onItemListener(position);
                    }
                }
            });
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }
}
