/*
 * Wraps view_photo_album in a RelativeLayout. The shorter constructors chain to the three-argument
 * one, which inflates the layout. setImage hands a URL to ImageLoaderHelper, which loads it as a
 * circle into img and is also given default_square_image_1.
 */
package cn.evmerix.freelove.view.photoAlbumView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import cn.evmerix.freelove.R
import cn.evmerix.freelove.helper.ImageLoaderHelper
import kotlinx.android.synthetic.main.view_photo_album.view.*

class PhotoAlbumView : RelativeLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The layout is inflated without attaching and then added explicitly, so its root becomes
        // one child of this view.
        addView(LayoutInflater.from(context).inflate(R.layout.view_photo_album, this, false))
    }

    fun setImage(url: String) {
        ImageLoaderHelper.loadCircleImage(context, url, img, R.drawable.default_square_image_1)
    }
}
