/*
 * Shows VideoShowBean items in a two-column vlayout grid. Each cell is a TabVideoView showing the
 * preview image, received-gift count and like count. Items come from the base adapter through
 * getEntities. Clicking a cell opens VideoShowDetailActivity for that item's id with the
 * MENU_REPORT option.
 */
package cn.evmerix.freelove.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.data.base.BaseVLayoutAdapter;
import cn.evmerix.data.data.bean.video.VideoShowBean;
import cn.evmerix.freelove.bean.TestBean;
import cn.evmerix.freelove.ui.video.VideoShowDetailActivity;
import cn.evmerix.freelove.view.communityView.TabVideoView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.ArrayList;

public class TabVideoAdapter extends BaseVLayoutAdapter<VideoShowBean, TabVideoAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<TestBean> mData = new ArrayList<>();

    public TabVideoAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells are built in code, so parent and viewType go unused.
        return new ViewHolder(new TabVideoView(mContext));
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
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2,2,12,12);
        // With auto-expand off, a lone item in the last row keeps its single-column width.
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TabVideoView mTabVideoView;

        public ViewHolder(View view) {
            super(view);
            mTabVideoView = (TabVideoView) view;
        }

        public void setData(VideoShowBean videoShowBean, int position) {
            // A null preview is replaced by an empty string, so setImage never receives null from
            // here.
            mTabVideoView.setImage(videoShowBean.previewFull == null ? "" : videoShowBean.previewFull);
            mTabVideoView.setGiftNumber(videoShowBean.receiveGiftCount);
            mTabVideoView.setLikeNumber(videoShowBean.likeCount);
        }

        /**
         * The bean is captured final, so a click opens the item bound at that moment. A recycled
         * cell gets a new listener on its next bind.
         */
        public void setListener(final VideoShowBean videoShowBean, int position) {
            mTabVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoShowDetailActivity.start(mContext, videoShowBean.id, VideoShowDetailActivity.MENU_REPORT);
                }
            });
        }
    }
}
