/*
 * Shows one withdrawal record. Construction inflates a fixed layout into this RelativeLayout and
 * binds its text views and background container. Setters then fill the order number, card, amount,
 * name, phone, time and an optional cause. setAccountType colors the background and status text by
 * payout channel and also sets the status label. setWithdrawStatus sets the label and its color by
 * status alone. Both write the status text color, so whichever runs last decides it.
 */
package cn.evmerix.freelove.view.itemWithdrawRecordView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.util.DateUtils;
import cn.evmerix.freelove.R;

public class ItemWithdrawView extends RelativeLayout {
    @BindView(R.id.withdrawNumber)
    TextView mWithdrawNumber;
    @BindView(R.id.withdrawStatus)
    TextView mWithdrawStatus;
    @BindView(R.id.cardName)
    TextView mCardName;
    @BindView(R.id.cardNumber)
    TextView mCardNumber;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.view1)
    TextView mView1;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.cause)
    TextView mCause;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.bg)
    RelativeLayout mBg;

    /**
     * Account-type labels that setAccountType compares against; WX and ALI_PAY are private but are
     * matched the same way as BANK.
     */
    public static final String BANK = "银行卡";
    private static final String WX = "微信";
    private static final String ALI_PAY = "支付宝";
    /**
     * Status codes 0, 1 and 2, read by both status setters; any other value leaves the status text
     * unchanged.
     */
    public static final int WITHDRAW_ING = 0;
    public static final int WITHDRAW_SUCCESS = 1;
    public static final int WITHDRAW_FAIL = 2;
    private Context mContext;

    public ItemWithdrawView(Context context) {
        this(context, null);
    }

    public ItemWithdrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemWithdrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_withdraw_view, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    public void setWithdrawNumber(String withdrawNumber) {
        mWithdrawNumber.setText(String.format("提现单号：%s", withdrawNumber));
    }

    /**
     * accountType must not be null, since a switch on a null String throws NullPointerException.
     * An unrecognised type leaves the background and color as they were. For example, 微信 with
     * status 1 gives the green background, green status text and 提现成功.
     */
    public void setAccountType(String accountType, int status) {
        switch (accountType) {
            case WX:
                mBg.setBackgroundResource(R.drawable.bg_green);
                mWithdrawStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                break;
            case ALI_PAY:
                mBg.setBackgroundResource(R.drawable.bg_blue);
                mWithdrawStatus.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                break;
            case BANK:
                mBg.setBackgroundResource(R.drawable.bg_orange);
                mWithdrawStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red2));
                break;
        }

        switch (status) {
            case WITHDRAW_ING:
                mWithdrawStatus.setText("审核中");
                break;
            case WITHDRAW_SUCCESS:
                mWithdrawStatus.setText("提现成功");
                break;
            case WITHDRAW_FAIL:
                mWithdrawStatus.setText("提现失败");
                break;
        }

    }

    /**
     * Here the color follows status only: red2 while under review, blue on success, green on
     * failure. It replaces any color setAccountType chose.
     */
    public void setWithdrawStatus(int status) {
        switch (status) {
            case WITHDRAW_ING:
                mWithdrawStatus.setText("审核中");
                mWithdrawStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red2));
                break;
            case WITHDRAW_SUCCESS:
                mWithdrawStatus.setText("提现成功");
                mWithdrawStatus.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                break;
            case WITHDRAW_FAIL:
                mWithdrawStatus.setText("提现失败");
                mWithdrawStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                break;
        }

    }

    public void setCardName(String cardName) {
        mCardName.setText(cardName);
    }

    public void setCardNumber(String cardNumber) {
        mCardNumber.setText(cardNumber);
    }

    /**
     * money arrives already formatted as a String; only the ￥ prefix is added.
     */
    public void setMoney(String money) {
        mMoney.setText(String.format("￥%s", money));
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setPhone(String phone) {
        mPhone.setText(phone);
    }

    public void setTime(long time) {
        mTime.setText(String.format("提现时间 %s", DateUtils.formatDataTime(time)));
    }

    /**
     * Makes the cause view visible each time a cause is set. This class never hides it again, but
     * getCause returns the bound view so outside code can.
     */
    public void setCause(String cause) {
        mCause.setVisibility(VISIBLE);
        mCause.setText(cause);
    }

    public TextView getCause() {
        return mCause;
    }
}
