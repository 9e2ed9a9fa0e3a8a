/*
 * A VLayout-based adapter section that inflates layout_anchor_detail_label for each item and
 * reports view type 1 for every position. Binding only casts the holder, and no TestBean data is
 * written into the row.
 */
package cn.evmerix.freelove.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.evmerix.data.base.BaseVLayoutAdapter
import cn.evmerix.freelove.R
import cn.evmerix.freelove.bean.TestBean

class AnchorDetailLabelAdapter(val context: Context) : BaseVLayoutAdapter<TestBean, AnchorDetailLabelAdapter.ViewHolder>() {
    override fun onMyCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // The parent is passed with attachToRoot false, so the layout params come from the parent
        // while the adapter decides when to attach the row.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_anchor_detail_label, parent, false)
        return ViewHolder(view)
    }

    override fun onMyBindViewHolder(holder: ViewHolder?, position: Int) {
        // fails fast on a null holder
        holder as ViewHolder
    }

    /**
     * Constant 1 keeps this section's view type distinct from the 0 used by
     * AnchorDetailTopMessageAdapter.
     */
    override fun getMyItemViewType(position: Int)=1

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var view: View
        init {
            view = itemView
        }
        fun setData(position: Int) {

        }

        fun setListener(position: Int){

        }
    }
}
