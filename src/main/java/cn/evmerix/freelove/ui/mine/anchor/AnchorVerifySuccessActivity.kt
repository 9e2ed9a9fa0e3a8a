/*
 * Shows the screen reached after verification, where the user picks a per-minute fee and moves on
 * to the workstation. On creation it asks the repository for fee configs and posts a
 * UserProfileInfoLoadSuccessEvent. Each config's feePerMinute is stored as a string in fees. The
 * charging button opens a single-choice dialog over fees, which sets currentIndex and updates the
 * label. The workstation button reads fees[currentIndex], sends it through UpDateUserInfoService,
 * opens AnchorWorkstationActivity and finishes.
 */
package cn.evmerix.freelove.ui.mine.anchor

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.data.data.bean.socialProfile.ConfigsBean
import cn.evmerix.data.data.bean.socialProfile.PostSocialProfileBean
import cn.evmerix.data.data.callBack.DataListCallBack
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.data.http.apiBean.ListData
import cn.evmerix.freelove.R
import cn.evmerix.freelove.event.UserProfileInfoLoadSuccessEvent
import cn.evmerix.freelove.service.UpDateUserInfoService
import cn.evmerix.freelove.toast
import cn.evmerix.freelove.ui.anchorWorkstation.AnchorWorkstationActivity
import cn.evmerix.freelove.ui.anchorWorkstation.FreeSettingActivity

import org.greenrobot.eventbus.EventBus

class AnchorVerifySuccessActivity : BaseHeadActivity(), View.OnClickListener {

    /**
     * Created with the activity and released in onDestroy, so callbacks are tied to this screen's
     * lifetime.
     */
    private val mSocialProfilesRepository = SocialProfilesRepository()
    /**
     * Index into fees. The dialog sets it, and the workstation button reads it. Starting at 0
     * makes the first config the default when the dialog is never opened.
     */
    private var currentIndex: Int = 0
    /**
     * Only getConfigs fills this list, by appending. It is never cleared, and holds strings so the
     * dialog can show them directly.
     */
    private var fees: ArrayList<String> = ArrayList()

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AnchorVerifySuccessActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anchor_verify_success)
        // Runs asynchronously, so fees may still be empty while the screen is already usable.
        getConfigs()
        initHead()
        initListener()
        // Posted on every onCreate, including when the activity is recreated, and without waiting
        // for getConfigs.
        EventBus.getDefault().post(UserProfileInfoLoadSuccessEvent())
    }

    fun initHead() {
        baseHeadView.showTitle("官方人员认证")
        baseHeadView.showBackButton(View.OnClickListener { this@AnchorVerifySuccessActivity.finish() })
    }

    private fun initListener() {
        findViewById<LinearLayout>(R.id.layout_cost).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_free_setting).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_anchor_workstation).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_copy).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_charging).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            cn.evmerix.xiaotiangua.R.id.layout_cost -> {

            }
            cn.evmerix.xiaotiangua.R.id.tv_free_setting -> FreeSettingActivity.start(this)
            cn.evmerix.xiaotiangua.R.id.tv_anchor_workstation -> {
                // If configs have not arrived, or the request failed, the tap does nothing, so
                // fees[currentIndex] cannot go out of bounds on an empty list.
                if (fees.size == 0) return
                val money = fees[currentIndex]
                val bean = PostSocialProfileBean()
                // Parses the stored string back to an Int, for example "30" becomes 30.
                bean.hostFeePerMinute = money.toInt()
                // The update is handed to the service before this screen finishes, so it is not
                // tied to this activity's lifetime.
                UpDateUserInfoService.start(this, bean)
                AnchorWorkstationActivity.start(this)
                // Finishing means Back from the workstation does not return here.
                this@AnchorVerifySuccessActivity.finish()
            }
            cn.evmerix.xiaotiangua.R.id.tv_copy -> {

            }
            cn.evmerix.xiaotiangua.R.id.tv_charging -> showMealDialog()
        }
    }

    private fun getConfigs() {
        mSocialProfilesRepository.feelConfigs(0, 4, object : DataListCallBack<ConfigsBean>() {
            override fun onSuccess(data: ListData<ConfigsBean>?) {
                // A null result or null list adds nothing, which leaves fees empty and makes the
                // charging and workstation buttons no-ops.
                data?.let {
                    it.list?.let {
                        it.forEach {
                            fees.add(it.feePerMinute.toString())
                        }
                    }
                }
            }

            override fun onError(response: ApiErrorBean?) {
                // info may be null, in which case the toast gets null.
                toast(this@AnchorVerifySuccessActivity,response?.info)
            }

            override fun onComplete() {
                dismissProgressDialog()
            }
        })
    }

    private fun showMealDialog() {
        // Same guard as the workstation button: with no configs there is nothing to choose, so no
        // dialog opens.
        if (fees.size == 0) return

        val builder = AlertDialog.Builder(this)
        // Tapping an item updates currentIndex immediately. Cancel does not restore the previous
        // value.
        builder.setSingleChoiceItems(fees.toTypedArray(), currentIndex, DialogInterface.OnClickListener { dialog, which ->
            this.currentIndex = which
        })
        builder.setPositiveButton("确定") { dialog, which ->
            val money = fees[currentIndex]
            // Confirming writes the chosen fee into the label, for example "30钻石/分钟".
            findViewById<TextView>(R.id.tv_charging).text = money + "钻石/分钟"
            dialog.dismiss()
        }
        builder.setNegativeButton("取消") { dialog, _ ->
            dialog.dismiss()
        }
        builder.setTitle("请选择套餐")

        builder.create()
        builder.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        mSocialProfilesRepository.onDestroy()
    }

}
