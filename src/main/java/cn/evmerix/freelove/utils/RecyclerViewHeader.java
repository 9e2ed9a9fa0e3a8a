package cn.evmerix.freelove.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A header laid over the top of a RecyclerView: attachTo makes room for it above the list's first
 * row and moves it with that row as the list scrolls. Drags on the header scroll the list.
 */
public class RecyclerViewHeader extends RelativeLayout {

    private RecyclerView mRecyclerView;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTo(final RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getHeight();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                follow();
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom - top != oldBottom - oldTop) {
                    mRecyclerView.invalidateItemDecorations();
                }
            }
        });
    }

    /**
     * Puts the header just above the first row, or out of sight once that row has scrolled away.
     */
    private void follow() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        View first = manager == null ? null : manager.findViewByPosition(0);
        setTranslationY(first == null ? -getHeight() : manager.getDecoratedTop(first));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRecyclerView == null) {
            return super.onTouchEvent(event);
        }
        MotionEvent copy = MotionEvent.obtain(event);
        copy.offsetLocation(0, getTranslationY());
        boolean handled = mRecyclerView.onTouchEvent(copy);
        copy.recycle();
        return handled;
    }
}
