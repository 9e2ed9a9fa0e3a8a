/*
 * Shows a list of social profiles in a VLayout-based list, one ItemOthersView per entry, with 10dp
 * gaps over the common background colour. The type given at construction is copied into mType and
 * decides, for every row, whether the view shows an online-state badge (FOLLOW or RECOMMEND) or
 * the last update time (RECENT_CONTACT); any other value shows neither. Binding fills the row from
 * entities and attaches a click that opens either the host detail page or the ordinary user page.
 */
package cn.evmerix.freelove.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import cn.evmerix.base.util.CommonUtil
import cn.evmerix.data.base.BaseVLayoutAdapter
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean
import cn.evmerix.freelove.R
import cn.evmerix.freelove.ui.index.AnchorInfoDetailActivity
import cn.evmerix.freelove.ui.index.UserDetailActivity
import cn.evmerix.freelove.view.itemOthersView.ItemOthersView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

class OthersAdapter(val context: Context, val type: Int) : BaseVLayoutAdapter<SocialProfileBean, OthersAdapter.ViewHolder>() {
    /*私有*/
    private var mType: Int = 0

    /*布局对象*/
    inner class ViewHolder(itemView: ItemOthersView) : RecyclerView.ViewHolder(itemView) {
        private var view: ItemOthersView? = null

        init {
            this.view = itemView
        }

        /**设置数据 */
        fun setData(position: Int, bean: SocialProfileBean) {
            when (mType) {
                // The checks run in priority order: chatting beats do-not-disturb, which beats
                // online. A bean with both isChattingStatus and isOnlineStatus true therefore
                // shows CHAT. Each flag that gets tested must be non-null, as !! throws otherwise.
                FOLLOW, RECOMMEND -> if (bean.isChattingStatus!!) {
                    view!!.showOnlineState(true, ItemOthersView.CHAT)
                } else if (bean.isDisturbStatus!!) {
                    view!!.showOnlineState(true, ItemOthersView.NOT_DISTURB)
                } else if (bean.isOnlineStatus!!) {
                    view!!.showOnlineState(true, ItemOthersView.ONLINE)
                } else {
                    view!!.showOnlineState(true, ItemOthersView.OFFLINE)
                }
                RECENT_CONTACT -> view!!.showTime(true, bean.updateTime)
            }
            view!!.setAvator(bean.avatarFull ?: "")
            view!!.setName(bean.nickName ?: "")
            view!!.setSummary(bean.intro ?: "")
            view!!.setLevel(bean.consumptionRank)
        }

        /*设置监听*/
        fun setListener(position: Int, bean: SocialProfileBean) {
            view!!.setOnClickListener {
                // isHostStatus must be non-null. True routes to the host detail page and false to
                // the user page, both keyed by userName.
                if (bean.isHostStatus!!) {
                    AnchorInfoDetailActivity.start(context, bean.userName)
                } else {
                    UserDetailActivity.start(context, bean.userName)
                }
            }
        }
    }

    /*构造函数*/
    init {
        this.mType = type
    }

    var FOLLOW = 1  //关注
    var RECOMMEND = 2 //推荐
    var RECENT_CONTACT = 3  //最近联系人

    override fun onMyCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return ViewHolder(ItemOthersView(context))
    }

    override fun onMyBindViewHolder(holder: ViewHolder?, position: Int) {
        // The cast narrows holder for the calls below and throws if holder is null. position
        // indexes straight into entities, so it must lie within the list's range.
        holder as ViewHolder
        holder.setData(position, entities[position])
        holder.setListener(position, entities[position])
    }

    override fun onMyCreateLayoutHelper(): LayoutHelper {
        val layoutHelper = LinearLayoutHelper()
        layoutHelper.setDividerHeight(CommonUtil.convertDpToPixel(10f, context).toInt())
        layoutHelper.setBgColor(ContextCompat.getColor(context, R.color.common_background))
        return layoutHelper
    }

    override fun getMyItemViewType(position: Int): Int {
        return 0
    }
}
