/*
 * Shows the account's withdrawal records as a paged list, with paging handled by the inherited
 * load-more base class. initView builds the repository, the header and the adapter. vLayoutConfig
 * attaches that adapter to the RecyclerView and the swipe-refresh layout. initData requests the
 * first page, and later pages come through loadMore. Both loads make the same repository call and
 * differ only in the page-number flag and the callback they pass.
 */
package cn.evmerix.freelove.ui.anchorWorkstation

import android.content.Context
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View

import cn.evmerix.data.base.BaseVLayoutConfigBuilder
import cn.evmerix.data.base.BaseVLayoutLoadmoreActivity
import cn.evmerix.data.data.bean.accountInfo.WithdrawRecordBean
import cn.evmerix.data.data.generalProvider.RechargeRepository
import cn.evmerix.freelove.R
import cn.evmerix.freelove.adapter.mine.WithdrawalRecordAdapter

class WithdrawRecordListActivity : BaseVLayoutLoadmoreActivity<WithdrawRecordBean>() {
    var mRechargeRepository: RechargeRepository? = null
    var mWithdrawalRecordAdapter: WithdrawalRecordAdapter? = null
    var orderList = mutableListOf<String>()

    companion object {
        // Launches this screen with no extras, since everything it shows is fetched in firstLoad.
        fun start(context: Context) {
            context.startActivity(Intent(context, WithdrawRecordListActivity::class.java))
        }
    }

    private fun initHead() {
        baseHeadView.showTitle("提现记录")
        baseHeadView.showBackButton(View.OnClickListener {
            finish()
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_withdraw_record2
    }

    override fun vLayoutConfig(): BaseVLayoutConfigBuilder.VLayoutConfigBean {
        return BaseVLayoutConfigBuilder.newBuilder()
                .setRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
                .setLoadMoreSwipeRefreshLayout(findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout))
                .addBaseVLayoutAdapter(mWithdrawalRecordAdapter, true)
                .build()
    }

    /**
     * The adapter is created here, so vLayoutConfig, which reads mWithdrawalRecordAdapter, would
     * pass null if it ran before this method.
     */
    override fun initView() {
        mRechargeRepository = RechargeRepository()
        initHead()
        initListener()
        mWithdrawalRecordAdapter = WithdrawalRecordAdapter(this)
    }

    override fun initData() {
        firstLoad()
    }

    /**
     * Passing true asks the base class for the page number of a fresh load, and the first-load
     * callback receives the result.
     */
    override fun firstLoad() {
        mRechargeRepository?.accountBusinessRecord(
                getPageNumber(true),
                getPageLength(),
                getFirstLoadCallback()
        )
    }

    /**
     * Makes the same request as firstLoad but passes false, so the base class supplies the next
     * page number and the results go to loadMoreCallback.
     */
    override fun loadMore() {
        mRechargeRepository?.accountBusinessRecord(
                getPageNumber(false),
                getPageLength(),
                loadMoreCallback
        )
    }

    /**
     * The repository created in initView gets its own onDestroy call once the base class teardown
     * has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRechargeRepository?.onDestroy()
    }

    private fun initListener() {

    }
}
