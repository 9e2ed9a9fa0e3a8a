/*
 * Shows the user's invite earnings, invite code and number of valid invited anchors, and lets them
 * share an invite link. On creation, one request to DistributionRepository fills the amount, the
 * code and the count. The amount and count are styled with spans. Tapping the invite view fetches
 * share data from SocialProfilesRepository and hands it to ShareHelper. Long-pressing the code
 * copies it. Both repositories are created in onCreate and released in onDestroy.
 */
package cn.evmerix.freelove.ui.anchorWorkstation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.base.helper.MoneyHelper
import cn.evmerix.base.util.ClipboardUtil
import cn.evmerix.base.util.CommonUtil
import cn.evmerix.data.data.bean.distribution.DistInfoBean
import cn.evmerix.data.data.bean.distribution.ShareBean
import cn.evmerix.data.data.callBack.DataCallBack
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository
import cn.evmerix.data.data.provider.distribution.DistributionRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.freelove.CommonRuleWebActivity
import cn.evmerix.freelove.R
import cn.evmerix.freelove.toast
import cn.evmerix.libUmeng.helper.ShareHelper

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_invite_anchor_reward.*

/**
 * 邀请主播奖励
 *
 */
class InviteAnchorRewardActivity : BaseHeadActivity(), View.OnClickListener {

    private var mDistributionRepository: DistributionRepository? = null

    private var mSocialProfilesRepository: SocialProfilesRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_anchor_reward)

        mDistributionRepository = DistributionRepository()
        mSocialProfilesRepository = SocialProfilesRepository()

        initHead()
        initListener()
        getInfo()
    }

    fun initHead() {
        baseHeadView.showTitle("邀请主播奖励")
        baseHeadView.showBackButton(View.OnClickListener { finish() })
    }

    private fun initListener() {
        op_invite_award_rule.setOnClickListener(this)
        tv_invite.setOnClickListener(this)
        op_invitation_code.setOnLongClickListener {
            // Returns false, so the long click is reported as not handled and the view's default
            // long-click handling still runs after the copy.
            ClipboardUtil.copyToClipboard(this, op_invitation_code.rightText)
            false
        }
    }

    private fun getInfo() {
        // No loading indicator is shown for this request, which is why onComplete below is empty.
        mDistributionRepository?.getDistInfo(object : DataCallBack<DistInfoBean>() {

            override fun onSuccess(data: DistInfoBean?) {
                if (data != null) {

                    // MoneyHelper formats the income, and the unit is appended with a leading
                    // space.
                    val money = MoneyHelper.format(data.collectiveAccIncome) + " 元宝"
                    // Start of the appended unit, space included. For example, if format gives
                    // "12.50", the text has length 8 and unitStart is 5, so the size and colour
                    // spans cover indices 5 to 8.
                    val unitStart = money.length - " 元宝".length
                    val length = money.length

                    val builder = SpannableString(money)
                    builder.setSpan(AbsoluteSizeSpan(CommonUtil.convertSpToPixel(13f, this@InviteAnchorRewardActivity).toInt()), unitStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@InviteAnchorRewardActivity, R.color.black3)), unitStart, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                    tv_money.text = builder
                    op_invitation_code.rightText = data.inviteCode

                    val invite = String.format("有效邀请主播 %s 人", data.subUserCount)
                    val builderInvite = SpannableString(invite)
                    // The span starts right after the six-character prefix and stops one short of
                    // the end, leaving the final character unstyled. With a count of 3, "有效邀请主播 3
                    // 人" has length 10, so indices 6 to 9 are coloured, which is " 3 " with its
                    // spaces.
                    builderInvite.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@InviteAnchorRewardActivity, R.color.red4)), "有效邀请主播".length, invite.length - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    tv_invite_number.text = builderInvite
                }
            }

            // Unlike the other callbacks, this one declares response as non-null, so info is read
            // without a safe call.
            override fun onError(response: ApiErrorBean) {
                toast(this@InviteAnchorRewardActivity, response.info)
            }

            override fun onComplete() {

            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.op_invite_award_rule -> {
                CommonRuleWebActivity.start(this, "host_earn_money", "邀请奖励规则")
            }

            R.id.tv_invite -> {
                // The progress dialog stays up until onComplete dismisses it, after either success
                // or error.
                showProgressDialog("获取分享信息")
                mSocialProfilesRepository?.getShare(object : DataCallBack<ShareBean>() {

                    override fun onSuccess(data: ShareBean?) {
                        // Data may be null; share passes null title, summary and url straight on
                        // to ShareHelper.
                        share(data)
                    }

                    override fun onError(response: ApiErrorBean?) {
                        toast(this@InviteAnchorRewardActivity, response?.info)
                    }

                    override fun onComplete() {
                        dismissProgressDialog()
                    }

                })
            }
        }
    }

    private fun share(data: ShareBean?) {
        // The local drawable is used as the share image, and only the share title, summary and url
        // come from the server.
        ShareHelper.openHelper(this, data?.title,
                data?.summary,
                R.drawable.log_go_image,
                data?.url,
                object : UMShareListener {

                    override fun onStart(share_media: SHARE_MEDIA) {

                    }

                    override fun onResult(share_media: SHARE_MEDIA) {

                    }

                    override fun onCancel(share_media: SHARE_MEDIA) {

                    }

                    // Of the four share callbacks, only a failure reacts, with a toast of the
                    // throwable's message.
                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                        toast(this@InviteAnchorRewardActivity, throwable.message)
                    }

                })
    }

    var webUrl: String = "http://download.example/"

    override fun onDestroy() {
        super.onDestroy()
        // Both repositories are released after super.onDestroy, including any whose request may
        // still be pending.
        mDistributionRepository?.onDestroy()
        mSocialProfilesRepository?.onDestroy()
    }

    companion object {

        /**
         * Plain launch with no result expected, unlike BindWithdrawAccountActivity.start.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, InviteAnchorRewardActivity::class.java))
        }
    }
}
