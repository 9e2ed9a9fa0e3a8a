/*
 * Two-button alert built on the recharge dialog layout, with title, content, button labels and
 * click listeners set through chained setters. convertView copies these values into the views
 * once, when the view is created, so setters called after that do not change the shown dialog.
 * Each button click only passes the dialog to its listener; without a listener the click is
 * ignored and the dialog stays open.
 */
package cn.evmerix.freelove.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.evmerix.xiaotiangua.R;

public class NiceAlertDialog extends BaseNiceDialog {

    private LeftListener mLeftListener;
    private RightListener mRightListener;
    private String mContent;
    private String mLeftButton;
    private String mRightButton;
    private String mTitle;

    /**
     * Label and listener are set together, and the listener may be null.
     */
    public NiceAlertDialog setLeftButton(String leftButton, LeftListener listener) {
        this.mLeftButton = leftButton;
        this.mLeftListener = listener;
        return this;
    }

    public NiceAlertDialog setRightButton(String rightButton, RightListener listener) {
        this.mRightButton = rightButton;
        this.mRightListener = listener;
        return this;
    }

    public NiceAlertDialog setContent(String content) {
        this.mContent = content;
        return this;
    }

    public NiceAlertDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    @Override
    public int setLayoutRes() {
        return cn.evmerix.freelove.R.layout.dialog_recharge;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // The cancel button id comes from the xiaotiangua resources and the others from
        // freelove's, but all of them are looked up in the one inflated layout.
        Button btnLeft = (Button) holder.getView(R.id.cancel);
        Button btnRight = (Button) holder.getView(cn.evmerix.freelove.R.id.continue_recharge);
        TextView tvTitle = (TextView) holder.getView(cn.evmerix.freelove.R.id.title);
        TextView tvContent = (TextView) holder.getView(cn.evmerix.freelove.R.id.content);

        btnLeft.setText(mLeftButton);
        btnLeft.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftListener != null) {
                    mLeftListener.onListener(dialog);
                }
            }
        });
        btnRight.setText(mRightButton);
        btnRight.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightListener != null) {
                    mRightListener.onListener(dialog);
                }
            }
        });
        tvContent.setText(mContent);
        tvTitle.setText(mTitle);
    }

    @Override
    public void bindView(ViewHolder holder, BaseNiceDialog dialog) {
    }

    /**
     * Cancelable, full width less a 45-unit margin on each side.
     */
    public NiceAlertDialog init() {
        this.setOutCancel(true)
                .setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT)
                .setMargin(45);
        return this;
    }

    public interface LeftListener {
        void onListener(BaseNiceDialog dialog);
    }

    public interface RightListener {
        void onListener(BaseNiceDialog dialog);
    }
}
