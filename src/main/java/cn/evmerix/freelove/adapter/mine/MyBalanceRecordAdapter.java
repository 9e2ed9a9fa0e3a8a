/*
 * Lists recharge packages in a paged list, each row showing price, reward and discount plus a
 * button that opens the recharge screen for that package. A single first-recharge flag, set from
 * outside through firstRecharge, is read at bind time to choose between the newbie and the regular
 * reward figures.
 */
package cn.evmerix.freelove.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.data.bean.pay.RechargeConfigsBean;
import cn.evmerix.freelove.ui.mine.RechargeActivity;
import cn.evmerix.freelove.view.itemWalletRecordView.ItemWalletRecordView;

public class MyBalanceRecordAdapter extends RecyclerLoadMoreBaseAdapter<RechargeConfigsBean> {

    /**
     * Read in every bind, but changing it does not refresh the list, so rows already on screen
     * keep their old texts until they are bound again.
     */
    private boolean mFirstRecharge;

    public MyBalanceRecordAdapter(Context mContext, RecyclerView recyclerView) {
        super(mContext, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemWalletRecordView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.setData(entities.get(position), position);
    }

    /**
     * 是否首冲
     *
     * @param first
     */
    public void firstRecharge(boolean first) {
        this.mFirstRecharge = first;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ItemWalletRecordView mItemView;

        ViewHolder(View itemView) {
            super(itemView);
            mItemView = (ItemWalletRecordView) itemView;
        }

        private void setData(final RechargeConfigsBean bean, int position) {
            // The newbie reward is used only when the flag is set and the package has a positive
            // newbie amount; for example, a first recharge with a newbie amount of 0 still falls
            // back to the regular reward.
            if (mFirstRecharge && bean.getNewbieRewardAmount() > 0) {  //新人赠送不为0显示
                //充值多少送多少
                mItemView.setTitle(bean.getPrice(), bean.getNewbieRewardAmount(), bean.getRechargeAmount());
            } else {
                mItemView.setTitle(bean.getPrice(), bean.getRewardAmount(), bean.getRechargeAmount());
            }
            //打折
            mItemView.setDiscount(bean.getRewardDiscount(), bean.getNewbieRewardDiscount(),
                    bean.getNewbieRewardAmount(), bean.getRewardAmount(), mFirstRecharge);
            //充值多少钱
            mItemView.setRechargeMoney(bean.getPrice(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the package id and price captured at bind time, so the click opens
                    // recharge for the package that row last displayed.
                    RechargeActivity.start(mContext, bean.getId(),bean.getPrice());
                }
            });
        }
    }
}
