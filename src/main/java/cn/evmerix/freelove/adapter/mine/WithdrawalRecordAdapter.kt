/*
 * Lists withdrawal records in a VLayout-based list, creating one ItemWithdrawalRecordView per row,
 * stacked linearly with 11dp dividers over the common background colour. Every row uses the single
 * view type 0. Binding copies the record at the row's position from entities into that row's view.
 */
package cn.evmerix.freelove.adapter.mine

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import cn.evmerix.base.util.CommonUtil
import cn.evmerix.data.base.BaseVLayoutAdapter
import cn.evmerix.data.data.bean.accountInfo.WithdrawRecordBean
import cn.evmerix.freelove.R
import cn.evmerix.freelove.view.itemWithdrawRecordView.ItemWithdrawalRecordView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

class WithdrawalRecordAdapter(private val context: Context) : BaseVLayoutAdapter<WithdrawRecordBean, RecyclerView.ViewHolder>() {

    override fun onMyCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(ItemWithdrawalRecordView(context))
    }

    override fun onMyBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        holder as ViewHolder
        // position indexes entities directly and must lie within the list; the holder cast throws
        // if holder is null.
        holder.setData(entities[position], position)
    }

    override fun onMyCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = LinearLayoutHelper()
        layoutHelper.setDividerHeight(CommonUtil.convertDpToPixel(11f, context).toInt())
        layoutHelper.setBgColor(ContextCompat.getColor(context, R.color.common_background))
        return layoutHelper
    }

    override fun getMyItemViewType(position: Int): Int {
        return 0
    }

    inner class ViewHolder(itemView: ItemWithdrawalRecordView) : RecyclerView.ViewHolder(itemView) {
        private var view: ItemWithdrawalRecordView? = null

        init {
            view = itemView
        }

        fun setData(bean: WithdrawRecordBean, position: Int) {
            // view is assigned once in init from the constructor argument, so the safe call always
            // reaches the apply block.
            view?.apply {
                setWithdrawalNum(bean.no)
                setWithdrawalAccount(bean.accountNo)
                setWithdrawalAmount(bean.arrivalAmount)
                setWithdrawalTime(bean.updateTime)
                // auditStatus must be non-null, since !! throws otherwise; a null auditReason is
                // shown as an empty failure reason.
                setWithdrawalStatus(bean.auditStatus!!)
                setFailureCase(bean.auditReason ?: "")
            }
        }
    }
}
