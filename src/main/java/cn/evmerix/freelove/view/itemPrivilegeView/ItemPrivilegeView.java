/*
 * Builds one privilege cell by inflating view_item_privilege into this RelativeLayout and binding
 * its icon and text views. The constructors converge on init(), so both views are bound before
 * setPrivilegeImg or setPrivilegeTxt is called.
 */
package cn.evmerix.freelove.view.itemPrivilegeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.freelove.R;

/**
 * Cell of the privilege list: an icon and its text.
 */
public class ItemPrivilegeView extends RelativeLayout {

    /**
     * Context from construction, used for inflation.
     */
    private Context mContext;
    @BindView(R.id.iv_privilege)
    ImageView mPrivilegeImg;
    @BindView(R.id.tv_privilege)
    TextView mPrivilegeTxt;

    public ItemPrivilegeView(Context context) {
        this(context, null);
    }

    public ItemPrivilegeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemPrivilegeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void init() {
        // Inflates without attaching, then adds the root as this view's only child.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_item_privilege, this, false);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    public void setPrivilegeImg(int resId) {
        // Takes a drawable resource id, not a URL, so the icons come from the app's own resources.
        mPrivilegeImg.setImageResource(resId);
    }

    public void setPrivilegeTxt(String text) {
        mPrivilegeTxt.setText(text);
    }
}
