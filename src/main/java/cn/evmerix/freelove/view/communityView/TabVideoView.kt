/*
 * A RelativeLayout tile that inflates view_community and shows an image loaded with
 * loadCircleImage. It also shows like and gift counts, each capped at the text "99+". Each call to
 * setGiftNumber checks MyApplication.isAuditMode() again and hides the gift count while audit mode
 * is on.
 */
package cn.evmerix.freelove.view.communityView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.evmerix.freelove.MyApplication
import cn.evmerix.freelove.R
import cn.evmerix.freelove.helper.ImageLoaderHelper

class TabVideoView : RelativeLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The children of view_community are attached to this view, so the setters below can find
        // img, tv_like and tv_gift.
        inflate(context, R.layout.view_community, this)
    }

    fun setImage(url: String) {
        ImageLoaderHelper.loadCircleImage(context, url, findViewById(R.id.img) as ImageView, R.drawable.default_square_rectangle)
    }

    /**
     * 设置赞数量
     */
    fun setLikeNumber(number: Int) {
        // Counts above 99 are shown as "99+": 100 shows "99+", 99 shows "99". Zero and negative
        // values are shown as their plain number.
        if (number > 99) {
            val view = findViewById(R.id.tv_like) as TextView
            view.text = "99+"
        } else {
            val view = findViewById(R.id.tv_like) as TextView
            view.text = number.toString()
        }
    }

    /**
     * 设置礼物数量
     */
    fun setGiftNumber(number: Int) {
        if (number > 99) {
            val view = findViewById(R.id.tv_gift) as TextView
            view.text = "99+"
        } else {
            val view = findViewById(R.id.tv_gift) as TextView
            view.text = number.toString()
        }

        // Visibility is set after the text, so the count is still written while audit mode hides
        // it. INVISIBLE keeps the view's space in the layout, unlike GONE.
        val view = findViewById(R.id.tv_gift) as TextView
        view.visibility = if (MyApplication.isAuditMode()) View.INVISIBLE else View.VISIBLE
    }
}
