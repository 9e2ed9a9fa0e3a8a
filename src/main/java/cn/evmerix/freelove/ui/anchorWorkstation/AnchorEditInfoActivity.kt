/*
 * Shows the current user's profile header (ID, nickname, intro, location and background image)
 * from AccountRepository above a tab pager of an info page and the video and photo editing
 * fragments. onCreate registers with EventBus, fills the header, builds the tabs and wires the
 * back button. A UserProfileInfoLoadSuccessEvent re-runs the header fill so it shows the reloaded
 * profile, and onDestroy unregisters. The video and photo fragments live in fields, so the pager
 * always shows the same instances and delete results can be passed to the photo fragment.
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
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.freelove.R
import cn.evmerix.freelove.event.UserProfileInfoLoadSuccessEvent
import cn.evmerix.freelove.helper.ImageLoaderHelper
import cn.evmerix.freelove.ui.mine.user.UserEditActivity

import kotlinx.android.synthetic.main.activity_anchor_edit_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description:   编辑个人信息
 */
class AnchorEditInfoActivity : BaseHeadActivity() {
    private var titles: Array<String>? = null
    /**
     * These are fields, so getItem returns the same instances every time. That lets
     * onActivityResult reach the photo fragment that the pager is actually showing.
     */
    private var mTabEditVideoFragment = TabEditVideoFragment()
    private var mTabEditPhotoFragment = TabEditPhotoFragment()
    private val EDIT_MODE: Int = 312

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AnchorEditInfoActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anchor_edit_info)
        // Paired with unregister in onDestroy. Without that pairing the default bus would keep
        // delivering events to, and holding, a destroyed activity.
        EventBus.getDefault().register(this)
        setUserInfo()
        initTabLayout()
        initListener()
    }

    private fun initListener() {
        back()
    }

    private fun back() {
        iv_back.visibility = View.VISIBLE
        iv_back.setOnClickListener {
            finish()
        }
    }

    /**
     * Runs at creation and again on every profile-load event, so it must stay repeatable. It only
     * sets visibility, text and the image, and replaces the edit button's click listener.
     */
    private fun setUserInfo() {
        ed_info.visibility = View.VISIBLE
        tv_chat_status.visibility = View.GONE
        tv_chat_cost.visibility = View.GONE
        line_view.visibility = View.GONE
        tv_connect_chance.visibility = View.GONE
        // The profile is read on each call, so the header shows whatever AccountRepository returns
        // at that moment.
        val userProfiles = AccountRepository.getUserProfiles()
        tv_id.text = String.format("ID：%s", userProfiles.id)
        tv_name.text = userProfiles.nickName
        tv_summary.text = userProfiles.intro
        tv_location.text = userProfiles.location
        ImageLoaderHelper.loadImage(this, userProfiles.bgImageFull, iv_bg, R.drawable.default_square_detail)

        ed_info.setOnClickListener {
            UserEditActivity.start(this@AnchorEditInfoActivity, UserEditActivity.EDIT_ANCHOR)
        }
    }

    private fun initTabLayout() {
        // The page count comes from this array's length, so it must be set before the adapter is
        // attached. If the array had four entries, position 3 would fall to the else branch and
        // get another info fragment.
        titles = resources.getStringArray(R.array.tab_videos)
        viewPager.adapter = MainTabViewPager(supportFragmentManager)
        // A limit of 3 keeps up to three pages on each side alive. With three tabs, switching tabs
        // never destroys any of them.
        viewPager.offscreenPageLimit = 3
        mTabLayout.setupWithViewPager(viewPager)
    }

    private inner class MainTabViewPager(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    // A new info fragment is created each time the adapter asks for position 0.
                    // Positions 1 and 2 reuse the stored fields.
                    TabAnchorInfoFragment()
                }
                1 -> {
                    mTabEditVideoFragment
                }
                2 -> {
                    mTabEditPhotoFragment
                }
                else -> {
                    TabAnchorInfoFragment()
                }
            }
        }

        override fun getCount(): Int {
            // Null titles give zero pages.
            return titles?.size ?: 0
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles?.get(position)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the album delete preview are forwarded, and only to the photo
        // fragment. Any other request code stops at super.
        if (requestCode == PreViewAlbumActivity.REQUEST_DELETE) {
            mTabEditPhotoFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: UserProfileInfoLoadSuccessEvent) {
        setUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
