// Stand-in for the TagFlowLayout of the flowlayout library (com.zhy.view.flowlayout): a FlowLayout
// filled from a TagAdapter, where a tap toggles a tag's selection and getSelectedList reads it.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private final Set<Integer> mSelectedView = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.attach(this);
        onAdapterChanged();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /** The positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    void onAdapterChanged() {
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // Each tag sits in its own frame, so the frame takes the taps and a click listener
            // that the adapter set on the tag's own view stays in place.
            FrameLayout frame = new FrameLayout(getContext());
            LayoutParams lp = tagView.getLayoutParams();
            frame.addView(tagView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(frame, lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp)
                    : generateDefaultLayoutParams());
            final int position = i;
            frame.setOnClickListener(v -> setChecked(position, !mSelectedView.contains(position)));
            if (mTagAdapter.getPreCheckedList().contains(i)) {
                setChecked(i, true);
            }
        }
    }

    private void setChecked(int position, boolean checked) {
        View tagView = ((FrameLayout) getChildAt(position)).getChildAt(0);
        tagView.setSelected(checked);
        if (checked) {
            mSelectedView.add(position);
            mTagAdapter.onSelected(position, tagView);
        } else {
            mSelectedView.remove(position);
            mTagAdapter.unSelected(position, tagView);
        }
    }
}
