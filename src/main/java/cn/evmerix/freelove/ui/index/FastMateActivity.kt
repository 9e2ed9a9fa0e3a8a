/*
 * Shows random anchors' videos one after another. Each cycle hides the anchor info, fetches a
 * random show, loads its cover, waits two seconds, plays the video and runs a countdown ring; when
 * the ring reaches zero, the next cycle starts. The Handler carries two messages: STAR stops the
 * ring and loads the next anchor, and PLAY starts playback after a delay. isStopped is set in
 * onStop and cleared in onResume, and it keeps late callbacks from scheduling playback while the
 * screen is hidden. From the shown anchor the user can follow or start a paid video call; myFinish
 * releases the players and repositories and closes the screen.
 */
package cn.evmerix.freelove.ui.index

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.base.util.CommonUtil
import cn.evmerix.base.util.ToastHelper
import cn.evmerix.data.data.bean.EmptyBean
import cn.evmerix.data.data.bean.live.LiveBean
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean
import cn.evmerix.data.data.bean.video.VideoShowBean
import cn.evmerix.data.data.callBack.DataCallBack
import cn.evmerix.data.data.generalProvider.LiveShowRepository
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository
import cn.evmerix.data.data.provider.live.LiveRepository
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.freelove.R
import cn.evmerix.freelove.dialog.NiceAlertDialog
import cn.evmerix.freelove.helper.AvChatHelper
import cn.evmerix.freelove.helper.ImageLoaderHelper
import cn.evmerix.freelove.toast
import cn.evmerix.freelove.ui.mine.user.MyBalanceActivity
import cn.evmerix.freelove.view.CircleProgressbar
import cn.evmerix.freelove.yunxincall.base.CommonAVChatActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.avchat.constant.AVChatType
import com.shuyu.gsyvideoplayer.GSYVideoADManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.android.synthetic.main.activity_fast_mate.*

class FastMateActivity : BaseHeadActivity() {
    // Message codes shared by the handler, startPrepare and startPlay.
    companion object {
        private var STAR = 1
        private var PLAY = 2
    }

    private lateinit var mContext: Context

    private var userProfile: SocialProfileBean? = null
    private val mLiveShowRepository = LiveShowRepository()
    private val mSocialProfilesRepository = SocialProfilesRepository()
    private var mLiveRepository = LiveRepository()
    private var mVideoShowBean: VideoShowBean? = null//当前正在展示的用户视频
    private var mNiceDialog: NiceAlertDialog? = null
    private var mSelectAnchorUserProfile: SocialProfileBean? = null

    private var isFollow: Boolean = false   //当前展示的用户是否已经关注过了

    // True between onStop and onResume; fetch results and startPlay check it so that nothing plays
    // behind another screen.
    private var isStopped: Boolean = false

    // Runs on the main thread: STAR stops the countdown before loading a new anchor, and PLAY
    // starts the video that setUp prepared in loadAnchor.
    @SuppressLint("HandlerLeak")
    internal var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val what = msg.what
            if (what == STAR) {
                startProgressbar(false)
                loadAnchor()
            } else if (what == PLAY) {
                empty_Video.startPlayLogic()
            }
        }
    }


    // setContentView must run before any synthetic view access, and mContext must be assigned
    // before initCentralProgressbar reads it, because it is lateinit and would throw if read
    // unset.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fast_mate)
        userProfile = AccountRepository.getUserProfiles()
        mContext = this

        initTheme()
        initCentralProgressbar()
        initVideo()
        initListener()
    }

    private fun initListener() {
        tv_change_another.setOnClickListener {
            startPrepare()
        }
        iv_close.setOnClickListener {
            myFinish()
        }
        // Fires only once the video really starts, so the countdown measures viewing time, not
        // loading time.
        empty_Video.setOnStartPlayListener {
            iv_bg.visibility = View.GONE
            lineView.stop()
            showTopInfo()
            startProgressbar(true)
        }

        // addFollow hides the button at once, so a second tap cannot send another request while
        // the first is pending.
        tv_follow.setOnClickListener {
            if (!isFollow) {
                addFollow()
            }
        }
        tv_avChat.setOnClickListener {
            avChat()
        }
    }

    // If the current show has no profile, the anchor selected earlier is kept.
    private fun avChat() {
        if (mVideoShowBean?.userProfile != null) {
            mSelectAnchorUserProfile = mVideoShowBean?.userProfile
        }
        if (mSelectAnchorUserProfile == null) {
            toast("未知错误")
            return
        }

        val accountBean = AccountRepository.getAccountBean()
        if (accountBean == null) {
            ToastHelper.ShowToast("账户信息读取失败", this)
            return
        }
        // Elvis binds tighter than >, so a missing fee counts as 0; for example, a fee of 60
        // against a balance of 50 opens the dialog, while an equal balance passes.
        if (mSelectAnchorUserProfile?.hostFeePerMinute ?: 0 > accountBean.getBaseAvailable()) {
            //如果余额不足
            if (mNiceDialog == null) {
                // Built once and reused on later taps.
                mNiceDialog = NiceAlertDialog().init()
                        .setTitle("提示")
                        .setContent("余额不足")
                        .setLeftButton("取消") { dialog -> dialog.dismiss() }
                        .setRightButton("充值") { dialog ->
                            dialog.dismiss()
                            MyBalanceActivity.start(this)
                        }.init()
            }
            mNiceDialog?.show(supportFragmentManager)
            return
        }
        // A live session is requested only when AvChatHelper returns true.
        if(AvChatHelper.isStartAvChat(mSelectAnchorUserProfile,userProfile,this)){
            startLive()
        }

    }
    private fun startLive() {
        if (mSelectAnchorUserProfile != null) {
            showProgressDialog("创建中...")
            // Missing ids are sent as 0; onComplete removes the progress dialog shown above.
            mLiveRepository.startLive(userProfile?.id ?: 0, mSelectAnchorUserProfile?.id ?: 0, object : DataCallBack<LiveBean>() {
                override fun onSuccess(liveBean: LiveBean?) {
                    // The server call succeeded, but without a logged-in NIM session no call
                    // screen is opened.
                    if (NIMClient.getStatus() != StatusCode.LOGINED) {
                        ToastHelper.ShowToast("视频聊天系统登录失败，无法聊天", mContext)
                        return
                    }
                    //获取主播的房间id
                    val roomId = mSelectAnchorUserProfile?.id
                    // Cancels the pending PLAY, the countdown and the players, so that the cycle
                    // does not keep running behind the call screen.
                    reset()
                    // The anchor's profile id is passed as the room id.
                    CommonAVChatActivity.launch(
                            mContext,
                            mSelectAnchorUserProfile?.userName,
                            AVChatType.VIDEO.getValue(),
                            1,
                            roomId ?: 0
                    )
                    Log.d("main", "发起通话")
                }

                override fun onError(response: ApiErrorBean) {
                    ToastHelper.ShowToast(response.getInfo(), mContext)
                }

                override fun onComplete() {
                    dismissProgressDialog()
                }

            })

        }
    }
    private fun initVideo() {
        empty_Video.setGSYVideoType(-4)
    }

    // The first anchor is loaded here rather than in onCreate, and every return to the screen
    // starts a fresh cycle.
    override fun onResume() {
        super.onResume()
        isStopped = false
        startPrepare()
    }

    // Called by the change button, by the countdown reaching zero and by onResume. Removing PLAY
    // stops an earlier video from starting after the new fetch, and posting STAR runs the load on
    // the next main-loop turn.
    private fun startPrepare() {
        showAnchorInfo(false)
        handler.removeMessages(PLAY)    //清除上次的定时
        val message = Message()
        message.what = STAR
        handler.sendMessage(message)
    }

    // Delay of 2 * 1000 = 2000 ms after the cover is handled; nothing is queued once the screen
    // has stopped.
    private fun startPlay() {
        if (isStopped) return
        val message = Message()
        message.what = PLAY
        handler.sendMessageDelayed(message, 2 * 1000)
    }

    // The background and line animation show while the fetch is in flight; the play-start listener
    // hides them again.
    private fun loadAnchor() {
        iv_bg.visibility = View.VISIBLE
        lineView.start()
        mLiveShowRepository.getRandomOne(object : DataCallBack<VideoShowBean>() {
            override fun onSuccess(videoShowBean: VideoShowBean?) {
                // A result that arrives after onStop is dropped.
                if (isStopped) return
                mVideoShowBean = videoShowBean
                // An empty result closes the screen instead of retrying.
                if (mVideoShowBean == null) {
                    this@FastMateActivity.toast("暂无主播展示，请稍后")
                    myFinish()
                    return
                }

                isFollow = mVideoShowBean?.userProfile?.isFollow != null

                // The previous player is released and reset before the new URL is set up.
                empty_Video.currentPlayer.release()
                empty_Video.onVideoReset()
                empty_Video.setUp(mVideoShowBean?.urlFull ?: "", true, "")
                loadThumb(mVideoShowBean?.urlFull ?: "", videoShowBean?.userProfile?.avatarFull ?: "")
            }

            // Only a toast: no STAR or PLAY is queued, so the cycle waits for the change button or
            // the next onResume.
            override fun onError(response: ApiErrorBean?) {
                this@FastMateActivity.toast(response?.info)
            }

            override fun onComplete() {

            }
        })
    }

    // Both branches, and both outcomes of the image load, end in showBottomSummary and startPlay,
    // so playback never depends on the cover loading.
    private fun loadThumb(videoUrl: String, previewFull: String) {
        if (TextUtils.isEmpty(previewFull)) {
            //没有缩略图加载
            showBottomSummary()
            startPlay()
        } else {
            ImageLoaderHelper.loadLargerImageRequestBuilder(mContext, previewFull, empty_Video.coverImage, R.drawable.default_square_detail, object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    showBottomSummary()
                    startPlay()
                    return false
                }

                // Returning false lets Glide also deliver the resource to its target, as in the
                // failure path.
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    iv_bg.visibility = View.GONE
                    empty_Video.coverImage.visibility = View.VISIBLE
                    empty_Video.coverImage.setImageDrawable(resource)
                    showBottomSummary()
                    startPlay()
                    return false
                }
            })
        }
    }

    // On API 21 and above, the layout draws behind the status bar; older versions use translucent
    // status and navigation flags instead.
    private fun initTheme() {
        //设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }

    // The same converted width is used for the outline and for the progress line.
    private fun initCentralProgressbar() {
        circleProgressbar.setOutLineWidth(CommonUtil.converPixelToDp(42f, mContext).toInt())
        circleProgressbar.setProgressLineWidth(CommonUtil.converPixelToDp(42f, mContext).toInt())
        circleProgressbar.setOutLineColor(ContextCompat.getColor(mContext, R.color.white_transparent_30))
        circleProgressbar.setProgressColor(ContextCompat.getColor(mContext, R.color.white))
        circleProgressbar.setTimeMillis(5000L)
        circleProgressbar.setProgressType(CircleProgressbar.ProgressType.COUNT_BACK)
        circleProgressbar.setCentralTextColor(ContextCompat.getColor(this, R.color.white))
        circleProgressbar.setCentralTextSize(28f)
        // When COUNT_BACK reaches zero, the next anchor is loaded, so each anchor stays on screen
        // for one countdown after playback begins.
        circleProgressbar.setCountdownProgressListener(0, object : CircleProgressbar.OnCountdownProgressListener {
            override fun onProgress(what: Int, progress: CircleProgressbar.ProgressType, time: Int) {
                if (progress == CircleProgressbar.ProgressType.COUNT_BACK) {
                    if (time == 0) {
                        startPrepare()
                    }
                }
            }
        })
    }

    // Hidden during each load so the previous anchor's details do not show over the new video.
    private fun showAnchorInfo(isShow: Boolean) {
        if (isShow) {
            cvAvator.visibility = View.VISIBLE
            tv_name.visibility = View.VISIBLE
            tv_Id.visibility = View.VISIBLE
            tv_follow.visibility = View.VISIBLE
            tv_info.visibility = View.VISIBLE
            tv_summary.visibility = View.VISIBLE
            circleProgressbar.visibility = View.VISIBLE
        } else {
            cvAvator.visibility = View.GONE
            tv_name.visibility = View.GONE
            tv_Id.visibility = View.GONE
            tv_follow.visibility = View.GONE
            tv_info.visibility = View.GONE
            tv_summary.visibility = View.GONE
            circleProgressbar.visibility = View.GONE
        }
    }

    // Example: location "X" and age 25 give "X 25岁"; a null age gives "X 未设置".
    private fun showBottomSummary() {
        tv_info.visibility = View.VISIBLE
        tv_summary.visibility = View.VISIBLE
        if (mVideoShowBean?.userProfile != null) {
            tv_info.text = String.format("%s %s", mVideoShowBean?.userProfile?.location, if (mVideoShowBean?.userProfile?.age == null) "未设置" else mVideoShowBean?.userProfile?.age.toString() + "岁")
            tv_summary.text = if (mVideoShowBean == null ) null else mVideoShowBean?.userProfile?.intro
        }
    }

    // The follow button shows only when isFollow is false.
    private fun showTopInfo() {
        cvAvator.visibility = View.VISIBLE
        tv_name.visibility = View.VISIBLE
        tv_Id.visibility = View.VISIBLE

        if (isFollow) {
            tv_follow.visibility = View.GONE
        } else {
            tv_follow.visibility = View.VISIBLE
        }

        if (mVideoShowBean?.userProfile != null) {
            ImageLoaderHelper.loadAvatar(this@FastMateActivity, mVideoShowBean?.userProfile?.avatarFull, cvAvator)
            tv_name.text = mVideoShowBean?.userProfile?.nickName
            tv_Id.text = (if (mVideoShowBean == null) null else mVideoShowBean?.userProfile?.id).toString()
        }
    }

    // Setting progress to 100 before start makes every countdown begin from full.
    private fun startProgressbar(start: Boolean) {
        if (start) {
            circleProgressbar.setProgress(100)
            circleProgressbar.start()
        } else {
            circleProgressbar.stop()
        }
    }

    // The button is hidden before the server answers; onError only shows a toast and does not show
    // the button again.
    private fun addFollow() {
        tv_follow.visibility = View.GONE
        mSocialProfilesRepository.addFollow((mVideoShowBean?.userProfile?.id ?: 0), object : DataCallBack<EmptyBean>() {
            override fun onError(response: ApiErrorBean) {
                ToastHelper.ShowToast(response.getInfo(), this@FastMateActivity)
            }

            override fun onComplete() {}

            override fun onSuccess(emptyBean: EmptyBean?) {}
        })
    }

    // isStopped is set before reset, so callbacks that arrive later find it true.
    override fun onStop() {
        super.onStop()
        isStopped = true
        reset()
    }

    // Unlike myFinish, this keeps the repositories and the activity alive, so onResume can start
    // the cycle again.
    private fun reset() {
        handler.removeMessages(PLAY)
        circleProgressbar.stop()
        lineView.stop()
        empty_Video.release()
        GSYVideoManager.releaseAllVideos()
    }

    // super already finishes the activity; myFinish then releases the players and repositories,
    // and it runs again from onDestroy.
    override fun onBackPressed() {
        super.onBackPressed()
        myFinish()
    }

    override fun onDestroy() {
        super.onDestroy()
        myFinish()
    }

    // Compared with reset, this also clears the video callbacks, releases the ad players, destroys
    // all three repositories and finishes the activity.
    private fun myFinish() {
        handler.removeMessages(PLAY)
        empty_Video.setVideoAllCallBack(null)
        circleProgressbar.stop()
        lineView.stop()
        empty_Video.release()
        GSYVideoManager.releaseAllVideos()
        GSYVideoADManager.releaseAllVideos()

        mLiveShowRepository.onDestroy()
        mSocialProfilesRepository.onDestroy()
        mLiveRepository.onDestroy()
        finish()
    }
}
