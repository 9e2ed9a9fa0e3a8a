/*
 * Shows VIP video shows as ItemVideoShowView rows with preview image, title, and the poster's name
 * and avatar, taking each row from the base adapter's entities by position. Tapping a row opens
 * VideoShowDetailActivity for that video with the report menu.
 */
package cn.evmerix.freelove.adapter.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.video.VideoShowBean;
import cn.evmerix.freelove.ui.video.VideoShowDetailActivity;
import cn.evmerix.freelove.view.itemVideoShowView.ItemVideoShowView;

public class VipVideoRVAdapter extends RecyclerLoadMoreBaseAdapter<VideoShowBean> {


    public VipVideoRVAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemVideoShowView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's binding runs before the row is filled with the video's data and click
        // handler.
        super.onMyBindView(holder, position);
        ViewHolder myViewHolder = (ViewHolder) holder;
        myViewHolder.setData(entities.get(position), position);
        myViewHolder.setListener(entities.get(position), position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ItemVideoShowView mItemVideoShowView;

        private ViewHolder(View itemView) {
            super(itemView);
            mItemVideoShowView = (ItemVideoShowView) itemView;
        }

        private void setData(VideoShowBean bean, int position) {
            mItemVideoShowView.setShowImg(bean.previewFull);
            mItemVideoShowView.setTitle(bean.title);
            // There is no null check on user here, so every VideoShowBean in this list must carry
            // a non-null user.
            mItemVideoShowView.setName(bean.user.getDisplayName());
            mItemVideoShowView.setAvatar(bean.user.avatarFull);
        }

        private void setListener(final VideoShowBean o, int position) {
            mItemVideoShowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike VideoRVAdapter, this opens the detail screen on every tap, with no
                    // user profile check.
                    VideoShowDetailActivity.start(mContext,o.id,VideoShowDetailActivity.MENU_REPORT);
                }
            });
        }
    }
}
