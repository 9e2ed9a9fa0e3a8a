/*
 * Shows recharge amounts as a single-choice list and reports the chosen one to a listener. The
 * selection lives in each RechargeConfigBean's isSelected flag, not in the adapter: setData marks
 * the first item selected, selectedOne clears every other flag, and the holder reads the flag when
 * drawing each row.
 */
package cn.evmerix.freelove.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.data.data.bean.pay.RechargeConfigBean;
import cn.evmerix.freelove.view.itemRehargeView.ItemRechargeView;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter {

    private List<RechargeConfigBean> data;

    private Context mContext;

    private OnChangeRechargeItemListener mOnChangeRechargeItemListener;

    public void setOnChangeRechargeItemListener(OnChangeRechargeItemListener mOnChangeRechargeItemListener) {
        this.mOnChangeRechargeItemListener = mOnChangeRechargeItemListener;
    }

    public void setData(List<RechargeConfigBean> data) {
        this.data = data;
        // A new non-empty list always starts with index 0 selected; an empty or null list skips
        // selection and is only refreshed.
        if (data != null && data.size() != 0) {
            selectedOne(0);
        }
        this.notifyDataSetChanged();
    }

    public List<RechargeConfigBean> getData() {
        return data;
    }

    public RechargeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemRechargeView(mContext));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.setData(data.get(position), position);
        vh.setListener(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    private void selectedOne(int position) {
        // Writes into the beans of the same list passed to setData, so the caller's objects carry
        // the selection too; the list must be non-null when this runs.
        List<RechargeConfigBean> data = this.data;
        for (int i = 0; i < data.size(); i++) {
            // With three items and position 2, the flags become false, false, true, which keeps
            // exactly one item selected.
            data.get(i).isSelected = (i == position);
        }
        notifyDataSetChanged();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ItemRechargeView mView;

        ViewHolder(View itemView) {
            super(itemView);
            mView = (ItemRechargeView) itemView;
        }

        private void setData(RechargeConfigBean rechargeConfigBean, int position) {
            mView.setMoney(rechargeConfigBean.getAmount());
            mView.setIconNum(rechargeConfigBean.getRewards());
            mView.setSelcted(rechargeConfigBean.isSelected);
        }

        private void setListener(final RechargeConfigBean configBean, final int position) {

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnChangeRechargeItemListener != null) {
                        // The listener hears about the new item before the flags move to it, and
                        // the selection changes only when a listener is registered.
                        mOnChangeRechargeItemListener.onChange(configBean);
                        selectedOne(position);
                    }
                }
            });
        }
    }

    public interface OnChangeRechargeItemListener {
        void onChange(RechargeConfigBean rechargeItem1);
    }
}
