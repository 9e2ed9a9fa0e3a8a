/*
 * Shows a bottom-anchored share panel as a dialog fragment and reports which share row the user
 * tapped. The outer class builds the fragment and passes the list of platform codes to it through
 * its arguments bundle under "shareType". It also stores the caller's listener on the fragment and
 * shows it with builder(). When the view is created, the fragment reads that list back to decide
 * which rows become visible, and each row's click dismisses the dialog before calling the matching
 * listener method. onStart then stretches the window to full width at the bottom with a
 * transparent background.
 */
package cn.evmerix.libUmeng;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.umeng.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 分享弹出框
 */

public class SharePanelDialog {
    private FragmentActivity mContent;
    private ArrayList<Integer> shareList;
    private SharePanelDialogBuilder builder;

    /**
     * Platform codes stored in the "shareType" list; initView compares each entry against these
     * same constants, so both sides must keep the same values.
     */
    private static final int WECHAT = 1;
    private static final int SINA = 2;
    private static final int WECHAT_CIRCLE = 3;

    /**
     * Only WECHAT and WECHAT_CIRCLE are put in the list, so initView makes just those two rows
     * visible; the Sina row keeps whatever visibility the layout gives it.
     */
    public SharePanelDialog(FragmentActivity context) {
        this.mContent = context;
        shareList = new ArrayList<>();
        builder = new SharePanelDialogBuilder();
        shareList.add(WECHAT);
        shareList.add(WECHAT_CIRCLE);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("shareType", shareList);
        builder.setArguments(bundle);
    }

    /**
     * Returns this so it can be chained before builder(); the listener is kept in a field of the
     * fragment, not in its arguments bundle.
     */
    public SharePanelDialog setClickListener(SharePanelDialogBuilder.OnItemClickListener OnItemClickListener) {
        builder.setOnItemClickListener(OnItemClickListener);
        return this;
    }

    /**
     * Shows the fragment through the activity's support fragment manager with an empty tag; the
     * rows and their click handlers are set up only once the fragment creates its view.
     */
    public void builder() {
        builder.show(mContent.getSupportFragmentManager(), "");
    }

    public static class SharePanelDialogBuilder extends DialogFragment {
        private OnItemClickListener mOnItemClickListener;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            View v = inflater.inflate(R.layout.layout_share_dialog, container, false);
            initView(v);
            return v;
        }

        private void initView(View v) {
            // The list is the one written into the bundle by the constructor; each entry is
            // unboxed in the loop below, so a null element would throw.
            ArrayList<Integer> shareList = getArguments().getIntegerArrayList("shareType");
            LinearLayout llWechat = (LinearLayout) v.findViewById(R.id.ll_wechat);
            LinearLayout llWechatCircle = (LinearLayout) v.findViewById(R.id.ll_wechat_circle);
            LinearLayout llSina = (LinearLayout) v.findViewById(R.id.ll_sina);
            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
            if (shareList != null) {
                for (int i : shareList) {
                    if (i == WECHAT) {
                        llWechat.setVisibility(View.VISIBLE);
                    }
                    if (i == SINA) {
                        llSina.setVisibility(View.VISIBLE);
                    }
                    if (i == WECHAT_CIRCLE) {
                        llWechatCircle.setVisibility(View.VISIBLE);
                    }
                }

            }

            llWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each row closes the dialog first and then calls the listener, which stays
                    // null if setClickListener was never called.
                    dismiss();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onWeChat();
                    }
                }
            });
            llWechatCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onWeChatCircle();
                    }
                }
            });
            llSina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSina();
                    }
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        @Override
        public void onStart() {
            super.onStart();
            // The window is adjusted in onStart because the dialog and its window exist by then;
            // BOTTOM gravity with MATCH_PARENT width turns the dialog into a full-width bottom
            // sheet.
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            //将背景设成透明
            int color = ContextCompat.getColor(Objects.requireNonNull(getActivity()), android.R.color.transparent);
            ColorDrawable d = new ColorDrawable(color);
            window.setBackgroundDrawable(d);
        }

        public interface OnItemClickListener {
            void onWeChat();

            void onWeChatCircle();

            void onSina();
        }
    }
}
