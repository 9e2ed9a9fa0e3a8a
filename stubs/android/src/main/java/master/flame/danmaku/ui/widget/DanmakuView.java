// Stand-in for DanmakuView of DanmakuFlameMaster (master.flame.danmaku), which no registry serves here.
// The view that draws flying comments is a renderer, so this is a plain view that draws nothing: it
// keeps the comments the parser hands it and those added later, keeps its play time from start(), and
// reports prepared() through the callback.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private DrawHandler.Callback mCallback;
    private final List<BaseDanmaku> mDanmakus = new ArrayList<>();
    private boolean mPrepared;
    private long mStartTime = -1;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    /** Takes the parser's comments, then reports prepared() from the view's queue. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        final float density = getResources().getDisplayMetrics().density;
        parser.setConfig(config).setDisplayer(() -> density);
        synchronized (mDanmakus) {
            mDanmakus.addAll(parser.getDanmakus().getItems());
        }
        mPrepared = true;
        post(() -> {
            if (mPrepared && mCallback != null) {
                mCallback.prepared();
            }
        });
    }

    public void start() {
        mStartTime = SystemClock.uptimeMillis();
    }

    /** Milliseconds since start(), 0 before it. */
    public long getCurrentTime() {
        return mStartTime < 0 ? 0 : SystemClock.uptimeMillis() - mStartTime;
    }

    /** Adds a comment; may be called from any thread. */
    public void addDanmaku(BaseDanmaku item) {
        synchronized (mDanmakus) {
            mDanmakus.add(item);
        }
    }

    /** The comments held, in the order they came. */
    public List<BaseDanmaku> getDanmakus() {
        synchronized (mDanmakus) {
            return new ArrayList<>(mDanmakus);
        }
    }

    public void showFPS(boolean show) {
    }

    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void release() {
        mPrepared = false;
        mStartTime = -1;
        synchronized (mDanmakus) {
            mDanmakus.clear();
        }
    }
}
