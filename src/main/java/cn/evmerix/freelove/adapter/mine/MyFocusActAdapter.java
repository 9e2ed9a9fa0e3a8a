/*
 * Lists the profiles the current user follows in a paged list, with video-call, chat and
 * detail-page actions on each row. The logged-in profile is read once from AccountRepository in
 * the constructor and kept for the adapter's lifetime. onMyBindView fills the ItemRecLiveView and
 * then wires its three click listeners. Video and chat taps go out through optional listeners set
 * by the owning screen, while a tap on the row itself opens a detail screen chosen by the followed
 * profile's host status.
 */
package cn.evmerix.freelove.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.ui.index.AnchorInfoDetailActivity;
import cn.evmerix.freelove.ui.index.UserDetailActivity;
import cn.evmerix.freelove.view.itemRecLiveView.ItemRecLiveView;

public class MyFocusActAdapter extends RecyclerLoadMoreBaseAdapter<SocialProfileBean> {
    /**
     * The account profile is fetched once at construction and compared against each row's host
     * status in the video-call check.
     */
    final SocialProfileBean userProfilePostBean;
    private OnChatButtonListener mOnChatButtonListener;
    private OnVideoButtonClickListener mOnVideoButtonClickListener;

    public MyFocusActAdapter(Context mContext, RecyclerView recyclerView) {
        super(mContext, recyclerView);
        userProfilePostBean = AccountRepository.getUserProfiles();
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemRecLiveView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        super.onMyBindView(holder, position);
        ViewHolder vh = (ViewHolder) holder;
        vh.setData(entities.get(position), position);
        // Listeners are set on every bind, replacing those from the row's previous entry, so the
        // clicks always refer to the entry at this position.
        vh.setListener(entities.get(position), position);

    }

    public void setOnChatButtonListener(OnChatButtonListener mOnChatButtonListener) {
        this.mOnChatButtonListener = mOnChatButtonListener;
    }

    public void setOnVideoButtonClickListener(OnVideoButtonClickListener mOnVideoButtonClickListener) {
        this.mOnVideoButtonClickListener = mOnVideoButtonClickListener;
    }

    public interface OnChatButtonListener {
        void onChatButtonListener(SocialProfileBean hostFollowBean);
    }

    public interface OnVideoButtonClickListener {
        void onVideoButtonClickListener(SocialProfileBean hostFollowBean);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ItemRecLiveView mItemRecLiveView;

        ViewHolder(View itemView) {
            super(itemView);
            mItemRecLiveView = (ItemRecLiveView) itemView;
        }

        private void setData(SocialProfileBean bean, int position) {

            mItemRecLiveView.setName(bean.getNickName());
            mItemRecLiveView.setAvatarImg(bean.getBgImageFull());
            mItemRecLiveView.setIntro(bean.getIntro());
            mItemRecLiveView.setSexAge(bean.getAge(), bean.getGender());
        }

        public void setListener(final SocialProfileBean hostFollowBean, final int position) {
            //视频通话
            mItemRecLiveView.setOnVideoButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A call goes through only when exactly one side is a host: a host viewing a
                    // follower who is not a host passes, while two hosts or two non-hosts get the
                    // toast and return before the listener is reached.
                    if ((hostFollowBean.isHostStatus() && userProfilePostBean.isHostStatus()) ||
                            (!hostFollowBean.isHostStatus() && !userProfilePostBean.isHostStatus())) {
                        //如果都是主播或都是用户 不能视频聊天
                        ToastHelper.ShowToast("主播或用户之间不能视频聊天", mContext);
                        return;
                    }
                    if (mOnVideoButtonClickListener != null) {
                        mOnVideoButtonClickListener.onVideoButtonClickListener(hostFollowBean);
                    }
                }
            });
            //聊天
            mItemRecLiveView.setOnChatButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the video button, there is no host-status check here; chat is
                    // forwarded for any followed profile when a listener is set.
                    if (mOnChatButtonListener != null) {
                        mOnChatButtonListener.onChatButtonListener(hostFollowBean);
                    }

                }
            });
            //item点击事件
            mItemRecLiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Host profiles open the anchor detail page and everyone else the user detail
                    // page, both keyed by userName.
                    if (hostFollowBean.isHostStatus()) {
                        AnchorInfoDetailActivity.start(mContext, hostFollowBean.userName);
                    } else {
                        UserDetailActivity.start(mContext, hostFollowBean.userName);
                    }
                }
            });
        }
    }
}
