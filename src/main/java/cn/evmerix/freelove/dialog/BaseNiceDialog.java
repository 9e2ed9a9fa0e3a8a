/*
 * Base dialog fragment whose window width, height, gravity, dim, alpha and cancelability are set
 * through chained setters before showing. onCreate takes the layout from setLayoutRes and applies
 * the NiceDialog style. onCreateView inflates it, keeps it in mView and calls convertView once per
 * created view. onStart then applies the stored settings to the window and calls bindView, so
 * bindView runs again on every start, and setter values changed after a start wait for the next
 * one.
 */
package cn.evmerix.freelove.dialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.freelove.R;

public abstract class BaseNiceDialog extends DialogFragment {

    @LayoutRes
    protected int layoutId;
    /**
     * Kept from onCreateView so that onStart can build a ViewHolder over the same view for
     * bindView.
     */
    private View mView;

    private float dimAmount = 0.5f;
    /**
     * Height and width share one encoding: MATCH_PARENT, 0 for wrap content, or any other value
     * passed through convertDpToPixel; WRAP_CONTENT itself gets no case of its own and falls to
     * that conversion.
     */
    private int height;
    private float alpha = 1.0f;
    /**
     * Applied with setCancelable on every start; true by default.
     */
    private boolean outCancel = true;
    private boolean showBottom;
    /**
     * Only used when width is MATCH_PARENT, where it is subtracted once per side.
     */
    private int margin;
    private int width;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layoutId = setLayoutRes();
        setStyle(STYLE_NO_TITLE, R.style.NiceDialog);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mView = inflater.inflate(layoutId, container, false);
        convertView(ViewHolder.create(mView), this);
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        initParams();
        bindView(ViewHolder.create(mView), this);
    }

    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();

            //显示在底部
            if (showBottom) {
                lp.gravity = Gravity.BOTTOM;
            }

            switch (width) {
                case ViewGroup.LayoutParams.MATCH_PARENT:
                    // Example: on a 1080-pixel-wide screen with a margin that convertDpToPixel
                    // turns into 48, the width is 1080 - 48 * 2 = 984; the cast truncates the
                    // converted margin before it is doubled.
                    int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                    lp.width = screenWidth - (int) CommonUtil.convertDpToPixel(margin, getContext()) * 2;
                    break;
                case 0:
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    break;
                default:
                    lp.width = (int) CommonUtil.convertDpToPixel(width, getContext());
                    break;
            }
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
        setCancelable(outCancel);
    }

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    /**
     * 默认不带参数:就是包裹内容
     */
    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog showBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public abstract int setLayoutRes();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    public abstract void bindView(ViewHolder holder, BaseNiceDialog dialog);

    public BaseNiceDialog show(FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        // The tag is the current time in milliseconds and no check for an existing fragment is
        // made, so each call adds another fragment.
        transaction.add(this, String.valueOf(System.currentTimeMillis()));
        transaction.commit();
        return this;
    }

    @Override
    public void dismiss() {
        try {
            // Exceptions from the framework dismiss are printed and dropped.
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
