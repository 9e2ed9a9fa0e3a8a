/*
 * A RelativeLayout row that inflates item_others_view and shows another user's avatar, name,
 * summary and level. tv_time and tv_online_state share one spot: showOnlineState and showTime each
 * make one of them visible and set the other to GONE. Whichever of the two methods is called last
 * decides which one is shown. The companion constants ONLINE to OFFLINE are the state codes
 * showOnlineState compares against. Each code picks the badge's text and its background drawable.
 */
package cn.evmerix.freelove.view.itemOthersView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cn.evmerix.base.util.DateSnsFormatUtils
import cn.evmerix.freelove.R
import cn.evmerix.freelove.helper.ImageLoaderHelper

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Date

class ItemOthersView : RelativeLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs,
            defStyle) {
        // The layout's children are attached to this view, so every findViewById below depends on
        // this inflate.
        inflate(context, R.layout.item_others_view, this)
    }

    fun setAvator(url: String) {
        ImageLoaderHelper.loadAvatar(context, url, findViewById(R.id.cvAvator) as CircleImageView,
                R.drawable.default_head_portrait_chat)
    }

    fun setName(name: String) {
        val view = findViewById(R.id.tv_name) as TextView
        view.text = name
    }

    fun setSummary(summary: String) {
        val view = findViewById(R.id.tv_summary) as TextView
        view.text = summary
    }

    /**
     * 设置等级
     */
    fun setLevel(level: Int) {
        val view = findViewById(R.id.tv_level) as TextView
        // The level is formatted with a "lv." prefix, so level 5 becomes "lv.5".
        val experienceValueStr = String.format("lv.%s", level)
        view.text = experienceValueStr
    }


    /**
     * 显示在线状态
     *
     * @param isShow      是否显示
     * @param onlineState 在线状态
     */
    fun showOnlineState(isShow: Boolean, onlineState: Int) {
        // isShow true shows the state badge and hides the time; false does the reverse. Both views
        // are always given an explicit visibility.
        if (isShow) {
            val time = findViewById(R.id.tv_time) as TextView
            time.visibility = View.GONE

            val onlineState = findViewById(R.id.tv_online_state) as TextView
            onlineState.visibility = View.VISIBLE
        } else {
            val time = findViewById(R.id.tv_time) as TextView
            time.visibility = View.VISIBLE

            val onlineState = findViewById(R.id.tv_online_state) as TextView
            onlineState.visibility = View.GONE
        }

        // The badge text and background are set even when isShow is false, so the hidden badge
        // already holds the current state. A code outside 1 to 4 matches no branch, so the badge
        // keeps its previous text and background.
        if (onlineState == ONLINE) {
            val v = findViewById(R.id.tv_online_state) as TextView
            v.text = "在线"
            (findViewById(R.id.tv_online_state) as TextView).setBackgroundResource(R.drawable.bg_online_green)
        } else if (onlineState == CHAT) {
            val v = findViewById(R.id.tv_online_state) as TextView
            v.text = "在聊"
            (findViewById(R.id.tv_online_state) as TextView).setBackgroundResource(R.drawable.bg_online_pink)
        } else if (onlineState == NOT_DISTURB) {
            val v = findViewById(R.id.tv_online_state) as TextView
            v.text = "勿扰"
            (findViewById(R.id.tv_online_state) as TextView).setBackgroundResource(R.drawable.bg_online_red)
        } else if (onlineState == OFFLINE) {
            val v = findViewById(R.id.tv_online_state) as TextView
            v.text = "离线"
            (findViewById(R.id.tv_online_state) as TextView).setBackgroundResource(R.drawable.bg_online_gray)
        }
    }

    /**
     * 显示时间
     *
     * @param isShow 是否显示
     * @param time   时间
     */
    fun showTime(isShow: Boolean, time: Long) {
        // This mirrors showOnlineState: isShow true shows tv_time and sets the state badge to
        // GONE, and false shows the badge instead.
        if (isShow) {
            val tvTime = findViewById(R.id.tv_time) as TextView
            tvTime.visibility = View.VISIBLE

            val onlineState = findViewById(R.id.tv_online_state) as TextView
            onlineState.visibility = View.GONE
        } else {
            val tvTime = findViewById(R.id.tv_time) as TextView
            tvTime.visibility = View.GONE

            val onlineState = findViewById(R.id.tv_online_state) as TextView
            onlineState.visibility = View.VISIBLE
        }

        val tvTime = findViewById(R.id.tv_time) as TextView
        // time is read as epoch milliseconds by Date(Long). DateSnsFormatUtils formats the result,
        // and the text is set even when tv_time is hidden.
        tvTime.text = DateSnsFormatUtils.getTimestampString(Date(time))
    }

    /**
     * showOnlineState compares its onlineState argument against these codes with ==.
     */
    companion object {

        val ONLINE = 1// 在线
        val CHAT = 2// 在聊
        val NOT_DISTURB = 3// 勿扰
        val OFFLINE = 4// 离线
    }
}
