/*
 * Plays gift GIFs one after another in one GifImageView. add queues a name, and checkShow plays
 * the head of the queue only while isAnimation is false. The completion listener clears that flag
 * and calls checkShow again, so queued gifts play in order.
 */
package com.netease.nim.uikit.help;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.netease.nim.uikit.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 显示礼物
 */
public class ShowGiftAnimationHelper {
    private FragmentActivity context;
    private GifImageView gifImageView;
    private GifDrawable mGifDrawable;

    public ShowGiftAnimationHelper(FragmentActivity context, GifImageView gifImageView) {
        this.context = context;
        this.gifImageView = gifImageView;
    }

    private List<String> queue = new ArrayList<>();

    private boolean running = false;
    private boolean isAnimation = false;

    AnimationListener mAnimationListener =new AnimationListener() {
        @Override
        public void onAnimationCompleted(int loopNumber) {
            synchronized (ShowGiftAnimationHelper.this) {
                if (gifImageView!=null){
                    gifImageView.setVisibility(View.GONE);
                }
                mGifDrawable.stop();
                isAnimation=false;
                checkShow();
            }
        }
    };

    private void checkShow() {
        if (context!=null && queue.size() > 0 && !isAnimation) {
            String s=queue.get(0);
            queue.remove(0);
            show(s);
        }
    }

    public void show(String s) {
        if (s==null){
            return;
        }
        try {

            // Drops the first two characters and the last one, so "xxrose!" gives "rose". Strings
            // shorter than three characters throw an exception that the IOException catch does not
            // handle.
            String name = s.substring(2, s.length() - 1);
            File f = new File(context.getApplication().getExternalFilesDir(Config.GIFT_RESOURCE_DIR), name+ Config.GIFT_RESOURCE_SUFFIX);
            // The old drawable is recycled only after the new one is on the view, so the view
            // never shows a recycled drawable.
            GifDrawable oldDrawable = mGifDrawable;
            mGifDrawable =new GifDrawable(f);
            // One loop, so the listener fires after a single pass.
            mGifDrawable.setLoopCount(1);
            mGifDrawable.addAnimationListener(mAnimationListener);
            gifImageView.setImageDrawable(mGifDrawable);
            if (oldDrawable != null) {
                oldDrawable.recycle();
            }
            gifImageView.setVisibility(View.VISIBLE);
            isAnimation=true;
        } catch ( IOException e) {
            e.printStackTrace();
        }
    }

    public void add(String s) {
        // The view is shown even when the new name only waits in the queue.
        gifImageView.setVisibility(View.VISIBLE);
        queue.add(s);
        checkShow();
    }

    /**
     * Stops playback without clearing the queue or isAnimation.
     */
    public void stop() {
        running = false;
        if (mGifDrawable != null) {
            mGifDrawable.stop();
        }
    }

    public void onPause(){
        if (gifImageView!=null){
            gifImageView.setVisibility(View.GONE);
        }
    }
}
