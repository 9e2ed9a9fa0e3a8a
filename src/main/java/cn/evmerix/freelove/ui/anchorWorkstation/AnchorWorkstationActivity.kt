/*
 * Anchor dashboard with rows for earnings, profile editing, help, invite rewards, the friend list
 * and the chat price, each opening its own screen. At start it shows the per-minute price from the
 * user profile and asks RechargeRepository for today's income. The income callback later writes
 * the formatted sum into the earnings row. The price is refreshed on each
 * UserProfileInfoLoadSuccessEvent. Bus registration in onCreate is paired with unregistering in
 * onDestroy, which also calls mSocialProfilesRepository.onDestroy.
 */
package cn.evmerix.freelove.ui.anchorWorkstation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.base.helper.MoneyHelper
import cn.evmerix.data.data.bean.accountInfo.AccountIncomeBean
import cn.evmerix.data.data.callBack.DataCallBack
import cn.evmerix.data.data.generalProvider.RechargeRepository
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.freelove.CommonRuleWebActivity
import cn.evmerix.freelove.R
import cn.evmerix.freelove.event.UserProfileInfoLoadSuccessEvent
import cn.evmerix.freelove.toast
import cn.evmerix.view.combinedView.optionView.OptionViewImpl

import java.util.Calendar

import kotlinx.android.synthetic.main.activity_anchor_workstation.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description:   主播工作台
 */
class AnchorWorkstationActivity : BaseHeadActivity(), View.OnClickListener {
    private var currentIndex: Int = 0
    private val mSocialProfilesRepository = SocialProfilesRepository()
    private var urls = ArrayList<String>()
    private val mRechargeRepository = RechargeRepository()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AnchorWorkstationActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anchor_workstation)
        // Registered here and removed in onDestroy; the chat cost text is filled at start and
        // refreshed when a profile-load event arrives.
        EventBus.getDefault().register(this)
        initHead()
        initView()
        initListener()
    }

    fun initHead() {
        baseHeadView.showTitle("主播工作台")
        baseHeadView.showBackButton {
            finish()
        }
    }

    private fun initView() {
        // setCost fills its row at once. accountInCome only starts a request and returns, and its
        // callback sets the earnings text later.
        setCost()
        accountInCome()
    }

    /**
     * Called at creation and on every profile-load event. hostFeePerMinute goes in through %s, so
     * a fee of 30 shows as 30 followed by the per-minute suffix.
     */
    private fun setCost() {
        val userProfiles = AccountRepository.getUserProfiles()
        (ovAvChatCost as OptionViewImpl).setRightText(String.format("%s钻石/分钟", userProfiles.hostFeePerMinute))
    }

    /**
     * All six rows share this activity's onClick, which picks the destination by view id.
     */
    private fun initListener() {
        ovMyEarnings.setOnClickListener(this)
        ovMyData.setOnClickListener(this)
        ovAnchorHelp.setOnClickListener(this)
        ovInviteReward.setOnClickListener(this)
        ovFriendList.setOnClickListener(this)
        ovAvChatCost.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Ids are compared against cn.evmerix.xiaotiangua.R, so a click does nothing unless the view
        // id equals one of these values.
        when (v?.id) {
            cn.evmerix.xiaotiangua.R.id.ovMyEarnings -> {
                AnchorIncomeActivity.start(this)
            }
            cn.evmerix.xiaotiangua.R.id.ovMyData -> {
                AnchorEditInfoActivity.start(this)
            }
            cn.evmerix.xiaotiangua.R.id.ovAnchorHelp -> {
                CommonRuleWebActivity.start(this, "host_help", "主播帮助")
            }
            cn.evmerix.xiaotiangua.R.id.ovInviteReward -> {
                InviteAnchorRewardActivity.start(this)
            }
            cn.evmerix.xiaotiangua.R.id.ovFriendList -> {
                OthersListActivity.start(this)
            }
            cn.evmerix.xiaotiangua.R.id.ovAvChatCost -> {
                startActivity(Intent(this, AVChatChargeSettingActivity::class.java))
            }
        }
    }

    //账户收益
    private fun accountInCome() {
        // Year and day-of-year come from the default calendar and time zone, so "today" follows
        // the device clock. For example, 1 February gives dayOfYear 32.
        val instance = Calendar.getInstance()
        val year = instance.get(Calendar.YEAR)
        val dayOfYear = instance.get(Calendar.DAY_OF_YEAR)
        // The query passes the two fixed type strings, the year and the day-of-year. The result
        // arrives only through the callback below.
        mRechargeRepository.accountIncome("COLLECTIVE", "INCOME", year, dayOfYear, object : DataCallBack<AccountIncomeBean>() {
            override fun onSuccess(data: AccountIncomeBean?) {
                (ovMyEarnings as OptionViewImpl).setRightText("今日收益${MoneyHelper.format(data?.collectiveTradeAmountSum ?: 0.0)}元宝")
            }

            // The error's info text is shown as a toast. Because response may be null, that text
            // can be null too.
            override fun onError(response: ApiErrorBean?) {
                toast(this@AnchorWorkstationActivity, response?.info)
            }

            // Nothing needs doing when the request completes. Success and error already handle the
            // views.
            override fun onComplete() {
            }
        })
    }

    /**
     * Runs on the main thread because setCost writes to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: UserProfileInfoLoadSuccessEvent) {
        setCost()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The repository's own cleanup runs here together with the bus unregister, when the
        // activity is destroyed.
        mSocialProfilesRepository.onDestroy()
    }
}
