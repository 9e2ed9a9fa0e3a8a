/*
 * A commission-list row that inflates its layout once when constructed and then only has its texts
 * and avatar set. Every constructor funnels into the three-argument one. That one keeps the
 * context, inflates the layout into this view and binds the fields, so the setters work from the
 * moment construction ends. Each setter writes its string unchanged into one bound view; the
 * avatar URL goes to ImageLoaderHelper.loadAvatar.
 */
package cn.evmerix.freelove.view.itemCommissionView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.freelove.R;
import cn.evmerix.freelove.helper.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Row of the commission list: a subordinate's avatar and nickname, what they spent (or, for a host,
 * earned) and the commission that brought in.
 */
public class ItemCommissionView extends RelativeLayout {

    /**
     * Kept for inflating and for loading the avatar.
     */
    private Context mContext;
    @BindView(R.id.avatar_img)
    CircleImageView mCircleImg;
    @BindView(R.id.name)
    TextView mNick;
    @BindView(R.id.consume_title)
    TextView mConsumeTitle;
    @BindView(R.id.recharge_spend)
    TextView mRechargeSpend;
    @BindView(R.id.price_count)
    TextView mPriceCount;

    public ItemCommissionView(Context context) {
        this(context, null);
    }

    public ItemCommissionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemCommissionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // init runs from the constructor, so the fields are bound before any setter can be called.
        init();
    }

    public void init() {
        // The layout is inflated with this view as parent but not attached, so it takes its layout
        // params from this RelativeLayout. addView then makes it the single child.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_item_commission, this, false);
        addView(rootView);
        // The views are looked up under the inflated root. The Unbinder is not kept, so the fields
        // stay set for the row's life.
        ButterKnife.bind(this, rootView);
    }

    /**
     * The URL is passed to ImageLoaderHelper.loadAvatar as given, together with the stored
     * context.
     */
    public void setCircleImg(String url) {
        ImageLoaderHelper.loadAvatar(mContext, url, mCircleImg);
    }

    public void setNick(String nick) {
        mNick.setText(nick);
    }

    public void setConsumeTitle(String title) {
        mConsumeTitle.setText(title);
    }

    /**
     * Amounts are shown exactly as passed in; any formatting has to be done by the caller.
     */
    public void setRechargeSpend(String amount) {
        mRechargeSpend.setText(amount);
    }

    public void setPriceCount(String amount) {
        mPriceCount.setText(amount);
    }
}
