/*
 * Edits the signed-in user's profile, starting from the copy cached in AccountRepository. The
 * intent's edit type decides which rows show and which title the header uses. Age, height, weight,
 * horoscope, occupation, nickname and intro are posted as soon as they are picked, each in a new
 * PostSocialProfileBean that carries only that field. Income, emotional state, region and avatar
 * are only stored in the shared mPostUserProfilePostBean until Save is pressed. Save uploads a
 * chosen avatar through the bound OssUploadsService and posts the whole bean from the upload
 * listener. Every successful post pushes the avatar and nickname to the NIM user service, caches
 * the profile locally and broadcasts an EventBus event.
 */
package cn.evmerix.freelove.ui.mine.user;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.region.RegionDataHelper;
import cn.evmerix.base.region.RegionSelectDialog;
import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.socialProfile.PostSocialProfileBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.bean.tag.TagBean;
import cn.evmerix.data.data.bean.tag.postBean.TagPostBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.tag.TagRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.bean.SelectTagBean;
import cn.evmerix.freelove.event.UserInfoLoadSuccessEvent;
import cn.evmerix.freelove.event.UserProfileInfoLoadSuccessEvent;
import cn.evmerix.freelove.helper.ImageLoaderHelper;
import cn.evmerix.freelove.helper.UserEditHelper;
import cn.evmerix.freelove.photo.PhotoPickerHelper;
import cn.evmerix.freelove.utils.UserEditUtils;
import cn.evmerix.freelove.view.numberPickDialog.NumberPickDialog;
import cn.evmerix.libOss.oss.OssUploadBean;
import cn.evmerix.libOss.oss.OssUploadType;
import cn.evmerix.libOss.oss.OssUploadsService;
import cn.evmerix.view.combinedView.editableOptionView.EditableOptionView;
import cn.evmerix.view.combinedView.editableOptionView.IEditableOptionView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserEditActivity extends BaseHeadActivity implements RegionSelectDialog.Listener {
    /**
     * Request code for the photo picker result, matched in onActivityResult.
     */
    private static final int CHOOSE_PHOTO = 100;
    /**
     * Request code for SelectTagActivity, matched in onActivityResult.
     */
    private static final int SELECT_TAG = 101;
    /**
     * Flag passed to startUpload and compared in the upload listener, so only this screen's avatar
     * upload triggers the profile post.
     */
    private static final int	 UPLOAD_AVATAR = 486;
    /**
     * Read once in onCreate and never reloaded from AccountRepository. initInfo and the picker
     * defaults always read this same object.
     */
    private SocialProfileBean mUserProfileBean;//个人资料类
    private UserRepository mUserRepository; //用户类
    private RegionDataHelper mRegionDataHelper;

    /**
     * Opens the editor with editType set to EDIT_ANCHOR or EDIT_USER. onCreate reads it with a
     * default of -1, and any value other than EDIT_ANCHOR gets the user layout.
     */
    public static void start(Context context,int editType){
        Intent intent = new Intent(context,UserEditActivity.class);
        intent.putExtra("editType", editType);
        context.startActivity(intent);

    }
    private String [] incomes;
    private String [] emotions;
    private String mAvatar;
    /**
     * Set true only by the Save button, so the next successful post in toChangeUserInfo closes the
     * screen. An avatar upload failure sets it back to false.
     */
    private boolean isFinish;
    /**
     * Boxed so that null can mean "not set", which initInfo shows as placeholder text.
     */
    private Integer age;
    private Integer height;
    private Integer weight;
    /**
     * Stays null until a region is picked; the region dialog is then opened with area 0.
     */
    private Integer fromAreaId;
    /**
     * Set only by onSelect, so Save sends it as null unless a region was picked on this visit.
     */
    private String mLocation;
    private int fromProvinceId;
    private int fromCityId;
    /**
     * Index into incomes. It starts at 0, so the income dialog preselects the first entry when the
     * profile has no level.
     */
    private int currentIncomeLevel;
    /**
     * Index into emotions, with the same 0 default as currentIncomeLevel.
     */
    private int currentEmotion;
    private int mProvinceId = 1;
    /** The tags picked on this screen, preselected when the picker opens again. */
    private ArrayList<Integer> mTagIds = new ArrayList<>();
    private TagRepository mTagRepository = new TagRepository();

    public static final int EDIT_ANCHOR = 111;
    public static final int EDIT_USER = 112;
    private int mEditType;

    String[] constellations;

    String[] vocations;

    /**
     * Shared bean filled in piece by piece: the income and emotion dialogs write into it, the
     * upload listener adds the avatar path, and upDateUserInfo sets the rest before sending it.
     */
    private PostSocialProfileBean mPostUserProfilePostBean = new PostSocialProfileBean();
    private SocialProfilesRepository mSocialProfilesRepository = new SocialProfilesRepository();
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.img3)
    ImageView mImg3;
    @BindView(R.id.img4)
    ImageView mImg4;
    @BindView(R.id.constellation)
    TextView mConstellation;
    @BindView(R.id.img8)
    ImageView mImg8;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.ivImg4)
    ImageView mIvImg4;
    @BindView(R.id.rl_weight)
    RelativeLayout mRlWeight;
    @BindView(R.id.rl_from)
    RelativeLayout mRlFrom;
    @BindView(R.id.rl_constellation)
    RelativeLayout mRlConstellation;
    @BindView(R.id.id)
    TextView mId;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.tex1)
    TextView mTex1;
    @BindView(R.id.tex2)
    TextView mTex2;
    @BindView(R.id.tex5)
    TextView mTex5;
    @BindView(R.id.tex6)
    TextView mTex6;
    @BindView(R.id.vocation)
    TextView mVocation;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.rl_vocation)
    RelativeLayout mRlVocation;
    @BindView(R.id.rl_id)
    RelativeLayout mRlId;
    @BindView(R.id.ivImg1)
    ImageView mIvImg1;
    @BindView(R.id.ivImg5)
    ImageView mIvImg5;
    @BindView(R.id.ivImg7)
    ImageView mIvImg7;
    @BindView(R.id.rl_age)
    RelativeLayout mRlAge;
    @BindView(R.id.ivImg8)
    ImageView mIvImg8;
    @BindView(R.id.img9)
    ImageView mImg9;
    @BindView(R.id.text6)
    TextView mText6;
    @BindView(R.id.rl_height)
    RelativeLayout mRlHeight;
    @BindView(R.id.rl_emotional_state)
    RelativeLayout mRlEmotionalState;
    @BindView(R.id.tv_emotional_state)
    TextView mTvEmotionalState;
    @BindView(R.id.rl_income)
    RelativeLayout mRlIncome;
    @BindView(R.id.emotional_state)
    TextView mEmotionalState;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.ep_niceName)
    EditableOptionView mEpNiceName;
    @BindView(R.id.ep_signTip)
    EditableOptionView mEpSignTip;
    @BindView(R.id.tvAgeTip)
    TextView mTvAgeTip;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_constellation)
    TextView mTvConstellation;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.text1)
    TextView mText1;
    @BindView(R.id.tv_vocation)
    TextView mTvVocation;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.avatar_img)
    CircleImageView mAvatarImg;
    @BindView(R.id.tvSignTip)
    TextView mTvSignTip;
    @BindView(R.id.tvNameTip)
    TextView mTvNameTip;
    @BindView(R.id.tvHeightTip)
    TextView mTvHeightTip;
    @BindView(R.id.tvGenderTip)
    TextView mTvGenderTip;
    private OssUploadsService mOssUploadsService;
    /**
     * Kept so that onDestroy can remove exactly this listener from the service.
     */
    private OssUploadsService.UploadListener mUploadListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        incomes=getResources().getStringArray(R.array.tab_income);
        emotions = getResources().getStringArray(R.array.tab_emotion);
        // Must run before showItem and initInfo, since both touch the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Read before showItem and initHead, which both branch on it.
        mEditType = getIntent().getIntExtra("editType", -1);
        constellations =  this.getResources().getStringArray( R.array.tab_constellation);
        vocations = this.getResources().getStringArray(R.array.tab_occupation);
        showItem();
        mUserProfileBean = AccountRepository.getUserProfiles();//个人资料类型
        mRegionDataHelper = new RegionDataHelper(this);
        mUserRepository = new UserRepository();
        // Binding is asynchronous, so mOssUploadsService stays null until onServiceConnected runs.
        initService();
        initHead();
        initInfo();
        initListener();
    }

    private void initService(){
        Intent intent = new Intent(UserEditActivity.this, OssUploadsService.class);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }


    /**
     * Both the header back button and the hardware back key finish with RESULT_OK. Save instead
     * sets isFinish and finishes only after a successful post.
     */
    private void initHead() {
        getBaseHeadView().showBackButton(R.drawable.ic_arrow_left_return_brack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        getBaseHeadView().changeTitleTextColor(ContextCompat.getColor(this, R.color.color_black_333333));
        getBaseHeadView().changeTitleRightTextColor(ContextCompat.getColor(this, R.color.color_black_333333));
        if (mEditType == EDIT_USER)
        getBaseHeadView().showTitle("个人资料编辑");
        else
            getBaseHeadView().showTitle("资料编辑");
        getBaseHeadView().showHeadRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFinish = true;
                upDateUserInfo();
            }
        });
    }

    /**
     * Copies the visible texts and the numeric and region fields into the shared bean. Income and
     * emotion are already in the bean from their dialogs. Horoscope and occupation are read from
     * their TextViews even when those rows are hidden in user mode. With an avatar chosen, the
     * post waits until the upload succeeds; otherwise it is sent at once.
     */
    private void upDateUserInfo() {
        String nickName=mEpNiceName.getRightText();
        String intro=mEpSignTip.getRightText();
        String horoscope= mTvConstellation.getText().toString();
        String professional=mTvVocation.getText().toString();
        String location = mTvCity.getText().toString();
        mPostUserProfilePostBean.setNickName(nickName);
        mPostUserProfilePostBean.setIntro(intro);
        mPostUserProfilePostBean.setAge(age);
        mPostUserProfilePostBean.setHeight(height);
        mPostUserProfilePostBean.setWeight(weight);
        mPostUserProfilePostBean.setHoroscope(horoscope);
        mPostUserProfilePostBean.setProfessional(professional);
        mPostUserProfilePostBean.setFromProvinceId(fromProvinceId);
        mPostUserProfilePostBean.setFromCityId(fromCityId);
        mPostUserProfilePostBean.setLocation(mLocation);
        if (!TextUtils.isEmpty(mAvatar)) {
            showProgressDialog();
            // Only the first path is uploaded. UPLOAD_AVATAR is passed as the flag so the service
            // listener can tell this upload apart, and this progress dialog is closed by
            // toChangeUserInfo's onComplete after the follow-up post, or by onFail.
            mOssUploadsService.startUpload(String.valueOf(mUserProfileBean.getId()),new  String[]{mAvatar}, OssUploadType.IMAGE,UPLOAD_AVATAR);
        } else {
            // No upload is needed, so the bean goes out directly. The progress dialog is dismissed
            // in toChangeUserInfo's onComplete.
            showProgressDialog("提交中");
            toChangeUserInfo(mPostUserProfilePostBean);
        }
    }

    /**
     * Does nothing when no cached profile exists, which leaves the rows as laid out and the fields
     * at their defaults. Also re-run from onUpdate.
     */
    private void initInfo() {
        if (null != mUserProfileBean) {
            ImageLoaderHelper.loadImage(this, mUserProfileBean.getAvatarFull(), mAvatarImg, R.drawable.default_head_portrait_chat);
            mEpNiceName.setRightText(mUserProfileBean.getNickName(), true);
            // A gender value of 1 shows one label; every other value, null-free, shows the other.
            mSex.setText(mUserProfileBean.getGender() == 1 ? "男" : "女");
            mId.setText(String.format("%s",mUserProfileBean.getId()));
            age = mUserProfileBean.getAge();
            height = mUserProfileBean.getHeight();
            weight = mUserProfileBean.getWeight();
            mTvAge.setText(age == null ? "未设置" : String.format("%s岁",age));
            mTvHeight.setText(height == null ? "未设置" : String.format("%scm",height));
            mTvWeight.setText(weight == null ? "未设置" : String.format("%skg", weight));
            mTvConstellation.setText(mUserProfileBean.getHoroscope());
            mTvVocation.setText(mUserProfileBean.getProfessional());
            mTvCity.setText(mUserProfileBean.getLocation());
            fromProvinceId = mUserProfileBean.getFromProvinceId();
            fromCityId = mUserProfileBean.getFromCityId();
            String intro = mUserProfileBean.getIntro();
            // setRightText gets false as its second argument only when the stored intro equals the
            // placeholder text; every other intro gets true.
            if ("未设置".equals(intro)) {
                mEpSignTip.setRightText(mUserProfileBean.getIntro(), false);
            } else {
                mEpSignTip.setRightText(mUserProfileBean.getIntro(), true);
            }
            // The stored level is used directly as an array index, so it must lie within the
            // tab_income array. For example, level 2 shows incomes[2] and also preselects it in
            // the dialog.
            if (mUserProfileBean.getIncomeLevel() != null){
                currentIncomeLevel = mUserProfileBean.getIncomeLevel();
                String income = incomes[currentIncomeLevel];
                mTvIncome.setText(income == null ? "未设置" : income);
            }else{
                mTvIncome.setText("未设置");
            }
            // Same rule as income: the stored state indexes the tab_emotion array and becomes the
            // dialog's preselection.
            if (mUserProfileBean.getEmotionalState() != null){
                currentEmotion = mUserProfileBean.getEmotionalState();
                String emotion = emotions[currentEmotion];
                mTvEmotionalState.setText(emotion == null ? "未设置" : emotion);
            }else{
                mTvEmotionalState.setText("未设置");
            }
        }
    }

    /**
     * Nickname and intro edits each post a bean holding only that field. They do not go through
     * the shared bean or the Save flow.
     */
    private void initListener() {
        mEpNiceName.setRightTextListener(new IEditableOptionView.OnRightTextListener() {
            @Override
            public void onRightTextListener(String rightText) {
                PostSocialProfileBean postUserProfilePostBean = new PostSocialProfileBean();
                postUserProfilePostBean.setNickName(rightText);
                toChangeUserInfo(postUserProfilePostBean);
            }
        });
        mEpSignTip.setRightTextListener(new IEditableOptionView.OnRightTextListener() {
            @Override
            public void onRightTextListener(String rightText) {
                PostSocialProfileBean postUserProfilePostBean = new PostSocialProfileBean();
                postUserProfilePostBean.setIntro(rightText);
                toChangeUserInfo(postUserProfilePostBean);
            }
        });
    }

    /**
     * Anchors see weight, horoscope and occupation, with income and emotional state hidden. Every
     * other edit type, including the -1 default, sees the reverse.
     */
    private void showItem(){
        if (mEditType == EDIT_ANCHOR){
            mRlWeight.setVisibility(View.VISIBLE);
            mRlConstellation.setVisibility(View.VISIBLE);
            mRlVocation.setVisibility(View.VISIBLE);
            mRlIncome.setVisibility(View.GONE);
            mRlEmotionalState.setVisibility(View.GONE);
        }else{
            mRlWeight.setVisibility(View.GONE);
            mRlConstellation.setVisibility(View.GONE);
            mRlVocation.setVisibility(View.GONE);
            mRlIncome.setVisibility(View.VISIBLE);
            mRlEmotionalState.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.rl_age, R.id.avatar_img, R.id.rl_id, R.id.rl_from, R.id.rl_income, R.id.rl_emotional_state, R.id.rl_height, R.id.rl_weight, R.id.rl_constellation, R.id.rl_vocation, R.id.rl_tag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar_img:
                // Only one image can be picked. The result arrives in onActivityResult under
                // CHOOSE_PHOTO.
                PhotoPickerHelper.chooseMedia(this, CHOOSE_PHOTO, 1, PhotoPickerHelper.Mode.SINGLE_IMG);
                break;
            case R.id.rl_age:
                System.out.println("点击");
                // The range is 18 to 50, starting at the cached age, or at 20 when none is stored.
                // Picking 25 sets age to 25, shows "25岁" and posts a bean with only the age.
                new NumberPickDialog(this).setTitle("设置年龄").setMinValue(18).setMaxValue(50).setDefaultValue(mUserProfileBean.getAge() == null ? 20 : mUserProfileBean.getAge()).setListener(new NumberPickDialog.Listener() {
                    @Override
                    public void onPick(int value) {
                        age = value;
                        showProgressDialog("提交中");
                        mTvAge.setText(String.format("%s岁",value));
                        PostSocialProfileBean postUserProfilePostBean = new PostSocialProfileBean();
                        postUserProfilePostBean.setAge(value);
                        toChangeUserInfo(postUserProfilePostBean);
                    }
                }).show();
                break;
            case R.id.rl_height:
                // The range is 140 to 200 cm, with a default of 170 when no height is cached. The
                // value is posted alone, like age.
                new NumberPickDialog(this).setTitle("设置身高").setMinValue(140).setMaxValue(200).setDefaultValue(mUserProfileBean.getHeight() == null ? 170 : mUserProfileBean.getHeight()).setListener(new NumberPickDialog.Listener() {
                    @Override
                    public void onPick(int value) {
                        height = value;
                        showProgressDialog("提交中");
                        mTvHeight.setText(String.format("%scm", value));
                        PostSocialProfileBean postUserProfilePostBean = new PostSocialProfileBean();
                        postUserProfilePostBean.setHeight(value);
                        toChangeUserInfo(postUserProfilePostBean);
                    }
                }).show();
                break;
            case R.id.rl_weight:
                // The range is 40 to 120 kg, with a default of 50 when no weight is cached. The
                // value is posted alone, like age.
                new NumberPickDialog(this).setTitle("设置体重").setMinValue(40).setMaxValue(120).setDefaultValue(mUserProfileBean.getWeight() == null ? 50 : mUserProfileBean.getWeight()).setListener(new NumberPickDialog.Listener() {
                    @Override
                    public void onPick(int value) {
                        weight = value;
                        showProgressDialog("提交中");
                        mTvWeight.setText(String.format("%skg",value));
                        PostSocialProfileBean postUserProfilePostBean = new PostSocialProfileBean();
                        postUserProfilePostBean.setWeight(value);
                        toChangeUserInfo(postUserProfilePostBean);
                    }
                }).show();
                break;
            case R.id.rl_constellation:
                // The picked entry's text, not its position, is shown and posted as the horoscope.
                UserEditHelper.showSingleNumberPickChooseDialog(this, constellations, 1, "设置星座", new UserEditHelper.SingleItemDialogListener() {
                    @Override
                    public void select(int position, String text) {
                        showProgressDialog("提交中");
                        mTvConstellation.setText(text);
                        PostSocialProfileBean postUserProfilePostBean = new PostSocialProfileBean();
                        postUserProfilePostBean.setHoroscope(text);
                        toChangeUserInfo(postUserProfilePostBean);
                    }
                });
                break;
            case R.id.rl_vocation:
                // As with horoscope, the selected text is what gets posted as the occupation.
                UserEditHelper.showSingleNumberPickChooseDialog(this, vocations, 1, "设置职业", new UserEditHelper.SingleItemDialogListener() {
                    @Override
                    public void select(int position, String text) {
                        showProgressDialog("提交中");
                        mTvVocation.setText(text);
                        PostSocialProfileBean postUserProfilePostBean = new PostSocialProfileBean();
                        postUserProfilePostBean.setProfessional(text);
                        toChangeUserInfo(postUserProfilePostBean);
                    }
                });
                break;
            case R.id.rl_income:
                showIncomeLevelDialog();
                break;
            case R.id.rl_tag:
                // Passes the current tag ids so the picker can preselect them. The result returns
                // under SELECT_TAG.
                SelectTagActivity.start(this, SELECT_TAG, mTagIds);
                break;
            case R.id.rl_emotional_state:
                showEmotionDialog();
                break;
            case R.id.rl_from:
                // Opens at the current origin province and city; a null area is passed as 0. The
                // choice comes back through onSelect.
                RegionSelectDialog.build2(fromProvinceId,fromCityId,fromAreaId == null ? 0 :fromAreaId).setListener(this).show(getSupportFragmentManager(), RegionSelectDialog.class.getSimpleName());
                break;
        }
    }

    /**
     * Tapping an item updates currentIncomeLevel at once, so the index changes even if the dialog
     * is then cancelled. Only the confirm button updates the row text and the shared bean. The
     * level is sent on the next Save, not immediately.
     */
    private void showIncomeLevelDialog(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("收入");
        alertDialog.setSingleChoiceItems(incomes, currentIncomeLevel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                currentIncomeLevel = which;
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String income = incomes[currentIncomeLevel];
                mTvIncome.setText(income);
                mPostUserProfilePostBean.setIncomeLevel(currentIncomeLevel);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.create();
        alertDialog.show();
    }

    /**
     * Works the same way as the income dialog, using emotions and currentEmotion. The state is
     * sent on the next Save.
     */
    private void showEmotionDialog(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("感情状态");
        alertDialog.setSingleChoiceItems(emotions,currentEmotion, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                currentEmotion = which;
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String emotion = emotions[currentEmotion];
                mTvEmotionalState.setText(emotion);
                mPostUserProfilePostBean.setEmotionalState(currentEmotion);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog.create();
        alertDialog.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_PHOTO:
                if (data != null) {
                    ArrayList<BaseMedia> medias = Boxing.getResult(data);
                    if (medias != null) {
                        // Only the first compressed path is used. It is previewed straight away
                        // but is uploaded only when Save runs upDateUserInfo.
                        String[] compressImg = PhotoPickerHelper.getCompressImg(this, medias);
                        Log.i("Compress after: ", compressImg[0]);
                        mAvatarImg.setImageURI(Uri.parse(compressImg[0]));
                        mAvatar = compressImg[0];
                    }
                }
                break;
            case SELECT_TAG:
                // The tags are bound at once, like the per-field edits; the row shows their names.
                if (resultCode == RESULT_OK) {
                    // The "bean" extra holds the JSON posted for binding. The "selectTagBean"
                    // extra holds the chosen TagBeans whose names fill the row.
                    TagPostBean tags = GsonUtil.jsonToBean(data.getStringExtra("bean"), TagPostBean.class);
                    UserEditUtils.bindTag(mTagRepository, tags, this);
                    // The ids are rebuilt from scratch, so tags dropped in the picker are not
                    // preselected next time.
                    mTagIds.clear();
                    for (TagPostBean.UserTagsBean tag : tags.userTags) {
                        mTagIds.add(tag.tagId);
                    }
                    List<String> names = new ArrayList<>();
                    for (TagBean tag : GsonUtil.jsonToBean(data.getStringExtra("selectTagBean"), SelectTagBean.class).mTagBeanList) {
                        names.add(tag.name);
                    }
                    mTvTag.setText(TextUtils.join(" ", names));
                }
                break;
        }
    }

    @Override
    public void onSelect(int selectedProvinceId, int selectedCityId, int selectedAreaId, String provinceName, String cityName, String areaName) {
        fromProvinceId = selectedProvinceId;
        fromCityId = selectedCityId;
        fromAreaId = selectedAreaId;
        mTvCity.setText(String.format("%s-%s", provinceName, cityName));
        mLocation = provinceName+"-"+cityName;
    }

    /**
     * Posts any partial or full bean. On success it first pushes the avatar and nickname to NIM,
     * then caches the returned profile, posts UserProfileInfoLoadSuccessEvent, shows a toast and
     * finishes only if Save set isFinish. On error the server's message is shown and the screen
     * stays open. onComplete dismisses the progress dialog.
     */
    public void toChangeUserInfo(PostSocialProfileBean postUserProfilePostBean) {
        mSocialProfilesRepository.upDateSelfInfo(postUserProfilePostBean, new DataCallBack<SocialProfileBean>() {
            @Override
            public void onSuccess(SocialProfileBean data) {
                updateNIMInfo(data);
                AccountRepository.saveUserProfiles(data);//保存到本地
                EventBus.getDefault().post(new UserProfileInfoLoadSuccessEvent());
                ToastHelper.ShowToast("已更新", UserEditActivity.this);
                if (isFinish) {
                    UserEditActivity.this.finish();
                }
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), UserEditActivity.this);
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }


    // 更新网易云信用户数据
    private void updateNIMInfo(SocialProfileBean data) {
        // Only non-empty avatar and nickname values are included. If both are empty, the update is
        // still sent with an empty map.
        if (data != null) {
            Map<UserInfoFieldEnum, Object> fields = new HashMap<UserInfoFieldEnum, Object>();
            if (!TextUtils.isEmpty(data.getAvatarFull())) {
                fields.put(UserInfoFieldEnum.AVATAR, data.getAvatarFull()); // 更新头像
            }

            if (!TextUtils.isEmpty(data.getNickName())) {
                fields.put(UserInfoFieldEnum.Name, data.getNickName()); // 更新昵称
            }

            NIMClient.getService(UserService.class).updateUserInfo(fields)
                    .setCallback(new RequestCallbackWrapper<Void>() {
                        @Override
                        public void onResult(int code, Void result, Throwable exception) {
                            // Only a successful result is logged; other codes and exceptions are
                            // ignored.
                            if (code == ResponseCode.RES_SUCCESS) { // 更新成功会返回200
                                LogUtil.i("", "update userInfo success, update fields count=" + fields.size());
                            }
                        }
                    });
        } else {
            LogUtil.i("", "userBean is null");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(UserInfoLoadSuccessEvent event) {
        initInfo();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mUserRepository) {
            mUserRepository.onDestroy();
        }
        mTagRepository.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mOssUploadsService != null) mOssUploadsService.removeListener(mUploadListener);
        unbindService(connection);
    }



    /**
     * Connects the activity to OssUploadsService. Once bound, it registers the listener that
     * finishes the Save flow for an avatar.
     */
    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to the service's own MyBinder to reach the service instance.
            OssUploadsService.MyBinder myBinder = (OssUploadsService.MyBinder) service;
            mOssUploadsService = myBinder.getService();
            mOssUploadsService.setListener(mUploadListener = new OssUploadsService.UploadListener() {
                @Override
                public void onSuccess(final int index, final OssUploadBean bean, final int flag) {
                    Log.d("tag", "index:" + index + "\n" + GsonUtil.objectToJson(bean));
                    // View and bean work is moved onto the UI thread with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (flag == UPLOAD_AVATAR) {
                                    ToastHelper.ShowToast("图片上传成功", UserEditActivity.this);
                                    // The returned ossPath becomes the avatar, and the whole
                                    // shared bean is posted. isFinish is still true from Save, so
                                    // success then closes the screen.
                                    mPostUserProfilePostBean.setAvatar(bean.ossPath);
                                    toChangeUserInfo(mPostUserProfilePostBean);
                            }
                        }
                    });
                }

                @Override
                public void onProgress(int index, float progress, int flag) {

                }

                @Override
                public void onFail(int index, String message, final int flag) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (flag == UPLOAD_AVATAR) {
                                // Clearing isFinish keeps the screen open, and the dialog is
                                // closed here because no post follows. The failure toast appears
                                // for any flag.
                                isFinish = false;
                                dismissProgressDialog();
                            }
                            ToastHelper.ShowToast("上传失败", UserEditActivity.this);
                        }
                    });
                }

                @Override
                public void onFinal(List<OssUploadBean> data, int flag) {
                    Log.d("tag", GsonUtil.objectToJson(data));
                }
            });

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Closes a progress dialog that would otherwise wait for an upload callback from the
            // lost service.
            dismissProgressDialog();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Mirrors the header back button by returning RESULT_OK; super still receives the key
            // afterwards.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                setResult(RESULT_OK);
                finish();
            }
        return super.onKeyDown(keyCode, event);
    }

}
