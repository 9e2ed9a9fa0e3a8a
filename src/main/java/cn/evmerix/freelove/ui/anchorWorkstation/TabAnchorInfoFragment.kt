/*
 * Shows the current account's profile (age, height, weight, horoscope, profession) in a tab,
 * reading it from AccountRepository when the view is created and again on each
 * UserProfileInfoLoadSuccessEvent. EventBus registration in onViewCreated is paired with
 * unregistration in onDestroyView, so refreshes run only while the view exists.
 */
package cn.evmerix.freelove.ui.anchorWorkstation

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.freelove.R
import cn.evmerix.freelove.event.UserProfileInfoLoadSuccessEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TabAnchorInfoFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_tab_anchor_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        this.view!!.findViewById<LinearLayout>(R.id.ll_last_login).visibility = View.GONE
        this.view!!.findViewById<View>(R.id.text1).visibility = View.GONE
        setInfo()
    }

    private fun setInfo() {
        val bean = AccountRepository.getUserProfiles()
        view!!.findViewById<LinearLayout>(R.id.ll_last_login).visibility = View.GONE
        view!!.findViewById<View>(R.id.text1).visibility = View.GONE
        // A null profile or null age shows the unset label; an age of 25 renders as "25岁".
        view!!.findViewById<TextView>(R.id.tv_age).text = if (bean?.age == null) "未设置" else String.format("%s岁", bean.age)
        // Missing height or weight falls back to 170 cm and 60 kg, so a null profile still shows
        // numbers.
        view!!.findViewById<TextView>(R.id.tv_height).text = String.format("%scm", bean?.height ?: 170)
        view!!.findViewById<TextView>(R.id.tv_weight).text = String.format("%skg", bean?.weight ?: 60)
        view!!.findViewById<TextView>(R.id.tv_constellation).text = bean?.horoscope
        view!!.findViewById<TextView>(R.id.tv_vocation).text = bean?.professional?.toString()
    }

    /**
     * MAIN mode runs the refresh on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfile(event: UserProfileInfoLoadSuccessEvent) {
        setInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops delivery once the view, which setInfo dereferences with !!, is gone.
        EventBus.getDefault().unregister(this)
    }

}
