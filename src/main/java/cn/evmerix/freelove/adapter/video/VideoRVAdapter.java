/*
 * Shows a feed of video shows on top of RecyclerLoadMoreBaseAdapter, each as an ItemVideoShowView
 * with like count, preview image, and the poster's name and avatar. Rows are read from the base
 * adapter's entities by position. A tap opens VideoShowDetailActivity for that video with the
 * report menu. The constructor also registers the adapter with
 * FrescoInRecyclerViewUtils.setShowOnIdle.
 */
package cn.evmerix.freelove.adapter.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.video.VideoShowBean;
import cn.evmerix.freelove.ui.video.VideoShowDetailActivity;
import cn.evmerix.freelove.utils.FrescoInRecyclerViewUtils;
import cn.evmerix.freelove.view.itemVideoShowView.ItemVideoShowView;

public class VideoRVAdapter extends RecyclerLoadMoreBaseAdapter<VideoShowBean> {
    private static final int HEAD_VIEW = 11;
    private static final int ITEM_VIEW = 12;

    public VideoRVAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        FrescoInRecyclerViewUtils.setShowOnIdle(this);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new ItemVideoShowView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        // onMyCreateViewHolder returns an ItemViewHolder for every view type, so this cast holds
        // for every holder that method creates.
        ItemViewHolder myViewHolder = (ItemViewHolder) holder;
        myViewHolder.setData(entities.get(position), position);
        myViewHolder.setListener(entities.get(position), position);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemVideoShowView mItemVideoShowView;

        private ItemViewHolder(View itemView) {
            super(itemView);
            mItemVideoShowView = (ItemVideoShowView) itemView;
        }

        private void setData(VideoShowBean bean, int position) {
            mItemVideoShowView.setLikeNumber(bean.likeCount);
            mItemVideoShowView.setShowImg(bean.previewFull);
            // Without a profile, the name and avatar are set to null so a recycled row does not
            // keep the previous video's poster.
            if (bean.userProfile != null) {
                mItemVideoShowView.setName(bean.userProfile.getNickName());
                mItemVideoShowView.setAvatar(bean.userProfile.getAvatarFull());
            } else {
                mItemVideoShowView.setName(null);
                mItemVideoShowView.setAvatar(null);
            }
        }

        private void setListener(final VideoShowBean o, int position) {
            mItemVideoShowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on videos without a user profile do nothing. Other taps open the detail
                    // screen by video id.
                    if (o.userProfile != null) {
                        VideoShowDetailActivity.start(mContext,o.id,VideoShowDetailActivity.MENU_REPORT);
                    }
                }
            });
        }
    }

}
