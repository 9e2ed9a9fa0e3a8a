/*
 * Lists gift records in the wallet record row style on top of RecyclerLoadMoreBaseAdapter, which
 * holds the loaded records in entities. Each row shows the record time and a title made of the
 * sender's display name with the gift name in parentheses. It also shows the amount after cut with
 * a plus sign in front.
 */
package cn.evmerix.freelove.adapter.mine.style;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.helper.MoneyHelper;
import cn.evmerix.data.data.bean.gift.GiftBean;
import cn.evmerix.data.data.bean.gift.GiftRecordBean;
import cn.evmerix.freelove.view.itemWalletRecordView.ItemWalletRecordView;

public class MyGiftRecordAdapter extends RecyclerLoadMoreBaseAdapter<GiftRecordBean> {

    public MyGiftRecordAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemWalletRecordView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myViewHolder = (ViewHolder) holder;
        // The adapter position is used straight as the index into entities.
        myViewHolder.setData(entities.get(position), position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ItemWalletRecordView mItemView;

        private ViewHolder(View itemView) {
            super(itemView);
            mItemView = (ItemWalletRecordView) itemView;
        }

        private void setData(GiftRecordBean bean, int position) {
            // The time is set for every record. The title and amount are filled only when a gift is
            // attached, and then bean.sender must be non-null; otherwise they are cleared.
            mItemView.setTime(bean.createTime);
            GiftBean giftBean = bean.gift;
            if (giftBean != null) {
                // For example, sender Lee and gift Rose give the title "Lee (Rose)", and a
                // priceAfterCut that MoneyHelper formats as 10 shows as "+10".
                mItemView.setTitle(String.format("%s (%s)", bean.sender.getDisplayName(), giftBean.getName()));
                mItemView.setContent(String.format("+%s", MoneyHelper.format(bean.priceAfterCut)));
            } else {
                mItemView.setTitle("");
                mItemView.setContent("");
            }
        }
    }
}
