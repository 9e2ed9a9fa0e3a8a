/*
 * Lets an anchor manage a small grid of their own show videos: it lists them, deletes one after
 * confirmation, and uploads a newly picked video. Adding runs in a fixed order: the picker result
 * fills mUrls and mUrlsPreView, a confirm dialog starts the video upload through the bound
 * OssUploadsService, the service's final callback then starts the preview upload, and the
 * preview's final callback posts both OSS paths to the server. Every successful change, and any
 * DeleteVideoEvent, reloads the list through firstLoad. The service binding and the EventBus
 * registration are made in onViewCreated and released in onDestroyView.
 */
package cn.evmerix.freelove.ui.anchorWorkstation

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.support.v7.app.AlertDialog
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import cn.evmerix.base.base.BaseHeadFragment
import cn.evmerix.data.data.bean.EmptyBean
import cn.evmerix.data.data.bean.video.VideoShowBean
import cn.evmerix.data.data.bean.video.postBean.CreateVideoBean
import cn.evmerix.data.data.callBack.DataCallBack
import cn.evmerix.data.data.callBack.DataListCallBack
import cn.evmerix.data.data.generalProvider.LiveShowRepository
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.freelove.R
import cn.evmerix.freelove.adapter.SelectEditMediaAdapter
import cn.evmerix.freelove.event.DeleteVideoEvent
import cn.evmerix.freelove.photo.PhotoPickerHelper
import cn.evmerix.freelove.toast
import cn.evmerix.freelove.ui.video.VideoShowDetailActivity
import cn.evmerix.libOss.oss.OssUploadBean
import cn.evmerix.libOss.oss.OssUploadType
import cn.evmerix.libOss.oss.OssUploadsService

import com.bilibili.boxing.Boxing

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TabEditVideoFragment : BaseHeadFragment(), View.OnClickListener {
    private val mLiveShowRepository: LiveShowRepository = LiveShowRepository()
    /**
     * Local picker paths for the pending upload; each holds exactly one entry after a successful
     * pick and is replaced on the next pick.
     */
    private var mUrls: ArrayList<String>? = null
    internal var mUrlsPreView: ArrayList<String>? = null
    /**
     * The connection, the bound service and its listener are kept so onDestroyView can remove the
     * same listener and unbind the same connection.
     */
    private var mMyConn: MyConn? = null
    internal var mOssUploadsService: OssUploadsService? = null
    private var mUploadListener: OssUploadsService.UploadListener? = null
    private var mSelectEditMediaAdapter: SelectEditMediaAdapter? = null

    /**
     * OSS paths returned by the two upload stages; upDateVideo uses only index 0 of each.
     */
    internal var videoUrl: ArrayList<String> = java.util.ArrayList()
    internal var videoUrlPreview: ArrayList<String> = java.util.ArrayList()

    /**
     * Request codes passed to startUpload and echoed back in the listener callbacks, so the
     * fragment can tell which of its two upload stages reported.
     */
    internal val UPLOAD_VIDEO = 101
    internal val UPLOAD_VIDEO_PREVIEW = 102

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return setContentView(inflater.inflate(R.layout.fragment_tab_edit, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registration here is matched by unregister in onDestroyView, so it happens once per
        // view.
        EventBus.getDefault().register(this)
        initService()
        initList()
        initListener()
        firstLoad()
    }

    private fun initService() {
        // The connection is reused if it already exists, so unbindService later gets the object
        // that was bound.
        if (mMyConn == null) {
            mMyConn = MyConn()
        }
        val intent = Intent(context, OssUploadsService::class.java)
        // BIND_AUTO_CREATE starts the service if needed; mOssUploadsService stays null until
        // onServiceConnected runs, so an upload confirmed before then does nothing.
        context?.bindService(intent, mMyConn!!, Context.BIND_AUTO_CREATE)
    }


    private fun initList() {
        mSelectEditMediaAdapter = SelectEditMediaAdapter(activity, object : SelectEditMediaAdapter.Listener {
            override fun onAdd(count: Int) {
                // count comes from the adapter and is passed to the picker as its limit; the
                // result returns through onActivityResult.
                PhotoPickerHelper.chooseMedia(this@TabEditVideoFragment, 101, count, PhotoPickerHelper.Mode.VIDEO)
            }

            override fun onDelete(position: Int, videoId: Int) {
                showDeleteDialog(videoId)
            }

        })
        mSelectEditMediaAdapter?.setOnItemVideoClickListener(object : SelectEditMediaAdapter.OnItemVideoClickListener {
            override fun onItemVideoClickListener(bean: VideoShowBean, position: Int) {
                VideoShowDetailActivity.start(activity, bean.id, VideoShowDetailActivity.MENU_DELETE)
            }

        })

        // Matches the page size of 4 requested in firstLoad, so the grid shows at most four
        // videos.
        mSelectEditMediaAdapter?.setMaxLength(4)

        mSelectEditMediaAdapter?.setAdapterType(SelectEditMediaAdapter.TYPE_VIDEO)
        // Two columns; nested scrolling is turned off so the grid scrolls with its parent.
        val manager = GridLayoutManager(activity, 2)
        view!!.findViewById<RecyclerView>(R.id.ry_edit_video).layoutManager = manager
        view!!.findViewById<RecyclerView>(R.id.ry_edit_video).adapter = mSelectEditMediaAdapter
        view!!.findViewById<RecyclerView>(R.id.ry_edit_video).isNestedScrollingEnabled = false
    }

    private fun showAddDialog() {
        // With no attached activity the builder is null and every later call is skipped, so no
        // dialog is shown.
        val builder: AlertDialog.Builder? = if (activity != null) {
            AlertDialog.Builder(activity!!)
        } else {
            null
        }
        builder?.setTitle("温馨提示")
        builder?.setMessage("确定上传？")
        builder?.setNegativeButton("取消 ") { dialog, which -> dialog.dismiss() }
        builder?.setPositiveButton("确定") { dialog, which ->
            run {
                dialog.dismiss()
                showProgressDialog("正在上传...")
                // The user id becomes the upload owner; UPLOAD_VIDEO marks this as the first
                // stage, handled in onFinal.
                mOssUploadsService?.startUpload(AccountRepository.getUserProfiles().id.toString(), mUrls?.toTypedArray(), OssUploadType.VIDEO, UPLOAD_VIDEO)
            }
        }
        builder?.create()
        builder?.show()
    }

    /** The cross has already taken the cell away: 取消 brings the kept video back, 确定 deletes it on the server. */
    private fun showDeleteDialog(videoId: Int) {
        val builder: AlertDialog.Builder? = if (activity != null) {
            AlertDialog.Builder(activity!!)
        } else {
            null
        }
        builder?.setTitle("温馨提示")
        builder?.setMessage("确定删除？")
        builder?.setNegativeButton("取消 ") { dialog, which ->
            dialog.dismiss()
            // Reloading from the server rebuilds the grid, which restores the cell the adapter had
            // already removed.
            firstLoad()
        }
        builder?.setPositiveButton("确定") { dialog, which ->
            run {
                dialog.dismiss()
                deleteVideo(videoId)
            }
        }
        builder?.create()
        builder?.show()
    }


    private fun deleteVideo(videoId: Int) {
        showProgressDialog("正在处理...")
        // The list is reloaded whether the delete succeeds or fails, so the grid always matches
        // the server afterwards.
        mLiveShowRepository.deleteShowVideo(videoId, object : DataCallBack<EmptyBean>() {
            override fun onSuccess(data: EmptyBean?) {
                firstLoad()
            }

            override fun onError(response: ApiErrorBean?) {
                toast(response?.info ?: "")
                firstLoad()
            }

            override fun onComplete() {
                dismissProgressDialog()
            }
        })
    }

    private fun initListener() {
        view!!.findViewById<LinearLayout>(R.id.empty_view).setOnClickListener(this)
    }

    internal fun upDateVideo() {
        // Both stages must have produced at least one path; if either is empty the post is skipped
        // and nothing is reported.
        if (videoUrl.size == 0) {
            return
        }
        if (videoUrlPreview.size == 0) {
            return
        }
        val bean = CreateVideoBean()
        bean.url=videoUrl[0]
        bean.preview=videoUrlPreview[0]
        // On success the grid is reloaded; onComplete closes the progress dialog in both outcomes.
        mLiveShowRepository.postShowVideo(bean, object : DataCallBack<VideoShowBean>() {
            override fun onSuccess(data: VideoShowBean?) {
                firstLoad()
                toast("已上传")
            }

            override fun onError(response: cn.evmerix.data.http.apiBean.ApiErrorBean?) {
                toast(response?.info ?: "")
            }

            override fun onComplete() {
                dismissProgressDialog()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    private fun firstLoad() {
        // 0 and 4 are the arguments to the repository; the list is replaced wholesale and the grid
        // is made visible only after a successful response.
        mLiveShowRepository.getSelfShowVideoList(0, 4, object : DataListCallBack<VideoShowBean>() {
            override fun onSuccess(data: cn.evmerix.data.http.apiBean.ListData<VideoShowBean>?) {
                mSelectEditMediaAdapter?.photos = data?.list
                mSelectEditMediaAdapter?.notifyDataSetChanged()
                view!!.findViewById<RecyclerView>(R.id.ry_edit_video).visibility = View.VISIBLE
            }

            override fun onError(response: ApiErrorBean?) {
                toast(response?.info ?: "")
            }

            override fun onComplete() {

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any OK result that carries data is treated as a video
        // pick.
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // The helper turns the picker result into a video path plus a preview path; a null
                // result means nothing usable was picked and no dialog appears.
                val select = PhotoPickerHelper.getVideoAndSetPreview(Boxing.getResult(data), context, 100);
                if (select != null) {
                    mUrls = java.util.ArrayList()
                    mUrlsPreView = java.util.ArrayList()
                    mUrls?.add(select.urlPath);
                    mUrlsPreView?.add(select.previewPath);
                    showAddDialog()
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so firstLoad and its adapter updates run where views may be
     * touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeleteVideoEvent) {
        firstLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        mLiveShowRepository.onDestroy()
        // The listener is removed before unbinding so callbacks from the still-running service no
        // longer reach this detached view.
        mOssUploadsService?.removeListener(mUploadListener)
        // Safe to assert only because initService always assigned mMyConn before this view was
        // created.
        context?.unbindService(mMyConn!!)
    }

    /**
     * Inner so its callbacks can read and write the fragment's upload lists and request codes.
     */
    inner class MyConn : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The binder is cast to the service's own binder type to get the service instance
            // directly.
            mOssUploadsService = (service as OssUploadsService.MyBinder).service
            mOssUploadsService?.setListener(object : OssUploadsService.UploadListener {
                override fun onSuccess(index: Int, bean: OssUploadBean?, requestCode: Int) {
                }

                override fun onFail(index: Int, info: String?, requestCode: Int) {
                    // Service callbacks may arrive off the main thread, so dialog work is posted
                    // to the UI thread; if the activity is gone the callback is dropped.
                    activity?.runOnUiThread(Runnable {
                        if (requestCode == UPLOAD_VIDEO||requestCode == UPLOAD_VIDEO_PREVIEW) {
                            dismissProgressDialog()
                        }
                    })
                }

                override fun onFinal(ossUploadBeanList: List<OssUploadBean>?, requestCode: Int) {
                    activity?.runOnUiThread(Runnable {
                        // The preview is uploaded after the video; both results are then posted together
                        if (requestCode == UPLOAD_VIDEO) {
                            dismissProgressDialog()
                            videoUrl.clear()
                            // Only the OSS paths are kept; clearing first stops paths from an
                            // earlier upload from mixing in.
                            ossUploadBeanList?.forEach { videoUrl.add(it.ossPath) }
                            // The preview upload starts only after the video has finished; for
                            // example, a pick of one video yields one path here, then one preview
                            // path, then a single post.
                            mOssUploadsService?.startUpload(AccountRepository.getUserProfiles().id.toString(), mUrlsPreView?.toTypedArray(), OssUploadType.VIDEO, UPLOAD_VIDEO_PREVIEW)
                        } else if (requestCode == UPLOAD_VIDEO_PREVIEW) {
                            dismissProgressDialog()
                            videoUrlPreview.clear()
                            ossUploadBeanList?.forEach { videoUrlPreview.add(it.ossPath) }
                            // Both lists are filled at this point, so the server record is created
                            // from the first video path and the first preview path.
                            upDateVideo()
                        }
                    })
                }

                override fun onProgress(index: Int, progress: Float, requestCode: Int) {
                    activity?.runOnUiThread(Runnable {
                        if (requestCode == UPLOAD_VIDEO||requestCode == UPLOAD_VIDEO_PREVIEW) {
                            // Called on every progress tick of either stage; it keeps the progress
                            // dialog up and does not use the progress value.
                            showProgressDialog("上传中...")
                        }
                    })
                }

            }.also { mUploadListener = it })
        }
    }
}
