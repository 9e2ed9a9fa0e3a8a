/*
 * Final step of profile setup, where the user picks one of two options and saves it. Tapping an
 * option stores a number in currentGender and swaps which checkmark is visible. Next sends a
 * PostSocialProfileBean with only gender set through upDateSelfInfo, behind a progress dialog. On
 * success it saves the returned profile, marks first registration, opens MainActivity, posts
 * LoginEvent and finishes. On error it shows a toast and stays on the screen so the user can try
 * again.
 */
package cn.evmerix.freelove.ui.mine.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.data.data.bean.socialProfile.PostSocialProfileBean
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean
import cn.evmerix.data.data.callBack.DataCallBack
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.freelove.MainActivity
import cn.evmerix.freelove.R
import cn.evmerix.freelove.event.LoginEvent
import cn.evmerix.freelove.toast

import org.greenrobot.eventbus.EventBus

class SelectGenderActivity : BaseHeadActivity(), View.OnClickListener {

    private var mSocialProfilesRepository: SocialProfilesRepository? = null

    /**
     * Starts at 2, the value the rl_girl branch sets, so pressing next without tapping an option
     * sends 2. Which checkmark shows at first depends on the layout, not on this value.
     */
    private var currentGender = 2

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SelectGenderActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_gender)
        mSocialProfilesRepository = SocialProfilesRepository()
        initHead()
        initListener()
    }

    fun initHead() {
        baseHeadView.showTitle("个性化")
        baseHeadView.showBackButton(View.OnClickListener { finish() })
    }

    private fun initListener() {
        findViewById<RelativeLayout>(R.id.rl_girl).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_man).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            cn.evmerix.xiaotiangua.R.id.rl_girl -> {
                currentGender = 2
                // Exactly one of the two checkmarks is left visible after each tap.
                findViewById<ImageView>(R.id.iv_sex_selection).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_man_selection).visibility = View.GONE
            }
            cn.evmerix.xiaotiangua.R.id.rl_man -> {
                currentGender = 1
                findViewById<ImageView>(R.id.iv_sex_selection).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_man_selection).visibility = View.VISIBLE
            }
            cn.evmerix.xiaotiangua.R.id.tv_next -> {
                upDateUserInfo()
            }
        }
    }

    private fun upDateUserInfo() {
        val bean = PostSocialProfileBean()
        bean.gender = currentGender

        // Shown before the request and dismissed in onComplete, which runs for both success and
        // error.
        showProgressDialog("更新信息")
        mSocialProfilesRepository?.upDateSelfInfo(bean, object : DataCallBack<SocialProfileBean>() {
            override fun onSuccess(data: SocialProfileBean?) {
                // 保存个人信息
                AccountRepository.saveUserProfiles(data)

                // Set before MainActivity starts, so the new screen can read it.
                AccountRepository.setFirstRegister(true)
                val intent = Intent(this@SelectGenderActivity, MainActivity::class.java)
                startActivity(intent)

                // Posted after MainActivity is launched, so its subscribers hear about the login.
                EventBus.getDefault().post(LoginEvent())

                finish()
            }

            override fun onError(response: ApiErrorBean?) {
                // A null info becomes an empty toast. The activity is not finished, so next can be
                // pressed again.
                toast(this@SelectGenderActivity, response?.info ?: "")
            }

            override fun onComplete() {
                dismissProgressDialog()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the repository when the screen is destroyed.
        mSocialProfilesRepository?.onDestroy()
    }
}
