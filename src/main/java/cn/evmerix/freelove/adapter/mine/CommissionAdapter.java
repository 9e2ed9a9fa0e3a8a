/*
 * Shows a paged list of distribution users with their commission figures. The base adapter
 * supplies the entities list and the context. onMyCreateViewHolder builds one ItemCommissionView
 * per row, and onMyBindView hands the entry at that position to the holder, which fills the name,
 * the avatar, a role-dependent title and the formatted amounts.
 */
package cn.evmerix.freelove.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.helper.MoneyHelper;
import cn.evmerix.data.data.bean.distribution.SpecifyLevelUserBean;
import cn.evmerix.freelove.view.itemCommissionView.ItemCommissionView;

public class CommissionAdapter extends RecyclerLoadMoreBaseAdapter<SpecifyLevelUserBean> {

    public CommissionAdapter(Context mContext, RecyclerView recyclerView) {
        super(mContext, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is an ItemCommissionView created in code rather than inflated, which the
        // ViewHolder constructor relies on when it casts itemView.
        return new ViewHolder(new ItemCommissionView(mContext));
    }

    @Override
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.setData(entities.get(position), position);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ItemCommissionView mItemView;

        ViewHolder(View itemView) {
            super(itemView);
            mItemView = (ItemCommissionView) itemView;
        }

        private void setData(SpecifyLevelUserBean bean, int position) {

            // bean.distUser, its user and its profile are all dereferenced without checks, so each
            // entry needs them present.
            mItemView.setNick(bean.distUser.user.getDisplayName());

            mItemView.setCircleImg(bean.distUser.user.avatarFull);

            // This is an exact string match on the profile: only ROLE_HOST gets the host income
            // title, and any other value, including other roles, gets the consumption title.
            if (bean.distUser.profile.equals("ROLE_HOST")) {
                mItemView.setConsumeTitle("主播总收入(元)");
            } else {
                mItemView.setConsumeTitle("壕友总消费额(元)");
            }

            // The amount fields are only filled when statistics are present; otherwise they are
            // cleared.
            if (bean.distLogStata != null) {

                //充值金额
                mItemView.setRechargeSpend(MoneyHelper.format(bean.distLogStata.accSourceAmount));

                //贡献金额
                mItemView.setPriceCount(MoneyHelper.format(bean.distLogStata.accIncomeAmount));
            } else {
                mItemView.setRechargeSpend("");
                mItemView.setPriceCount("");
            }

        }
    }
}
