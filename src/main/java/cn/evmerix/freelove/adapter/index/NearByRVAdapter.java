/*
 * Lists HostBean entries as ItemRecLiveView rows in a load-more RecyclerView. Each row shows the
 * host's avatar, name, intro, sex/age and distance. A row has three tap targets: the row itself
 * opens MasterDetailActivity with the profile id and user id, the video button hands the whole
 * HostBean to the OnVideoButtonClickListener, and the chat button hands the user's userName to the
 * OnChatClickListener. Both listeners are optional and are read at click time.
 */
package cn.evmerix.freelove.adapter.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.host.HostBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.ui.index.MasterDetailActivity;
import cn.evmerix.freelove.utils.FrescoInRecyclerViewUtils;
import cn.evmerix.freelove.view.itemRecLiveView.ItemRecLiveView;

public class NearByRVAdapter extends RecyclerLoadMoreBaseAdapter<HostBean> {
    private OnVideoButtonClickListener mOnVideoButtonClickListener;
    private OnChatClickListener mOnChatClickListener;

    public NearByRVAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        FrescoInRecyclerViewUtils.setShowOnIdle(this);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
       return new ViewHolder(new ItemRecLiveView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        super.onMyBindView(holder, position);
        ((ViewHolder)holder).setData(entities.get(position), position);
        ((ViewHolder)holder).setListener(entities.get(position), position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ItemRecLiveView mItemRecLiveView;
        private ViewHolder(View itemView) {
            super(itemView);
            mItemRecLiveView = (ItemRecLiveView) itemView;
        }

        private void setData(HostBean data, int position) {
            // When user is null these setters are skipped and the views keep what was last set on
            // them.
            if(data.user != null){
                mItemRecLiveView.setAvatarImg(data.user.avatarFull);
                mItemRecLiveView.setName(data.user.getDisplayName());
                mItemRecLiveView.setIntro(data.user.intro);
                mItemRecLiveView.setSexAge(data.user.getAge(), data.user.gender);
            }
            // The cast to int drops any fractional part of the distance.
            mItemRecLiveView.setDistance((int)data.distance);
            mItemRecLiveView.setConstellation("隐藏");
            // Re-checked from AccountRepository on every bind. This adapter only ever calls
            // hideButton(true), so it never shows the buttons again.
            if(AccountRepository.getUserProfiles().isHostStatus())  mItemRecLiveView.hideButton(true);
        }

        public void setListener(final HostBean data, int position) {
            mItemRecLiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads userProfile directly, so it must be non-null when the row is tapped.
                    MasterDetailActivity.start(mContext, data.userProfile.id, data.userId);
                }
            });
            mItemRecLiveView.setOnVideoButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because the listener is read at click time, setting it after binding still
                    // takes effect.
                    if(mOnVideoButtonClickListener != null){
                        mOnVideoButtonClickListener.onVideoButtonClickListenerListener(data);
                    }
                }
            });
            mItemRecLiveView.setOnChatButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Chat taps are ignored for hosts without a user.
                    if(mOnChatClickListener != null && data.user != null){
                        mOnChatClickListener.onChatClickListener(data.user.userName);
                    }
                }
            });
        }
    }

    public void setOnChatClickListener(OnChatClickListener onChatClickListener) {
        mOnChatClickListener = onChatClickListener;
    }

    public void setOnVideoButtonClickListenerListener(OnVideoButtonClickListener onVideoButtonClickListener) {
        mOnVideoButtonClickListener = onVideoButtonClickListener;
    }

    public interface OnVideoButtonClickListener{
        void onVideoButtonClickListenerListener(HostBean hostBean);
    }

    public interface OnChatClickListener{
        void onChatClickListener(String  userProfileId);
    }
}
