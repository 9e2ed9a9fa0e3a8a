/*
 * Custom RelativeLayout that inflates its own layout into itself and fills four text views: two
 * titles, a count shown as its decimal string and a money amount passed through
 * MoneyHelper.format. Every constructor ends in init(), so the bound fields are set before any
 * setter can run.
 */
package cn.evmerix.freelove.view.itemSubDivision;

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

/**
 * Head of a commission page: a count and a money total, each under its title.
 */
public class ItemSubDivision extends RelativeLayout {

    private Context mContext;
    @BindView(R.id.number_title)
    TextView mNumberTitle;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.total_money_title)
    TextView mTotalMoneyTitle;
    @BindView(R.id.total_money)
    TextView mTotalMoney;

    public ItemSubDivision(Context context) {
        // Both shorter constructors chain to the three-argument one, so init() runs exactly once
        // whichever constructor the inflater uses.
        this(context, null);
    }

    public ItemSubDivision(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSubDivision(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void init() {
        // The layout is inflated without attaching, then added as the single child, so the ids
        // below are looked up under rootView.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_item_sub_division, this, false);
        addView(rootView);
        // Fills the four @BindView fields; the returned Unbinder is not kept, so the fields stay
        // set for the view's lifetime.
        ButterKnife.bind(this, rootView);
    }

    public void setNumberTitle(String title) {
        mNumberTitle.setText(title);
    }

    public void setNumber(int number) {
        // The int is shown as is, for example 12 becomes "12".
        mNumber.setText(String.valueOf(number));
    }

    public void setTotalMoneyTitle(String title) {
        mTotalMoneyTitle.setText(title);
    }

    public void setTotalMoney(double money) {
        mTotalMoney.setText(MoneyHelper.format(money));
    }
}
