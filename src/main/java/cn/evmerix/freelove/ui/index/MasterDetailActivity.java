/*
 * Shows one host's profile page. onCreate reads the host id and host user id that start put into
 * the intent, binds the views, and sets up the toolbar, banner, barrage view, video list, follow
 * checkbox and recharge dialog. Each onResume fetches the host detail again, along with the first
 * page of the host's videos. A successful detail fetch fills the banner, counters and bottom call
 * buttons, then fetches barrage messages, which a single-thread executor feeds into the
 * DanmakuView. Follow, like and blacklist actions call repositories and then refresh parts of the
 * page. onDestroy unregisters from EventBus, releases the barrage view under the same lock
 * addDanmaku uses, and stops the executor.
 */
package cn.evmerix.freelove.ui.index;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreActivity;
import cn.evmerix.data.data.bean.barrage.BarrageBean;
import cn.evmerix.data.data.bean.host.HostBean;
import cn.evmerix.data.data.bean.host.HostBlockBean;
import cn.evmerix.data.data.bean.host.HostFollowBean;
import cn.evmerix.data.data.bean.host.IntroPicsBean;
import cn.evmerix.data.data.bean.live.LiveBean;
import cn.evmerix.data.data.bean.video.VideoLikeBean;
import cn.evmerix.data.data.bean.video.VideoShowBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.account.MemberRepository;
import cn.evmerix.data.data.provider.barrage.BarrageRepository;
import cn.evmerix.data.data.provider.host.HostRepository;
import cn.evmerix.data.data.provider.live.LiveRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.video.VideoRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;
import cn.evmerix.freelove.MyApplication;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.video.HostVideoRVAdapter;
import cn.evmerix.freelove.dialog.BaseNiceDialog;
import cn.evmerix.freelove.dialog.NiceAlertDialog;
import cn.evmerix.freelove.event.FollowEvent;
import cn.evmerix.freelove.event.OutGoingCallFailedEven;
import cn.evmerix.freelove.event.RefreshVideoRecordEvent;
import cn.evmerix.freelove.helper.BiliDanmukuParser;
import cn.evmerix.freelove.ui.mine.user.MyBalanceActivity;
import cn.evmerix.freelove.utils.RecyclerViewHeader;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.parser.IDataSource;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主播详情
 */

public class MasterDetailActivity extends BaseListLoadMoreActivity {

    /**
     * Pages are supplied by initBannerData; initBanner makes the banner as tall as the screen is
     * wide, so it is square.
     */
    @BindView(R.id.bannerView)
    ConvenientBanner mBannerView;
    /**
     * Follow checkbox. initInfo detaches its listener while setting the server value, so syncing
     * the state never sends a follow or unfollow request.
     */
    @BindView(R.id.star_cb)
    CheckBox mStarCb;
    @BindView(R.id.popular)
    TextView mPopular;
    @BindView(R.id.fans_num)
    TextView mFansNum;
    @BindView(R.id.stars_num)
    TextView mStarsNum;
    @BindView(R.id.send_message)
    ImageButton mSendMessage;
    @BindView(R.id.did_not_open_btn)
    FrameLayout mDidNotOpenBtn;
    @BindView(R.id.dont_brother_btn)
    FrameLayout mDontBrotherBtn;
    /**
     * Bottom call button, shown by initInfo only when the host's profile reports chatStatus.
     */
    @BindView(R.id.btn)
    FrameLayout mBottomBtn;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Built again on every top-right click, so the popup button always reflects the current
     * blacklistStatus.
     */
    private PopupWindow mPopupWindow;
    /**
     * Detail id from the "id" extra, -1 when absent; with -1, initData requests nothing.
     */
    private int mMasterId;

    private HostRepository mHostRepository = new HostRepository();
    /**
     * Stays null until the first successful detail fetch; click handlers check it before reading
     * user data.
     */
    private HostBean mMasterBean;
    /**
     * Button inside the popup; btnBlackListener picks its text and action from blacklistStatus.
     */
    private Button mBtnBlack;

    //弹幕上所需变量
    @BindView(R.id.DanmakuView)
    DanmakuView mDanmakuView;
    /**
     * Built from the raw comments resource and handed to the DanmakuView in initDanmuView;
     * addDanmaku also reads its displayer density.
     */
    private BaseDanmakuParser mParser;
    private DanmakuContext mDanmakuContext;
    /**
     * Replaced on every barrage fetch; the old executor is shut down first, so only the newest one
     * feeds messages.
     */
    private ScheduledExecutorService mScheduledExecutorService;
    private BarrageRepository mBarrageRepository = new BarrageRepository();

    //下拉刷新使用
    @BindView(R.id.header)
    RecyclerViewHeader mHeader;
    //填充到RecyclerView Header的view
    @BindView(R.id.ll)
    RelativeLayout mLL;

    //直播相关
    @BindView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    /**
     * Host user id from the "hostUserId" extra, -1 when absent; used to page the host's videos,
     * unlike mMasterId, which keys the detail request.
     */
    private int mHostUserId;
    //聊天室需要用到的repository
    private LiveRepository mLiveRepository;
    private MemberRepository mMemberRepository;
    private VideoRepository mVideoRepository = new VideoRepository();
    private HostVideoRVAdapter mAdapter;
    /**
     * Copied from blockStatus on each detail success and flipped locally after a block or unblock
     * succeeds, so the next popup offers the opposite action.
     */
    private boolean blacklistStatus;
    /**
     * Built once in initDialog; its right button opens MyBalanceActivity after dismissing.
     */
    private NiceAlertDialog mNiceDialog;

    @BindView(R.id.headArea)
    RelativeLayout mHeadArea;
    //right top
    @BindView(R.id.headRightButton)
    ImageButton mHeadRightButton;
    @BindView(cn.evmerix.xiaotiangua.R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Looked up by findViewById in initView rather than bound; initInfo changes its text when the
     * host is chatting.
     */
    private TextView mVideoChatTitle;


    /**
     * Puts both ids into the intent under the keys onCreate reads back; onCreate falls back to -1
     * for any missing key.
     */
    public static void start(Context context, int id, int hostUserId) {
        Intent starter = new Intent(context, MasterDetailActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("hostUserId", hostUserId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views must be bound before any init step touches them, and
        // initRecyclerView must create mAdapter before initListener attaches a listener to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_detail);
        ButterKnife.bind(this);
        // 注册事件
        EventBus.getDefault().register(this);
        // Repositories are created here, before onResume can trigger requests or EventBus can
        // deliver a failed-call event that uses mLiveRepository.
        mLiveRepository = new LiveRepository();
        mMemberRepository = new MemberRepository();
        mHostUserId = getIntent().getIntExtra("hostUserId", -1);
        mMasterId = getIntent().getIntExtra("id", -1);
        initToolBar();
        initView();
        setAutoEmptyView(false);
        initBanner();
        initDanmuView();
        initRecyclerView();
        initStarListener();
        initListener();
        initDialog();
    }

    private void initView() {
        mVideoChatTitle = (TextView) findViewById(R.id.videoChatTitle);
    }

    /**
     * The navigation icon finishes the activity; there is no other back handling here.
     */
    private void initToolBar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_left_return_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initBanner() {
        //设置指示器位置（左、中、右）
        mBannerView.setPageIndicator(new int[]{R.drawable.ic_indicator_normal, R.drawable.ic_indeicator_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // Raises the page indicator 50 dp above the banner's bottom edge.
        setIndicatorPadding(0, 0, 0, 50);
        ViewGroup.LayoutParams layoutParams = mBannerView.getLayoutParams();
        layoutParams.height = MyApplication.getScreenWidth();
        mBannerView.setLayoutParams(layoutParams);

        // When the signed-in account is itself a host, every interaction control is hidden here;
        // initInfo also hides the bottom layout for the same accounts.
        if (AccountRepository.getUserProfiles().isHostStatus()) {
            mStarCb.setVisibility(View.GONE);
            mSendMessage.setVisibility(View.GONE);
            mBottomBtn.setVisibility(View.GONE);
            mDontBrotherBtn.setVisibility(View.GONE);
            mDidNotOpenBtn.setVisibility(View.GONE);
            mHeadRightButton.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        // Vertical list of the host's videos, with 5 dp transparent gaps between items drawn by
        // the divider decoration.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .size((int) CommonUtil.convertDpToPixel(5, this))
                .color(Color.TRANSPARENT)
                .build();
        mRecyclerView.addItemDecoration(itemDecoration);

        mAdapter = new HostVideoRVAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // 向RecyclerView 设置LoadMore Adapter
        setLoadMoreAdapter(mAdapter);
        // Head count of 1, matching the single RecyclerViewHeader attached at the end of this
        // method.
        mAdapter.setHeadCount(1);

        // Makes the header content a square of the screen width, the same height as the banner.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mLL.getLayoutParams();
        linearParams.width = MyApplication.getScreenWidth();
        linearParams.height = MyApplication.getScreenWidth();
        mLL.setLayoutParams(linearParams);
        mHeader.attachTo(mRecyclerView);
    }

    private void initDialog() {
        // Recharge prompt. The left button only dismisses; the right button dismisses first and
        // then opens the balance screen.
        mNiceDialog = new NiceAlertDialog().init().setTitle("提示").setContent("你确定要放弃充值码？充值后可以跟小姐姐们一起亲密互动哦~")
                .setLeftButton("取消", new NiceAlertDialog.LeftListener() {
                    @Override
                    public void onListener(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightButton("充值", new NiceAlertDialog.RightListener() {
                    @Override
                    public void onListener(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        MyBalanceActivity.start(MasterDetailActivity.this);
                    }
                });
    }

    //设置简单的指示器的位置
    public void setIndicatorPadding(int left, int right, int top, int bottom) {

        // Reaches the private loPageTurningPoint container by reflection. If the field lookup or
        // cast fails, the stack trace is printed and the padding is skipped, because
        // loPageTurningPoint stays null.
        Class c = mBannerView.getClass();
        ViewGroup loPageTurningPoint = null;
        try {
            //通过反射获取ConvenientBanner下的指示器容器 (loPageTurningPoint)
            Field f = c.getDeclaredField("loPageTurningPoint");
            f.setAccessible(true);
            loPageTurningPoint = (ViewGroup) f.get(mBannerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Arguments come in dp in the order left, right, top, bottom, and are reordered for
        // setPadding. The cast truncates: 50 dp at density 2.625 gives 131.25, which becomes 131
        // px.
        int cLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, Resources.getSystem().getDisplayMetrics());
        int cRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, Resources.getSystem().getDisplayMetrics());
        int cTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, Resources.getSystem().getDisplayMetrics());
        int cBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, Resources.getSystem().getDisplayMetrics());
        if (loPageTurningPoint != null) {
            loPageTurningPoint.setPadding(cLeft, cTop, cRight, cBottom);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads everything on each return to the foreground, so counts, follow state and the
        // video list reflect changes made on other screens.
        initData();
    }

    private void initData() {
        // The loading view is shown before the id check. With mMasterId -1 the method returns, so
        // neither the detail nor the video list is requested.
        getBaseLoadingView().showLoading();
        if (mMasterId == -1) {
            return;
        }
        mHostRepository.getHostDeatail(mMasterId, new DataCallBack<HostBean>() {

            @Override
            public void onSuccess(HostBean bean) {
                // mMasterBean and blacklistStatus are set first, because initBannerData, initInfo
                // and later clicks all read them.
                mMasterBean = bean;
                blacklistStatus = mMasterBean.blockStatus;
                initBannerData();
                initInfo(bean);
                // Barrage messages are keyed by the profile's own id, not mMasterId, and are only
                // fetched when a profile is present.
                if (bean.userProfile != null) {
                    initDanmuData(bean.userProfile.id);
                }
            }

            @Override
            public void onError(ApiErrorBean bean) {
                ToastHelper.ShowToast(bean.getInfo(), MasterDetailActivity.this);
            }

            @Override
            public void onComplete() {
                // Loading is hidden in onComplete rather than in onSuccess, so an error toast does
                // not leave it to the success path.
                getBaseLoadingView().hideLoading();
            }
        });
        // The video list request starts right away, in parallel with the detail request, not after
        // it finishes.
        firstLoad();
    }

    /**
     * 刷新数据
     */
    private void refreshHostData() {
        // Called after a follow toggle succeeds. It updates only the follow status in mMasterBean
        // and the adapter, plus the fan count; the rest of the page is left as it was.
        mHostRepository.getHostDeatail(mMasterId, new DataCallBack<HostBean>() {

            @Override
            public void onSuccess(HostBean bean) {
                mMasterBean.followStatus = bean.followStatus;
                mAdapter.setFollowStatus(bean.followStatus);
                mFansNum.setText(String.format("粉丝 %s", bean.followedCount));
            }

            @Override
            public void onError(ApiErrorBean bean) {
                ToastHelper.ShowToast(bean.getInfo(), MasterDetailActivity.this);
            }

            @Override
            public void onComplete() {
            }
        });
    }


    private void initBannerData() {
        // Page 0 is always the video slot, with an empty string when there is no thumbnail, so the
        // holder's position-0 overlay stays on that slot. Example: no thumbnail, a main image and
        // two intro pictures give ["", image, p1, p2].
        List<String> list = new ArrayList<>();
        if (mMasterBean.videoThumbnailFull != null) {
            list.add(mMasterBean.videoThumbnailFull);
        } else {
            //防止mMasterBean.videoThumbnailFull为null导致崩溃
            list.add("");
        }
        // The main image is added even when null; intro pictures follow only when it is non-null.
        list.add(mMasterBean.imageFull);
        if (mMasterBean.imageFull != null) {
            for (IntroPicsBean introPicsBean : mMasterBean.introPics) {
                list.add(introPicsBean.imageFull);
            }
        }
        mBannerView.setPages(new CBViewHolderCreator<HomeBannerHolderVew>() {
            @Override
            public HomeBannerHolderVew createHolder() {
                return new HomeBannerHolderVew();
            }
        }, list);
    }

    @Override
    public void firstLoad() {
        // Requests a page of the host's videos by mHostUserId, using the page number and length
        // from the base class; the base class's first-load callback receives the result.
        super.firstLoad();
        mVideoRepository.getVideoShowByHostId(getPageNumber(), getPageLength(), mHostUserId,
                getFirstLoadCallback(1));
    }

    /* 上啦刷新加载 （复写此方法，加载更多自己数据）*/
    @Override
    public void loadMore() {
        // super.loadMore() runs before getPageNumber is read, so any page state the base class
        // keeps is updated first.
        super.loadMore();
        mVideoRepository.getVideoShowByHostId(getPageNumber(), getPageLength(), mHostUserId, getLoadMoreCallback());
    }

    private void initInfo(HostBean bean) {

        setHostData(bean);
        // The adapter gets both the host bean and its follow status, so list items can render host
        // info.
        mAdapter.setFollowStatus(mMasterBean.followStatus);

        // Host accounts never see the bottom call area. For everyone else it is made visible
        // before the status checks choose a button.
        if (AccountRepository.getUserProfiles().isHostStatus()) {
            mLayoutBottom.setVisibility(View.GONE);
        } else {
            mLayoutBottom.setVisibility(View.VISIBLE);
            // The three checks run in order and each one sets all three buttons. If several flags
            // are true, robotStatus wins over disturbStatus, which wins over chatStatus. If none
            // is true, or the host has no profile, the buttons keep their earlier visibility.
            if (bean.userProfile != null && bean.userProfile.chatStatus) {
                // The three checks run in order and each one sets all three buttons, so the last
                // true flag wins; with no true flag, or no profile, the buttons keep their earlier
                // state.
                mDontBrotherBtn.setVisibility(View.GONE);
                mDidNotOpenBtn.setVisibility(View.GONE);
                mBottomBtn.setVisibility(View.VISIBLE);
                mVideoChatTitle.setText("主播在聊中");
            }
            if (bean.userProfile != null && bean.userProfile.disturbStatus) {
                mDontBrotherBtn.setVisibility(View.VISIBLE);
                mDidNotOpenBtn.setVisibility(View.GONE);
                mBottomBtn.setVisibility(View.GONE);
            }
            if (bean.userProfile != null && bean.userProfile.robotStatus) {
                mDontBrotherBtn.setVisibility(View.GONE);
                mDidNotOpenBtn.setVisibility(View.VISIBLE);
                mBottomBtn.setVisibility(View.GONE);
            }
        }
        // Counts above 10000 are divided by 10000 and shown with the ten-thousand unit. With
        // integer counts, 25300 shows as 2, while exactly 10000 is not above the threshold and
        // shows in full.
        mPopular.setText(String.format(bean.giftCount > 10000 ? "人气值 %s万" : "人气值 %s"
                , bean.giftCount > 10000 ? bean.giftCount / 10000 : bean.giftCount));
        mFansNum.setText(String.format("粉丝 %s", bean.followedCount));
        mStarsNum.setText(String.format("关注 %s", bean.followingCount));
        // Detaches the listener, sets the server value, then re-attaches, so this sync alone never
        // calls addFollow or deleteFollow.
        mStarCb.setOnCheckedChangeListener(null);
        mStarCb.setChecked(bean.followStatus);
        mStarCb.setOnCheckedChangeListener(listener);
    }


    private void setHostData(HostBean bean) {
        if (bean != null) {
            mAdapter.setHostData(bean);
        }
    }


    private void initStarListener() {
        mStarCb.setOnCheckedChangeListener(listener);
    }

    /**
     * Follow toggle handler. Toggles made before the detail has loaded are ignored. Checking calls
     * addFollow and unchecking calls deleteFollow, both with mMasterBean.userId. On success it
     * refreshes the host data and posts a FollowEvent for other subscribers.
     */
    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (mMasterBean == null) {
                return;
            }
            if (isChecked) {
                mHostRepository.addFollow(mMasterBean.userId, new DataCallBack<HostFollowBean>() {

                    @Override
                    public void onSuccess(HostFollowBean bean) {
                        ToastHelper.ShowToast("已关注", MasterDetailActivity.this);
                        refreshHostData();
                        EventBus.getDefault().post(new FollowEvent());
                    }

                    @Override
                    public void onError(ApiErrorBean bean) {
                        ToastHelper.ShowToast(bean.getInfo(), MasterDetailActivity.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            } else {
                mHostRepository.deleteFollow(mMasterBean.userId, new DataCallBack<HostFollowBean>() {

                    @Override
                    public void onSuccess(HostFollowBean bean) {
                        ToastHelper.ShowToast("已取消关注", MasterDetailActivity.this);
                        refreshHostData();
                        EventBus.getDefault().post(new FollowEvent());
                    }

                    @Override
                    public void onError(ApiErrorBean bean) {
                        ToastHelper.ShowToast(bean.getInfo(), MasterDetailActivity.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }
    };

    private void initListener() {
        // A like succeeds and then firstLoad reloads the list from its first page, so the updated
        // video data replaces the old items.
        mAdapter.setOnSupportClickListener(new HostVideoRVAdapter.onSupportClickListener() {
            @Override
            public void onClick(VideoShowBean item, int position) {
                mVideoRepository.likeVideoShow(item.id, new DataCallBack<VideoLikeBean>() {
                    @Override
                    public void onSuccess(VideoLikeBean bean) {
                        ToastHelper.ShowToast("成功点赞视频", MasterDetailActivity.this);
                        firstLoad();
                    }

                    @Override
                    public void onError(ApiErrorBean bean) {
                        ToastHelper.ShowToast(bean.getInfo(), MasterDetailActivity.this);
                    }

                    @Override
                    public void onComplete() {
                        // dismissProgressDialog runs in onComplete; this click path does not call
                        // showProgressDialog itself.
                        dismissProgressDialog();
                    }
                });
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.headRightButton, R.id.send_message, R.id.btn, R.id.dont_brother_btn, R.id.did_not_open_btn})
    public void onViewClicked(View view) {
        // Every button needs mMasterBean, except the two "busy" buttons, which open chat4Me
        // directly; chat4Me reads mMasterBean when its right button is pressed.
        switch (view.getId()) {
            //右上角弹出，黑名单等设置
            case R.id.headRightButton:
                if (mMasterBean != null) {
                    // The popup is rebuilt on each click, so its button matches the current
                    // blacklist state.
                    initPopupWindows();
                    mPopupWindow.showAsDropDown(mHeadRightButton);
                }
                break;
            //主播信息页面聊天的按钮
            case R.id.send_message:
                if (mMasterBean != null) {
                    // Stops a user from messaging themselves, by comparing the host's user name
                    // with the signed-in account's.
                    if (mMasterBean.user.userName.equals(AccountRepository.getUserProfiles().userName)) {
                        ToastHelper.ShowToast("无法与自己聊天", this);
                        return;
                    }
                }
                break;
            case R.id.btn:
                if (mMasterBean != null) {
                    // A chatting host leads to the busy dialog; otherwise chat() runs its
                    // self-check.
                    if(mMasterBean.userProfile.chatStatus) {
                        chat4Me();
                    }else {
                        chat();
                    }
                }
                break;
            case R.id.dont_brother_btn:
                chat4Me();
                break;
            case R.id.did_not_open_btn:
                chat4Me();
                break;
        }
    }

    private void chat4Me() {
        // Busy dialog. The right button opens a peer-to-peer session in the NIM UI kit, using the
        // host's user name as the account.
        new NiceAlertDialog()
                .setTitle("提示").setContent("对方现在没空\n可以先文字聊天勾搭一下")
                .setLeftButton("取消", new NiceAlertDialog.LeftListener() {
                    @Override
                    public void onListener(BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightButton("勾搭一下", new NiceAlertDialog.RightListener() {
                    @Override
                    public void onListener(BaseNiceDialog dialog) {
                        dialog.dismiss();
                        NimUIKitImpl.startP2PSession(MasterDetailActivity.this, mMasterBean.user.userName, null);
                    }
                })
                .init().show(getSupportFragmentManager());
    }

    private void chat() {
        // Same self-chat check as send_message; when the detail never loaded, it shows a network
        // hint instead.
        if (mMasterBean != null) {
            if (mMasterBean.user.userName.equals(AccountRepository.getUserProfiles().userName)) {
                ToastHelper.ShowToast("无法与自己聊天", this);
                return;
            }
        } else {
            ToastHelper.ShowToast("请检查网络", this);
        }
    }

    //右上角出现的popup弹出框
    private void initPopupWindows() {

        View view = View.inflate(this, R.layout.popup, null);
        // Focusable 128×50 dp popup anchored under the top-right button.
        mPopupWindow = new PopupWindow(view, (int) CommonUtil.convertDpToPixel(128, this), (int) CommonUtil.convertDpToPixel(50, this), true);
        mBtnBlack = (Button) view.findViewById(R.id.week_rank);
        btnBlackListener();

        // Outside touches are allowed, and a fully transparent background drawable is set, so the
        // window shows no background of its own.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    //黑名单的操作和监听
    private void btnBlackListener() {
        //若已经被黑了
        if (blacklistStatus) {
            // Unblock path. The server block is removed first by the host's user.id; only after
            // that succeeds is the flag cleared and the host removed from the NIM blacklist, which
            // is keyed by user name instead.
            mBtnBlack.setText("取消拉黑");
            mBtnBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showProgressDialog();
                    mHostRepository.deleteBlock(mMasterBean.user.id, new DataCallBack<HostBlockBean>() {

                        @Override
                        public void onSuccess(HostBlockBean bean) {
                            blacklistStatus = false;
                            ToastHelper.ShowToast("已取消", MasterDetailActivity.this);
                            NIMClient.getService(FriendService.class).removeFromBlackList(mMasterBean.user.userName).setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    Log.d("main", "移除黑名单成功");
                                }

                                @Override
                                public void onFailed(int code) {
                                    // 黑名单操作失败
                                    if (code == 408) {
                                        Toast.makeText(MasterDetailActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(MasterDetailActivity.this, "on failed:" + code, Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    Toast.makeText(MasterDetailActivity.this, "on failed：" + exception, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onError(ApiErrorBean bean) {
                            ToastHelper.ShowToast(bean.getInfo(), MasterDetailActivity.this);
                        }

                        @Override
                        public void onComplete() {
                            dismissProgressDialog();
                        }
                    });
                    // The popup closes as soon as the request is sent, without waiting for the
                    // result.
                    mPopupWindow.dismiss();
                }
            });
        }
        //若没有被黑的话
        else {
            // Block path, mirroring the unblock path: server addBlock by user.id, then the flag is
            // set and the user name is added to the NIM blacklist.
            mBtnBlack.setText("拉黑");
            mBtnBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showProgressDialog();

                    mHostRepository.addBlock(mMasterBean.user.id, new DataCallBack<HostBlockBean>() {

                        @Override
                        public void onSuccess(HostBlockBean bean) {
                            blacklistStatus = true;
                            ToastHelper.ShowToast("已拉黑该主播", MasterDetailActivity.this);
                            NIMClient.getService(FriendService.class).addToBlackList(mMasterBean.user.userName).setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    Log.d("main", "加入黑名单成功");
                                }

                                @Override
                                public void onFailed(int code) {
                                    // 黑名单操作失败
                                    if (code == 408) {
                                        Toast.makeText(MasterDetailActivity.this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(MasterDetailActivity.this, "on failed：" + code, Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    Toast.makeText(MasterDetailActivity.this, "on failed：" + exception, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }

                        @Override
                        public void onError(ApiErrorBean bean) {
                            ToastHelper.ShowToast(bean.getInfo(), MasterDetailActivity.this);
                        }

                        @Override
                        public void onComplete() {
                            dismissProgressDialog();
                        }
                    });
                    mPopupWindow.dismiss();
                }
            });
        }
    }


    /**
     * 弹幕初始化
     */
    private void initDanmuView() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        // Right-to-left scrolling messages, the only type addDanmaku creates, are limited to four
        // rows.
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 4); // 滚动弹幕最大显示4行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<Integer, Boolean>();
        // The overlap map covers left-to-right and bottom-fixed types only; right-to-left messages
        // are not listed in it.
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_LR, false);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_BOTTOM, true);

        mDanmakuContext = DanmakuContext.create();
        // Stroked text with width 3, no merging of duplicate messages, and double scroll speed.
        mDanmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3).setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(2.0f).setScaleTextSize(1.0f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair); //设置防弹幕重叠，null为允许重叠

        if (mDanmakuView != null) {

            // The view is seeded from a bundled raw resource; fetched messages are added live on
            // top of it later.
            mParser = createParser(this.getResources().openRawResource(R.raw.comments));
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void prepared() {
                    // Playback starts only after prepare reports back through this callback.
                    mDanmakuView.start();
                }
            });
            mDanmakuView.prepare(mParser, mDanmakuContext);
            mDanmakuView.showFPS(false);
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
    }


    /**
     * 获取主播的弹幕，延时后在单独线程中逐条添加
     */
    private void initDanmuData(int userId) {
        // Fetches the host-profile barrage list for the given profile id.
        mBarrageRepository.getBarrage(BarrageRepository.BARRAGE_TYPE.HostProfile, userId, new DataListCallBack<BarrageBean>() {

            @Override
            public void onSuccess(ListData<BarrageBean> listData) {
                List<BarrageBean> list = listData.getList();
                if (null != mScheduledExecutorService) {
                    // onResume refetches each time, so without this shutdown every resume would
                    // start another feeder and repeat the messages.
                    mScheduledExecutorService.shutdownNow();
                }
                mScheduledExecutorService = new ScheduledThreadPoolExecutor(1);
                // One task starts after a one-second delay and feeds the whole list in order.
                mScheduledExecutorService.schedule(new MyRunnable(list), 1, TimeUnit.SECONDS);
            }

            @Override
            public void onError(ApiErrorBean bean) {
                ToastHelper.ShowToast(String.format("弹幕装填失败:%s", bean.getInfo()), MasterDetailActivity.this);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Runs on the executor thread. It adds each message, then pauses a random 0 to 900 ms in 100
     * ms steps, since nextInt(10) yields 0 to 9.
     */
    private class MyRunnable implements Runnable {
        /**
         * The empty list is only an initializer; the constructor always replaces it with the
         * fetched list.
         */
        private List<BarrageBean> list = new ArrayList<>();

        private MyRunnable(List<BarrageBean> list) {
            this.list = list;
        }

        @Override
        public void run() {
            for (int j = 0; j < list.size(); j++) {
                addDanmaku(true, list.get(j));
                SystemClock.sleep(new Random().nextInt(10) * 100);
            }
        }

    }


    /**
     * 往弹幕池添加一条普通弹幕
     */
    private synchronized void addDanmaku(boolean islive, BarrageBean bean) {
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        danmaku.text = bean.content;
        danmaku.padding = 5;
        danmaku.priority = 0;  // 可能会被各种过滤器过滤并隐藏显示
        danmaku.isLive = islive;
        // Timed 1200 ms after the view's current time, so each message enters shortly after it is
        // added.
        danmaku.setTime(mDanmakuView.getCurrentTime() + 1200);
        // Text size scales with display density: at density 3.0 this gives 25 × 2.4 = 60.
        danmaku.textSize = 25 * (mParser.getDisplayer().getDensity() - 0.6f);
        danmaku.textColor = ContextCompat.getColor(this, R.color.main_red_1);
        danmaku.textShadowColor = Color.WHITE;
        danmaku.borderColor = Color.TRANSPARENT;

        mDanmakuView.addDanmaku(danmaku);

    }


    /**
     * Builds the seed parser. A null stream yields a parser with no messages; otherwise the stream
     * goes through the TAG_BILI loader into BiliDanmukuParser.
     */
    private BaseDanmakuParser createParser(InputStream stream) {

        if (stream == null) {
            return new BaseDanmakuParser() {

                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }

        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);

        try {
            // A load failure is only printed; the parser is still built from whatever data source
            // the loader returns.
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        IDataSource<?> dataSource = loader.getDataSource();
        // 将弹幕数据源传给Bilibili弹幕解析器
        parser.load(dataSource);
        return parser;

    }

    /**
     * 接受到呼叫失败的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(OutGoingCallFailedEven outGoingCallFailedEven) {
        // Ends the live session whenever an outgoing call fails. This reads mMasterBean.user, so
        // the host detail must already have loaded.
        startEndLive();
    }

    private void startLive() {
    }

    private void startEndLive() {
        // Ends the session between the signed-in account's id and the host's user id. On success
        // it posts RefreshVideoRecordEvent; errors are ignored.
        mLiveRepository.endLive(AccountRepository.getUserProfiles().id,
                mMasterBean.user.id, new DataCallBack<LiveBean>() {

                    @Override
                    public void onSuccess(LiveBean bean) {
                        EventBus.getDefault().post(new RefreshVideoRecordEvent());
                        Log.d("main", "结束直播");
                    }

                    @Override
                    public void onError(ApiErrorBean bean) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops further failed-call events, which would otherwise reach a destroyed
        // activity.
        super.onDestroy();
        // 反注册
        EventBus.getDefault().unregister(this);

        // Holds the activity lock while releasing, so a running addDanmaku finishes first and
        // later calls see the null view and return.
        synchronized (this) {
            if (mDanmakuView != null) {
                mDanmakuView.release();
                mDanmakuView = null;
            }
        }

        // Stops the barrage feeder; shutdownNow drops any task still waiting for its one-second
        // delay.
        if (null != mScheduledExecutorService) {
            mScheduledExecutorService.shutdownNow();
        }
        if (null != mLiveRepository) {
            mLiveRepository.onDestroy();
        }

        // Repository cleanup; mLiveRepository is null-checked while mMemberRepository is called
        // directly.
        mMemberRepository.onDestroy();
    }

    /**
     * Banner page holder. createView inflates the page layout once, and UpdateUI toggles overlays
     * by position.
     */
    public class HomeBannerHolderVew implements Holder<String> {
        private ImageView mImgCert;
        private ImageView mImgPlayVideo;
        private RelativeLayout mLayout;

        @Override
        public View createView(Context context) {
            View bannerView = LayoutInflater.from(context).inflate(R.layout.layout_host_banner, null);
            mLayout = (RelativeLayout) bannerView.findViewById(R.id.layout_host_banner);
            mImgCert = (ImageView) bannerView.findViewById(R.id.img_cert);
            mImgPlayVideo = (ImageView) bannerView.findViewById(R.id.img_play_video);
            return bannerView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Only position 0, the video slot that initBannerData always places first, shows the
            // certificate and play icons.
            if (position == 0) {
                mImgCert.setVisibility(View.VISIBLE);
                mImgPlayVideo.setVisibility(View.VISIBLE);
            } else {
                mImgCert.setVisibility(View.GONE);
                mImgPlayVideo.setVisibility(View.GONE);
            }
        }
    }
}
