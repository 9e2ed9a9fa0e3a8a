/*
 * Shows withdrawal records in a paged list, binding each record straight into an ItemWithdrawView
 * in onMyBindView with no per-holder logic. Each row shows where the money went, the account
 * holder, order number, phone, time, formatted amount and account number. A reason line appears
 * only for one status.
 */
package cn.evmerix.freelove.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.helper.MoneyHelper;
import cn.evmerix.data.data.bean.user.WithdrawBean;
import cn.evmerix.freelove.view.itemWithdrawRecordView.ItemWithdrawView;

/**
 * 类描述：提现记录
 */
public class WithdrawRecordAdapter extends RecyclerLoadMoreBaseAdapter<WithdrawBean> {

    public WithdrawRecordAdapter(Context mContext, RecyclerView recyclerView) {
        super(mContext, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ItemWithdrawView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        final WithdrawBean bean = entities.get(position);
        ViewHolder vh = (ViewHolder) holder;

        //提现选中卡
        if (bean.getChannel().equals("银行卡")) {
            // For the bank card channel the bank name is shown instead of the channel label, and
            // any other channel shows its own label; getChannel() is dereferenced, so each record
            // needs a channel.
            vh.withdrawView.setCardName(bean.getBankName());
        } else {
            vh.withdrawView.setCardName(bean.getChannel());
        }
        //姓名
        vh.withdrawView.setName(bean.getAccountName());
        //提现方式
        vh.withdrawView.setAccountType(bean.getChannel(), bean.getStatus());
        //提现单号
        vh.withdrawView.setWithdrawNumber(bean.getOrderNo());
        //手机号
        vh.withdrawView.setPhone(bean.getAccountMobile());
        //提现时间
        vh.withdrawView.setTime(bean.getCreateTime());
        //提现金额
        vh.withdrawView.setMoney(MoneyHelper.format(bean.getAmount()));
        //提现银行卡
        vh.withdrawView.setCardNumber(bean.getAccountNo());

        //失败原因
        if (bean.getStatus() == 2) {  //原因
            // Only status 2 fills the reason; every other status makes the reason view INVISIBLE,
            // so it still takes up its space in the row.
            vh.withdrawView.setCause(bean.getReason());
        } else {
            vh.withdrawView.getCause().setVisibility(View.INVISIBLE);
        }

    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private ItemWithdrawView withdrawView;

        public ViewHolder(View itemView) {
            super(itemView);
            withdrawView = (ItemWithdrawView) itemView;
        }
    }
}
