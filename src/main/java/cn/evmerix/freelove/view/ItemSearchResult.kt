/*
 * A RelativeLayout row that inflates item_search_result into itself and fills its child views with
 * a name, icon, ID line and summary. Every setter looks up its child by resource ID on each call,
 * so the setters only work after the constructor has run its inflate. Both setId overloads write
 * the same text; the two-argument form also prints to standard output the index where searchId
 * first occurs in s.
 */
package cn.evmerix.freelove.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

import cn.evmerix.base.view.SquareImageView
import cn.evmerix.freelove.R
import cn.evmerix.freelove.helper.ImageLoaderHelper

class ItemSearchResult : RelativeLayout {

    /**
     * Each shorter constructor passes null or 0 down the chain, so the inflate below runs for
     * every constructor.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // later findViewById calls find them.
        inflate(context, R.layout.item_search_result, this)
    }

    fun setName(name: String) {
        val view = findViewById(R.id.tv_name) as TextView
        view.text = name
    }

    fun setIcon(icon: String) {
        ImageLoaderHelper.loadImage(context, icon, findViewById(R.id.iv_icon) as SquareImageView,
                R.drawable.default_head_portrait_chat)
    }

    fun setId(s: String) {
        val contentStr = "ID："

        // For s = "1024" the result is "ID：1024", with a full-width colon as in contentStr.
        val string = contentStr + s
        val view = findViewById(R.id.tv_id) as TextView
        view.text = string
    }

    fun setId(s: String, searchId: String) {
        // The index is only printed when searchId occurs in s, so indexOf never reports -1 here.
        if (s.contains(searchId)) {
            println("searchId-->" + s.indexOf(searchId))
        }
        val contentStr = "ID："
        val string = contentStr + s
        val view = findViewById(R.id.tv_id) as TextView
        view.text = string
    }

    fun setSummary(summary: String) {
        val view = findViewById(R.id.tv_summary) as TextView
        view.text = summary
    }
}
