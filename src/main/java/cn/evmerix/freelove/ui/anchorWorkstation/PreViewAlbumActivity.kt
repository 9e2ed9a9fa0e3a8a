/*
 * Pager that previews a list of image URLs, opening at a given index and showing "current/total"
 * in the toolbar. start serializes the URLs to JSON and launches for a result; onCreate decodes
 * them along with the start index and menu type, and the page listener keeps mCurrentIndex in step
 * with the pager. The menu type decides whether delete or report is shown. Either action finishes
 * with RESULT_OK and the index of the page on screen.
 */
package cn.evmerix.freelove.ui.anchorWorkstation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.view.Menu
import android.view.MenuItem

import cn.evmerix.base.base.BaseActivity
import cn.evmerix.base.util.GsonUtil
import cn.evmerix.freelove.R
import cn.evmerix.freelove.adapter.PrePhotoPagerAdapter
import kotlinx.android.synthetic.main.activity_pre_view_album.*

import java.util.ArrayList

class PreViewAlbumActivity : BaseActivity() {

    private var mUrls: ArrayList<String>? = null
    private var mAdapter: PrePhotoPagerAdapter? = null
    private var mSelectIndex: Int = 0
    private var mCurrentIndex: Int = 0
    private var mMenuType: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pre_view_album)
        mUrls = GsonUtil.fromJsonArray(intent.getStringExtra("urls"), String::class.java) as ArrayList<String>
        // A missing extra yields -1, which titles the toolbar "0/n"; a missing menuType leaves the
        // inflated menu unchanged.
        mSelectIndex = intent.getIntExtra("selectIndex", -1)
        mMenuType = intent.getIntExtra("menuType", -1)

        initToolbar()
        initView()
    }

    private fun initToolbar() {
        setToolbarTitle(mSelectIndex, mUrls?.size ?: 0)
        // 设置actionBar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setToolbarTitle(selectIndex: Int, maxLength: Int) {
        // One-based page number over the total: selectIndex 2 with five URLs gives "3/5".
        toolbar.title = (selectIndex + 1).toString() + "/" + maxLength.toString()
    }

    private fun initView() {
        mAdapter = PrePhotoPagerAdapter(this)
        viewPager.adapter = mAdapter
        mAdapter?.setData(mUrls)
        // The page listener is added after setCurrentItem, so the starting index is copied here by
        // hand; the false argument jumps there without animation.
        mCurrentIndex = mSelectIndex
        // Keeps up to six pages on each side of the current one loaded.
        viewPager.offscreenPageLimit = 6
        viewPager.setCurrentItem(mSelectIndex, false)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mCurrentIndex = position
                setToolbarTitle(position, mAdapter?.count ?: 0)
            }

        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_pre_view_album, menu)
        // Item 0 is treated as delete and item 1 as report; with fewer than two items, or a
        // menuType other than MENU_DELETE or MENU_REPORT, visibility stays as inflated.
        if ((menu?.size() ?: 0) >= 2) {
            when (mMenuType) {
                MENU_DELETE -> {
                    menu?.getItem(0)?.isVisible = true
                    menu?.getItem(1)?.isVisible = false
                }
                MENU_REPORT -> {
                    menu?.getItem(0)?.isVisible = false
                    menu?.getItem(1)?.isVisible = true
                }
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.tv_delete -> {
                // Delete returns a fresh intent holding only removeIndex.
                val intent = Intent()
                intent.putExtra("removeIndex", mCurrentIndex)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            R.id.tv_report -> {
                // Report writes into the launching intent, so the result also carries back the
                // urls, selectIndex and menuType extras.
                intent.putExtra("reportIndex", mCurrentIndex)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return false
    }

    companion object {
        val REQUEST_REPORT = 100
        val REQUEST_DELETE = 110
        val MENU_DELETE = 1
        val MENU_REPORT = 2

        fun start(context: FragmentActivity, requestCode: Int, urls: List<String>,
                  selectIndex: Int, menuType: Int) {
            val intent = Intent(context, PreViewAlbumActivity::class.java)
            intent.putExtra("urls", GsonUtil.objectToJson(urls))
            intent.putExtra("selectIndex", selectIndex)
            intent.putExtra("menuType", menuType)
            // Started for a result from the FragmentActivity, which receives removeIndex or
            // reportIndex with the requestCode it passed.
            context.startActivityForResult(intent, requestCode)
        }
    }
}
