/*
 * Collects a nickname as the first step of profile setup, then continues to SelectGenderActivity.
 * Confirm rejects empty input. Otherwise it starts UpDateUserInfoService with the name and
 * finishes. The header's skip button goes to the same next screen without sending any update.
 */
package cn.evmerix.freelove.ui.mine.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.data.data.bean.socialProfile.PostSocialProfileBean
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository
import cn.evmerix.freelove.R
import cn.evmerix.freelove.service.UpDateUserInfoService
import cn.evmerix.freelove.toast

class NickNameSettingActivity : BaseHeadActivity(), View.OnClickListener {

    private var mUserId: Int = 0

    private var mSocialProfilesRepository: SocialProfilesRepository? = null

    companion object {
        fun start(context: Context, userId: Int) {
            val intent = Intent(context, NickNameSettingActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nick_name_setting)

        // Falls back to -1 when the activity is started without the "userId" extra.
        mUserId = intent.getIntExtra("userId", -1)
        mSocialProfilesRepository = SocialProfilesRepository()
        initHead()
        initListener()
    }

    fun initHead() {
        baseHeadView.showTitle("昵称设置")
        baseHeadView.showBackButton(View.OnClickListener { finish() })
        // Skipping sends no nickname update.
        baseHeadView.showHeadRightButton("跳过", View.OnClickListener {
            val intent = Intent(this, SelectGenderActivity::class.java)
            startActivity(intent)
            finish()
        })
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            cn.evmerix.xiaotiangua.R.id.tv_confirm -> {
                val nickname = findViewById<EditText>(R.id.editNickname).text.toString()
                // TextUtils.isEmpty only rejects "", so a name made only of spaces passes this
                // check.
                if (TextUtils.isEmpty(nickname)) {
                    toast(this, "请输入昵称")
                    return
                } else {
                    upDateUserInfo()
                }
            }
        }
    }

    private fun upDateUserInfo() {
        val bean = PostSocialProfileBean()
        var nickname = findViewById<EditText>(R.id.editNickname).text.toString()
        // Fallback name built from the user id, for example 用户#42, or 用户#-1 when the extra was
        // missing.
        if (TextUtils.isEmpty(nickname)) {
            nickname = "用户#$mUserId"
        }
        bean.nickName = nickname

        // Starting the service does not wait for its result, so the gender screen opens at once
        // whether or not the update succeeds.
        UpDateUserInfoService.start(this, bean)
        val intent = Intent(this, SelectGenderActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        mSocialProfilesRepository?.onDestroy()
    }
}
