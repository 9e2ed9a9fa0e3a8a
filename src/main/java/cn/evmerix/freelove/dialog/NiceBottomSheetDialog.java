/*
 * Configurable bottom sheet that keeps its layout, adapter and context in the base fields and
 * hands the inflated view to a Listener in convertView.
 */
package cn.evmerix.freelove.dialog;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;

import cn.evmerix.freelove.R;

/**
 * 底部弹出dialog
 */
public class NiceBottomSheetDialog extends BaseNiceBottomDialog {

    private Listener mListener;

    /**
     * Returns the field itself, so setLayoutId must run before the fragment is created, because
     * onCreate reassigns the field from this value.
     */
    @Override
    public int setLayoutRes() {
        return layoutId;
    }

    @Override
    public boolean setDefaultLayout() {
        return defaultStyle;
    }

    @Override
    public Context setContext() {
        return mContext;
    }

    @Override
    public RecyclerView.Adapter setDefaultAdapter() {
        return mAdapter;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceBottomDialog dialog) {
        if (mListener != null) {
            mListener.listener(holder, this);
        }
    }

    public NiceBottomSheetDialog setListener(Listener listener) {
        this.mListener = listener;
        return this;
    }

    public NiceBottomSheetDialog setAdapter(Context mContext, RecyclerView.Adapter mAdapter) {
        this.mContext = mContext;
        this.mAdapter = mAdapter;
        return this;
    }

    /**
     * Selects the built-in list layout; true makes onCreateView attach a vertical RecyclerView
     * using the context and adapter from setAdapter, while false inflates the layout without
     * wiring the list.
     */
    public NiceBottomSheetDialog setLayoutId(boolean defaultLayout) {
        this.layoutId = R.layout.dialog_default_bottom_sheet;
        this.defaultStyle = defaultLayout;
        return this;
    }

    /**
     * Leaves defaultStyle as it was; the base only wires the list when this id is the default
     * bottom-sheet layout.
     */
    public NiceBottomSheetDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public interface Listener {
        void listener(ViewHolder holder, NiceBottomSheetDialog niceBottomSheetDialog);
    }
}
