/*
 * Binds a ranked list of GiftRecordBean entries, each showing the gift receiver. The first entry
 * uses a large ItemTopRankView and every later entry uses an ItemRankView row. getMyViewType picks
 * the layout by position, onMyCreateViewHolder builds the matching holder, and onMyBindView fills
 * it and attaches click handlers. The style and button-visibility fields are read at bind time, so
 * setters only affect rows bound afterwards. A row tap opens the receiver's detail page, and the
 * chat button passes the receiver's userName to the OnChatClickListener unless it is the signed-in
 * account.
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
import cn.evmerix.freelove.ui.index.MasterDetailActivity;
import cn.evmerix.freelove.view.itemRankView.ItemRankView;
import cn.evmerix.freelove.view.itemTopRankView.ItemTopRankView;

/**
 * description：
 * 主播排行榜 - 使用自定义视图
 */

public class AnchorRVAdapter extends RecyclerLoadMoreBaseAdapter<GiftRecordBean> {
    /**
     * getMyViewType returns only these two values, and onMyCreateViewHolder tests only for
     * TOP_RANK, so any other type also gets an ItemRankView.
     */
    private static final int RANK_VIEW = 0x30;
    private static final int TOP_RANK = 0x23E;

    /**
     * Passed to showStyle on both views at every bind; this adapter starts at 2, while
     * RichRVAdapter starts at 1.
     */
    private int mStyle = 2;
    /**
     * False by default, so both views hide their button until setIsShowItemRankView(true) is
     * called.
     */
    private boolean mIsShow;

    private OnChatClickListener mOnChatClickListener;

    public AnchorRVAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    public void setStyle(int style) {
        mStyle = style;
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
        // Holders built by onMyCreateViewHolder are one of these two classes, so one branch runs
        // for each of them.
        if (holder instanceof TopRankHolder) {
            ((TopRankHolder) holder).setData(entities.get(position), position);
            ((TopRankHolder) holder).setListener(entities.get(position), position);
        }
        if (holder instanceof RankViewHolder) {
            ((RankViewHolder) holder).setData(entities.get(position), position);
            ((RankViewHolder) holder).setListener(entities.get(position), position);
        }

    }

    @Override
    public int getMyViewType(int position) {
        // Only the first entity gets the top layout: with five entries, position 0 is the top view
        // and positions 1 to 4 become rank rows.
        if (position == 0) {
            return TOP_RANK;
        } else {
            return RANK_VIEW;
        }
    }

    public void setOnChatClickListener(OnChatClickListener onChatClickListener) {
        mOnChatClickListener = onChatClickListener;
    }

    public void setIsShowItemRankView(boolean isButtonShow) {
        mIsShow = isButtonShow;
    }

    private class RankViewHolder extends RecyclerView.ViewHolder {

        ItemRankView mItemRankView;

        private RankViewHolder(View itemView) {
            super(itemView);
            mItemRankView = (ItemRankView) itemView;
        }

        private void setData(final GiftRecordBean bean, int position) {
            mItemRankView.showStyle(mStyle);
            // Receives the raw adapter position, so the first ItemRankView row gets 1, because
            // position 0 belongs to the top view.
            mItemRankView.setRank(position);
            // Receiver fields are read without a null check, so every entry bound here needs a
            // non-null receiver.
            mItemRankView.setAnchorImg(bean.receiver.avatarFull);
            mItemRankView.setName(bean.receiver.getDisplayName());
            mItemRankView.setIntro(bean.receiver.intro);
            // The second argument is 1 here; RichRVAdapter passes 2 and shows sendPriceCount
            // instead of receivePriceCount.
            mItemRankView.setSendGiftNum(bean.receivePriceCount , 1);

            // Set in both branches on every bind, so a recycled row never keeps the button state
            // of the entry it showed before.
            if (mIsShow) {
                mItemRankView.showButton();
            } else {
                mItemRankView.hideButton();
            }
        }

        private void setListener(final GiftRecordBean bean, int position) {
            // Listeners are set again on each bind, so the anonymous classes capture the bean now
            // at this position rather than one from an earlier binding.
            mItemRankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断是否有个人主页数据 有则跳转到对应的个人主页  反之则不跳转
                    if (bean.receiverProfile != null) {
                        // Passes the profile id and the receiverId. Without a profile the tap is
                        // ignored here, whereas the top row shows a toast.
                        MasterDetailActivity.start(mContext,bean.receiverProfile.id,bean.receiverId);
                    }
                }
            });

            // Compares receiver.userName with the signed-in account's userName. A match shows a
            // toast instead of starting a chat, and a null receiver makes the tap do nothing.
            mItemRankView.setOnButtonClickListener(new ItemRankView.OnButtonClickListener() {
                @Override
                public void onChatClick() {
                    //点击聊天按钮  判断是否有主播信息 没有则不跳转
                    if (bean.receiver!=null) {
                        //判断当前是否是自己
                        if (bean.receiver.userName.equals(AccountRepository.getUserProfiles().userName)){
                            //不能与自己聊天
                            ToastHelper.ShowToast("无法与自己聊天",mContext);
                        }else {
                            if (mOnChatClickListener != null) {
                                mOnChatClickListener.onChatClickListener(bean.receiver.userName);
                            }
                        }
                    }
                }
            });
        }
    }

    private class TopRankHolder extends RecyclerView.ViewHolder {
        ItemTopRankView mTopRankView;

        private TopRankHolder(View itemView) {
            super(itemView);
            mTopRankView = (ItemTopRankView) itemView;
        }

        private void setData(final GiftRecordBean bean, int position) {
           // When receiver is null none of the setters run, so the view keeps what it showed
           // before, including its button visibility.
           if (bean.receiver !=null){
               mTopRankView.showStyle(mStyle);
               mTopRankView.setBackgroundImg(bean.receiver.avatarFull);
               mTopRankView.setAnchorImg(bean.receiver.avatarFull);
               mTopRankView.setName(bean.receiver.getDisplayName());
               mTopRankView.setIntro(bean.receiver.intro);
               mTopRankView.setSendGiftNum(bean.receivePriceCount , 1);
               if (mIsShow) {
                   mTopRankView.showButton();
               } else {
                   mTopRankView.hideButton();
               }
           }
        }

        private void setListener(final GiftRecordBean bean, int position) {
            mTopRankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.receiverProfile !=null){
                        MasterDetailActivity.start(mContext,bean.receiverProfile.id,bean.receiverId);
                    }else {
                        ToastHelper.ShowToast("获取该主播信息错误，请稍后重试",mContext);
                    }
                }
            });

            // Same self-check as the rank rows, except that a null receiver shows an error toast
            // instead of being ignored.
            mTopRankView.setOnButtonClickListener(new ItemTopRankView.OnButtonClickListener() {
                @Override
                public void onChatClick() {
                    if (bean.receiver !=null){
                        //判断是否是自己
                        if (bean.receiver.userName.equals(AccountRepository.getUserProfiles().userName)){
                            ToastHelper.ShowToast("无法与自己聊天",mContext);
                        }else {
                            //正常聊天操作
                            if (mOnChatClickListener != null) {
                                mOnChatClickListener.onChatClickListener(bean.receiver.userName);
                            }
                        }
                    }else {
                        ToastHelper.ShowToast("获取该主播信息错误,请稍微重试",mContext);
                    }
                }
            });
        }

    }


    /**
     * Called with the userName of the person to chat with, only after the self-check has passed.
     */
    public interface OnChatClickListener {
        void onChatClickListener(String chatUserName);
    }
}
