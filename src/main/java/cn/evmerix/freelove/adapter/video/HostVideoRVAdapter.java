/*
 * Builds a host's profile page as one scrolling list on top of RecyclerLoadMoreBaseAdapter: a
 * header row with the host's details followed by the host's video thumbnails. Video rows come from
 * the base adapter's entities, while the header draws from a HostBean given separately through
 * setHostData. getMyViewType picks the row kind from the position, onMyCreateViewHolder builds a
 * matching holder, and onMyBindView dispatches on the holder's class. A tap on the support button
 * of a video not yet liked goes to the listener registered through setOnSupportClickListener,
 * along with the video and its position.
 */
package cn.evmerix.freelove.adapter.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.host.HostBean;
import cn.evmerix.data.data.bean.profiles.UserProfileBean;
import cn.evmerix.data.data.bean.video.VideoShowBean;
import cn.evmerix.freelove.utils.FrescoInRecyclerViewUtils;
import cn.evmerix.freelove.view.itemHostInfoCotentView.ItemHostInfoContentView;
import cn.evmerix.freelove.view.itemHostVideoView.ItemHostVideoView;

/**
 * 主播视频
 */
public class HostVideoRVAdapter extends RecyclerLoadMoreBaseAdapter<VideoShowBean> {
    /**
     * These are the view type codes returned by getMyViewType. NONE marks the row at index
     * entities.size(), and the base adapter builds its holder.
     */
    private static final int HEAD_TYPE = 722;
    private static final int ITEM_VIEW_TYPE = 552;
    private static final int NONE = 111;

    /**
     * The host whose details fill the header row. It is null until setHostData is called, and the
     * header stays unfilled while it is null.
     */
    private HostBean bean;
    private onSupportClickListener mOnSupportClickListener;
    private boolean isFollowStatus;

    public void setFollowStatus(boolean followStatus) {
        isFollowStatus = followStatus;
    }

    public void setOnSupportClickListener(onSupportClickListener onSupportClickListener) {
        this.mOnSupportClickListener = onSupportClickListener;
    }

    public void setHostData(HostBean bean) {
        this.bean = bean;
        // Only row 0 is the header, so only that row is rebound.
        notifyItemChanged(0);
    }

    public HostVideoRVAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        FrescoInRecyclerViewUtils.setShowOnIdle(this);
    }

    @Override
    public int getMyViewType(int position) {
        // With three entities, position 0 gives HEAD_TYPE, positions 1 and 2 give ITEM_VIEW_TYPE,
        // and position 3 gives NONE.
        if (position == 0)
            return HEAD_TYPE;
        else if (position == entities.size())
            return NONE;
        else
            return ITEM_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD_TYPE)
            return new HeadHolder(new ItemHostInfoContentView(mContext));
        else if (viewType == ITEM_VIEW_TYPE)
            return new ListHolder(new ItemHostVideoView(mContext));

        // Any other type, such as NONE, is built by the base adapter.
        return super.onMyCreateViewHolder(parent, viewType);
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first for every holder. The instanceof checks then add header or
        // video data, so a holder of neither class gets only the base binding.
        super.onMyBindView(holder, position);
        if (holder instanceof HeadHolder) {
            HeadHolder headHolder = (HeadHolder) holder;
            headHolder.setData(position);
        }
        if (holder instanceof ListHolder) {
            ListHolder myViewHolder = (ListHolder) holder;
            // The video row reads entities at the adapter position itself.
            myViewHolder.setData(entities.get(position), position);
            myViewHolder.setListener(entities.get(position), position);
        }
    }

    private class HeadHolder extends RecyclerView.ViewHolder {
        ItemHostInfoContentView headView;

        private HeadHolder(View itemView) {
            super(itemView);
            headView = (ItemHostInfoContentView) itemView;
        }

        public void setData(int position) {
            if (position == 0 && bean != null) {
                // bean.user must be non-null at this point; the profile may be missing.
                headView.setName(bean.user.getDisplayName());
                headView.setSexAge(bean.user.getAge(), 2);
                headView.setIntro(bean.user.intro);
                UserProfileBean userProfileBean = bean.userProfile;
                if (userProfileBean != null) {
                    headView.setId(String.format("ID：%s", userProfileBean.id));
                    headView.setWork(userProfileBean.professional);
                    // An address is shown only when both location and province are set, and city
                    // must then be non-null too. With a district the text reads
                    // province-city-district-location; otherwise it reads province-city-location.
                    if (userProfileBean.location != null && userProfileBean.province != null) {
                        if (userProfileBean.district == null)
                            headView.setAddress(String.format("%s-%s-%s", userProfileBean.province.name, userProfileBean.city.name, userProfileBean.location));
                        else
                            headView.setAddress(String.format("%s-%s-%s-%s", userProfileBean.province.name, userProfileBean.city.name, userProfileBean.district.name, userProfileBean.location));
                    }
                    // The origin joins the province and city names with no separator, and fromCity
                    // must be non-null whenever fromProvince is.
                    if (userProfileBean.fromProvince != null)
                        headView.setFrom(String.format("%s%s", userProfileBean.fromProvince.name, userProfileBean.fromCity.name));
                }
                if (bean.tags != null)
                    headView.loadTag(bean.tags);
            }
        }
    }

    private class ListHolder extends RecyclerView.ViewHolder {
        ItemHostVideoView mItemHostVideoView;

        private ListHolder(View itemView) {
            super(itemView);
            mItemHostVideoView = (ItemHostVideoView) itemView;
        }

        public void setData(VideoShowBean bean, int position) {
            mItemHostVideoView.setImg(bean.previewFull);
            mItemHostVideoView.isSupport(bean.likeStatus);

        }

        public void setListener(final VideoShowBean o, final int position) {
            mItemHostVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // A video already liked gets a null support listener, so a recycled row that earlier
            // held an unliked video stops forwarding taps.
            if (!o.likeStatus) {
                mItemHostVideoView.setOnSupporButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnSupportClickListener != null) {
                            mOnSupportClickListener.onClick(o, position);
                        }
                    }
                });
            } else {
                mItemHostVideoView.setOnSupporButtonClickListener(null);
            }
        }
    }

    /**
     * Receives the tapped video and the adapter position it was bound at.
     */
    public interface onSupportClickListener {
        void onClick(VideoShowBean data, int position);
    }
}
