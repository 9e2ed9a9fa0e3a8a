/*
 * Plays one short video full screen with follow, like, report and comment controls, in one of two
 * modes chosen by the launching intent. In the normal mode the video's detail is fetched by id,
 * and the result fills the header and then starts the player. In identification mode the preview
 * and video URLs come in the intent, so the player starts at once and the social controls are
 * hidden. Playback goes through a local caching proxy, and a runnable posted on a handler polls
 * the position every 500 ms to drive a percent seek bar. Player callbacks, overlay buttons and
 * lifecycle methods share the visibility of the start, pause, replay and spinner views, and back
 * or destroy stops polling and releases the player.
 */
package cn.evmerix.freelove.ui.video;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.data.bean.host.HostFollowBean;
import cn.evmerix.data.data.bean.video.VideoLikeBean;
import cn.evmerix.data.data.bean.video.VideoShowBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.host.HostRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.video.VideoRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.MyApplication;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.event.FollowEvent;
import cn.evmerix.freelove.helper.ImageLoaderHelper;
import cn.evmerix.freelove.ui.mine.setting.AdverseActivity;
import cn.evmerix.freelove.view.CustomWidthVideoView;

import com.danikula.videocache.HttpProxyCacheServer;

import org.greenrobot.eventbus.EventBus;

/**
 * The mode is fixed at creation from the KEY_IDENTIFICATION extra, and later checks read either
 * mType or that extra again.
 */
public class PlayVideoActivity extends BaseHeadActivity {

    /**
     * Extra key whose value equals KEY_IDENTIFICATION_CODE only when the activity was opened
     * through startForIdentification; start() never sets it, so reads fall back to -1.
     */
    private static final String KEY_IDENTIFICATION = "identification";
    private static final int KEY_IDENTIFICATION_CODE = 541;

    @BindView(R.id.avatar_img)
    ImageView mAvatarImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.like)
    ImageView mLike;
    @BindView(R.id.more)
    ImageButton mMore;
    @BindView(R.id.cb_star)
    CheckBox mCbStar;
    @BindView(R.id.star_operation)
    RelativeLayout mStarOperation;
    @BindView(R.id.shadeImg)
    ImageView mShadeImg;
    @BindView(R.id.customWidthVideoView)
    CustomWidthVideoView mVideoView;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.loadIng)
    ProgressBar mLoadIng;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.start)
    ImageView mStart;
    @BindView(R.id.pause)
    ImageView mPause;
    @BindView(R.id.replay)
    ImageView mReplay;
    @BindView(R.id.layout)
    RelativeLayout mLayout;
    @BindView(R.id.messageList)
    FrameLayout mMessageList;
    @BindView(R.id.fl_shadeImg)
    FrameLayout mFlShadeImg;
    @BindView(R.id.identificationTag)
    ImageView mIdentificationTag;

    /**
     * Video length in milliseconds, written only by the polling runnable while playing and used to
     * turn a seek bar percent into a seek position.
     */
    private int mTotalDuration;
    private String mRoomId;
    private VideoShowBean mVideoShowBean;
    private int mVideoId;
    /**
     * Created once in initVideoView and reused by againPlay, so a replay resolves the same proxied
     * URL; shut down in onDestroy.
     */
    private HttpProxyCacheServer proxy;
    private CommentFragment commentFragment;
    private PopupWindow mPopupWindow;
    /**
     * Remote URL kept so againPlay can reload the video; it stays null until the detail arrives in
     * normal mode, and replay does nothing before then.
     */
    private String mVideoUrl;
    /**
     * Holds KEY_IDENTIFICATION_CODE in identification mode and -1 otherwise.
     */
    private int mType;

    private VideoRepository mVideoRepository;

    private HostRepository mHostRepository = new HostRepository();

    /**
     * Opens normal mode; videoId is the only extra this file reads back to load content.
     */
    public static void start(Context context, String roomId, int videoId, boolean followingStatus) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("videoId", videoId);
        intent.putExtra("followingStatus", followingStatus);
        context.startActivity(intent);
    }

    /**
     * Opens identification mode with the media URLs already known, so no detail request is made.
     */
    public static void startForIdentification(Context context, int id, String previewFull, String videoFull) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("previewFull", previewFull);
        intent.putExtra("videoFull", videoFull);
        intent.putExtra("videoId", id);
        intent.putExtra(KEY_IDENTIFICATION, KEY_IDENTIFICATION_CODE);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);

        // The repository is created before any branch that may call it, since initData and the
        // like button both need it.
        mVideoRepository = new VideoRepository();
        mRoomId = getIntent().getStringExtra("roomId");
        mVideoId = getIntent().getIntExtra("videoId", -1);
        // Must run before the branch below because it sets mType, which decides whether URLs come
        // from the intent or from a detail request.
        initHeadAndData();
        if (mType == KEY_IDENTIFICATION_CODE) {
            String previewFull = getIntent().getStringExtra("previewFull");
            mVideoUrl = getIntent().getStringExtra("videoFull");
            initVideoView(previewFull, mVideoUrl);
        } else {
            initData(mVideoId);
        }
        // The popup, the listeners and the comment fragment are set up in both modes;
        // initChatRoomLayout reads mType and mVideoId, so it has to come after both are set.
        initPopupWindows();
        initHeadListener();
        initChatRoomLayout();
    }

    private void initHeadAndData() {
        // Any value other than 541 counts as normal mode, including the -1 default when the extra
        // is missing.
        mType = getIntent().getIntExtra(KEY_IDENTIFICATION, -1);
        if (mType == KEY_IDENTIFICATION_CODE) {
            mIdentificationTag.setVisibility(View.VISIBLE);
            mAvatarImg.setVisibility(View.GONE);
            mMore.setVisibility(View.GONE);
            mStarOperation.setVisibility(View.GONE);
            mLike.setVisibility(View.GONE);
        }
        // A host account also loses the follow checkbox and the report menu, whichever mode is
        // active.
        if (AccountRepository.getUserProfiles().isHostStatus()){
            mCbStar.setVisibility(View.GONE);
            mMore.setVisibility(View.GONE);
        }
    }

    private void initHeadListener() {
        // The follow listener is attached only in normal mode; in identification mode the checkbox
        // is already hidden inside mStarOperation.
        if (getIntent().getIntExtra(KEY_IDENTIFICATION, -1) == -1)
            mCbStar.setOnCheckedChangeListener(listener);
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built once in initPopupWindows and reused on every tap.
                mPopupWindow.showAsDropDown(mMore);
            }
        });
        mLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blocking dialog covers the request, and onComplete closes it whether the like
                // succeeds or fails.
                showProgressDialog();
                mVideoRepository.likeVideoShow(mVideoId, new DataCallBack<VideoLikeBean>() {
                    @Override
                    public void onSuccess(VideoLikeBean bean) {
                        ToastHelper.ShowToast("点赞成功", PlayVideoActivity.this);
                        // Hiding the button after a success stops a second like; initData hides it
                        // the same way when the server reports likeStatus.
                        mLike.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ApiErrorBean bean) {
                        ToastHelper.ShowToast(bean.getInfo(), PlayVideoActivity.this);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
            }
        });
    }

    private void initPopupWindows() {
        View mContentView = View.inflate(this, R.layout.popup, null);
        // Size is 128 by 50 dp converted to pixels; the last argument makes the popup focusable.
        mPopupWindow = new PopupWindow(mContentView, (int) CommonUtil.convertDpToPixel(128, this), (int) CommonUtil.convertDpToPixel(50, this), true);
        Button weeklyStar = (Button) (mContentView.findViewById(R.id.week_rank));
        // The popup layout's only button is reused as the report action.
        weeklyStar.setText("举报");
        weeklyStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reporting needs the loaded detail's id, so before the detail arrives the tap
                // only dismisses the popup.
                if (mVideoShowBean != null)
                    AdverseActivity.startForVideo(PlayVideoActivity.this, mVideoShowBean.id);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // A transparent background works with setOutsideTouchable so a tap outside closes the
        // popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    private void initData(int videoId) {
        getBaseLoadingView().showLoading();
        // -1 is the getIntExtra default, meaning the caller gave no id; that case shows an error
        // toast and closes the activity.
        if (videoId != -1)
            mVideoRepository.getVideoShowDetail(videoId, new DataCallBack<VideoShowBean>() {
                @Override
                public void onSuccess(VideoShowBean bean) {
                    mVideoShowBean = bean;

                    mVideoUrl = mVideoShowBean.urlFull;
                    // Header fields are filled only in normal mode, since identification mode
                    // hides them.
                    if (getIntent().getIntExtra(KEY_IDENTIFICATION, -1) == -1) {
                        // The listener is detached while the server's follow state is applied, so
                        // this programmatic change sends no follow or unfollow request.
                        mCbStar.setOnCheckedChangeListener(null);
                        mCbStar.setChecked(bean.followingStatus);
                        mCbStar.setText(bean.followingStatus ? "已关注" : "+ 关注");
                        mCbStar.setOnCheckedChangeListener(listener);

                        if (mVideoShowBean.user != null) {
                            mName.setText(mVideoShowBean.user.getDisplayName());
                            ImageLoaderHelper.loadImage(PlayVideoActivity.this, mVideoShowBean.user.avatarFull, mAvatarImg, R.drawable.default_square_detail);
                        }

                    }
                    mLike.setVisibility(bean.likeStatus ? View.GONE : View.VISIBLE);
                    // Playback starts only after the detail arrives, because the video URL comes
                    // from it.
                    initVideoView(bean.previewFull, bean.urlFull);
                }

                @Override
                public void onError(ApiErrorBean bean) {
                    ToastHelper.ShowToast(bean.getInfo(), PlayVideoActivity.this);
                }

                @Override
                public void onComplete() {
                    // Runs after success or error, so the loading view is always removed once a
                    // request was made.
                    getBaseLoadingView().hideLoading();
                }
            });
        else {
            ToastHelper.ShowToast("网络错误或该视频不存在，请稍后重试", this);
            finish();
        }
    }


    private void initVideoView(String previewFull, String videoUrl) {
        // The preview image fills the cover shown until the first video frame renders.
        ImageLoaderHelper.loadImage(this, previewFull, mShadeImg, R.drawable.default_square_detail);
        mVideoView.setWidthHeight(MyApplication.getScreenWidth(), MyApplication.getScreenHeight());
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(this);
        }
        // The player is given the library's local proxy URL instead of the remote one, so the file
        // is streamed and cached through that proxy.
        String proxyUrl = proxy.getProxyUrl(videoUrl);
        MediaController mediaController = new MediaController(this);
        // The controller is attached but hidden; the custom start, pause, replay and seek bar
        // views take its place.
        mediaController.setVisibility(View.GONE);
        mVideoView.setMediaController(mediaController);
        mVideoView.setVideoPath(proxyUrl);
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Polling stops at completion so the runnable cannot overwrite the 100 that
                // playEnd puts on the seek bar.
                mHandler.removeCallbacks(runnable);
                System.out.println("onCompletion-->" + "");
                playEnd();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                Log.i("setOnErrorListener", "what" + i);
                switch (i) {
                    // Returning true marks an unknown error as handled with a toast; any other
                    // error returns false and gets VideoView's default handling.
                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                        ToastHelper.ShowToast("请检查网络", PlayVideoActivity.this);
                        return true;
                }
                return false;
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {
                // Playback starts as soon as the media is prepared, with no tap needed.
                play();
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                        Log.d("videoViewInfo", String.valueOf(i));
                        switch (i) {
                            // An unknown info code also shows the spinner; the buffering-end and
                            // first-frame cases hide it again.
                            case MediaPlayer.MEDIA_INFO_UNKNOWN:
                                mLoadIng.setVisibility(View.VISIBLE);
                                break;
                            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                                // first frame shown: hide the preview cover
                                mLoadIng.setVisibility(View.GONE);
                                startAnimation(mFlShadeImg);
                                break;
                            // The spinner shows only while buffering.
                            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                                mLoadIng.setVisibility(View.VISIBLE);
                                break;
                            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                                mLoadIng.setVisibility(View.GONE);
                                break;
                        }
                        return false;
                    }
                });
                mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                        // The buffered amount arrives as a percent and is drawn as secondary
                        // progress on the same 0 to 100 scale used for playback.
                        mSeekBar.setSecondaryProgress(i);
                    }
                });
            }
        });
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the video area toggle the pause button only while playing; when paused
                // the start button shows instead.
                if (mVideoView.isPlaying() == true) {
                    if (mPause.getVisibility() == View.GONE) {
                        mPause.setVisibility(View.VISIBLE);
                    } else {
                        mPause.setVisibility(View.GONE);
                    }
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Reaching 100, as playEnd sets it, also clears any leftover spinner.
                if (i == 100) {
                    mLoadIng.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Converts percent to milliseconds, multiplying first so integer division keeps
                // precision; for example 40 percent of 90000 ms gives 36000 ms.
                int playSec = mTotalDuration * progress / 100;
                mVideoView.seekTo(playSec);
                // A seek made while paused or after the end also resumes playback.
                if (!mVideoView.isPlaying())
                    play();
            }
        });
    }

    private void initChatRoomLayout() {
        // The fragment learns whether this is identification mode and goes into the messageList
        // container.
        commentFragment = CommentFragment.newInstance(mVideoId, mType == KEY_IDENTIFICATION_CODE);
        getSupportFragmentManager().beginTransaction().add(R.id.messageList, commentFragment, "dialog").commit();
    }

    @OnClick({R.id.back, R.id.pause, R.id.replay, R.id.start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.pause:
                if (mVideoView != null) {
                    // Pausing swaps the pause button for the start button; polling goes on but
                    // skips updates while not playing.
                    mVideoView.pause();
                    mStart.setVisibility(View.VISIBLE);
                    mPause.setVisibility(View.GONE);
                }
                break;
            case R.id.replay:
                if (mVideoView != null) {
                    // Replay rewinds, then againPlay reloads the path and starts over.
                    mVideoView.seekTo(0);
                    againPlay();
                }
                break;
            case R.id.start:
                if (mVideoView != null) {
                    play();
                }
                break;
        }
    }

    /**
     * Shared by onPrepared, the start button and seeks; each call starts and hides the start,
     * replay and pause overlays, then schedules a poll 500 ms later.
     */
    private void play() {
        mVideoView.start();
        mVideoView.requestFocus();
        mStart.setVisibility(View.GONE);
        mReplay.setVisibility(View.GONE);
        mPause.setVisibility(View.GONE);
        mHandler.postDelayed(runnable, 500);
    }

    /**
     * Reloads the proxied URL rather than only restarting, so playback starts fresh after
     * completion.
     */
    private void againPlay() {
        if (mVideoUrl != null) {
            String proxyUrl = proxy.getProxyUrl(mVideoUrl);
            mVideoView.setVideoPath(proxyUrl);
            mVideoView.start();
            mStart.setVisibility(View.GONE);
            mReplay.setVisibility(View.GONE);
            mPause.setVisibility(View.GONE);
            mHandler.postDelayed(runnable, 500);
        }
    }

    /**
     * Shows the replay overlay and pins the seek bar full, which also hides the spinner through
     * onProgressChanged.
     */
    private void playEnd() {
        mReplay.setVisibility(View.VISIBLE);
        mStart.setVisibility(View.GONE);
        mLoadIng.setVisibility(View.GONE);
        mPause.setVisibility(View.GONE);
        mSeekBar.setProgress(100);

    }

    /**
     * This handler adds no message handling and serves only to post the polling runnable with
     * delays.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };
    // Polls the playback position every 500 ms to update the seek bar
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The seek bar updates only while playing, but the reschedule below always runs, so
            // polling goes on while paused until the callbacks are removed.
            if (mVideoView.isPlaying() == true) {
                int currentPosition = mVideoView.getCurrentPosition();
                mTotalDuration = mVideoView.getDuration();
                // Multiplying before dividing avoids integer truncation; for example 30000 ms of
                // 120000 ms gives 3000000 / 120000 = 25 percent, where dividing first would give
                // 0.
                int progress = currentPosition * 100 / mTotalDuration;
                mSeekBar.setProgress(progress);
            }
            mHandler.postDelayed(runnable, 500);
        }
    };

    /**
     * Playback position in milliseconds saved by onPause; 0 means there is nothing to restore in
     * onResume.
     */
    int mPlayingPos = 0;

    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // With no detail loaded there is no user id to follow, so the toggle is reverted at
            // once.
            if (mVideoShowBean == null) {
                setStarChecked(!isChecked);
                return;
            }
            if (isChecked) {
                // Checking follows the video's author; on success the label and a FollowEvent tell
                // other listeners the follow state changed.
                mHostRepository.addFollow(mVideoShowBean.userId, new DataCallBack<HostFollowBean>() {
                    @Override
                    public void onSuccess(HostFollowBean hostFollowBean) {
                        ToastHelper.ShowToast("已关注", PlayVideoActivity.this);
                        mCbStar.setText("已关注");
                        EventBus.getDefault().post(new FollowEvent());
                    }

                    @Override
                    public void onError(ApiErrorBean error) {
                        ToastHelper.ShowToast(error.getInfo(), PlayVideoActivity.this);
                        // A failed follow unchecks the box again so it matches the server.
                        setStarChecked(false);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }
                });
            } else {
                mHostRepository.deleteFollow(mVideoShowBean.userId, new DataCallBack<HostFollowBean>() {
                    @Override
                    public void onSuccess(HostFollowBean hostFollowBean) {
                        ToastHelper.ShowToast("已取消关注", PlayVideoActivity.this);
                        mCbStar.setText("+ 关注");
                        EventBus.getDefault().post(new FollowEvent());

                    }

                    @Override
                    public void onError(ApiErrorBean error) {
                        ToastHelper.ShowToast(error.getInfo(), PlayVideoActivity.this);
                        // A failed unfollow checks the box again, mirroring the follow case.
                        setStarChecked(true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }
    };

    /**
     * The listener is removed around setChecked so a revert does not start another request and
     * loop.
     */
    private void setStarChecked(boolean checked) {
        mCbStar.setOnCheckedChangeListener(null);
        mCbStar.setChecked(checked);
        mCbStar.setOnCheckedChangeListener(listener);
    }

    /**
     * Fades the view's alpha from 1 to 0 over 1000 ms, then sets it GONE; the listener is added
     * after start() but still receives the end, which comes on a later frame.
     */
    public static void startAnimation(final View view) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void onPause() {
        if (mVideoView != null) {
            // The position is saved before pausing so onResume can seek back to it; for example,
            // leaving at 42000 ms resumes at 42000 ms.
            mPlayingPos = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mPlayingPos > 0) {
            // The spinner shows while the player seeks and rebuffers, and the info listener hides
            // it when buffering ends.
            mLoadIng.setVisibility(View.VISIBLE);
            mVideoView.start();
            mVideoView.seekTo(mPlayingPos);
            // Cleared so a later resume without a new pause does not seek again.
            mPlayingPos = 0;
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        if (mVideoView != null) {
            // Polling stops before the view is released, and nulling the field makes onDestroy
            // skip a second release.
            mHandler.removeCallbacks(runnable);
            mVideoView.setFocusable(false);
            mVideoView.pause();
            mVideoView.stopPlayback();
            mVideoView = null;
        }
        if (mVideoRepository != null) {
            mVideoRepository.onDestroy();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops playback, polling and the repository if onBackPressed did not already, and shuts
        // down the caching proxy, which only this method does.
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.pause();
            mVideoView.stopPlayback();
            mVideoView = null;
            mHandler.removeCallbacks(runnable);
        }
        if (mVideoRepository != null) {
            mVideoRepository.onDestroy();
        }
        if (proxy != null) {
            proxy.shutdown();
            proxy = null;
        }
    }
}
