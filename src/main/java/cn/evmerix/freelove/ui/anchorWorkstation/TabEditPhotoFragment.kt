/*
 * Shows the signed-in user's own show photos in a three-column grid and lets them add or delete
 * photos there. Adding runs from the photo picker through onActivityResult, which compresses the
 * chosen images into mUrls, to a confirm dialog that starts an upload on the bound
 * OssUploadsService. The service listener's onFinal copies the uploaded paths into imgUrl and
 * calls upDatePhoto to post them. Deleting sets mRemoveIndex, either from the grid's delete button
 * or from the preview activity's result, then asks for confirmation before calling deletePhoto.
 * Both paths end in firstLoad, which refetches the list and replaces the adapter's photos.
 */
package cn.evmerix.freelove.ui.anchorWorkstation

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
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
import cn.evmerix.data.data.bean.video.PhotosBean
import cn.evmerix.data.data.bean.video.VideoShowBean
import cn.evmerix.data.data.bean.video.postBean.PostShowPhotoBean
import cn.evmerix.data.data.callBack.DataCallBack
import cn.evmerix.data.data.callBack.DataListCallBack
import cn.evmerix.data.data.generalProvider.LiveShowRepository
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.data.http.apiBean.ListData
import cn.evmerix.freelove.R
import cn.evmerix.freelove.adapter.SelectEditMediaAdapter
import cn.evmerix.freelove.photo.PhotoPickerHelper
import cn.evmerix.freelove.toast
import cn.evmerix.libOss.oss.OssUploadBean
import cn.evmerix.libOss.oss.OssUploadType
import cn.evmerix.libOss.oss.OssUploadsService

import com.bilibili.boxing.Boxing

/**
 *编辑-相册
 */
class TabEditPhotoFragment : BaseHeadFragment(), View.OnClickListener {
    /**
     * The adapter's photos list is the source of truth for preview URLs and for the index used
     * when deleting.
     */
    private var mSelectEditMediaAdapter: SelectEditMediaAdapter? = null
    /**
     * Request code passed to startUpload and checked in each listener callback, so only uploads
     * tagged with it touch this fragment's dialogs and data.
     */
    val UPLOAD_IMAGE = 11
    private val mLiveShowRepository = LiveShowRepository()
    /**
     * OSS paths from the last finished upload, cleared and refilled in onFinal and then read by
     * upDatePhoto.
     */
    var imgUrl = ArrayList<String>()
    /**
     * Kept in a field so onDestroyView unbinds the same connection object that initService bound.
     */
    private var mMyConn: MyConn? = null
    private var mOssUploadsService: OssUploadsService? = null
    private var mUploadListener: OssUploadsService.UploadListener? = null
    /**
     * Position in the adapter's photos, set by onDelete or the preview result and read later by
     * deletePhoto once the user confirms.
     */
    private var mRemoveIndex = 0
    /**
     * Compressed local image paths from the picker, written in onActivityResult and uploaded by
     * the positive button of showAddDialog.
     */
    private var mUrls: Array<String>? = null
    private val CODE = 110

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_tab_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding is asynchronous, so mOssUploadsService stays null until onServiceConnected runs,
        // and the ?. call in showAddDialog skips startUpload until then.
        initService()
        initList()
        initListener()
        // Runs after initList because its callback writes into the adapter and the RecyclerView
        // that initList sets up.
        firstLoad()
    }

    private fun initList() {
        mSelectEditMediaAdapter = SelectEditMediaAdapter(activity, object : SelectEditMediaAdapter.Listener {
            override fun onAdd(remainCount: Int) {
                // remainCount from the adapter caps how many images the picker allows. The result
                // reaches the else branch of onActivityResult.
                PhotoPickerHelper.chooseMedia(this@TabEditPhotoFragment, 100, remainCount, PhotoPickerHelper.Mode.MULTI_IMG)
            }

            override fun onDelete(position: Int, currentSize: Int) {
                mRemoveIndex = position
                showDeleteDialog()
            }
        })
        mSelectEditMediaAdapter?.setOnItemPhotoClickListener { position ->
            val arrayList = ArrayList<String>()
            val photos = mSelectEditMediaAdapter?.photos
            // A null photoFull becomes an empty string rather than being skipped, so list indices
            // keep matching grid positions for the preview.
            photos?.forEach { arrayList.add(it?.photoFull ?: ("")) }
            activity?.let {
                PreViewAlbumActivity.start(it, PreViewAlbumActivity.REQUEST_DELETE, arrayList, position, PreViewAlbumActivity.MENU_DELETE)
            }
        }
        // Same limit as the page size of 6 that firstLoad requests, so a full album fills two rows
        // of the three-column grid.
        mSelectEditMediaAdapter?.setMaxLength(6)
        mSelectEditMediaAdapter?.setAdapterType(SelectEditMediaAdapter.TYPE_IMAGE)
        val layoutManager1 = GridLayoutManager(activity, 3)
        view!!.findViewById<RecyclerView>(R.id.ry_edit_video).layoutManager = layoutManager1
        view!!.findViewById<RecyclerView>(R.id.ry_edit_video).adapter = mSelectEditMediaAdapter
        view!!.findViewById<RecyclerView>(R.id.ry_edit_video).isNestedScrollingEnabled = false
    }

    private fun initService() {
        if (mMyConn == null) {
            mMyConn = MyConn()
        }
        val intent = Intent(context, OssUploadsService::class.java)
        context?.bindService(intent, mMyConn, Context.BIND_AUTO_CREATE)
    }

    inner class MyConn : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            // The cast assumes the service's onBind returns its MyBinder.
            mOssUploadsService = (iBinder as OssUploadsService.MyBinder).service
            mOssUploadsService?.setListener(object : OssUploadsService.UploadListener {
                // Listener callbacks are switched onto the UI thread before touching dialogs or
                // imgUrl.
                override fun onFinal(ossUploadBeanList: MutableList<OssUploadBean>?, requestCode: Int) {
                    activity?.runOnUiThread {
                        //图片
                        if (requestCode == UPLOAD_IMAGE) {
                            dismissProgressDialog()
                            imgUrl?.clear()
                            ossUploadBeanList?.forEach {
                                imgUrl.add(it.ossPath)
                            }
                            upDatePhoto()
                        }
                    }
                }

                override fun onProgress(index: Int, progress: Float, requestCode: Int) {
                    activity?.runOnUiThread {
                        if (requestCode == UPLOAD_IMAGE) {
                            // Called on every progress tick for this request code, so the dialog
                            // is shown again on each update.
                            showProgressDialog("上传中...")
                        }
                    }
                }

                override fun onSuccess(index: Int, bean: OssUploadBean?, requestCode: Int) {

                }

                override fun onFail(index: Int, info: String?, requestCode: Int) {
                    activity?.runOnUiThread {
                        if (requestCode == UPLOAD_IMAGE) {
                            // On failure only the dialog closes, and nothing is posted to the show
                            // list.
                            dismissProgressDialog()
                        }
                    }
                }
            }.also { mUploadListener = it })
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {

        }
    }

    /**
     * Builds a confirm dialog. Only the positive button starts the upload, tagged with the current
     * user's id, the IMAGE type and UPLOAD_IMAGE.
     */
    private fun showAddDialog() {
        val builder = activity?.let { AlertDialog.Builder(it) }
        builder?.setTitle("温馨提示")
        builder?.setMessage("确定上传？")
        builder?.setNegativeButton("取消 ", DialogInterface.OnClickListener() { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        })
        builder?.setPositiveButton("确定", DialogInterface.OnClickListener() { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            showProgressDialog("正在上传...")
            mOssUploadsService?.startUpload(AccountRepository.getUserProfiles().id.toString(), mUrls, OssUploadType.IMAGE, UPLOAD_IMAGE)
        })
        builder?.create()
        builder?.show()

    }

    /**
     * Confirmation step for both delete entry points. mRemoveIndex is read only when the user
     * presses the positive button.
     */
    private fun showDeleteDialog() {
        val builder = activity?.let { AlertDialog.Builder(it) }
        builder?.setTitle("温馨提示")
        builder?.setMessage("确定删除？")
        builder?.setNegativeButton("取消 ", DialogInterface.OnClickListener() { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        })
        builder?.setPositiveButton("确定", DialogInterface.OnClickListener() { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            deletePhoto()
        })
        builder?.create()
        builder?.show()
    }

    private fun initListener() {
        view!!.findViewById<LinearLayout>(R.id.empty_view).setOnClickListener(this)
    }

    private fun firstLoad() {
        // Asks for 6 items from offset 0 and replaces the adapter's whole list with the result,
        // making the grid visible once data arrives.
        mLiveShowRepository.getSelfShowPhotoList(0, 6, object : DataListCallBack<VideoShowBean>() {
            override fun onSuccess(data: ListData<VideoShowBean>?) {
                mSelectEditMediaAdapter?.photos = data?.list as MutableList<out VideoShowBean?>?
                mSelectEditMediaAdapter?.notifyDataSetChanged()
                view!!.findViewById<RecyclerView>(R.id.ry_edit_video).visibility = View.VISIBLE
            }

            override fun onComplete() {
            }

            override fun onError(response: ApiErrorBean?) {
                toast(response?.info ?: "")

            }
        })
    }

    private fun deletePhoto() {
        showProgressDialog("正在处理...")
        // If the adapter or its photos are null, bean is null and the delete request is sent with
        // id 0.
        val bean = if (mSelectEditMediaAdapter != null && mSelectEditMediaAdapter?.photos != null) {
            mSelectEditMediaAdapter?.photos!![mRemoveIndex]
        } else {
            null
        }
        mLiveShowRepository.deleteShowPhoto(bean?.id ?: 0, object : DataCallBack<EmptyBean>() {
            override fun onSuccess(data: EmptyBean?) {
                // The grid is refreshed by refetching rather than by removing the item locally.
                firstLoad()
            }

            override fun onError(response: ApiErrorBean?) {
                toast(response?.info)
            }

            override fun onComplete() {
                // Closes the progress dialog that deletePhoto opened before sending the request.
                dismissProgressDialog()
            }
        })
    }


    internal fun upDatePhoto() {
        // With no uploaded paths there is nothing to post. The dialog has already been dismissed
        // in onFinal.
        if (imgUrl.size == 0) {
            return
        }
        // One PhotosBean is made per OSS path, so two uploaded images produce a request with two
        // photos.
        val bean = PostShowPhotoBean()
        val list = ArrayList<PhotosBean>()
        imgUrl.forEach {
            val showPhotosBean = PhotosBean()
            showPhotosBean.setPhoto(it)
            list.add(showPhotosBean)
        }
        bean.setPhotos(list)
        mLiveShowRepository.postShowPhotos(bean, object : DataCallBack<EmptyBean>() {
            override fun onSuccess(data: EmptyBean?) {
                toast("已上传")
                firstLoad()
            }

            override fun onComplete() {
                dismissProgressDialog()
            }

            override fun onError(response: ApiErrorBean?) {
                toast(response?.info ?: "")
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == PreViewAlbumActivity.REQUEST_DELETE) {
                // If the preview sends no removeIndex extra, the index falls back to -1.
                mRemoveIndex = data.getIntExtra("removeIndex", -1)
                showDeleteDialog()
            } else {
                // Every request code other than REQUEST_DELETE is treated as a picker result.
                val medias = Boxing.getResult(data)
                // When Boxing returns no media, mUrls becomes null.
                mUrls = medias?.let { PhotoPickerHelper.getCompressImg(activity, it) }
                showAddDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    /**
     * Releases the repository, detaches the upload listener so the service stops calling into this
     * fragment, then unbinds. This pairs with the bind made in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mLiveShowRepository.onDestroy()
        mOssUploadsService?.removeListener(mUploadListener)
        context?.unbindService(mMyConn)
    }
}
