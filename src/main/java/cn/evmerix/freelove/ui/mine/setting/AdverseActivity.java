/*
 * Lets a user write a complaint, or a report about a video, host or photo, attach up to four
 * images and submit it. A static start method puts a type code and, for reports, a target id into
 * the Intent. onCreate reads them, binds OssUploadsService and sets the title and request type in
 * initStyle. On submit, check runs first; the text is then either sent at once through feedBack or
 * sent after the bound service uploads the images, whose onFinal listener gathers the uploaded
 * paths into mUrls and calls feedBack. The picker result, the delete buttons and the upload step
 * all read and change the shared image list imgUrl.
 */
package cn.evmerix.freelove.ui.mine.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.feeback.FeedbackBean;
import cn.evmerix.data.data.bean.feeback.postBean.FeedBackPostBean;
import cn.evmerix.data.data.bean.protocol.WxBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.feedback.FeedBackRepository;
import cn.evmerix.data.data.provider.protocol.ProtocolRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.FeedBackWxAdapter;
import cn.evmerix.freelove.helper.ImageLoaderHelper;
import cn.evmerix.freelove.photo.PhotoPickerHelper;
import cn.evmerix.libOss.oss.OssUploadBean;
import cn.evmerix.libOss.oss.OssUploadType;
import cn.evmerix.libOss.oss.OssUploadsService;

import com.bilibili.boxing.Boxing;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是举报页面
 */

public class AdverseActivity extends BaseHeadActivity {

    /**
     * Request code passed to startUpload; the listener's onFinal ignores its code argument, so
     * this value is not checked when the upload returns.
     */
    public static final int UPLOAD_FEEDBACK_IMAGE = 33;
    /**
     * Values of the "type" Intent extra; initStyle maps each one to a title and to the ad_type
     * string sent with the request.
     */
    private static final int ADVERSE = 114;
    private static final int VIDEO = 611;
    private static final int HOST = 982;
    private static final int PHOTO = 633;
    /**
     * Type string for FeedBackPostBean; it stays null if the "type" extra matches no case, and
     * check then applies the report wording.
     */
    private String ad_type;

    @BindView(R.id.tvImgTip)
    TextView tvImgTip;
    @BindView(R.id.tvContactTip)
    TextView tvContactTip;
    @BindView(R.id.selectorImgLayout)
    FlexboxLayout selectorImgLayout;
    @BindView(R.id.rlAddImgLayout)
    RelativeLayout rlAddImgLayout;
    @BindView(R.id.edit_adverse)
    EditText mEditAdverse;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    /**
     * Set once the add-image tile has been sized, so the pre-draw listener does the sizing only on
     * the first frame.
     */
    private Boolean hasMeasured = false;
    /**
     * Side length in pixels of each image tile, computed in initView and reused for tiles added in
     * onActivityResult; zero until the first pre-draw.
     */
    int width = 0;
    int height = 0;
    /**
     * Local paths of compressed picked images, in pick order; the picker is only asked for 4 minus
     * the current count.
     */
    private List<String> imgUrl = new ArrayList<>();

    /**
     * -1 when the Intent has no "targetId" (the complaint start), in which case feedBack leaves
     * targetId unset on the bean.
     */
    private int mTargetId;
    /**
     * Remote paths from the last finished upload; null until an upload completes, and attached as
     * pics only when non-empty.
     */
    private List<String> mUrls;
    private MyConn mMyConn;
    private OssUploadsService mOssUploadsService;
    private OssUploadsService.UploadListener mUploadListener;
    private FeedBackWxAdapter mAdapter;
    private FeedBackRepository mFeedBackRepository;

    private ProtocolRepository mRepository = new ProtocolRepository();

    /**
     * Opens the general complaint mode, which passes no target id.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AdverseActivity.class);
        intent.putExtra("type", ADVERSE);
        context.startActivity(intent);
    }

    /**
     * The three report starters differ only in the type code; targetId identifies the reported
     * item.
     */
    public static void startForVideo(Context context, int targetId) {
        Intent intent = new Intent(context, AdverseActivity.class);
        intent.putExtra("type", VIDEO);
        intent.putExtra("targetId", targetId);
        context.startActivity(intent);
    }

    public static void startForHost(Context context, int targetId) {
        Intent intent = new Intent(context, AdverseActivity.class);
        intent.putExtra("type", HOST);
        intent.putExtra("targetId", targetId);
        context.startActivity(intent);
    }

    public static void startForPhoto(Context context, int targetId) {
        Intent intent = new Intent(context, AdverseActivity.class);
        intent.putExtra("type", PHOTO);
        intent.putExtra("targetId", targetId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window so the focused text box stays visible above the soft keyboard
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_adverse);
        ButterKnife.bind(this);
        mFeedBackRepository = new FeedBackRepository();
        mTargetId = getIntent().getIntExtra("targetId", -1);
        initHead();
        // Binding is asynchronous, so mOssUploadsService stays null until
        // MyConn.onServiceConnected runs.
        initService();
        initView();
        initListener();
        initStyle(getIntent().getIntExtra("type", -1));
    }

    private void initService() {
        if (mMyConn == null) mMyConn = new MyConn();
        bindService(new Intent(this, OssUploadsService.class), mMyConn, BIND_AUTO_CREATE);
    }

    private void initView() {
        selectorImgLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasMeasured) {
                    // Computed in pre-draw because getWidth is zero before layout. Example: a 1000
                    // px wide layout with the 17 dp term worth 50 px gives 250 - 50 = 200 px
                    // tiles, square since height copies width.
                    width = (int) (selectorImgLayout.getWidth() / 4 -CommonUtil.convertDpToPixel(17, AdverseActivity.this));
                    height = width;
                    FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) rlAddImgLayout.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    rlAddImgLayout.setLayoutParams(layoutParams);
                    hasMeasured = true;
                }
                // Returning true lets the current frame draw; false would cancel it.
                return true;
            }
        });
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvImgTip.getText().toString());
        // Spans start after the first 2 characters, so those keep their original color and size
        // while the rest gets black3 at 14 dp; the contact tip below does the same from index 4.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black3)), 2, tvImgTip.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan((int) CommonUtil.convertDpToPixel(14, this)), 2, tvImgTip.getText().toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvImgTip.setText(spannableStringBuilder);

        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(tvContactTip.getText().toString());
        spannableStringBuilder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black3)), 4, tvContactTip.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder1.setSpan(new AbsoluteSizeSpan((int) CommonUtil.convertDpToPixel(14, this)), 4, tvContactTip.getText().toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvContactTip.setText(spannableStringBuilder1);
    }

    private void initListener() {
        mEditAdverse.addTextChangedListener(edTextWatcher);
    }

    private void initStyle(int type) {
        switch (type) {
            case ADVERSE:
                // Only the complaint mode loads the contact info list; report modes instead set a
                // hint asking for at least 10 characters.
                getBaseHeadView().showTitle("投诉建议");
                ad_type = "FEEDBACK";
                initWXInfo();
                break;
            case VIDEO:
                getBaseHeadView().showTitle("填写举报");
                mEditAdverse.setHint(String.format("请填写举报内容（不少于%s字）...", 10));
                ad_type = "VIDEO";
                break;
            case PHOTO:
                getBaseHeadView().showTitle("填写举报");
                mEditAdverse.setHint(String.format("请填写举报内容（不少于%s字）...", 10));
                ad_type = "PHOTO";
                break;
            case HOST:
                getBaseHeadView().showTitle("填写举报");
                mEditAdverse.setHint(String.format("请填写举报举报内容（不少于%s字）...", 10));
                ad_type = "HOST";
                break;
        }
    }

    private void initHead() {
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initWXInfo() {
        mRepository.getWxInfo(new DataListCallBack<WxBean>() {
            @Override
            public void onSuccess(ListData<WxBean> data) {
                // Replaces the adapter's entries only when an adapter exists and the returned list
                // is non-empty; errors are ignored.
                if (mAdapter != null && data != null && data.getList().size() > 0) {
                    mAdapter.entities = data.getList();
                    mAdapter.notifyDataChanged();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(ApiErrorBean bean) {

            }
        });
    }

    @OnClick({R.id.rlAddImgLayout, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlAddImgLayout: //添加图片
                // Remaining picks are 4 minus what is already chosen, e.g. 1 chosen allows 3 more;
                // request code 100 is matched in onActivityResult.
                if (imgUrl.size() < 4) {
                    PhotoPickerHelper.chooseMedia(this, 100, 4 - imgUrl.size(), PhotoPickerHelper.Mode.MULTI_IMG);
                } else {
                    ToastHelper.ShowToast("最多上传六张图片", this);
                }
                break;
            case R.id.submit_btn:
                String content = mEditAdverse.getText().toString();
                if (check(content)) {
                    // The dialog is dismissed in feedBack's onComplete, which both the upload path
                    // and the direct path reach.
                    showProgressDialog("提交中..");
                    if (imgUrl.size() > 0) {
                        // Uploads under the current user id; the text is sent later from the
                        // listener's onFinal, which re-reads the text box at that time.
                        mOssUploadsService.startUpload(AccountRepository.getUserProfiles().id + "", imgUrl.toArray(new String[imgUrl.size()]), OssUploadType.IMAGE, UPLOAD_FEEDBACK_IMAGE);
                    } else {
                        feedBack(content);
                    }
                }
                break;
        }
    }

    private void feedBack(String content) {
        FeedBackPostBean bean = new FeedBackPostBean();
        bean.content = content;
        if (mTargetId != -1) bean.targetId = mTargetId;
        bean.type = ad_type;
        bean.userId = AccountRepository.getUserProfiles().id;
        // The bean is sent with or without pics; mUrls is attached only if the upload returned at
        // least one path.
        if (mUrls != null && mUrls.size() > 0) bean.pics = mUrls;
        mFeedBackRepository.feedBack(bean, new DataCallBack<FeedbackBean>() {
            @Override
            public void onSuccess(FeedbackBean result) {
                ToastHelper.ShowToast("已提交", AdverseActivity.this);
                AlertDialog.Builder builder = new AlertDialog.Builder(AdverseActivity.this);
                View dialogView = LayoutInflater.from(AdverseActivity.this).inflate(R.layout.layout_dialog_adverse, null);
                builder.setView(dialogView);
                dialogView.findViewById(R.id.btnComplete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                builder.create().show();
            }


            @Override
            public void onError(ApiErrorBean bean) {
                ToastHelper.ShowToast(bean.getInfo(), AdverseActivity.this);
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Returns false and shows a toast for empty text or text under 10 characters; "abc" (length 3)
     * fails, a 10-character text passes. Only the message wording depends on whether ad_type is
     * FEEDBACK.
     */
    private boolean check(String content) {
        if ("FEEDBACK".equals(ad_type)) {
            if (TextUtils.isEmpty(content)) {
                ToastHelper.ShowToast("请填写您的宝贵意见", this);
                return false;
            }
            if (content.length() < 10) {
                ToastHelper.ShowToast("请填写宝贵意见（不少于10字）", this);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(content)) {
                ToastHelper.ShowToast("请填写您的举报内容", this);
                return false;
            }
            if (content.length() < 10) {
                ToastHelper.ShowToast("请填写举报举报内容（不少于10字）", this);
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns null data, leaving the image list unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 100:
                for (int i = 0; i < PhotoPickerHelper.getCompressImg(this, Boxing.getResult(data)).length; i++) {
                    imgUrl.add(PhotoPickerHelper.getCompressImg(this, Boxing.getResult(data))[i]);
                    final View itemView = LayoutInflater.from(this).inflate(R.layout.view_upload_photo, selectorImgLayout, false);
                    ImageView ivImg = (ImageView) itemView.findViewById(R.id.ivImg);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImg.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    // Tiles take the size computed in initView plus a 16 dp end margin.
                    layoutParams.setMarginEnd((int) CommonUtil.convertDpToPixel(16, this));
                    ivImg.setLayoutParams(layoutParams);
                    final int finalI = i;
                    itemView.findViewById(R.id.ivDeleteImg).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectorImgLayout.removeView(itemView);
                            // Removes by path value, not by index, then shows the add tile again
                            // since the count is now below four.
                            imgUrl.remove(PhotoPickerHelper.getCompressImg(AdverseActivity.this, Boxing.getResult(data))[finalI]);
                            if (imgUrl.size() < 4) {
                                rlAddImgLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    ImageLoaderHelper.loadImage(AdverseActivity.this, imgUrl.get(imgUrl.size() - 1), ivImg, R.color.common_background);
                    // Inserting before the last child keeps the add tile at the end of the flex
                    // row.
                    selectorImgLayout.addView(itemView, selectorImgLayout.getChildCount() - 1);
                }

                // Example: two earlier images plus two new ones make four, so the add tile is
                // hidden until one is deleted.
                if (imgUrl.size() < 4) {
                    rlAddImgLayout.setVisibility(View.VISIBLE);
                } else {
                    rlAddImgLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Receives the bound service, keeps it in mOssUploadsService and registers the upload listener
     * on it.
     */
    class MyConn implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            //获取Service的onBind方法返回的实例，使用该对象可以与启动的Service进行通信
            mOssUploadsService = ((OssUploadsService.MyBinder) iBinder).getService();
            mOssUploadsService.setListener(mUploadListener = new OssUploadsService.UploadListener() {
                @Override
                public void onFinal(List<OssUploadBean> uploads, int code) {
                    mUrls = new ArrayList<>();
                    for (int i = 0; i < uploads.size(); i++) {
                        mUrls.add(uploads.get(i).ossPath);
                    }
                    String content = mEditAdverse.getText().toString();
                    feedBack(content);
                }

                @Override
                public void onFail(int index, String message, int code) {

                }

                @Override
                public void onSuccess(int index, OssUploadBean ossUploadBean, int code) {
                }

                @Override
                public void onProgress(int index, float progress, int code) {
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }

        @Override
        public void onBindingDied(ComponentName name) {

        }
    }


    /**
     * Only changes the submit button's background to show whether text exists; check still
     * validates on click.
     */
    private TextWatcher edTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(mEditAdverse.getText().toString())) {
                mSubmitBtn.setBackgroundResource(R.drawable.bg_login_btn_true);
            } else {
                mSubmitBtn.setBackgroundResource(R.drawable.bg_login_btn_false);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRepository.onDestroy();
        if (mFeedBackRepository != null) mFeedBackRepository.onDestroy();
        // The listener is detached before unbinding so a late onFinal no longer calls feedBack on
        // this finished activity.
        if (mOssUploadsService != null) mOssUploadsService.removeListener(mUploadListener);
        unbindService(mMyConn);
        if (mOssUploadsService != null) mOssUploadsService.onCancel();
    }
}
