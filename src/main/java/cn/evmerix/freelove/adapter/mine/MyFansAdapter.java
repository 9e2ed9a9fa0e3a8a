/*
 * Shows the current user's fans in a paged list with avatar, name and intro, and forwards chat
 * taps to a listener registered by the owning screen. Binding first runs the base adapter's
 * onMyBindView, then fills the ItemFansView. Before forwarding, the chat callback compares the
 * row's user name with the logged-in account from AccountRepository.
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
import cn.evmerix.freelove.view.itemFansView.ItemFansView;

public class MyFansAdapter extends RecyclerLoadMoreBaseAdapter<SocialProfileBean> {

    /**
     * Optional; when it is unset, chat taps on other users do nothing.
     */
    private OnChatClickListener mOnChatClickListener;


    public MyFansAdapter(Context mContext, RecyclerView recyclerView) {
        super(mContext, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemFansView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        super.onMyBindView(holder, position);
        ViewHolder vh = (ViewHolder) holder;
        vh.setData(entities.get(position), position);
    }

    public void setOnChatClickListener(OnChatClickListener mOnChatClickListener) {
        this.mOnChatClickListener = mOnChatClickListener;
    }

    public interface OnChatClickListener {
        void onChatClickListener(SocialProfileBean fansBean, int position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ItemFansView mItemFansView;

        ViewHolder(View itemView) {
            super(itemView);
            mItemFansView = (ItemFansView) itemView;
        }

        private void setData(final SocialProfileBean bean, final int position) {

            mItemFansView.setAnchorImg(bean.avatarFull);

            // A null nickname shows the fixed anonymous label instead.
            mItemFansView.setName(bean.getNickName() == null ? "匿名" : bean.getNickName());

            mItemFansView.setIntro(bean.getIntro());

            mItemFansView.setOnButtonClickListener(new ItemFansView.OnButtonClickListener() {
                @Override
                public void onChatClick() {
                    // The account is looked up at tap time, not at bind time, and getUserName() is
                    // dereferenced, so each fan entry needs a user name.
                    if (bean.getUserName().equals(AccountRepository.getUserProfiles().userName)) {
                        ToastHelper.ShowToast("无法与自己聊天", mContext);
                    } else {
                        if (mOnChatClickListener != null) {
                            // The position is the one captured when this row was bound.
                            mOnChatClickListener.onChatClickListener(bean, position);
                        }
                    }
                }
            });
        }
    }
}
