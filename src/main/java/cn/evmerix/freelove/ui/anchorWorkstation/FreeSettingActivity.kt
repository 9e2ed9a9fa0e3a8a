/*
 * Shows a local camera preview through the NetEase AVChat SDK and lets the user pick a beauty
 * filter and two strength levels. Each change is applied live, but it is saved only on confirm.
 * onCreate registers this activity as the AVChat state observer and starts the preview. The SDK
 * then hands each captured frame to onVideoFrameFilter, which creates the VideoEffect on first
 * use, loads the saved choice through getFreeType, and rewrites the frame in place. Clicks and
 * seek bar releases update the shared fields and push them to the effect through setFreeSetting,
 * while setFreeType writes them to AccountRepository.
 */
package cn.evmerix.freelove.ui.anchorWorkstation

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.data.data.bean.user.FreeSettingBean
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.freelove.R

import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.AVChatStateObserver
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer
import com.netease.nimlib.sdk.avchat.model.AVChatLiveCompositingLayout
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats
import com.netease.nimlib.sdk.avchat.model.AVChatParameters
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame
import com.netease.vcloud.video.effect.VideoEffect
import com.netease.vcloud.video.effect.VideoEffectFactory

import kotlin.TypeCastException

class FreeSettingActivity : BaseHeadActivity(), AVChatStateObserver, View.OnClickListener {
    /**
     * Compared with markMode in onVideoFrameFilter. Both start at 0, so dual input and marking
     * stay off until markMode holds some other value.
     */
    private var VIDEO_MARK_MODE_CLOSE: Int = 0

    /**
     * Size of the last frame seen by onVideoFrameFilter. Starting at 0 makes the first frame count
     * as a size change, so the first two frames are dropped.
     */
    private var mCurHeight: Int = 0
    private var mCurWidth: Int = 0
    /**
     * Filter level as seek bar progress divided by 100, so progress 50 is stored as 0.5 and
     * restored to the bar as 50.
     */
    private var mCurrentContrastStrengthControl: Float = 0.toFloat()
    private var markMode: Int = 0
    private var mVideoCapturer: AVChatCameraCapturer? = null
    private var mCurrentFilterType = VideoEffect.FilterType.none

    /**
     * Beauty level as seek bar progress divided by 20 with integer division, so progress 57
     * becomes 2 and is restored to the bar as 40.
     */
    private var mCurrentDipStrengthControl: Int = 0
    private var mVideoEffect: VideoEffect? = null
    private var mHasSetFilterType: Boolean = false

    /**
     * Set in onDestroy so that frames still arriving during teardown do not create a new
     * VideoEffect.
     */
    private var isUninitVideoEffect: Boolean = false
    /**
     * Created on the thread that first runs onVideoFrameFilter, so the unInit posted from
     * onDestroy runs on that same thread.
     */
    private var mVideoEffectHandler: Handler? = null
    /**
     * Count of frames still to drop after a size change. It is set by notifyCapturerConfigChange
     * and decremented by the frame filter, both under the activity's lock.
     */
    private var mDropFramesWhenConfigChanged: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_setting)
        // Registered before the preview starts so that frames reach onVideoFrameFilter from the
        // first capture.
        registerLiveObservers(true)
        initPreview()
        initListener()

    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, FreeSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun registerLiveObservers(register: Boolean) {
        AVChatManager.getInstance().observeAVChatState(this, register)
    }

    private fun initPreview() {
        val ll_contrast_strength_control = findViewById(R.id.ll_contrast_strength_control) as LinearLayout
        ll_contrast_strength_control.visibility = View.VISIBLE
        val video_render = findViewById(R.id.video_render) as AVChatSurfaceViewRenderer
        video_render.setZOrderMediaOverlay(false)
        startPreview()
    }

    /**
     * Loads the saved bean into the level fields, the seek bars, the selected tile and
     * mCurrentFilterType, then pushes all of them to the effect. With no saved bean it still calls
     * setFreeSetting, which applies the field defaults (filter none, levels 0 and 0.0) over the 5
     * and 0.5 set just before in onVideoFrameFilter.
     */
    private fun getFreeType() {
        val freeSettingBean = AccountRepository.getFreeSettingBean()
        if (null == freeSettingBean) {
            setFreeSetting()
            return
        }
        mCurrentDipStrengthControl = freeSettingBean.dipStrengthControlProgress
        mCurrentContrastStrengthControl = freeSettingBean.contrastStrengthControlProgress
        // View updates are posted to the main thread because this method is reached from the frame
        // callback. The field updates below do not wait for them.
        this@FreeSettingActivity.runOnUiThread {
            (findViewById(R.id.beauty_dip_strength_control) as SeekBar).progress = mCurrentDipStrengthControl * 20
            (findViewById(R.id.beauty_contrast_strength_control) as SeekBar).progress = (mCurrentContrastStrengthControl * 100).toInt()
            when (freeSettingBean.freeType) {
                0x01 -> (findViewById(R.id.video_beauty_origin) as LinearLayout).isSelected = true
                0x02 -> (findViewById(R.id.video_beauty_natural) as LinearLayout).isSelected = true
                0x03 -> (findViewById(R.id.farBackLayout) as LinearLayout).isSelected = true
                0x04 -> (findViewById(R.id.whiteAndDelicateLayout) as LinearLayout).isSelected = true
                0x05 -> (findViewById(R.id.blackAndWhiteLayout) as LinearLayout).isSelected = true
            }

        }
        // A stored code outside 1..5 leaves mCurrentFilterType as it was and selects no tile.
        when (freeSettingBean.freeType) {
            0x01 -> mCurrentFilterType = VideoEffect.FilterType.none
            0x02 -> mCurrentFilterType = VideoEffect.FilterType.nature
            0x03 -> mCurrentFilterType = VideoEffect.FilterType.tender
            0x04 -> mCurrentFilterType = VideoEffect.FilterType.pixar
            0x05 -> mCurrentFilterType = VideoEffect.FilterType.whiten
        }
        setFreeSetting()
    }

    /**
     * Each call does nothing while mVideoEffect is null, so choices made before the first frame
     * stay only in the fields until getFreeType applies them.
     */
    private fun setFreeSetting() {
        mVideoEffect?.run { setFilterType(mCurrentFilterType) }
        mVideoEffect?.run { setBeautyLevel(mCurrentDipStrengthControl) }
        mVideoEffect?.run { setFilterLevel(mCurrentContrastStrengthControl) }
    }

    /**
     * Builds a fresh bean from the current levels and the given filter and saves it. It is called
     * only from confirm, so cancel or back leaves the stored setting unchanged.
     */
    private fun setFreeType(freeType: VideoEffect.FilterType) {
        val freeSettingBean = FreeSettingBean().apply {
            dipStrengthControlProgress = mCurrentDipStrengthControl
            contrastStrengthControlProgress = mCurrentContrastStrengthControl
            // stored codes 1..5: none, nature, tender, pixar, whiten
            when (freeType) {
                VideoEffect.FilterType.none -> this.freeType = 0x01
                VideoEffect.FilterType.nature -> this.freeType = 0x02
                VideoEffect.FilterType.tender -> this.freeType = 0x03
                VideoEffect.FilterType.pixar -> this.freeType = 0x04
                VideoEffect.FilterType.whiten -> this.freeType = 0x05
            }
        }
        AccountRepository.saveFreeSetting(freeSettingBean)
    }

    private fun initListener() {
        (findViewById(R.id.video_beauty_origin) as LinearLayout).setOnClickListener(this)
        (findViewById(R.id.video_beauty_natural) as LinearLayout).setOnClickListener(this)
        (findViewById(R.id.blackAndWhiteLayout) as LinearLayout).setOnClickListener(this)
        (findViewById(R.id.whiteAndDelicateLayout) as LinearLayout).setOnClickListener(this)
        (findViewById(R.id.farBackLayout) as LinearLayout).setOnClickListener(this)
        (findViewById(R.id.video_beauty_button_confirm) as TextView).setOnClickListener(this)
        (findViewById(R.id.video_beauty_button_cancel) as TextView).setOnClickListener(this)
        (findViewById(R.id.beauty_dip_strength_control) as SeekBar).run {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {

                }

                // Levels change only when the thumb is released. If no effect exists yet, the drag
                // is ignored and the field keeps its old value.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    if (mVideoEffect == null) {
                        return
                    }
                    // Integer division maps progress to the beauty level, for example 99 / 20 = 4.
                    mCurrentDipStrengthControl = seekBar.progress / 20
                    mVideoEffect?.run { setBeautyLevel(mCurrentDipStrengthControl) }
                }
            })
        }
        (findViewById(R.id.beauty_contrast_strength_control) as SeekBar).run {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    if (mVideoEffect == null) {
                        return
                    }
                    // Float division keeps the fraction, for example progress 25 becomes 0.25.
                    mCurrentContrastStrengthControl = seekBar.progress.toFloat() / 100

                    mVideoEffect?.run { setFilterLevel(mCurrentContrastStrengthControl) }
                }
            })
        }
    }

    /**
     * Filter tiles apply their filter at once and leave exactly one tile selected. Confirm saves
     * and closes; cancel closes without saving, although the preview already showed the picks.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            cn.evmerix.xiaotiangua.R.id.video_beauty_button_confirm -> {
                setFreeType(mCurrentFilterType)
                findViewById<View>(R.id.background_beauty_content_view).visibility = View.GONE
                finish()
            }
            cn.evmerix.xiaotiangua.R.id.video_beauty_button_cancel -> {
                findViewById<View>(R.id.background_beauty_content_view).visibility = View.GONE
                finish()
            }
            cn.evmerix.xiaotiangua.R.id.video_beauty_origin -> {
                mCurrentFilterType = VideoEffect.FilterType.none
                setFreeSetting()
                // The strength panel is hidden for the plain setting and shown for every other
                // filter.
                findViewById<View>(R.id.beauty_strength).visibility = View.GONE
                (findViewById(R.id.video_beauty_origin) as LinearLayout).isSelected = true
                (findViewById(R.id.video_beauty_natural) as LinearLayout).isSelected = false
                (findViewById(R.id.farBackLayout) as LinearLayout).isSelected = false
                (findViewById(R.id.whiteAndDelicateLayout) as LinearLayout).isSelected = false
                (findViewById(R.id.blackAndWhiteLayout) as LinearLayout).isSelected = false
            }
            cn.evmerix.xiaotiangua.R.id.video_beauty_natural -> {
                mCurrentFilterType = VideoEffect.FilterType.nature
                setFreeSetting()
                findViewById<View>(R.id.beauty_strength).visibility = View.VISIBLE
                (findViewById(R.id.video_beauty_origin) as LinearLayout).isSelected = false
                (findViewById(R.id.video_beauty_natural) as LinearLayout).isSelected = true
                (findViewById(R.id.farBackLayout) as LinearLayout).isSelected = false
                (findViewById(R.id.whiteAndDelicateLayout) as LinearLayout).isSelected = false
                (findViewById(R.id.blackAndWhiteLayout) as LinearLayout).isSelected = false
            }
            cn.evmerix.xiaotiangua.R.id.farBackLayout -> {
                mCurrentFilterType = VideoEffect.FilterType.tender
                setFreeSetting()

                findViewById<View>(R.id.beauty_strength).visibility = View.VISIBLE
                (findViewById(R.id.video_beauty_origin) as LinearLayout).isSelected = false
                (findViewById(R.id.video_beauty_natural) as LinearLayout).isSelected = false
                (findViewById(R.id.farBackLayout) as LinearLayout).isSelected = true
                (findViewById(R.id.whiteAndDelicateLayout) as LinearLayout).isSelected = false
                (findViewById(R.id.blackAndWhiteLayout) as LinearLayout).isSelected = false
            }
            cn.evmerix.xiaotiangua.R.id.whiteAndDelicateLayout -> {
                mCurrentFilterType = VideoEffect.FilterType.pixar
                setFreeSetting()

                findViewById<View>(R.id.beauty_strength).visibility = View.VISIBLE
                (findViewById(R.id.video_beauty_origin) as LinearLayout).isSelected = false
                (findViewById(R.id.video_beauty_natural) as LinearLayout).isSelected = false
                (findViewById(R.id.farBackLayout) as LinearLayout).isSelected = false
                (findViewById(R.id.whiteAndDelicateLayout) as LinearLayout).isSelected = true
                (findViewById(R.id.blackAndWhiteLayout) as LinearLayout).isSelected = false
            }
            cn.evmerix.xiaotiangua.R.id.blackAndWhiteLayout -> {
                mCurrentFilterType = VideoEffect.FilterType.whiten
                setFreeSetting()

                findViewById<View>(R.id.beauty_strength).visibility = View.VISIBLE
                (findViewById(R.id.video_beauty_origin) as LinearLayout).isSelected = false
                (findViewById(R.id.video_beauty_natural) as LinearLayout).isSelected = false
                (findViewById(R.id.farBackLayout) as LinearLayout).isSelected = false
                (findViewById(R.id.whiteAndDelicateLayout) as LinearLayout).isSelected = false
                (findViewById(R.id.blackAndWhiteLayout) as LinearLayout).isSelected = true
            }
        }
    }

    /**
     * Turns on RTC, attaches the camera capturer, applies the session parameters, then binds the
     * renderer and starts the preview. The parameters are set before enableVideo and
     * startVideoPreview so that they are in effect when capture begins.
     */
    private fun startPreview() {
        AVChatManager.getInstance().enableRtc()

        // The capturer is created and attached only once and is reused if the preview restarts.
        if (mVideoCapturer == null) {
            mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer()
            AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer)
        }

        val parameters = AVChatParameters()
        parameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, true)
        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0)
        parameters.setString(AVChatParameters.KEY_VIDEO_ENCODER_MODE, "media_codec_software")
        parameters.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 5)
        parameters.setInteger(AVChatParameters.KEY_VIDEO_FRAME_RATE, 15)
        parameters.set(AVChatParameters.KEY_SESSION_LIVE_COMPOSITING_LAYOUT, AVChatLiveCompositingLayout(0))
        parameters.setInteger(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, 1)
        parameters.setBoolean(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, true)
        // Portrait gives capture orientation 0; any other orientation gives 1.
        val orientation = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 0 else 1
        parameters.setInteger(AVChatParameters.KEY_VIDEO_CAPTURE_ORIENTATION, orientation)
        // This flag is what makes captured frames reach onVideoFrameFilter.
        parameters.setBoolean(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true)
        AVChatManager.getInstance().setParameters(parameters)

        AVChatManager.getInstance().enableVideo()
        AVChatManager.getInstance().setupLocalVideoRender(findViewById(R.id.video_render) as AVChatSurfaceViewRenderer, false, 2)
        AVChatManager.getInstance().startVideoPreview()
        mVideoCapturer?.run { setAutoFocus(true) }
    }

    /**
     * Runs once per captured frame. It filters the frame to RGBA, converts the result back to
     * YUV420, and copies it over the frame's own buffer. Returning true without changes passes the
     * frame through untouched, which happens on API levels below KITKAT_WATCH, for null frames,
     * and when no effect exists.
     */
    @SuppressLint("ObsoleteSdkInt")
    override fun onVideoFrameFilter(frame: AVChatVideoFrame?, maybeDualInput: Boolean): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return true
        }
        if (frame == null) {
            return true
        }
        //if needed init video effect
        if (mVideoEffect == null && !isUninitVideoEffect) {
            mVideoEffectHandler = Handler()
            mVideoEffect = VideoEffectFactory.getVCloudEffect()
            mVideoEffect?.run { init(this@FreeSettingActivity, true, false) }
            // Default levels applied before getFreeType loads any saved values.
            mVideoEffect?.run { setBeautyLevel(5) }
            mVideoEffect?.run { setFilterLevel(0.5f) }
            // Runs after init so that setFreeSetting inside getFreeType reaches a live effect.
            getFreeType()
        }

        // A new size arms the drop counter. Frame processing below still runs for the frame that
        // caused it.
        if (mCurWidth != frame.width || mCurHeight != frame.height) {
            mCurWidth = frame.width
            mCurHeight = frame.height
            notifyCapturerConfigChange()
        }
        var ret: Array<VideoEffect.YUVData>? = null
        var yuvDataFormat: VideoEffect.DataFormat? = null
        var dualInput = false
        var needMark = false
        if (mVideoEffect != null) {
            // Input format 1 is read as YUV420 and any other value as NV21.
            yuvDataFormat = if (frame.format == 1) VideoEffect.DataFormat.YUV420 else VideoEffect.DataFormat.NV21
            dualInput = markMode != VIDEO_MARK_MODE_CLOSE && maybeDualInput
            needMark = dualInput
        }

        // Also covers the case where isUninitVideoEffect blocked creation after teardown began.
        if (mVideoEffect == null) {
            return true
        }
        // Frame width, height and rotation are all passed in; the output size is read back from
        // ret[0].
        val resultData = mVideoEffect?.filterBufferToRGBA(yuvDataFormat, frame.data, frame.width, frame.height)
        ret = mVideoEffect?.TOYUV420(resultData, VideoEffect.DataFormat.RGBA, frame.width, frame.height,
                frame.rotation, 90, frame.width, frame.height,
                needMark, true)
        // A null conversion result throws here instead of reaching the copy below.
        if (ret == null) {
            throw TypeCastException("null cannot be cast to non-null type kotlin.Array<com.netease.vcloud.video.effect.VideoEffect.YUVData>")
        }
        // drop frames right after the capture size changed
        synchronized(this@FreeSettingActivity) {
            // Post-decrement trace: a counter of 2 drops this frame and leaves 1, 1 drops the next
            // frame and leaves 0, and 0 lets the third frame through.
            if (mDropFramesWhenConfigChanged-- > 0) {
                return false
            }
        }
        // Overwrites the frame buffer in place, so frame.data must hold at least ret[0].data.size
        // bytes.
        System.arraycopy(ret!![0].data, 0, frame.data, 0, ret!![0].data.size)
        frame.width = ret!![0].width
        frame.height = ret!![0].height
        frame.dataLen = ret!![0].data.size
        // Rotation was handed to the conversion, so the result is reported with rotation 0. Format
        // 1 is the code the input check above reads as YUV420.
        frame.rotation = 0
        frame.dualInput = dualInput
        frame.format = 1
        return true
    }

    /**
     * Synchronized on the activity, the same lock the frame filter holds while reading the
     * counter.
     */
    @Synchronized private fun notifyCapturerConfigChange() {
        //drop frames
        mDropFramesWhenConfigChanged = 2
    }

    /**
     * Marks the effect as torn down before stopping the preview, so that late frames cannot
     * recreate it. The effect is then released on its own thread, and video and RTC are disabled
     * last.
     */
    override fun onDestroy() {
        super.onDestroy()
        registerLiveObservers(false)
        isUninitVideoEffect = true
        mHasSetFilterType = false
        AVChatManager.getInstance().stopVideoPreview()
        // If no frame ever arrived, the handler is null, nothing is posted, and no effect exists
        // to release.
        mVideoEffectHandler?.run {
            post({
                if (mVideoEffect != null) {
                    mVideoEffect?.run { unInit() }
                    mVideoEffect = null
                }
            })
        }
        AVChatManager.getInstance().disableVideo()
        AVChatManager.getInstance().disableRtc()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Every callback from here down is empty except onAudioFrameFilter, which passes each audio
     * frame through by returning true.
     */
    override fun onUserJoined(p0: String?) {
    }

    override fun onVideoFpsReported(p0: String?, p1: Int) {
    }

    override fun onCallEstablished() {

    }

    override fun onDeviceEvent(p0: Int, p1: String?) {
    }

    override fun onJoinedChannel(p0: Int, p1: String?, p2: String?, p3: Int) {
    }

    override fun onUserLeave(p0: String?, p1: Int) {
    }

    override fun onReportSpeaker(p0: MutableMap<String, Int>?, p1: Int) {
    }

    override fun onLiveEvent(p0: Int) {
    }

    override fun onTakeSnapshotResult(p0: String?, p1: Boolean, p2: String?) {
    }

    override fun onLeaveChannel() {
    }

    override fun onConnectionTypeChanged(p0: Int) {
    }

    override fun onAudioMixingEvent(p0: Int) {
    }

    override fun onAudioDeviceChanged(p0: Int) {
    }

    override fun onSessionStats(p0: AVChatSessionStats?) {
    }

    override fun onAudioRecordingCompletion(p0: String?) {
    }

    override fun onLowStorageSpaceWarning(p0: Long) {
    }

    override fun onAVRecordingCompletion(p0: String?, p1: String?) {
    }

    override fun onVideoFrameResolutionChanged(p0: String?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onNetworkQuality(p0: String?, p1: Int, p2: AVChatNetworkStats?) {
    }

    override fun onAudioFrameFilter(p0: AVChatAudioFrame?): Boolean {
        return true
    }

    override fun onDisconnectServer() {
    }

    override fun onProtocolIncompatible(p0: Int) {
    }

    override fun onFirstVideoFrameRendered(p0: String?) {
    }

    override fun onFirstVideoFrameAvailable(p0: String?) {
    }
}
