/*
 * Binds a ranked list of GiftRecordBean entries by their sender. The first entry uses an
 * ItemTopRankView and every later entry uses an ItemRankView row. Layout choice, holder creation
 * and binding follow the same path as AnchorRVAdapter, with style and button visibility read at
 * bind time. Rows get only a chat-button handler, which passes the sender's userName to the
 * OnChatClickListener unless it matches the signed-in account.
 */
package cn.evmerix.freelove.adapter.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.gift.GiftRecordBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.view.itemRankView.ItemRankView;
import cn.evmerix.freelove.view.itemTopRankView.ItemTopRankView;

/**
 * description：土豪排行榜  使用自定义的视图
 */

public class RichRVAdapter extends RecyclerLoadMoreBaseAdapter<GiftRecordBean> {

    /**
     * Same values as in AnchorRVAdapter. Only getMyViewType and onMyCreateViewHolder compare them,
     * and any type other than TOP_RANK gets an ItemRankView.
     */
    private static final int RANK_VIEW = 0x30;
    private static final int TOP_RANK = 0x23E;

    /**
     * Passed to showStyle on each bind; the default here is 1, where AnchorRVAdapter starts at 2.
     */
    private int mStyle = 1;
    private boolean mIsShow;

    private OnChatClickListener mOnChatClickListener;

    public RichRVAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    public void setStyle(int style) {
        this.mStyle = style;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TOP_RANK) {
            return new TopRankHolder(new ItemTopRankView(mContext));
        } else {
            return new RankViewHolder(new ItemRankView(mContext));
        }
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        super.onMyBindView(holder, position);
        // Holders created here are one of the two private classes, so one branch runs for each,
        // and the same entity goes to both setData and setListener.
        if (holder instanceof TopRankHolder) {
            ((TopRankHolder) holder).setData(entities.get(position), position);
            ((TopRankHolder) holder).setListener(entities.get(position),position);
        }
        if (holder instanceof RankViewHolder) {
            ((RankViewHolder) holder).setData(entities.get(position), position);
            ((RankViewHolder) holder).setListener(entities.get(position),position);
        }
    }

    @Override
    public int getMyViewType(int position) {
        // With four entries, position 0 becomes the top view and positions 1 to 3 become rank
        // rows, which receive those numbers through setRank.
        if (position == 0) {
            return TOP_RANK;
        } else {
            return RANK_VIEW;
        }
    }

    public void setOnChatClickListener(OnChatClickListener mOnChatClickListener) {
        this.mOnChatClickListener = mOnChatClickListener;
    }

    public void setIsShowItemRankView(boolean mIsShow) {
        this.mIsShow = mIsShow;
    }

    /**
     * Called with the sender's userName once the self-check has passed.
     */
    public interface OnChatClickListener {
        void onChatClickListener(String chatUserName);
    }

    private class RankViewHolder extends RecyclerView.ViewHolder {

        ItemRankView mItemRankView;

        private RankViewHolder(View itemView) {
            super(itemView);
            mItemRankView = (ItemRankView) itemView;
        }

        private void setData(final GiftRecordBean giftRecordBean, int position) {
            mItemRankView.showStyle(mStyle);
            mItemRankView.setRank(position);
            // Sender fields are read without a null check, so entries bound here need a non-null
            // sender.
            mItemRankView.setAnchorImg(giftRecordBean.sender.avatarFull);
            mItemRankView.setName(giftRecordBean.sender.getDisplayName());
            mItemRankView.setIntro(giftRecordBean.sender.intro);
            // Shows sendPriceCount with 2 as the second argument, where AnchorRVAdapter passes
            // receivePriceCount and 1.
            mItemRankView.setSendGiftNum(giftRecordBean.sendPriceCount , 2);

            // Set on every bind, so a recycled row does not keep the button state of its previous
            // entry.
            if (mIsShow) {
                mItemRankView.showButton();
            } else {
                mItemRankView.hideButton();
            }
        }



        /**
         * Only a chat-button listener is attached; this adapter gives the row itself no click
         * handler.
         */
        private void setListener(final GiftRecordBean giftRecordBean, int position) {
            mItemRankView.setOnButtonClickListener(new ItemRankView.OnButtonClickListener() {
                @Override
                public void onChatClick() {
                    // A null sender fails both conditions and the tap is silently ignored. A
                    // matching userName shows a toast; otherwise the sender's userName goes to the
                    // listener if one is registered.
                    if (giftRecordBean.sender !=null
                            && giftRecordBean.sender.userName.equals(AccountRepository.getUserProfiles().userName)){
                        //不能与自己聊天
                        ToastHelper.ShowToast("无法与自己聊天",mContext);
                    } else if (giftRecordBean.sender != null && mOnChatClickListener != null) {
                        mOnChatClickListener.onChatClickListener(giftRecordBean.sender.userName);
                    }
                }
            });
        }
    }

    private class TopRankHolder extends RecyclerView.ViewHolder {

        public ItemTopRankView mTopRankView;

        private TopRankHolder(View itemView) {
            super(itemView);
            mTopRankView = (ItemTopRankView) itemView;
        }

        private void setData(final GiftRecordBean topBean, int position) {
            mTopRankView.showStyle(mStyle);
            // The sender's avatar fills both the background and the avatar image, and, as in the
            // rank row, a non-null sender is required.
            mTopRankView.setBackgroundImg(topBean.sender.avatarFull);
            mTopRankView.setAnchorImg(topBean.sender.avatarFull);
            mTopRankView.setName(topBean.sender.getDisplayName());
            mTopRankView.setIntro(topBean.sender.intro);
            mTopRankView.setSendGiftNum(topBean.sendPriceCount , 2);

            if (mIsShow) {
                mTopRankView.showButton();
            } else {
                mTopRankView.hideButton();
            }
        }

        private void setListener(final GiftRecordBean topBean, int position) {
            // Set again on each bind, so the handler captures the topBean currently shown.
            mTopRankView.setOnButtonClickListener(new ItemTopRankView.OnButtonClickListener() {
                @Override
                public void onChatClick() {
                    //聊天操作判断
                    if (topBean.sender !=null) {
                        //判断是否是自己
                        if (topBean.sender.userName.equals(AccountRepository.getUserProfiles().userName)){
                            ToastHelper.ShowToast("无法与自己聊天",mContext);
                        } else if (mOnChatClickListener != null) {
                            mOnChatClickListener.onChatClickListener(topBean.sender.userName);
                        }
                    }else {
                        // Unlike the rank rows, a missing sender on the top entry produces an
                        // error toast.
                        ToastHelper.ShowToast("获取该土豪信息失败，请稍后重试",mContext);
                    }
                }
            });
        }
    }
}
