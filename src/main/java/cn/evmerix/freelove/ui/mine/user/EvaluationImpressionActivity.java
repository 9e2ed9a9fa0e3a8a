/*
 * Lets the user rate another user, named by the userName extra, with one to five stars, up to four
 * score-specific tags and optional feedback text, and then posts the comment. onCreate binds the
 * views and reads the extra. It then starts three independent requests: the other user's profile
 * for the avatar and name, the latest P2P video-call message for the duration and diamond cost
 * line, and the tag list for the starting star count. Changing the stars rebuilds the tag list and
 * clears tabIds, while tag clicks add or remove ids through mCurrentTabClick and mCurrentIds. The
 * complete button sends the comment; on success it posts UpDateCommentEvent and closes the screen.
 */
package cn.evmerix.freelove.ui.mine.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.helper.MoneyHelper;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.socialProfile.CommentBean;
import cn.evmerix.data.data.bean.socialProfile.CreateCommentBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.bean.socialProfile.TabsBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;
import cn.evmerix.freelove.event.UpDateCommentEvent;
import cn.evmerix.freelove.helper.ImageLoaderHelper;
import cn.evmerix.xiaotiangua.R;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.google.android.flexbox.FlexboxLayout;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 输入点评Activity
 */
public class EvaluationImpressionActivity extends BaseHeadActivity {


    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(cn.evmerix.freelove.R.id.tv_consume)
    TextView mTvConsume;
    @BindView(R.id.complete_btn)
    Button mCompleteBtn;
    @BindView(cn.evmerix.freelove.R.id.ratingBar)
    XLHRatingBar mRatingBar;
    @BindView(cn.evmerix.freelove.R.id.edit_feedback)
    EditText mEditFeedback;
    @BindView(cn.evmerix.freelove.R.id.tvEvaluationText)
    TextView mTvEvaluationText;
    @BindView(cn.evmerix.freelove.R.id.test1)
    TextView mTest1;
    @BindView(R.id.cvAvator)
    CircleImageView mCvAvator;
    @BindView(cn.evmerix.freelove.R.id.selectorTagLayout)
    FlexboxLayout tagLayout;


    /**
     * Shared by the profile, comment, tag and call-cost requests, and released in onDestroy.
     */
    private SocialProfilesRepository mSocialProfilesRepository;
    private String mUserName;
    /**
     * Last star count chosen; it decides which tag set getTabs requests.
     */
    private int mCurrentSore;
    /**
     * Set by a tag click just before upDateTabIds runs: true means the tag became checked and its
     * id is added, false means its id is removed.
     */
    private boolean mCurrentTabClick;
    /**
     * Id of the tag clicked last, read by upDateTabIds together with mCurrentTabClick.
     */
    private Integer mCurrentIds;

    /**
     * The extra key must match the one onCreate reads, because that name scopes the profile
     * lookup, the call-history query and the comment target.
     */
    public static void start(Context context, String userName) {
        Intent starter = new Intent(context, EvaluationImpressionActivity.class);
        starter.putExtra("userName", userName);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.evmerix.freelove.R.layout.activity_evaluation_impression);
        ButterKnife.bind(this);
        // Read before getUserInfo and setTime, which both send it in their requests.
        mUserName = getIntent().getStringExtra("userName");
        mSocialProfilesRepository = new SocialProfilesRepository();
        ToastHelper.ShowToast("给小姐姐写个评价呗~", this);
        initHead();
        initView();
        initListener();
        getUserInfo();
        setTime();
        // Read only after initListener has set the star count, so the first tag request matches
        // the stars shown.
        mCurrentSore = mRatingBar.getCountNum();
        getTabs(mCurrentSore);
    }

    private void setTime() {


        // An empty P2P message for the other user serves as the query anchor. With a limit of 1,
        // the callback receives at most one video-call message and reads result.get(0).
        IMMessage rootMessage = MessageBuilder.createEmptyMessage(mUserName, SessionTypeEnum.P2P,0);
        NIMClient.getService(MsgService.class).queryMessageListByType(MsgTypeEnum.avchat,rootMessage,1).setCallback(callback);
    }

    //    将视频聊天记录的信息显示到ui
    private RequestCallback<List<IMMessage>> callback = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int code, List<IMMessage> result, Throwable exception) {
            // Anything other than a successful response with at least one message leaves the
            // consume text as the layout defines it.
            if (code == ResponseCode.RES_SUCCESS && exception == null) {
                if (result != null && result.size() > 0) {

                    // The cast relies on avchat-type messages carrying an AVChatAttachment. Only a
                    // call whose state is Success gets a cost line; every other state is ignored.
                    AVChatAttachment avChatAttachment = (AVChatAttachment) result.get(0).getAttachment();
                    if (avChatAttachment != null && avChatAttachment.getState() != null) {
                        switch (avChatAttachment.getState()) {
                            case Success:
                                setCost(avChatAttachment);
                                break;
                        }
                    }
                }
            }
        }
    };


    /**
     * Cost is the configured per-minute price times the call length rounded up to whole minutes,
     * and nothing is shown when no price is configured. The price string is expected to parse as a
     * double.
     */
    public void setCost(AVChatAttachment avChatAttachment) {
        String frePrice = AccountRepository.getFreConfig();
        if (!TextUtils.isEmpty(AccountRepository.getFreConfig())) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            int durationSeconds = avChatAttachment.getDuration();
            double pricePerMinute = Double.parseDouble(frePrice);
            // Rounding to two decimals never hides a partial minute: the smallest remainder, 1/60
            // ≈ 0.0167, formats as 0.02. So 61 s gives 1.02 and then 2 minutes, while 120 s gives
            // 2.00 and stays at 2.
            double minutes = Double.parseDouble(decimalFormat.format(durationSeconds / (float) 60));
//                    向上取整
            double ceil = Math.ceil(minutes);
            // Example: 125 s at a price of 3 gives 2.08, ceil 3, cost 9.0; a 0 s call costs 0.
            double cost = pricePerMinute * ceil;
            String duration = TimeUtil.secCustomToTime(avChatAttachment.getDuration());
            // Shows the call length as formatted by TimeUtil and the cost as formatted by
            // MoneyHelper in one line.
            mTvConsume.setText(String.format("通话%s" + "   " + "消耗%s颗钻石", duration, MoneyHelper.format(cost)));
        }
    }

    private void initHead() {
        getBaseHeadView().showBackButton(cn.evmerix.freelove.R.drawable.ic_arrow_left_return_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluationImpressionActivity.this.finish();
            }
        });
        getBaseHeadView().showTitle("评价印象");
    }

    private void initView() {

    }

    /**
     * Fills the avatar and nickname on success; errors leave the layout's default avatar and name
     * in place.
     */
    private void getUserInfo() {
        mSocialProfilesRepository.getOtherInfo(mUserName, new DataCallBack<SocialProfileBean>() {

            @Override
            public void onSuccess(SocialProfileBean data) {
                ImageLoaderHelper.loadAvatar(EvaluationImpressionActivity.this, data.getAvatarFull(), mCvAvator, cn.evmerix.freelove.R.drawable.default_head_portrait_chat);
                mTvName.setText(data.getNickName());
            }

            @Override
            public void onError(ApiErrorBean error) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    //        发表评价
    private void postComment() {
        // The score is read from the rating bar's selection at tap time, not from mCurrentSore.
        CreateCommentBean createCommentBean = new CreateCommentBean();
        createCommentBean.setScore(mRatingBar.getCountSelected());
        // Tag ids and feedback are set only when present, so an empty selection or blank text is
        // left unset in the request.
        if (tabIds.size() > 0) {
            createCommentBean.setTagIds(tabIds);
        }
        String str = mEditFeedback.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            createCommentBean.setFeedback(str);
        }
        // The dialog opened here is closed in the request's onComplete callback.
        showProgressDialog();
        mSocialProfilesRepository.createComment(mUserName, createCommentBean, new DataCallBack<CommentBean>() {
            @Override
            public void onSuccess(CommentBean data) {

                // Notifies EventBus subscribers of UpDateCommentEvent before the screen closes.
                EventBus.getDefault().post(new UpDateCommentEvent());
                EvaluationImpressionActivity.this.finish();
                ToastHelper.ShowToast("感谢您的评价的评价", EvaluationImpressionActivity.this);
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), EvaluationImpressionActivity.this);
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Only the complete button is routed here through the click binding.
     */
    @OnClick({R.id.complete_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complete_btn:
                postComment();
                break;
            default:
                break;
        }
    }


    //    初始化星点击事件
    private void initListener() {
        // Sets the star count to five before the listener is attached and before onCreate reads it
        // into mCurrentSore.
        mRatingBar.setCountNum(5);
        //初始化完成5颗星
        mRatingBar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {

                // Stored before currentStar runs, so that currentStar's getTabs call requests tags
                // for the new count.
                mCurrentSore = countSelected;
                currentStar(countSelected);

            }
        });
    }

    //    显示当前选择建议
    private void currentStar(int selected) {
        // Maps 1 to 5 stars to a satisfaction label. Any other count keeps the previous label but
        // still reloads the tags.
        switch (selected) {
            case 1:
                mTvEvaluationText.setText("非常不满意");
                break;
            case 2:
                mTvEvaluationText.setText("不是很满意");
                break;
            case 3:
                mTvEvaluationText.setText("一般般");
                break;
            case 4:
                mTvEvaluationText.setText("比较满意");
                break;
            case 5:
                mTvEvaluationText.setText("非常满意");
                break;
        }
//        重新请求标签
        getTabs(mCurrentSore);
    }


    /**
     * Ids of the checked tags in click order. It is cleared whenever the tag list is rebuilt and
     * capped at four by the click handler.
     */
    private ArrayList<Integer> tabIds = new ArrayList<>();

    //获取评论标签
    private void getTabs(int selected) {
        // Requests tags for the given score, passing 0 and 20 as the paging arguments.
        mSocialProfilesRepository.getScoreTabs(selected, 0, 20, new DataListCallBack<TabsBean>() {
            @Override
            public void onSuccess(ListData<TabsBean> data) {
                // Old tag views and their ids are dropped together, so tabIds never holds an id
                // without a visible checked tag.
                tagLayout.removeAllViews();
                tabIds.clear();
                for (int i = 0; i < data.getList().size(); i++) {
                    View layoutTagView = LayoutInflater.from(EvaluationImpressionActivity.this).inflate(cn.evmerix.freelove.R.layout.layout_evaluation_tag, null);
                    CheckBox checkBox = (CheckBox) layoutTagView.findViewById(cn.evmerix.freelove.R.id.cbTag);
                    LinearLayout llTagShade = (LinearLayout) layoutTagView.findViewById(cn.evmerix.freelove.R.id.ll_tag_shade);
                    checkBox.setText(data.getList().get(i).getName());
                    tagLayout.addView(layoutTagView);
                    // Effectively final copy of the index so the click listener can capture it.
                    int finalI = i;
                    llTagShade.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Checking a fifth tag is refused with a toast, while unchecking is
                            // always allowed, so clicks never push tabIds past four ids.
                            if (!checkBox.isChecked() && tabIds.size() >= 4) {
                                ToastHelper.ShowToast("标签最多选择4个", EvaluationImpressionActivity.this);
                            } else {
                                // The whole tag shade takes the click and toggles the box. The new
                                // checked state and the tag id reach upDateTabIds through fields.
                                checkBox.setChecked(!checkBox.isChecked());
                                mCurrentTabClick = checkBox.isChecked();
                                mCurrentIds = data.getList().get(finalI).getId();
                                upDateTabIds();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(ApiErrorBean error) {
                ToastHelper.ShowToast(error.getInfo(), EvaluationImpressionActivity.this);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    //更新tabids
    private void upDateTabIds() {
        if (mCurrentTabClick) {
            tabIds.add(mCurrentIds);
        } else {
            // The Object cast selects List.remove by value, removing the Integer id rather than
            // the element at that index. An id not in the list leaves the list unchanged.
            tabIds.remove((Object) mCurrentIds);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the repository used by every request of this screen.
        mSocialProfilesRepository.onDestroy();
    }
}
