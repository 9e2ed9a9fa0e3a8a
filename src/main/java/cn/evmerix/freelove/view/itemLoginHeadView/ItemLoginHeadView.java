/*
 * Builds a header bar with a back button, a title, a right-hand text button and a header area. Any
 * constructor ends in init, which inflates the layout into this view and binds the four children.
 * The show methods then set image, text, visibility and click listeners on those bound views, so
 * they work only after construction has finished.
 */
package cn.evmerix.freelove.view.itemLoginHeadView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.freelove.R;

public class ItemLoginHeadView extends RelativeLayout {


    @BindView(R.id.headBackButton) ImageButton mHeadBackButton;
    @BindView(R.id.headTitle) TextView mHeadTitle;
    @BindView(R.id.headArea) RelativeLayout mHeadArea;
    @BindView(R.id.right_btn) Button mRightBtn;

    private Context mContext;

    public ItemLoginHeadView(Context context) {
        this(context, null);
    }

    public ItemLoginHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLoginHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        init();

    }

    public void init() {
        // Inflating with this as parent but without attaching gives the root layout params for
        // this RelativeLayout; addView then adds it as the single child.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_item_login_head, this, false);
        addView(rootView);

        ButterKnife.bind(this, rootView);
    }

    /**
     * Makes the back button visible and wires its click; before this call its visibility is
     * whatever the layout declares.
     */
    public void showBackButton(OnClickListener listener) {
        mHeadBackButton.setVisibility(View.VISIBLE);
        mHeadBackButton.setOnClickListener(listener);
    }

    /**
     * Swaps the icon and listener but leaves visibility unchanged, so the button appears only if
     * the layout or the other overload already made it visible.
     */
    public void showBackButton(int resId, OnClickListener listener) {
        mHeadBackButton.setImageResource(resId);
        mHeadBackButton.setOnClickListener(listener);
    }

    /**
     * Sets visibility, label and listener in one call, so a single call is enough to show a
     * working right button.
     */
    public void showRightButton(String text, OnClickListener listener) {
        mRightBtn.setVisibility(VISIBLE);
        mRightBtn.setText(text);
        mRightBtn.setOnClickListener(listener);
    }

    public void showTitle(String title) {
        mHeadTitle.setText(title);
    }

    /**
     * Changes only the right button's text colour; the argument is a packed ARGB colour int, not a
     * colour resource id.
     */
    public void changeTitleRightTextColor(int color) {
        mRightBtn.setTextColor(color);
    }
}
