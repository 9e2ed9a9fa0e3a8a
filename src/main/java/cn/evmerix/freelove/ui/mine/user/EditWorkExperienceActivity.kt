/*
 * Shows the work-experience editing screen by setting its layout, then configuring the header with
 * a title, a right-hand 保存 button and a back button that finishes the activity.
 */
package cn.evmerix.freelove.ui.mine.user

import android.os.Bundle
import android.view.View

import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.freelove.R

/**
 * 编辑个人工作经验
 */
class EditWorkExperienceActivity : BaseHeadActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_work_experience)
        initHead()
    }

    fun initHead() {
        baseHeadView.showTitle("个人工作经历")
        baseHeadView.showHeadRightButton("保存", View.OnClickListener {})
        baseHeadView.showBackButton(View.OnClickListener { finish() })
    }
}
