/*
 * Base bottom-sheet dialog fragment that subclasses fill in through abstract hooks. onCreate asks
 * setLayoutRes for the layout and applies the NiceDialog style. onCreateView inflates that layout,
 * and when setDefaultLayout returns true and the layout is the default bottom sheet, it wires the
 * layout's RecyclerView with setContext and setDefaultAdapter before handing the view to
 * convertView. show adds the fragment under a fixed tag only when it is not already added and no
 * fragment holds that tag, and dismiss swallows exceptions.
 */
package cn.evmerix.freelove.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.freelove.R;

public abstract class BaseNiceBottomDialog extends BottomSheetDialogFragment {
    /**
     * Filled from setLayoutRes in onCreate, then inflated in onCreateView and compared against the
     * default bottom-sheet layout in setAdapter.
     */
    @LayoutRes
    protected int layoutId;
    /**
     * Not read by this class; subclasses hold it, together with mContext and mAdapter, and expose
     * them through the abstract hooks.
     */
    protected boolean defaultStyle;
    protected Context mContext;
    protected RecyclerView.Adapter mAdapter;
    private float dimAmount = 0.5f;
    private int height;
    private float alpha = 1.0f;
    /**
     * Shared by show and findFragment, so show never adds a second fragment while any fragment
     * under this tag is in the manager, whatever its subclass.
     */
    private String ADD_TAG = "dialog";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layoutId = setLayoutRes();
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.NiceDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment machinery attaches the returned view.
        View view = inflater.inflate(layoutId, container, false);
        // The list is wired before convertView runs, so subclasses see the adapter already set.
        if (setDefaultLayout()) {
            setAdapter(view);
        }
        convertView(ViewHolder.create(view), this);
        return view;
    }

    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();

            switch (height) {
                case ViewGroup.LayoutParams.MATCH_PARENT:
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    break;
                case 0:
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    break;
                default:
                    lp.height = (int) CommonUtil.convertDpToPixel(height, getContext());
                    break;
            }

            //背景透明度
            lp.dimAmount = dimAmount;
            lp.alpha = alpha;
            window.setAttributes(lp);
        }
    }

    public BaseNiceBottomDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceBottomDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceBottomDialog setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public abstract int setLayoutRes();

    public abstract boolean setDefaultLayout();

    /**
     * 当defaultStyle为true的时候的需要的上下文环境
     */
    public abstract Context setContext();

    public abstract RecyclerView.Adapter setDefaultAdapter();

    public abstract void convertView(ViewHolder holder, BaseNiceBottomDialog dialog);

    private void setAdapter(View view) {
        // setDefaultLayout returning true is not enough: the inflated layout must also be the
        // default bottom sheet, otherwise no RecyclerView is looked up and the adapter hooks are
        // never called.
        if (layoutId == R.layout.dialog_default_bottom_sheet) {
            RecyclerView recyclerView = view.findViewById(cn.evmerix.xiaotiangua.R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(setContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(setDefaultAdapter());
        }
    }

    /**
     * 展示dialogFragment
     */
    public void show(FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (!isAdded() && findFragment(manager) == null) { //防止重复show一个Fragment
            transaction.add(this, ADD_TAG);
            transaction.commit();
        }
    }

    /**
     * 防止一个dialog重复show的时候用
     */
    private Fragment findFragment(FragmentManager manager) {
        return manager.findFragmentByTag(ADD_TAG);
    }

    @Override
    public void dismiss() {
        try {
            // Any exception from the framework dismiss is printed and dropped, so callers never
            // see a failed dismissal.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
