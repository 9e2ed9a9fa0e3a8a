/*
 * Shows a user's videos as a paged, pull-to-refresh list. initView reads userId from the arguments
 * set by getInstance and creates the repository and adapter. vLayoutConfig then hands these to the
 * base class together with the RecyclerView and SwipeRefreshLayout. firstLoad and loadMore both
 * call getShowVideoList and differ only in the flag passed to getPageNumber and the callback that
 * receives the page.
 */
package cn.evmerix.freelove.ui.index.child

import android.os.Bundle

import cn.evmerix.data.base.BaseVLayoutConfigBuilder
import cn.evmerix.data.base.BaseVLayoutLoadmoreFragment
import cn.evmerix.data.data.bean.video.VideoShowBean
import cn.evmerix.data.data.generalProvider.LiveShowRepository
import cn.evmerix.freelove.R
import cn.evmerix.freelove.adapter.TabVideoAdapter

import kotlinx.android.synthetic.main.fragment_tab_video.*

class TabVideoFragment : BaseVLayoutLoadmoreFragment<VideoShowBean>() {
    private var mLiveShowRepository: LiveShowRepository? = null
    private var mTabVideoAdapter: TabVideoAdapter? = null
    private var mUserId: Int = 0

    companion object {
        fun getInstance(userId: Int): TabVideoFragment {
            val fragment = TabVideoFragment()
            val bundle = Bundle()
            bundle.putInt("userId", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_tab_video

    override fun initView() {
        mUserId = arguments?.getInt("userId") ?: 0
        mLiveShowRepository = LiveShowRepository()
        // vLayoutConfig reads this adapter, so it relies on initView having run first.
        mTabVideoAdapter = TabVideoAdapter(activity)
    }

    override fun vLayoutConfig(): BaseVLayoutConfigBuilder.VLayoutConfigBean =
            BaseVLayoutConfigBuilder.newBuilder()
                    .setRecyclerView(recyclerView)
                    .setLoadMoreSwipeRefreshLayout(swipeRefreshLayout)
                    .addBaseVLayoutAdapter(mTabVideoAdapter, true)
                    .setShowLoadMoreTipsView(false)
                    .build()

    override fun initData() {
        firstLoad()
    }

    override fun firstLoad() {
        mLiveShowRepository?.getShowVideoList(mUserId, getPageNumber(true), getPageLength(), getFirstLoadCallback())
    }

    override fun loadMore() {
        mLiveShowRepository?.getShowVideoList(mUserId, getPageNumber(false), getPageLength(), getLoadMoreCallback())
    }
}
