/*
 * Shows one row of a wallet recharge list. Construction inflates a fixed layout into this
 * RelativeLayout and binds the title, time and content text views, which the setters then fill.
 * Amounts pass through MoneyHelper.format before display. The price setter also puts a click
 * listener on the price text.
 */
package cn.evmerix.freelove.view.itemWalletRecordView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.helper.MoneyHelper;
import cn.evmerix.freelove.R;

public class ItemWalletRecordView extends RelativeLayout {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.content)
    TextView mContent;
    private Context mContext;

    public ItemWalletRecordView(Context context) {
        this(context, null);
    }

    public ItemWalletRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemWalletRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * The inflated root is added as a child, and binding runs against it, so the three fields are
     * set once construction ends.
     */
    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_wallet_record, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTime(long time) {
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    /**
     * The credited total is the give amount plus the extra amount. Recharge 100, give 10 and extra
     * 5 fill the pattern as 100, 10 and 15, each formatted by MoneyHelper.
     */
    public void setTitle(double rechargeAmount, double giveAmount, double extraAmount) {
        mTitle.setText(String.format("充%s元送%s钻石到账%s钻石", MoneyHelper.format(rechargeAmount), MoneyHelper.format(giveAmount), MoneyHelper.format(giveAmount + extraAmount)));
    }

    /**
     * Discount integers are shown divided by ten. 85 has a nonzero last digit, so float division
     * passes 8.5 to format and the text reads 特惠 with 8.5. 80 uses integer division to 8, so no
     * fraction reaches the formatter. The first-charge text is used only when isFirst and
     * chargeAmount > 0. Otherwise a positive realChargeAmount selects the regular discount, and
     * anything else shows 原价.
     */
    public void setDiscount(int discount, int firstChargeDiscount, double chargeAmount, double realChargeAmount, boolean isFirst) {
        if (isFirst && chargeAmount > 0) {
            if (firstChargeDiscount % 10 > 0) {
                mContent.setText(String.format("首充特惠%s折", MoneyHelper.format((float) firstChargeDiscount / 10)));
            } else {
                mContent.setText(String.format("首充特惠%s折", MoneyHelper.format(firstChargeDiscount / 10)));
            }
        } else {
            if (realChargeAmount > 0) {
                if (discount % 10 > 0) {
                    mContent.setText(String.format("特惠%s折", MoneyHelper.format((float) discount / 10)));
                } else {
                    mContent.setText(String.format("特惠%s折", MoneyHelper.format(discount / 10)));
                }
            } else {
                mContent.setText("原价");
            }
        }
    }

    /**
     * The price is written into the time field, and the listener is attached to that text view
     * only, not to the whole row.
     */
    public void setRechargeMoney(double money, OnClickListener listener) {
        mTime.setText(String.format("￥ %s", MoneyHelper.format(money)));
        mTime.setOnClickListener(listener);
    }
}
