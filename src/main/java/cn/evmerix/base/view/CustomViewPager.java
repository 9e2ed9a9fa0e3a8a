/*
 * Gates the pager's touch handling behind one flag that starts true and is changed only by
 * setPagingEnabled.
 */
package cn.evmerix.base.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off; setCurrentItem still changes pages.
 */
public class CustomViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is false, the && short-circuits, so the pager never starts a drag and
        // child views still receive the touches.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also stops any drag the pager is handed directly.
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
