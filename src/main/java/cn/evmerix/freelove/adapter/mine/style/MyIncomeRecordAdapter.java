/*
 * Lists income records from LiveBean entries in the wallet record row style, taking each row from
 * the base adapter's entities by position. A row's title pairs the user's display name with the
 * session duration formatted by DateUtils.time. Its amount is totalPriceAfterCut with a plus sign
 * in front.
 */
package cn.evmerix.freelove.adapter.mine.style;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.helper.MoneyHelper;
import cn.evmerix.base.util.DateUtils;
import cn.evmerix.data.data.bean.live.LiveBean;
import cn.evmerix.freelove.view.itemWalletRecordView.ItemWalletRecordView;

public class MyIncomeRecordAdapter extends RecyclerLoadMoreBaseAdapter<LiveBean> {

    public MyIncomeRecordAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemWalletRecordView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myViewHolder = (ViewHolder) holder;
        myViewHolder.setData(entities.get(position), position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ItemWalletRecordView mItemView;

        private ViewHolder(View itemView) {
            super(itemView);
            mItemView = (ItemWalletRecordView) itemView;
        }

        private void setData(LiveBean bean, int position) {
            // There is no null check here, so every LiveBean must carry a non-null user. The
            // duration sits in full-width parentheses after the name.
            mItemView.setTitle(String.format("%s（时长：%s）", bean.user.getDisplayName(), DateUtils.time(bean.duration)));
            mItemView.setTime(bean.createTime);
            mItemView.setContent(String.format("+%s", MoneyHelper.format(bean.totalPriceAfterCut)));
        }
    }
}
