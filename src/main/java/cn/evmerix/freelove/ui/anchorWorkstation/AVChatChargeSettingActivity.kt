/*
 * Lets a host pick a per-minute chat fee from options loaded from the server and save it to their
 * profile. On create it shows the cached profile's current fee, requests the options, and wires
 * the fee text to a single-choice dialog and the confirm button to the update. getConfigs fills
 * fees and currentIndex, showMealDialog reads them and sets mCurrentCost, and the confirm handler
 * turns mCurrentCost into a PostSocialProfileBean for upDateInfo. A successful update replaces the
 * cached profile, posts UserProfileInfoLoadSuccessEvent and closes the page.
 */
package cn.evmerix.freelove.ui.anchorWorkstation

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.widget.TextView

import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.data.data.bean.socialProfile.ConfigsBean
import cn.evmerix.data.data.bean.socialProfile.PostSocialProfileBean
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean
import cn.evmerix.data.data.callBack.DataCallBack
import cn.evmerix.data.data.callBack.DataListCallBack
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.data.http.apiBean.ListData
import cn.evmerix.freelove.R
import cn.evmerix.freelove.event.UserProfileInfoLoadSuccessEvent
import cn.evmerix.freelove.toast

import org.greenrobot.eventbus.EventBus

class AVChatChargeSettingActivity : BaseHeadActivity() {
    /**
     * Index into fees of the option highlighted in the dialog. It stays 0 until getConfigs finds
     * the profile's current fee.
     */
    private var currentIndex: Int = 0
    private val mSocialProfilesRepository = SocialProfilesRepository()
    private var fees = ArrayList<String>()
    /**
     * Fee text confirmed in the dialog. It stays empty until the user presses the positive button.
     */
    private var mCurrentCost: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_av_chat_charge_setting)
        val userProfiles = AccountRepository.getUserProfiles()
        findViewById<TextView>(R.id.tv_chat_Cost).text = String.format("%s钻石/分钟",userProfiles.hostFeePerMinute)
        getConfigs()
        initHead()
        initListener()
    }

    fun initHead() {
        baseHeadView.showTitle("价格设置")
        baseHeadView.showBackButton {
            finish()
        }
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_chat_Cost).setOnClickListener {
            showMealDialog()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // An empty mCurrentCost means no option was confirmed, so the page closes without a
            // request. toInt relies on fees holding only fee integers as text.
            if (!TextUtils.isEmpty(mCurrentCost)){
                val bean = PostSocialProfileBean()
                bean.hostFeePerMinute = mCurrentCost.toInt()
                upDateInfo(bean)
            }else{
                finish()
            }
        }
    }

    private fun upDateInfo(bean: PostSocialProfileBean) {
        showProgressDialog("更新中")
        mSocialProfilesRepository.upDateSelfInfo(bean, object : DataCallBack<SocialProfileBean>() {
            override fun onSuccess(data: SocialProfileBean?) {
                // The page closes only on success. On error the toast shows the server's info and
                // the page stays open, and onComplete hides the progress dialog in both cases.
                AccountRepository.saveUserProfiles(data)
                EventBus.getDefault().post(UserProfileInfoLoadSuccessEvent())
                toast("设置成功")
                finish()
            }

            override fun onError(response: ApiErrorBean?) {
                toast(response?.info)
            }

            override fun onComplete() {
                dismissProgressDialog()
            }
        })
    }

    private fun getConfigs() {
        mSocialProfilesRepository.feelConfigs(0, Int.MAX_VALUE, object : DataListCallBack<ConfigsBean>() {
            override fun onSuccess(data: ListData<ConfigsBean>?) {
                val userProfiles = AccountRepository.getUserProfiles()
                var i = 0
                // Options are appended in list order, and the one equal to the cached
                // hostFeePerMinute becomes the preselection. For example, fees 10, 20, 30 with a
                // current fee of 20 give currentIndex 1. With no match the index stays 0, and with
                // duplicates the last match wins. A null data or list leaves fees empty.
                data?.list?.forEach {
                    fees.add(it.feePerMinute.toString())
                    if (userProfiles.hostFeePerMinute ==it.feePerMinute) {
                        currentIndex = i
                    }
                    i += 1
                }
            }

            override fun onError(response: ApiErrorBean?) {
                toast(response?.info)
            }

            override fun onComplete() {
                dismissProgressDialog()
            }
        })
    }

    private fun showMealDialog() {
        // Without loaded options, as before getConfigs succeeds or after it fails, tapping the fee
        // does nothing.
        if (fees.size == 0) {
            return
        }
        val builder = AlertDialog.Builder(this)
        // Tapping an option updates currentIndex at once, so a choice left behind by cancelling is
        // still preselected next time. mCurrentCost changes only on confirm.
        builder.setSingleChoiceItems(fees.toTypedArray(), currentIndex, { _, which -> currentIndex = which })
        builder.setPositiveButton("确定", { di, _ ->
            mCurrentCost = fees[currentIndex]
            findViewById<TextView>(R.id.tv_chat_Cost).text = "${mCurrentCost}钻石/分钟"
            di.dismiss()
        }).setNegativeButton("取消", { di, _ -> di.dismiss() })
        builder.setTitle("请选择套餐")
        builder.create()
        builder.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        mSocialProfilesRepository.onDestroy()
    }
}
