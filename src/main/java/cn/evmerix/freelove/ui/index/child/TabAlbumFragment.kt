/*
 * Shows a user's photos as a paged, pull-to-refresh list and lets a tapped photo be previewed and
 * then reported. The userId travels in the arguments bundle from getInstance to initView, which
 * also builds the repository and adapter that vLayoutConfig and the two load methods use.
 * firstLoad and loadMore fetch pages from LiveShowRepository into callbacks supplied by the base
 * class. A photo tap opens PreViewAlbumActivity with every loaded full-size URL; when it returns
 * OK, onActivityResult turns the returned index into a photo id and opens AdverseActivity.
 */
package cn.evmerix.freelove.ui.index.child

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import cn.evmerix.data.base.BaseVLayoutConfigBuilder
import cn.evmerix.data.base.BaseVLayoutLoadmoreFragment
import cn.evmerix.data.data.bean.video.VideoShowBean
import cn.evmerix.data.data.generalProvider.LiveShowRepository
import cn.evmerix.freelove.R
import cn.evmerix.freelove.adapter.TabPhotoAlbumAdapter
import cn.evmerix.freelove.ui.anchorWorkstation.PreViewAlbumActivity
import cn.evmerix.freelove.ui.mine.setting.AdverseActivity

import kotlinx.android.synthetic.main.fragment_tab_album.*

class TabAlbumFragment : BaseVLayoutLoadmoreFragment<VideoShowBean>() {
    private var mLiveShowRepository: LiveShowRepository? = null
    private var mTabPhotoAlbumAdapter: TabPhotoAlbumAdapter? = null
    private var mUserId: Int = 0

    companion object {
        /**
         * Stores userId under the "userId" key that initView reads back, and initView falls back
         * to 0 when there are no arguments.
         */
        fun getInstance(userId: Int): TabAlbumFragment {
            val fragment = TabAlbumFragment()
            val bundle = Bundle()
            bundle.putInt("userId", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_tab_album

    override fun initView() {
        mUserId = arguments?.getInt("userId") ?: 0
        mLiveShowRepository = LiveShowRepository()
        mTabPhotoAlbumAdapter = TabPhotoAlbumAdapter(activity)
        // Collects the photoFull URL of every loaded entity in adapter order, so the value the
        // listener receives lines up with the list handed to the preview; REQUEST_REPORT lets
        // onActivityResult recognise the result.
        mTabPhotoAlbumAdapter?.setOnItemListener {
            var data = mTabPhotoAlbumAdapter?.entities
            val urls = ArrayList<String>()
            data?.forEach {
                urls.add(it.photoFull)
            }
            activity?.let { it1 ->
                PreViewAlbumActivity.start(it1, PreViewAlbumActivity.REQUEST_REPORT, urls, it, PreViewAlbumActivity.MENU_REPORT)
            }
        }
    }

    // Reads mTabPhotoAlbumAdapter, so it relies on initView having created the adapter first.
    override fun vLayoutConfig(): BaseVLayoutConfigBuilder.VLayoutConfigBean =
            BaseVLayoutConfigBuilder.newBuilder()
                    .setRecyclerView(recyclerView)
                    .setLoadMoreSwipeRefreshLayout(swipeRefreshLayout)
                    .addBaseVLayoutAdapter(mTabPhotoAlbumAdapter, true)
                    .setShowLoadMoreTipsView(false)
                    .build()

    override fun initData() {
        firstLoad()
    }

    override fun firstLoad() {
        // firstLoad and loadMore differ only in the flag given to getPageNumber and the callback
        // the page is delivered to; both use the same getPageLength.
        mLiveShowRepository?.getShowPhotoList(mUserId, getPageNumber(true), getPageLength(), getFirstLoadCallback())
    }

    override fun loadMore() {
        mLiveShowRepository?.getShowPhotoList(mUserId, getPageNumber(false), getPageLength(), getLoadMoreCallback())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PreViewAlbumActivity.REQUEST_REPORT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // reportIndex is the position chosen in the preview, defaulting to -1 when the
                // extra is absent; the id of the entity at that position, or 0 when it has none,
                // is the photo passed on for reporting.
                val reportIndex = data.getIntExtra("reportIndex", -1)
                if (mTabPhotoAlbumAdapter != null) {
                    val entitiesCount = mTabPhotoAlbumAdapter?.entities?.size ?: 0
                    if (entitiesCount > 0) {
                        val photoId = mTabPhotoAlbumAdapter?.entities?.get(reportIndex)?.id ?: 0
                        AdverseActivity.startForPhoto(activity, photoId)
                    }
                }
            }
        }
    }


}
