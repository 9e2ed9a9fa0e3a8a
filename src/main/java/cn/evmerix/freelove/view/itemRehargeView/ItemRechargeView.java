/*
 * A recharge option tile inflates its own layout as a single child, binds two text views through
 * its binding class, and lets callers fill in an amount, an optional bonus line and a selected
 * state. Callers construct it, then call setMoney and setIconNum with the option's values, and
 * setSelcted when the option is picked.
 */
package cn.evmerix.freelove.view.itemRehargeView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.util.StringUtils;
import cn.evmerix.freelove.R;

public class ItemRechargeView extends RelativeLayout {

    @BindView(R.id.icon_num)
    TextView mIconNum;

    @BindView(R.id.money)
    TextView mMoney;



    private Context mContext;


    public ItemRechargeView(Context context) {
        this(context, null);
    }

    public ItemRechargeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRechargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        init();
    }

    public void init() {
        // The layout is inflated with attachToRoot false and then added by hand. Binding then runs
        // against that root, and the two text fields stay null until it does, so no setter may run
        // before init.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_item_recharge, this, false);
        this.addView(rootView);

        ButterKnife.bind(this, rootView);
    }

    public void setSelcted(boolean selcted){
        mIconNum.setSelected(selcted);
        mMoney.setSelected(selcted);
        // The selected state is set on both text views and on the tile itself, so each of them
        // carries the same state.
        setSelected(selcted);
    }

    public void setIconNum(float num) {
        // Only a positive bonus is shown. For example, 0 or -2 hides the line with GONE, so it
        // takes no layout space.
        if (num > 0) {
            mIconNum.setText(String.format("送 %s 元", StringUtils.formatNumberFloat(num)));
            mIconNum.setVisibility(VISIBLE);
        } else {
            mIconNum.setVisibility(GONE);
        }
    }

    public void setMoney(double money) {
        mMoney.setText(String.format("%s 元", StringUtils.formatNumberFloat((float)money)));
    }
}
