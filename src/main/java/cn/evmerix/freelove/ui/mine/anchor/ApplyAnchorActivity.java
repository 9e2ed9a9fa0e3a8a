/*
 * Collects an anchor application and submits it. The user fills in profile details in
 * DataCertificationActivity and picks photos and videos in UploadVideoAndPhotoActivity. Both
 * results return through onActivityResult, and the submit button is enabled once both rows show
 * right text. Submitting runs uploads through a bound OssUploadsService in a fixed chain:
 * background image, then photos, then video previews, then videos. Each stage's onFinal stores the
 * uploaded paths on mApplyAnchorPostBean and starts the next stage, and apply() finally posts the
 * bean. The UPLOAD_* codes tag each upload so onFinal knows which stage finished.
 */
package cn.evmerix.freelove.ui.mine.anchor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.socialProfile.ApplyAnchorPostBean;
import cn.evmerix.data.data.bean.socialProfile.ApplyAnchorResultBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.service.UserInfoLoadIntentService;
import cn.evmerix.freelove.utils.IntentPostBeanUtil;
import cn.evmerix.libOss.oss.OssUploadBean;
import cn.evmerix.libOss.oss.OssUploadType;
import cn.evmerix.libOss.oss.OssUploadsService;
import cn.evmerix.view.combinedView.optionView.OptionViewImpl;

import java.util.ArrayList;
import java.util.List;

public class ApplyAnchorActivity extends BaseHeadActivity {

    /**
     * Stage tags passed to startUpload and handed back to onFinal as uploadType.
     */
    public static final int UPLOAD_PHOTO = 11;
    public static final int UPLOAD_VIDEO = 22;
    public static final int UPLOAD_BG_IMAGE = 33;
    public static final int UPLOAD_VIDEO_PRE = 44;
    /**
     * Passed back to UploadVideoAndPhotoActivity each time the photo row opens, so it receives the
     * current selection.
     */
    private List<String> imgUrl;
    private List<String> videoUrl;
    private List<String> videoPreviewUrl;

    public static final int DATUM_INFO = 111;       //资料认证
    public static final int DATUM_PHOTO = 112;   //上传照片与视频
    /**
     * Key under which the certification screen's result JSON is read from IntentPostBeanUtil.
     */
    public static final String BEAN_TYPE = "bean_type";
    @BindView(R.id.ovDataCertification)
    OptionViewImpl certificationBtn;
    @BindView(R.id.ovPublishPhoto)
    OptionViewImpl ovPublish;
    @BindView(cn.evmerix.xiaotiangua.R.id.complete_btn)
    Button submitBtn;


    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyAnchorActivity.class);
        context.startActivity(intent);
    }

    private MyConn mMyConn;
    private OssUploadsService mOssUploadsService;
    private OssUploadsService.UploadListener mUploadListener;
    private SocialProfilesRepository mSocialProfilesRepository;
    /**
     * Comes from the certification JSON, or is created empty the first time the photo row opens.
     * Submit does nothing while it is null, and the upload stages write uploaded paths into it.
     */
    private ApplyAnchorPostBean mApplyAnchorPostBean;
    /**
     * Logged-in user's profile, read once in onCreate; its id is passed with every upload.
     */
    private SocialProfileBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_anchor);
        ButterKnife.bind(this);
        mSocialProfilesRepository = new SocialProfilesRepository();
        userBean = AccountRepository.getUserProfiles();
        initHead();
        initService();
    }

    private void initHead() {
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBaseHeadView().showTitle("主播工作台");
    }

    //初始化上传图片的service
    private void initService() {
        if (mMyConn == null)
            mMyConn = new MyConn();
        Intent intent = new Intent(this, OssUploadsService.class);
        // Binding is asynchronous, so mOssUploadsService stays null until
        // MyConn.onServiceConnected runs.
        bindService(intent, mMyConn, BIND_AUTO_CREATE);
    }

    @OnClick({R.id.ovDataCertification, R.id.ovPublishPhoto, cn.evmerix.xiaotiangua.R.id.complete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case cn.evmerix.xiaotiangua.R.id.complete_btn://提交申请
                // Nothing is submitted until a bean exists, that is, after certification data
                // returned or the photo row was opened.
                if (mApplyAnchorPostBean == null)
                    return;
                showProgressDialog("正在上传...");
                // The chain starts with the background image alone, tagged UPLOAD_BG_IMAGE, and
                // onFinal continues from there. The progress dialog stays up until apply completes
                // or a stage dismisses it.
                mOssUploadsService.startUpload(String.valueOf(userBean.id), new String[]{mApplyAnchorPostBean.getBgImage()}, OssUploadType.IMAGE, UPLOAD_BG_IMAGE);
                break;
            case R.id.ovDataCertification:  //资料认证
                DataCertificationActivity.start(this, DATUM_INFO);
                break;
            case R.id.ovPublishPhoto:   //发布照片
                if (mApplyAnchorPostBean == null)
                    mApplyAnchorPostBean = new ApplyAnchorPostBean();
                // Empty lists are created so the picker receives non-null lists on its first open.
                if (imgUrl == null)
                    imgUrl = new ArrayList<>();
                if (videoPreviewUrl == null)
                    videoPreviewUrl = new ArrayList<>();
                if (videoUrl == null)
                    videoUrl = new ArrayList<>();
                UploadVideoAndPhotoActivity.start(this, DATUM_PHOTO, imgUrl, videoPreviewUrl, videoUrl);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves both rows, the bean and the lists unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case DATUM_INFO:    //返回资料提交
                    certificationBtn.setRightText("已填写");
                    // The certification data is read through IntentPostBeanUtil rather than from
                    // the result intent. An empty value keeps whatever bean already exists.
                    String beanType = IntentPostBeanUtil.getData(BEAN_TYPE);
                    if (!TextUtils.isEmpty(beanType)) {
                        mApplyAnchorPostBean = GsonUtil.jsonToBean(beanType, ApplyAnchorPostBean.class);
                    }
                    // The rows' right texts serve as the completion flags that submitBtn checks.
                    submitBtn();
                    break;
                case DATUM_PHOTO://返回照片上传
                    // With no result intent the row is not marked and submitBtn is not
                    // re-evaluated.
                    if (data == null) return;
                    ovPublish.setRightText("已选择");
                    // These lists hold the selected local paths; the upload chain passes the
                    // uploaded paths to the bean in separate lists.
                    imgUrl = GsonUtil.fromJsonArray(data.getStringExtra("imgUrl"), String.class);
                    videoUrl = GsonUtil.fromJsonArray(data.getStringExtra("videoUrls"), String.class);
                    videoPreviewUrl = GsonUtil.fromJsonArray(data.getStringExtra("videoPreviewUrl"), String.class);
                    submitBtn();
                    break;
            }
        }
    }

    private void submitBtn() {
        // Enabled only when both rows have right text. For example, after certification alone, if
        // ovPublish has no right text yet, the button stays disabled.
        if (TextUtils.isEmpty(certificationBtn.getRightText()) || TextUtils.isEmpty(ovPublish.getRightText()))
            submitBtn.setEnabled(false);
        else
            submitBtn.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed before unbinding so the service stops calling into this
        // destroyed activity; onCancel is then called on the service.
        if (mOssUploadsService != null) mOssUploadsService.removeListener(mUploadListener);
        unbindService(mMyConn);
        if (mOssUploadsService != null)
            mOssUploadsService.onCancel();
    }

    /**
     * On success the user info is reloaded, the success screen shows the application's number and
     * the auditor's WeChat, and this screen closes. On error the screen stays open
     * so submit can be tried again. The progress dialog is dismissed in both cases.
     */
    private void apply() {
        mSocialProfilesRepository.applyAnchor(mApplyAnchorPostBean, new DataCallBack<ApplyAnchorResultBean>() {
            @Override
            public void onSuccess(ApplyAnchorResultBean data) {
                UserInfoLoadIntentService.start(ApplyAnchorActivity.this);
                ToastHelper.ShowToast("已申请", ApplyAnchorActivity.this);
                UploadSuccessActivity.start(ApplyAnchorActivity.this, data.getId(), data.getAuditorWechatNo());
                finish();
            }

            @Override
            public void onError(ApiErrorBean errorBean) {
                ToastHelper.ShowToast(errorBean.getInfo(), ApplyAnchorActivity.this);
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Receives the service once the bind completes and registers the listener that drives the
     * upload chain.
     */
    class MyConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            OssUploadsService.MyBinder myBinder = (OssUploadsService.MyBinder) service;
            mOssUploadsService = myBinder.getService();
            // The listener is also kept in mUploadListener so onDestroy removes the same instance
            // it registered.
            mOssUploadsService.setListener(mUploadListener = new OssUploadsService.UploadListener() {
                @Override
                public void onSuccess(int index, OssUploadBean uploadBean, int type) {
                }

                @Override
                public void onProgress(int index, float progress, int type) {
                }

                //uploadType  11上传图片  22上传视频
                @Override
                public void onFinal(List<OssUploadBean> oss, int uploadType) {  //指定类型上传完毕
                    // Each case collects the uploaded paths in upload order into a new list
                    // before passing it to the bean.
                    switch (uploadType) {
                        case UPLOAD_PHOTO:
                            List<String> photoPaths = new ArrayList<>();
                            for (int i = 0; i < oss.size(); i++)
                                photoPaths.add(oss.get(i).ossPath);
                            mApplyAnchorPostBean.setApplyPhotos(photoPaths);

                            //若视频是空的，直接提交申请
                            if (videoUrl == null || videoUrl.size() == 0)
                                apply();
                            else {
                                if (videoPreviewUrl == null || videoPreviewUrl.size() == 0)
                                    return;
                                // Previews are uploaded as images and tagged UPLOAD_VIDEO_PRE, so
                                // their paths land in the preview list rather than the photo list.
                                mOssUploadsService.startUpload(String.valueOf(userBean.id), videoPreviewUrl.toArray(new String[videoPreviewUrl.size()]), OssUploadType.IMAGE, UPLOAD_VIDEO_PRE);
                            }
                            break;
                        // Once the previews are stored, the videos themselves follow, uploaded as
                        // VIDEO type under UPLOAD_VIDEO.
                        case UPLOAD_VIDEO_PRE:
                            List<String> previewPaths = new ArrayList<>();
                            for (OssUploadBean uploadBean : oss)
                                previewPaths.add(uploadBean.ossPath);
                            mApplyAnchorPostBean.setApplyVideoPreviews(previewPaths);
                            mOssUploadsService.startUpload(String.valueOf(userBean.id), videoUrl.toArray(new String[videoUrl.size()]), OssUploadType.VIDEO, UPLOAD_VIDEO);
                            break;
                        // Last stage: with the video paths set the bean is complete, and apply
                        // posts it.
                        case UPLOAD_VIDEO:
                            List<String> videoPaths = new ArrayList<>();
                            for (int i = 0; i < oss.size(); i++)
                                videoPaths.add(oss.get(i).ossPath);
                            mApplyAnchorPostBean.setApplyVideos(videoPaths);
                            apply();
                            break;
                        // First stage. Only the first result becomes the background, and only when
                        // one came back; an empty list leaves bgImage as it was.
                        case UPLOAD_BG_IMAGE:
                            if (oss.size() > 0)
                                mApplyAnchorPostBean.setBgImage(oss.get(0).ossPath);
                            // With no photos the chain ends here. The dialog is dismissed directly
                            // because apply, which would otherwise dismiss it, is never reached.
                            if (imgUrl == null || imgUrl.size() == 0) {
                                ToastHelper.ShowToast("请添加照片", ApplyAnchorActivity.this);
                                dismissProgressDialog();
                                return;
                            }
                            // Photos go next under UPLOAD_PHOTO, whose case either posts right
                            // away or moves on to the video previews.
                            mOssUploadsService.startUpload(String.valueOf(userBean.id), imgUrl.toArray(new String[imgUrl.size()]), OssUploadType.IMAGE, UPLOAD_PHOTO);
                            break;
                    }
                }

                @Override
                public void onFail(int index, String msg, int type) {
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onBindingDied(ComponentName name) {

        }
    }
}
