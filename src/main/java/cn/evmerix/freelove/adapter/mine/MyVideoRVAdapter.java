/*
 * Shows the current user's videos in a paged list that switches between a browse mode and an edit
 * mode. In browse mode the row at position 0 becomes a blank entry that opens AddVideoActivity,
 * and its bean is not drawn. In edit mode every row, including position 0, shows its video with a
 * delete button whose taps go to a listener. setEditMode only stores the flag, so the list shows
 * the change once rows are bound again.
 */
package cn.evmerix.freelove.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.video.VideoShowBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.ui.mine.video.AddVideoActivity;
import cn.evmerix.freelove.view.itemPrivateVideoView.ItemPrivateVideoView;

/**
 * Description: 我的视频列表
 */
public class MyVideoRVAdapter extends RecyclerLoadMoreBaseAdapter<VideoShowBean> {

    /**
     * Read by both setData and setListener, which must see the same value for a row so that its
     * look and its click behaviour match.
     */
    private boolean isEditMode = false;    //是否可编辑

    public void setEditMode(boolean isEdite) {
        this.isEditMode = isEdite;
    }

    private OnDeleteButtonClickListener mOnDeleteButtonClickListener;

    public void setOnDeleteButtonClickListener(OnDeleteButtonClickListener mOnDeleteButtonClickListener) {
        // Passing null is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if (mOnDeleteButtonClickListener != null) {
            this.mOnDeleteButtonClickListener = mOnDeleteButtonClickListener;
        }
    }

    public MyVideoRVAdapter(Context mContext, RecyclerView recyclerView) {
        super(mContext, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemPrivateVideoView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        super.onMyBindView(holder, position);
        ViewHolder vh = (ViewHolder) holder;
        vh.setData(entities.get(position), position);
        vh.setListener(entities.get(position), position);
    }

    public interface OnDeleteButtonClickListener {
        /**
         * Receives the video id first and the adapter position second.
         */
        void onDelete(int data, int position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ItemPrivateVideoView mItemView;

        ViewHolder(View itemView) {
            super(itemView);
            mItemView = (ItemPrivateVideoView) itemView;
        }

        private void setData(VideoShowBean bean, int position) {
            //主播进入选择界面是第一项是空白
            if (!isEditMode && position == 0) {  //视频墙标题下第一项 在添加界面 编辑按钮和更多观看都隐藏
                mItemView.showGoneView(true);
                mItemView.showDelteView(false);
            } else {   //选择第一项之外的其他项 添加界面都显示编辑按钮
                mItemView.showGoneView(false);
                mItemView.showDelteView(isEditMode);
                //显示图片
                mItemView.setShowImg(bean.previewFull);
                //设置标题
                mItemView.setTitle(bean.title);
                //设置名字
                mItemView.setName(AccountRepository.getUserProfiles().getNickName());
                //设置头像
                mItemView.setAvatar(AccountRepository.getUserProfiles().avatarFull);

            }
        }

        public void setListener(final VideoShowBean bean, final int position) {
            //视频墙标题下第一项 跳转视频添加界面
            if (!isEditMode && position == 0) {  //如果是第一项 而且不是在编辑状态
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request value 115 is passed to AddVideoActivity.start unchanged.
                        AddVideoActivity.start(mContext, 115);
                    }
                });
            } else {  //其他情况
                // A listener is set even though it does nothing, so that a recycled holder that
                // used to be the add entry no longer opens the add screen when tapped.
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                //删除
                mItemView.setOnDeleteButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnDeleteButtonClickListener != null) {
                            // Uses the id and position captured at this bind.
                            mOnDeleteButtonClickListener.onDelete(bean.id, position);
                        }
                    }
                });
            }
        }
    }
}
