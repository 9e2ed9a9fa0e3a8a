/*
 * A square-page card for a live host can show either a plain layout or a nearby layout over the
 * same inflated view. setType and setCost show the plain status and price views and hide their
 * nearby twins. setNearbyType and setNearbyPrice do the reverse, and setNearbyDistance hides the
 * plain status view. Callers therefore pick one family of setters per slot, and whichever
 * visibility call runs last wins. Every setter relies on the fields bound in init, which each
 * constructor calls.
 */
package cn.evmerix.freelove.view.itemSquareLiveView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.freelove.MyApplication;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.helper.ImageLoaderHelper;
import cn.evmerix.freelove.utils.SpannableUtil;

public class ItemSquareLiveView extends RelativeLayout {

    @BindView(R.id.type)
    TextView mType;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.age)
    TextView mAge;

    @BindView(cn.evmerix.xiaotiangua.R.id.tv_summary)
    TextView tv_summary;

    @BindView(R.id.price)
    TextView mPrice;

    @BindView(R.id.preview)
    ImageView mPreview;
    @BindView(R.id.tv_nearby_type)
    TextView mTvNearbyType;
    @BindView(R.id.tv_nearby_price)
    TextView mTvNearbyPrice;
    @BindView(R.id.tv_nearby_distance)
    TextView mTvNearbyDistance;
    @BindView(R.id.rl_nearby_layout)
    RelativeLayout mRlNearbyLayout;


    private Context mContext;


    public ItemSquareLiveView(Context context) {
        this(context, null);
    }

    public ItemSquareLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSquareLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        init();
    }

    public void init() {
        // The layout is inflated with attachToRoot false, added as the only child, and then bound
        // against that root, so the fields are set before the constructor returns.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_square_live, this, false);
        this.addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    public void setType(String type, int state) {
        mType.setVisibility(VISIBLE);
        // The nearby type view is hidden on every call, so after this the two type views are never
        // both shown.
        mTvNearbyType.setVisibility(GONE);
        mType.setText(type);
        // States 0, 1 and 2 each pick a dot drawable. Any other state leaves whatever compound
        // drawable the view already had, though the text still changes.
        switch (state) {
            case 0:
                mType.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.shape_free_point_5),
                        null, null, null);
                break;
            case 1:
                mType.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.shape_red_busy_5),
                        null, null, null);
                break;
            case 2:
                mType.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.shape_chating_point_5),
                        null, null, null);
                break;
        }
        // The padding is converted from 6dp to pixels and truncated to an int by the cast.
        mType.setCompoundDrawablePadding((int)CommonUtil.convertDpToPixel(6f,mContext));
    }

    public void setImg(String imgUrl) {
        ImageLoaderHelper.loadLargerImage(mContext, imgUrl, mPreview, R.drawable.default_square_detail);
    }

    public void setSummary(String summary) {
        tv_summary.setText(summary);
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setAge(Integer age,Integer type) {
        mAge.setVisibility(VISIBLE);
        // A type of 1 picks the boy icon, and any other non-null type picks the girl icon. A null
        // type shows the placeholder text with the girl icon even when age is set.
        if (type!=null) {
            if (type == 1) {
                // The age is padded with a space on each side, so 25 shows as " 25 ". A null age
                // shows the placeholder text in its place.
                mAge.setText(String.format(" %s ", age==null ? "未设置" : age));
                mAge.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_boy_white),
                        null, null, null);
                mAge.setBackgroundResource(R.drawable.bg_age);
            } else {
                mAge.setText(String.format(" %s ", age==null ? "未设置" : age));
                mAge.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_girl_white),
                        null, null, null);
                mAge.setBackgroundResource(R.drawable.bg_age);
            }
        }else {
            mAge.setText("未设置");
            mAge.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_girl_white),
                    null, null, null);
            mAge.setBackgroundResource(R.drawable.bg_age);
        }
    }

    /**
     * 设置距离
     */
    public void setNearbyDistance(float nearbyDistance) {
        mType.setVisibility(GONE);
        mTvNearbyDistance.setVisibility(VISIBLE);
        // The cast truncates toward zero, so 3.9 shows as "3km" and 0.5 as "0km".
        mTvNearbyDistance.setText(String.format("%skm", (int)nearbyDistance));
    }
    /**
     * Nearby counterpart of setType: it hides mType, shows mTvNearbyType, and follows the same
     * rule for turning state into a drawable, with the same padding.
     */
    public void setNearbyType(String type, int state) {
        mType.setVisibility(GONE);
        mTvNearbyType.setVisibility(VISIBLE);
        mTvNearbyType.setText(type);
        switch (state) {
            case 0:
                mTvNearbyType.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.shape_free_point_5),
                        null, null, null);
                break;
            case 1:
                mTvNearbyType.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.shape_red_busy_5),
                        null, null, null);
                break;
            case 2:
                mTvNearbyType.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.shape_chating_point_5),
                        null, null, null);
                break;
        }
        mTvNearbyType.setCompoundDrawablePadding((int)CommonUtil.convertDpToPixel(6f,mContext));
    }

    public void setNearbyPrice(String price) {
        mTvNearbyPrice.setVisibility(VISIBLE);
        mPrice.setVisibility(GONE);
        // The span runs from the end of the price to the end of the string, so only the suffix
        // gets the 10sp size. For "50" the string is 8 characters long and the span covers 2 to 8.
        // price must be non-null, because price.length() is called on it.
        String priceAll = price+" 钻石/分钟";
        SpannableString spannableString = SpannableUtil.setSpannableSize(priceAll, (int)CommonUtil.convertSpToPixel(10f,mContext),
                price.length(), priceAll.length());
        mTvNearbyPrice.setText(spannableString);
    }
    /**
     * Plain-layout counterpart of setNearbyPrice, with the same suffix and span rule, but it shows
     * mPrice and hides the nearby price.
     */
    public void setCost(String cost) {
        String costAll = cost+" 钻石/分钟";
        SpannableString spannableString = SpannableUtil.setSpannableSize(costAll, (int)CommonUtil.convertSpToPixel(10f,mContext),
                cost.length(), costAll.length());
        mPrice.setVisibility(VISIBLE);
        mTvNearbyPrice.setVisibility(GONE);
        mPrice.setText(spannableString);
        // In audit mode the price is set but made INVISIBLE, which keeps its space in the layout,
        // unlike GONE. This check must follow the VISIBLE call above, or that call would undo it.
        if (MyApplication.isAuditMode()) {
            mPrice.setVisibility(INVISIBLE);
        }
    }
}
