/*
 * Shows a gift picker grid in which a tap leaves exactly one gift marked selected. The selection
 * lives on the GiftBean objects themselves through setSelect and isSelect, so callers can read it
 * back through getData. A tap calls selectItem, which rewrites those flags and redraws every item
 * so each row's selected state follows its bean.
 */
package cn.evmerix.freelove.adapter.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.helper.MoneyHelper;
import cn.evmerix.data.data.bean.gift.GiftBean;
import cn.evmerix.freelove.view.itemGiftView.ItemGiftView;

import java.util.ArrayList;
import java.util.List;

public class GiftListAdapter extends RecyclerView.Adapter {
    private List<GiftBean> beans;
    private Context mContext;

    public GiftListAdapter(Context context) {
        mContext = context;
        beans = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemGiftView(mContext));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder myViewHolder = (ViewHolder) holder;
        GiftBean bean = beans.get(position);
        myViewHolder.mItemGiftView.setName(bean.getName());
        myViewHolder.mItemGiftView.setImg(bean.getPreviewFull());
        // The price is formatted by MoneyHelper and followed by the diamond unit label.
        myViewHolder.mItemGiftView.setMoney(String.format("%s钻石", MoneyHelper.format(bean.getPrice())));
        myViewHolder.mItemGiftView.mItemLayout.setSelected(bean.isSelect());
        myViewHolder.mItemGiftView.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the position it was bound at and is replaced on each bind.
                selectItem(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // setData may store null, so a null list counts as zero items.
        return beans == null ? 0 : beans.size();
    }

    public List<GiftBean> getData() {
        return beans;

    }

    public void setData(List<GiftBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    /**
     * Clears the flag on every bean, then sets it on the tapped one. For example, tapping index 2
     * while index 0 was selected leaves only index 2 selected.
     */
    private void selectItem(int position) {
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).setSelect(false);
        }
        for (int i = 0; i < beans.size(); i++) {
            beans.get(position).setSelect(true);
        }
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemGiftView mItemGiftView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemGiftView = (ItemGiftView) itemView;
        }
    }


}
