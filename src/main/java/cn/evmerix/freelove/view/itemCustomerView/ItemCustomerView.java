/*
 * Builds one customer-service row by inflating view_item_customer into this RelativeLayout and
 * binding its avatar, name, badge and region views with Butter Knife. Every constructor leads to
 * the three-argument one, which stores the context and calls init(), so the bound fields exist
 * before any setter runs. Callers then fill the row through the setters, which use the stored
 * context for image loading and drawable lookup.
 */
package cn.evmerix.freelove.view.itemCustomerView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.freelove.R;
import cn.evmerix.freelove.helper.ImageLoaderHelper;

/**
 * Row of the customer-service list: avatar, name, a sex/age badge and the region.
 */
public class ItemCustomerView extends RelativeLayout {

    /**
     * Context from construction, used for inflation, avatar loading and badge drawables.
     */
    private Context mContext;
    @BindView(R.id.avatar_img)
    ImageView mImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.sexAge)
    TextView mSexAge;
    @BindView(R.id.region)
    TextView mRegion;

    public ItemCustomerView(Context context) {
        this(context, null);
    }

    public ItemCustomerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemCustomerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void init() {
        // Inflates without attaching and then adds the view explicitly. The layout's root becomes
        // the single child of this view and keeps its own layout params.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_item_customer, this, false);
        addView(rootView);
        // Binds against rootView, so every bound id must exist in view_item_customer.
        ButterKnife.bind(this, rootView);
    }

    public void setImg(String url) {
        // Uses the default chat portrait as the placeholder while the avatar loads or when it
        // fails.
        ImageLoaderHelper.loadAvatar(mContext, url, mImg, R.drawable.default_head_portrait_chat);
    }

    public void setName(String name) {
        mName.setText(name);
    }

    /**
     * A sex of 1 gives the boy icon and blue background; any other value gives the girl icon and
     * pink background.
     */
    public void setSexAge(int age, int sex) {
        mSexAge.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, sex == 1 ? R.drawable.ic_boy_white : R.drawable.ic_girl_white), null, null, null);
        mSexAge.setBackground(ContextCompat.getDrawable(mContext, sex == 1 ? R.drawable.bg_rec_datk_blue_shape_2 : R.drawable.bg_rec_pink_shape_2));
        // String.valueOf matters here: setText(int) would treat the number as a string resource
        // id. An age of 25 shows "25".
        mSexAge.setText(String.valueOf(age));
    }

    public void setRegion(String region) {
        mRegion.setText(region);
    }
}
