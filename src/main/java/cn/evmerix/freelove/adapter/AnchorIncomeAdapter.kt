/*
 * Lists withdrawal plans in a RecyclerView, one row per WithdrawPlanBean, each with a text line
 * and an exchange button. setDataList swaps in a new list and redraws every row. Binding formats
 * the amounts and wires the button to the listener registered through setOnItemClickListener.
 */
package cn.evmerix.freelove.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.evmerix.base.helper.MoneyHelper
import cn.evmerix.data.data.bean.pay.WithdrawPlanBean
import cn.evmerix.freelove.R

class AnchorIncomeAdapter(private val mContext: Context) : RecyclerView.Adapter<AnchorIncomeAdapter.ViewHolder>() {
    var plans: ArrayList<WithdrawPlanBean> = arrayListOf()
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_anchor_income_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: AnchorIncomeAdapter.ViewHolder, position: Int) {
        val bean = plans[position]
        holder.setData(bean)
    }

    override fun getItemCount() = plans.size

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the given list itself becomes
     * plans, so later changes by the caller appear only after another notify call.
     */
    fun setDataList(dataList: ArrayList<WithdrawPlanBean>?) {
        if (dataList != null) {
            plans = dataList
            notifyDataSetChanged()
        }
    }

    fun getDataList() = plans

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
        val tvToExchange: TextView = itemView.findViewById(R.id.tvToExchange)
        fun setData(bean: WithdrawPlanBean) {
            // withdrawAmount is printed as it is, while arrivalAmount is passed through
            // MoneyHelper.format before it fills the second placeholder.
            tvContent.text = String.format("%s元宝兑换%s元", bean.withdrawAmount, MoneyHelper.format(bean.arrivalAmount))
            tvToExchange.setOnClickListener {
                // The listener is read at click time, so one set after binding still applies. If
                // none is set, the click does nothing.
                mOnItemClickListener?.onItemClickListener(bean)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClickListener(bean: WithdrawPlanBean)
    }

}
