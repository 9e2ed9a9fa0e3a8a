/*
 * Hosts three profile-list tabs in a ViewPager tied to a TabLayout, under a header with a title
 * and a back button that finishes the activity. Tab titles come from a string array resource, and
 * each page is a new OthersFragment created with the type code for its position.
 */
package cn.evmerix.freelove.ui.anchorWorkstation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.View

import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.freelove.R
import kotlinx.android.synthetic.main.activity_others_list.*

class OthersListActivity : BaseHeadActivity() {
    private var titles: Array<String>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_others_list)
        initHead()
        initTabLayout()
    }

    fun initHead() {
        baseHeadView.showTitle("异性列表")
        baseHeadView.showBackButton(View.OnClickListener { finish() })
    }


    private fun initTabLayout() {
        // Titles must load before the adapter is set, since getCount returns their size, and 0
        // while they are null.
        titles = resources.getStringArray(R.array.tab_others)

        viewPager.adapter = MainTabViewPager(supportFragmentManager)
        // Keeps up to three pages on each side of the current one alive, so switching among the
        // three tabs does not recreate them.
        viewPager.offscreenPageLimit = 3

        mTabLayout.setupWithViewPager(viewPager)

    }

    private inner class MainTabViewPager(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                // Position order must match the title array: 0 is recent contacts, 1 followings
                // and 2 recommendations; any further position shows recent contacts again.
                0 -> OthersFragment.getInstance(OthersFragment.RECENT_CONTACT)
                1 -> OthersFragment.getInstance(OthersFragment.FOLLOW)
                2 -> OthersFragment.getInstance(OthersFragment.RECOMMEND)
                else -> OthersFragment.getInstance(OthersFragment.RECENT_CONTACT)
            }
        }

        override fun getCount(): Int {
            return if (titles != null) titles!!.size else 0
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles?.get(position)
        }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, OthersListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
