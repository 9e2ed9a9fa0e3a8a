/*
 * Shows profile search results in one of two modes: by a numeric id typed into the search box, or
 * by a tab id passed in by the caller. The mode and id arrive as intent extras and are kept in
 * mSearchType and mId, which firstLoad and loadMore read to choose the repository query. Pressing
 * the keyboard action rewrites both and reloads. Text typed in the box is also forwarded to
 * SearchResultAdapter, so each row is rebound with the current search text.
 */
package cn.evmerix.freelove.ui.index

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import cn.evmerix.base.util.StringUtils
import cn.evmerix.base.util.ToastHelper
import cn.evmerix.data.base.BaseVLayoutConfigBuilder
import cn.evmerix.data.base.BaseVLayoutLoadmoreActivity
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository
import cn.evmerix.freelove.R
import kotlinx.android.synthetic.main.activity_search_result.*

class SearchResultActivity : BaseVLayoutLoadmoreActivity<SocialProfileBean>() {
    private var mSearchType: Int = 0
    private var mId: Int = 0
    private var mSearchResultAdapter: SearchResultAdapter? = null
    private var mSocialProfilesRepository: SocialProfilesRepository? = null

    companion object {
        /**
         * These mode values are stored in the searchType extra, and the private setters make them
         * read-only for other classes.
         */
        var SEARCH_EDIT = 1
            private set

        var SEARCH_TAB = 2
            private set

        /**
         * Both values travel as int extras, and initView reads them back with -1 as the fallback.
         */
        fun start(context: Context, searchType: Int, id: Int) {
            val intent = Intent(context, SearchResultActivity::class.java)
            intent.putExtra("searchType", searchType)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_search_result
    }

    override fun initView() {
        mSearchResultAdapter = SearchResultAdapter(this)
        mSocialProfilesRepository = SocialProfilesRepository()
        // A missing extra yields -1, which matches neither mode, so firstLoad and loadMore then
        // send no request.
        mSearchType = intent.getIntExtra("searchType", -1)
        mId = intent.getIntExtra("id", -1)
        if (mSearchType == SEARCH_EDIT) {
            edit_search.setText(mId.toString() + "")
            // Moves the cursor to the end of the prefilled id: for example, id 4521 gives the text
            // "4521" and selection 4.
            edit_search.setSelection(mId.toString().length)
        } else if (mSearchType == SEARCH_TAB) {
        }
        initListener()
    }

    private fun initListener() {
        edit_search.addTextChangedListener(object : TextWatcher {
            // Runs on every edit, including the clear button's setText(""), which hides the clear
            // button and resets the adapter's search text to an empty string.
            override fun afterTextChanged(s: Editable?) {
                if (edit_search.text.toString().length > 0) {
                    clear_edit.visibility = View.VISIBLE
                } else {
                    clear_edit.visibility = View.GONE
                }
                if (mSearchResultAdapter != null) {
                    val text = s?.toString()
                    if (text != null) {
                        mSearchResultAdapter!!.searchId(text)
                    } else {
                        mSearchResultAdapter!!.searchId("")
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        edit_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (StringUtils.isEmpty(edit_search.text.toString())) {
                    ToastHelper.ShowToast("请输入内容", this@SearchResultActivity)
                    return false
                }
                // Text that is not an integer, such as "12a", ends the handler with no search and
                // no message, while "123" sets mId to 123.
                mId = edit_search.text.toString().toIntOrNull() ?: return false
                // Typing switches the screen to id mode even when it was opened from a tab, so
                // later loadMore calls also use the id query.
                mSearchType = SEARCH_EDIT
                firstLoad()
                // Every path returns false, so the editor action is never reported as handled.
                return false
            }
        })
        clear_edit.setOnClickListener {
            edit_search.setText("")
        }
        cancel.setOnClickListener {
            finish()
        }
    }

    // No swipe-refresh layout is registered for this list, and the load-more tips view is turned
    // off.
    override fun vLayoutConfig(): BaseVLayoutConfigBuilder.VLayoutConfigBean {
        return BaseVLayoutConfigBuilder.newBuilder()
                .setRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
                .addBaseVLayoutAdapter(mSearchResultAdapter, true)
                .setShowLoadMoreTipsView(false)
                .build()
    }

    override fun initData() {
        firstLoad()
    }

    // Picks the query from the current mode; any mSearchType value other than the two constants
    // falls through and loads nothing.
    override fun firstLoad() {
        if (mSearchType == SEARCH_EDIT) {
            mSocialProfilesRepository?.searchesMasterHostForIdList(
                    mId,
                    getPageNumber(true),
                    getPageLength(),
                    getFirstLoadCallback()
            )
        } else if (mSearchType == SEARCH_TAB) {
            mSocialProfilesRepository?.searchesMasterHostForTabsList(
                    mId,
                    getPageNumber(true),
                    getPageLength(),
                    getFirstLoadCallback()
            )
        }
    }

    // Continues whichever mode firstLoad used, passing false so the base class supplies the next
    // page number.
    override fun loadMore() {
        if (mSearchType == SEARCH_EDIT) {
            mSocialProfilesRepository?.searchesMasterHostForIdList(
                    mId,
                    getPageNumber(false),
                    getPageLength(),
                    loadMoreCallback
            )
        } else if (mSearchType == SEARCH_TAB) {
            mSocialProfilesRepository?.searchesMasterHostForTabsList(
                    mId,
                    getPageNumber(false),
                    getPageLength(),
                    loadMoreCallback
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mSocialProfilesRepository?.onDestroy()
    }

}
