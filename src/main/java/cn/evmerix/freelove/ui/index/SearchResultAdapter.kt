/*
 * Turns SocialProfileBean search results into a vertical list of ItemSearchResult rows that all
 * share one type. Each bind copies the bean's name, avatar, id and intro into the row, along with
 * the search text last given to searchId. It also wires a click that opens a detail screen. The
 * search box in SearchResultActivity drives searchId, which rebinds every row so each picks up the
 * new text.
 */
package cn.evmerix.freelove.ui.index

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import cn.evmerix.base.util.CommonUtil
import cn.evmerix.data.base.BaseVLayoutAdapter
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean
import cn.evmerix.freelove.R
import cn.evmerix.freelove.view.ItemSearchResult

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

class SearchResultAdapter(val context: Context) : BaseVLayoutAdapter<SocialProfileBean, SearchResultAdapter.ViewHolder>() {
    private var mSearchId: String = ""
    /**
     * Every row uses the same layout, so the view type is always 0.
     */
    override fun getMyItemViewType(position: Int): Int {
        return 0
    }

    override fun onMyCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return ViewHolder(ItemSearchResult(context))
    }

    override fun onMyBindViewHolder(holder: ViewHolder?, position: Int) {
        val bean = entities[position]
        (holder as ViewHolder).setData(bean)
    }

    override fun onMyCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        // Rows are separated by a divider of 10dp converted to pixels, with the common
        // background colour behind them.
        helper.setDividerHeight(CommonUtil.convertDpToPixel(10f, context).toInt())
        helper.setBgColor(ContextCompat.getColor(context, R.color.common_background))
        return helper
    }

    inner class ViewHolder(itemView: ItemSearchResult) : RecyclerView.ViewHolder(itemView) {
        val view: ItemSearchResult = itemView

        fun setData(bean: SocialProfileBean) {
            // A null name, avatar or intro becomes an empty string before reaching the view.
            view.setName(bean.nickName ?: "")
            view.setIcon(bean.avatarFull ?: "")
            // The row receives both its own id and the current search text, which searchId may
            // have changed since the last bind.
            view.setId(bean.id.toString(), mSearchId)
            view.setSummary(bean.intro ?: "")
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Hosts open the anchor detail page and everyone else opens the user detail
                    // page, both keyed by userName.
                    if (bean.isHostStatus) {
                        AnchorInfoDetailActivity.start(context, bean.userName)
                    } else {
                        UserDetailActivity.start(context, bean.userName)
                    }
                }
            })
        }
    }

    fun searchId(id: String) {
        mSearchId = id
        // A full refresh is used because any row may need to show the new search text.
        notifyDataSetChanged()
    }
}
