/*
 * Lists LiveBean call records, each showing the other party as seen by the signed-in account. A
 * host sees liveBean.user; any other account sees liveBean.host. Each bind sets the avatar and
 * name, a not-connected or duration text, and the time when it is positive. For non-hosts it also
 * sets a busy, idle or offline label taken from hostProfile. A tap by a host sends the user's
 * userName to the OnChatClickListener, and a tap by anyone else opens the host's detail page.
 */
package cn.evmerix.freelove.adapter.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.live.LiveBean;
import cn.evmerix.data.data.bean.profiles.UserProfileBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.ui.index.AnchorInfoDetailActivity;
import cn.evmerix.freelove.view.itemMessageView.ItemMessageView;

/**
 * description：视频记录adapter
 */

public class VideoRecordAdapter extends RecyclerLoadMoreBaseAdapter<LiveBean> {

    private OnChatClickListener mOnChatClickListener;

    public VideoRecordAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same ItemMessageView, so no view type override is needed.
        return new ViewHolder(new ItemMessageView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        super.onMyBindView(holder, position);
        ((ViewHolder) holder).setData(entities.get(position),position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        ItemMessageView mItemMessageView;

        private ViewHolder(View itemView) {
            super(itemView);
            mItemMessageView = (ItemMessageView) itemView;
        }

        private void setData(final LiveBean liveBean, final int position) {
            // The role is read from AccountRepository on each bind. Hosts need a non-null
            // liveBean.user here, and other accounts need a non-null liveBean.host.
            if (AccountRepository.getUserProfiles().isHostStatus()) {//当前用户为主播身份
                mItemMessageView.setAvatarImg(liveBean.user.avatarFull);
                mItemMessageView.setName(liveBean.user.getDisplayName());
            } else {//当前用户为用户身份
                mItemMessageView.setAvatarImg(liveBean.host.avatarFull);
                mItemMessageView.setName(liveBean.host.getDisplayName());
            }

            // A zero duration shows the not-connected text instead of 00:00.
            if (liveBean.duration==0){
                mItemMessageView.setContent("未接通");
            }else {
                // duration is in milliseconds and this holds whole seconds. For example, 125000 ms
                // gives 125 s, shown as 02:05. Minutes are not wrapped, so 3725 s shows
                // 62:05.
                long minute =liveBean.duration/1000;
                mItemMessageView.setContent("通话时长"+ String.format("%02d:%02d", minute/60,minute%60));
            }

            // Together the two tests reduce to createTime > 0. For zero or negative values setTime
            // is not called, so no time is set for this entry.
            if (liveBean.createTime !=0 && liveBean.createTime>0){
                mItemMessageView.setTime(liveBean.createTime);
            }

            //设置主播空闲忙碌
            if (AccountRepository.getUserProfiles().isHostStatus()){//当前用户是主播的话 聊天状态是不显示的
                // Hosts get an empty, hidden status, since the label is built from the host's own
                // hostProfile.
                mItemMessageView.showStatus("",false);
            }else {
                UserProfileBean hostProfile = liveBean.hostProfile;
                // A null hostProfile hides the status.
                if (hostProfile != null) {
                    // Online status is checked first. An offline host shows offline whatever
                    // chatStatus is, and an online host shows busy when chatStatus is true and
                    // idle otherwise.
                    if (hostProfile.onlineStatus) {//在线
                        if (hostProfile.chatStatus) {//忙碌
                            mItemMessageView.showStatus("忙碌", true);
                        } else {//空闲
                            mItemMessageView.showStatus("空闲", true);
                        }
                    } else {//离线
                        mItemMessageView.showStatus("离线", true);
                    }
                } else {
                    mItemMessageView.showStatus("", false);
                }
            }

            // Set on each bind, so the handler captures the current liveBean.
            mItemMessageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The role is read again at click time rather than taken from bind time. The
                    // user branch needs host to be non-null.
                    if (AccountRepository.getUserProfiles().isHostStatus()){//主播
                        if (mOnChatClickListener != null) {
                            // Without a registered listener, a host's tap does nothing.
                            mOnChatClickListener.onChatClickListener(liveBean.user.userName);
                        }
                    }else {
                        //用户
                        AnchorInfoDetailActivity.start(mContext,liveBean.host.userName);
                    }
                }
            });
        }
    }


    /**
     * Receives the userName of the user a host tapped in a record.
     */
    public interface OnChatClickListener {
        void onChatClickListener(String chatUserName);
    }

    public void setOnChatClickListener(OnChatClickListener onChatClickListener) {
        mOnChatClickListener = onChatClickListener;
    }
}
