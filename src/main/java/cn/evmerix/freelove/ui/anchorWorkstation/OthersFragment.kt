/*
 * Shows one paged list of social profiles, chosen by a type code passed in the arguments: recent
 * contacts, followings or recommendations. initView reads the type and the current user's profile,
 * and creates the repository and adapter. firstLoad and loadMore then call the repository method
 * for that type with the user's gender, a page number and the page length, and route the answer to
 * the first-load or load-more callback. The repository is released when the view is destroyed.
 */
package cn.evmerix.freelove.ui.anchorWorkstation

import android.os.Bundle

import cn.evmerix.data.base.BaseVLayoutConfigBuilder
import cn.evmerix.data.base.BaseVLayoutLoadmoreFragment
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.freelove.R
import cn.evmerix.freelove.adapter.OthersAdapter
import cn.evmerix.freelove.bean.TestBean

/**
 * @Description: 他人资料列表
 */
class OthersFragment : BaseVLayoutLoadmoreFragment<SocialProfileBean>() {

    private var mType: Int = 0
    private var mOthersAdapter: OthersAdapter? = null
    private var mUserBean: SocialProfileBean? = null
    private var mSocialProfilesRepository: SocialProfilesRepository? = null

    /**
     * Passes mOthersAdapter as initView set it, so initView must have run before this for the list
     * to get an adapter.
     */
    override fun vLayoutConfig(): BaseVLayoutConfigBuilder.VLayoutConfigBean {
        return BaseVLayoutConfigBuilder
                .newBuilder()
                .setRecyclerView(view!!.findViewById(R.id.recyclerView))
                .setLoadMoreSwipeRefreshLayout(view!!.findViewById(R.id.swipeRefreshLayout))
                .addBaseVLayoutAdapter(mOthersAdapter, true)
                .setShowLoadMoreTipsView(false)
                .build()
    }

    override fun initView() {
        // Without arguments, or with a type other than 1, 2 or 3, neither firstLoad nor loadMore
        // makes any request.
        mType = arguments?.getInt("type") ?: 0
        mUserBean = AccountRepository.getUserProfiles()
        mSocialProfilesRepository = SocialProfilesRepository()
        // The adapter is built only while the fragment is attached to an activity; otherwise it
        // stays null.
        mOthersAdapter = activity?.let { OthersAdapter(it, mType) }

    }


    override fun initData() {
        this.firstLoad()
    }

    override fun firstLoad() {
        when (mType) {
            // A missing user profile sends gender 0; true marks a first load, and loadMore passes
            // false instead.
            RECENT_CONTACT -> mSocialProfilesRepository?.getRecentContactsMasterHostList(
                    mUserBean?.gender ?: 0, getPageNumber(true), pageLength, firstLoadCallback)

            FOLLOW -> mSocialProfilesRepository?.getActiveFollowingsMasterHostList(
                    mUserBean?.gender ?: 0, getPageNumber(true), pageLength, firstLoadCallback)
            RECOMMEND -> mSocialProfilesRepository?.getActiveRecommendsMasterHostList(
                    mUserBean?.gender ?: 0, getPageNumber(true), pageLength, firstLoadCallback)
        }


    }

    override fun loadMore() {
        when (mType) {
            RECENT_CONTACT -> mSocialProfilesRepository?.getRecentContactsMasterHostList(
                    mUserBean?.gender ?: 0, getPageNumber(false), pageLength, loadMoreCallback)

            FOLLOW -> mSocialProfilesRepository?.getActiveFollowingsMasterHostList(
                    mUserBean?.gender ?: 0, getPageNumber(false), pageLength, loadMoreCallback)
            RECOMMEND -> mSocialProfilesRepository?.getActiveRecommendsMasterHostList(
                    mUserBean?.gender ?: 0, getPageNumber(false), pageLength, loadMoreCallback)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the repository that initView created; a later initView creates a new one.
        mSocialProfilesRepository?.onDestroy()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tab_others
    }

    companion object {
        /**
         * Type codes stored under the "type" argument; the activity maps tab positions to them.
         */
        var FOLLOW = 1
        var RECOMMEND = 2
        var RECENT_CONTACT = 3

        fun getInstance(type: Int): OthersFragment {
            val fragment = OthersFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
