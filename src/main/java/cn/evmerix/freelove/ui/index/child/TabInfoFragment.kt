/*
 * Shows a profile's basic details and its latest comments. getInstance serialises the
 * SocialProfileBean to JSON in the arguments; onViewCreated parses it back, fills the detail
 * fields through setInfo and requests comments through upDateCommentInfo. Each comment is inflated
 * into its own row and appended to layout_comment. An UpDateCommentEvent on the main thread
 * reloads the comments, and the EventBus registration made in onViewCreated is undone in
 * onDestroyView together with the repository's onDestroy.
 */
package cn.evmerix.freelove.ui.index.child

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.evmerix.base.util.DateSnsFormatUtils
import cn.evmerix.base.util.GsonUtil
import cn.evmerix.data.data.bean.socialProfile.CommentBean
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean
import cn.evmerix.data.data.bean.socialProfile.TagsBean
import cn.evmerix.data.data.callBack.DataListCallBack
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.data.http.apiBean.ListData
import cn.evmerix.freelove.R
import cn.evmerix.freelove.event.UpDateCommentEvent
import cn.evmerix.freelove.helper.ImageLoaderHelper
import cn.evmerix.freelove.toast

import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Date

import kotlinx.android.synthetic.main.fragment_tab_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 個人信息
 */
class TabInfoFragment : Fragment() {
    private var mSocialProfileBean: SocialProfileBean? = null
    private val mSocialProfilesRepository = SocialProfilesRepository()

    companion object {
        fun getInstance(bean: SocialProfileBean): TabInfoFragment {
            val fragment = TabInfoFragment()
            val bundle = Bundle()
            // The bean crosses as a JSON string, and onViewCreated reverses it with
            // GsonUtil.jsonToBean under the same "bean" key.
            bundle.putString("bean", GsonUtil.objectToJson(bean))
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_tab_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registration waits until the view exists because onMessage updates widgets through
        // upDateCommentInfo; onDestroyView holds the matching unregister.
        EventBus.getDefault().register(this)
        mSocialProfileBean = GsonUtil.jsonToBean(arguments?.getString("bean"), SocialProfileBean::class.java)
        upDateCommentInfo()
        setInfo(mSocialProfileBean)
    }

    private fun upDateCommentInfo() {
        // Requests comments for the profile's userName with the arguments 0 and 5; results land in
        // onSuccess, which rebuilds layout_comment.
        mSocialProfilesRepository.anchorCommentList(mSocialProfileBean?.userName, 0, 5, object : DataListCallBack<CommentBean>() {
            override fun onSuccess(data: ListData<CommentBean>?) {
                // Only a non-null empty list hides the title, divider and container; a null or
                // non-empty list keeps them visible, and only that branch clears old rows, so a
                // reload after an event replaces rows instead of appending to them.
                if (data?.list != null && data?.list!!.size == 0) {
                    tv_comment_title.visibility = View.GONE
                    view3.visibility = View.GONE
                    layout_comment.visibility = View.GONE
                } else {
                    tv_comment_title.visibility = View.VISIBLE
                    view3.visibility = View.VISIBLE
                    layout_comment.visibility = View.VISIBLE
                    layout_comment.removeAllViews()
                }

                data?.list?.forEach { comment ->
                    var view: View? = null
                    // Without an attached activity, view stays null, so every findViewById below
                    // yields null through the safe calls.
                    if (activity != null)
                        view = LayoutInflater.from(activity).inflate(R.layout.layout_anchor_comment, null, false)
                    val flowLayout = view?.findViewById<TagFlowLayout>(R.id.ry_label)
                    val imgAvatar = view?.findViewById<CircleImageView>(R.id.cvAvatar)
                    val tv_name = view?.findViewById<TextView>(R.id.tv_name)
                    val tv_comment = view?.findViewById<TextView>(R.id.tv_comment)
                    // Avatar and name are filled only when the comment carries a userProfile; for
                    // example nickname "abc" with consumptionRank 3 gives "abc Lv.3".
                    if (comment.userProfile != null) {
                        ImageLoaderHelper.loadAvatar(activity, comment.userProfile.avatarFull, imgAvatar, R.drawable.default_head_portrait_chat)
                        if (tv_name != null) {
                            tv_name.text = "${comment.userProfile.nickName + " Lv." + comment.userProfile.consumptionRank}"
                        }

                    }

                    val mData = ArrayList<TagsBean>()
                    //最多只显示四个标签
                    if (comment.tags.size > 4) {
                        mData.addAll(comment.tags.subList(0, 4))
                    } else {
                        mData.addAll(comment.tags)
                    }
                    // Each tag is inflated from layout_black_label, whose root is cast to
                    // TextView, and shows the tag's name.
                    flowLayout?.adapter = object : TagAdapter<TagsBean>(mData) {
                        override fun getView(parent: FlowLayout, position: Int, t: TagsBean): View {
                            var v = LayoutInflater.from(activity).inflate(R.layout.layout_black_label, parent, false)
                            var tv = v as TextView
                            tv.text = t.name
                            return tv
                        }

                    }

                    layout_comment.addView(view)
                }
            }

            override fun onError(response: ApiErrorBean?) {
                // An error only shows the API's info text as a toast; the comment section keeps
                // whatever it showed before.
                toast(this@TabInfoFragment, response?.info)
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * 基本信息
     */
    fun setInfo(data: SocialProfileBean?) {
        // A missing lastLoginTime becomes Date(0), the Unix epoch, before formatting.
        tv_last_login_time.text = DateSnsFormatUtils.getTimestampString(Date(data?.lastLoginTime
                ?: 0))
        // Age shows the placeholder text when null, otherwise the age with its suffix; height and
        // weight fall back to 170 and 60 when absent, giving "170cm" and "60kg".
        tv_age.text = if (data?.age == null) "未设置" else String.format("%s岁", data?.age)
        tv_height.text = String.format("%scm", data?.height ?: 170)
        tv_weight.text = String.format("%skg", data?.weight ?: 60)
        tv_constellation.text = data?.horoscope
        tv_vocation.text = data?.professional?.toString()
    }

    //个人评论
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: UpDateCommentEvent) {
        // Reloads the comments whenever UpDateCommentEvent is posted, running on the main thread
        // because the handler touches views.
        upDateCommentInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        mSocialProfilesRepository?.onDestroy()
    }

}
