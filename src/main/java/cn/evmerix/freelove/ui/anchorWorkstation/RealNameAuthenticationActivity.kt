/*
 * Collects a real name, an ID card number and photos of the card's front and reverse sides, then
 * uploads both photos and submits the form. Each photo is picked through PhotoPickerHelper under
 * its own request code, and onActivityResult stores the compressed local path, shows the preview
 * and re-evaluates the submit button through upDateSubmit. On confirmation the bound
 * OssUploadsService uploads the front photo, and its listener then starts the reverse upload. Only
 * after both OSS paths are stored does submit() send them, with the typed fields, to
 * SocialProfilesRepository. The service is bound in onCreate, and in onDestroy it is unbound, the
 * listener removed and the repository released.
 */
package cn.evmerix.freelove.ui.anchorWorkstation

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import cn.evmerix.base.base.BaseHeadActivity
import cn.evmerix.base.util.RegexUtils
import cn.evmerix.data.data.bean.socialProfile.PostRealNameIdentification
import cn.evmerix.data.data.bean.socialProfile.RealNameIdentificationBean
import cn.evmerix.data.data.callBack.DataCallBack
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository
import cn.evmerix.data.data.provider.user.AccountRepository
import cn.evmerix.data.http.apiBean.ApiErrorBean
import cn.evmerix.freelove.R
import cn.evmerix.freelove.helper.ImageLoaderHelper
import cn.evmerix.freelove.photo.PhotoPickerHelper
import cn.evmerix.freelove.toast
import cn.evmerix.libOss.oss.OssUploadBean
import cn.evmerix.libOss.oss.OssUploadType
import cn.evmerix.libOss.oss.OssUploadsService
import kotlinx.android.synthetic.main.activity_real_name_authentication.*

/**
 * Description:实名认证 身份证正反面照
 */
class RealNameAuthenticationActivity : BaseHeadActivity(), View.OnClickListener {


    // Picker request codes route onActivityResult. They are separate from the upload codes 33 and
    // 44, which the service hands back to onFinal to tell the two uploads apart.
    private val REQUESTCODE_FRONT = 11
    private val REQUESTCODE_REVERSE = 22
    internal val UPLOAD_CAR_IMAGE_FRONT = 33
    internal val UPLOAD_CAR_IMAGE_REVERSE = 44
    private var mMyConn: RealNameAuthenticationActivity.MyConn? = null
    // Stays null until MyConn.onServiceConnected runs, so every call on it goes through ?. and
    // does nothing before the binding completes.
    internal var mOssUploadsService: OssUploadsService? = null
    // Kept so onDestroy can pass the same listener instance to removeListener.
    private var mUploadListener: OssUploadsService.UploadListener? = null
    // These hold local compressed file paths, with an empty string meaning no photo is chosen. The
    // two OssPath fields below are filled only by onFinal, after each upload finishes.
    var frontCarUrl = ""
    var reverseCarUrl = ""
    var frontCarUrlOssPath = ""
    var reverseCarUrlOssPath = ""
    private var mSocialProfilesRepository: SocialProfilesRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name_authentication)
        mSocialProfilesRepository = SocialProfilesRepository()
        initHead()
        initListener()
        // Binding is asynchronous, so the service reference arrives later in MyConn rather than
        // here.
        initService()
    }

    fun initHead() {
        baseHeadView.showTitle("实名认证")
        baseHeadView.showBackButton(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    private fun initService() {
        // The connection object is reused, so unbindService in onDestroy receives the same
        // instance that was bound.
        if (mMyConn == null) {
            mMyConn = MyConn()
        }
        val intent = Intent(this, OssUploadsService::class.java)
        bindService(intent, mMyConn, Context.BIND_AUTO_CREATE)
    }

    private fun initListener() {
        rl_add_front.setOnClickListener(this)
        rl_add_reverse.setOnClickListener(this)
        iv_front_id_car.setOnClickListener(this)
        iv_reverse_id_car.setOnClickListener(this)
        iv_delete_front.setOnClickListener(this)
        iv_delete_reverse.setOnClickListener(this)
        complete_btn.setOnClickListener(this)
        // Both fields share one watcher, so an edit to either one re-evaluates the submit button.
        ed_name.addTextChangedListener(mTextWatcher)
        ed_id_car.addTextChangedListener(mTextWatcher)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            cn.evmerix.xiaotiangua.R.id.rl_add_front -> {
                // Limits the picker to one image. The request code decides which side
                // onActivityResult fills.
                PhotoPickerHelper.chooseMedia(this, REQUESTCODE_FRONT, 1, PhotoPickerHelper.Mode.MULTI_IMG)
            }
            cn.evmerix.xiaotiangua.R.id.rl_add_reverse -> {
                PhotoPickerHelper.chooseMedia(this, REQUESTCODE_REVERSE, 1, PhotoPickerHelper.Mode.MULTI_IMG)
            }
            // Clears the stored path and hides the preview and delete icons for that side.
            cn.evmerix.xiaotiangua.R.id.iv_delete_front -> {
                showFrontCar(false)
            }
            cn.evmerix.xiaotiangua.R.id.iv_delete_reverse -> {
                showReverseCar(false)
            }
            cn.evmerix.xiaotiangua.R.id.complete_btn -> {
                // The checks run in order: name, ID format, front photo, then reverse photo. The
                // first failure shows a toast and stops, so no upload starts.
                if (TextUtils.isEmpty(ed_name.text.toString())) {
                    toast("请填写姓名")
                    return
                }
                if (!RegexUtils.checkIdCard(ed_id_car.text.toString())) {
                    toast("身份证号不规范")
                    return
                }
                if (TextUtils.isEmpty(frontCarUrl)) {
                    toast("请添加正面照")
                    return
                }
                if (TextUtils.isEmpty(reverseCarUrl)) {
                    toast("请添加反面照")
                    return
                }
                val builder1 = AlertDialog.Builder(this)
                builder1.setMessage("确定提交？")
                builder1.setPositiveButton("确定", { dialog, _ ->
                    dialog.dismiss()
                    showProgressDialog("提交中")
                    // Only the front upload starts here. onFinal receives UPLOAD_CAR_IMAGE_FRONT
                    // and chains the reverse upload, which in turn triggers submit().
                    mOssUploadsService?.startUpload(AccountRepository.getUserProfiles().id.toString(), arrayOf(frontCarUrl), OssUploadType.IMAGE, UPLOAD_CAR_IMAGE_FRONT)
                })
                builder1.setNegativeButton("取消", { dialog, _ ->
                    dialog.dismiss()
                })
                builder1.create()
                builder1.show()
            }
        }
    }

    private val mTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Only the after-change callback does anything. It recomputes the button state from the
        // current text.
        override fun afterTextChanged(s: Editable?) {
            upDateSubmit()
        }

    }

    // true loads the current frontCarUrl into the preview. false resets the path to empty and
    // hides both views.
    private fun showFrontCar(IsShow: Boolean) {
        if (IsShow) {
            ImageLoaderHelper.loadImage(this, frontCarUrl, iv_front_id_car, R.drawable.default_square_detail)
            iv_front_id_car.visibility = View.VISIBLE
            iv_delete_front.visibility = View.VISIBLE
        } else {
            frontCarUrl = ""
            iv_front_id_car.visibility = View.GONE
            iv_delete_front.visibility = View.GONE
        }
    }

    private fun showReverseCar(IsShow: Boolean) {
        if (IsShow) {
            ImageLoaderHelper.loadImage(this, reverseCarUrl, iv_reverse_id_car, R.drawable.default_square_detail)
            iv_reverse_id_car.visibility = View.VISIBLE
            iv_delete_reverse.visibility = View.VISIBLE
        } else {
            reverseCarUrl = ""
            iv_reverse_id_car.visibility = View.GONE
            iv_delete_reverse.visibility = View.GONE
        }
    }

    private fun upDateSubmit() {
        // Enabled only when all four values are non-empty. For example, a typed name and ID with a
        // front photo but reverseCarUrl "" gives false. The ID format is not checked here, only in
        // onClick.
        complete_btn.isEnabled = !TextUtils.isEmpty(ed_name.text.toString()) && !TextUtils.isEmpty(ed_id_car.text.toString()) && !TextUtils.isEmpty(frontCarUrl) && !TextUtils.isEmpty(reverseCarUrl)
    }

    // Sends the OSS paths produced by the two uploads, not the local file paths, together with the
    // current text of both fields.
    internal fun submit() {
        val body = PostRealNameIdentification()
        body.idCardP1 = frontCarUrlOssPath
        body.idCardP2 = reverseCarUrlOssPath
        body.idCardNo = ed_id_car.text.toString()
        body.realName = ed_name.text.toString()
        mSocialProfilesRepository?.realNameIdentification(body, object : DataCallBack<RealNameIdentificationBean>() {
            override fun onSuccess(data: RealNameIdentificationBean?) {
                toast("已申请")
                // Reports success to the caller that opened this screen through start().
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onError(response: ApiErrorBean?) {
                toast(response?.info)
            }

            override fun onComplete() {
                // Runs after both success and error, closing the progress dialog that was opened
                // when the user confirmed.
                dismissProgressDialog()
            }

        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns null data, which leaves the stored paths untouched.
        if (data == null)
            return
        when (requestCode) {

            REQUESTCODE_FRONT -> {
                val localMedias = PhotoPickerHelper.getCompressImg(this, data)
                // Takes only the first compressed path. An empty list keeps any earlier photo, but
                // the button state is still recomputed.
                if (localMedias.isNotEmpty()) {
                    frontCarUrl = localMedias[0]
                    showFrontCar(true)
                }
                upDateSubmit()
            }
            REQUESTCODE_REVERSE -> {
                val localMedias = PhotoPickerHelper.getCompressImg(this, data)
                if (localMedias.isNotEmpty()) {
                    reverseCarUrl = localMedias[0]
                    showReverseCar(true)
                }
                upDateSubmit()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The listener is removed before unbinding, and onCancel is then called on the service if
        // it is still held.
        mOssUploadsService?.removeListener(mUploadListener)
        unbindService(mMyConn)
        if (mOssUploadsService != null) {
            mOssUploadsService?.onCancel()
        }
        mSocialProfilesRepository?.onDestroy()
    }

    inner class MyConn : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {

            // Assumes the binder is OssUploadsService.MyBinder. Any other binder makes this cast
            // throw a ClassCastException.
            mOssUploadsService = (service as OssUploadsService.MyBinder).service
            mOssUploadsService?.setListener(object : OssUploadsService.UploadListener {

                // The front image is uploaded first, then the reverse one, then the form is submitted
                override fun onFinal(ossUploadBeanList: MutableList<out OssUploadBean>, requestCode: Int) {
                    // An empty result list ends the chain without uploading the reverse photo or
                    // submitting.
                    if (ossUploadBeanList.isEmpty())
                        return
                    if (requestCode == UPLOAD_CAR_IMAGE_FRONT) {
                        frontCarUrlOssPath = ossUploadBeanList[0].ossPath
                        mOssUploadsService?.startUpload(AccountRepository.getUserProfiles().id.toString(), arrayOf(reverseCarUrl), OssUploadType.IMAGE, UPLOAD_CAR_IMAGE_REVERSE)
                    } else if (requestCode == UPLOAD_CAR_IMAGE_REVERSE) {
                        reverseCarUrlOssPath = ossUploadBeanList[0].ossPath
                        submit()

                    }
                }

                override fun onFail(index: Int, info: String?, requestCode: Int) {
                    // Both the dialog and the toast are posted to the UI thread, so they run there
                    // whichever thread the failure arrives on.
                    runOnUiThread {
                        dismissProgressDialog()
                        toast(info)
                    }
                }

                override fun onSuccess(index: Int, bean: OssUploadBean, requestCode: Int) {

                }

                override fun onProgress(index: Int, progress: Float, requestCode: Int) {

                }

            }.also { mUploadListener = it })
        }

        override fun onServiceDisconnected(name: ComponentName) {

        }

        override fun onBindingDied(name: ComponentName) {
        }
    }

    companion object {

        /**
         * Because the activity is started for a result, the caller gets RESULT_OK with its own
         * requestCode once submission succeeds.
         */
        fun start(context: FragmentActivity, requestCode: Int) {
            val intent = Intent(context, RealNameAuthenticationActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
