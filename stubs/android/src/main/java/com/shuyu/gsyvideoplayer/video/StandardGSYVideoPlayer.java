// Stand-in for StandardGSYVideoPlayer of GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry
// serves here. A video player is a renderer, so this is a plain view that decodes and draws nothing:
// it keeps the URL, the state, the thumbnail and the callbacks the code sets, and reports the state
// changes through them. Starting play with a URL counts as prepared and playing at once, and the
// first frame is reported through onSurfaceUpdated; an empty URL gives the error state.
// A subclass's layout (getLayoutId) is inflated into the player; its view with the id "thumb" holds
// the thumbnail, and its view with the id "start" is the start button (without one, the player shows
// a button with the word 播放, 暂停 while playing): a tap starts the video, pauses it or resumes it.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    /** -1 until setUp. */
    protected int mCurrentState = -1;
    protected ViewGroup mThumbImageViewLayout;
    /** The view that would show the picture; the stand-in has none. */
    protected View mTextureView;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected VideoAllCallBack mVideoAllCallBack;
    protected Drawable mBottomProgressDrawable;
    protected Drawable mBottomShowProgressDrawable;
    protected Drawable mBottomShowProgressThumbDrawable;
    private TextView mStartWord;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
            View thumb = findViewById(getResources().getIdentifier("thumb", "id", context.getPackageName()));
            if (thumb instanceof ViewGroup) {
                mThumbImageViewLayout = (ViewGroup) thumb;
            }
        }
        if (mThumbImageViewLayout == null) {
            mThumbImageViewLayout = new RelativeLayout(context);
            addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        View start = findViewById(getResources().getIdentifier("start", "id", context.getPackageName()));
        if (start == null) {
            mStartWord = new TextView(context);
            mStartWord.setText("播放");
            mStartWord.setTextColor(Color.WHITE);
            mStartWord.setBackgroundColor(0x99000000);
            mStartWord.setPadding(40, 20, 40, 20);
            addView(mStartWord, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            start = mStartWord;
        }
        start.setOnClickListener(v -> {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                onVideoResume();
            } else {
                startPlayLogic();
            }
        });
    }

    /** The layout inflated into the player; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle);
        }
        GSYVideoManager.setPlaying(this);
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle);
        }
        onSurfaceUpdated(null);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoReset() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void release() {
        GSYVideoManager.released(this);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** The player on screen: this one, as there is no full-screen copy. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public String getPlayUrl() {
        return mUrl;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        Debuger.printfLog("state " + state + " " + mUrl);
        setViewShowState(mThumbImageViewLayout, state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? INVISIBLE : VISIBLE);
        if (mStartWord != null) {
            mStartWord.setText(state == CURRENT_STATE_PLAYING ? "暂停" : "播放");
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBottomProgressBarDrawable(Drawable drawable) {
        mBottomProgressDrawable = drawable;
    }

    public void setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        mBottomShowProgressDrawable = drawable;
        mBottomShowProgressThumbDrawable = thumb;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    /** Applies GSYVideoType's show type to the picture; the stand-in draws none. */
    protected void changeTextureViewShowType() {
    }

    public void onSurfaceAvailable(Surface surface) {
    }

    /** A new frame was drawn. */
    public void onSurfaceUpdated(Surface surface) {
    }
}
