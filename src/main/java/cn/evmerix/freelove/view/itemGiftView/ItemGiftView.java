/*
 * Builds one cell of the gift sheet by inflating view_item_gift into this RelativeLayout and
 * binding its container, picture, name and price views. The constructors converge on init(), so
 * all four fields are bound before the setters fill them. mItemLayout is public, which lets the
 * sheet reach the container directly for selection and clicks.
 */
package cn.evmerix.freelove.view.itemGiftView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.freelove.R;
import cn.evmerix.freelove.helper.ImageLoaderHelper;

/**
 * Cell of the gift sheet: picture, name and price. mItemLayout is the cell the sheet selects and
 * listens on; its background shows the selection.
 */
public class ItemGiftView extends RelativeLayout {

    /**
     * Context from construction, used for inflation and image loading.
     */
    private Context mContext;
    @BindView(R.id.item_layout)
    public LinearLayout mItemLayout;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.money)
    TextView mMoney;

    public ItemGiftView(Context context) {
        this(context, null);
    }

    public ItemGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void init() {
        // Inflates without attaching, then adds the root as this view's only child.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_item_gift, this, false);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    public void setImg(String url) {
        // Loads with the square detail placeholder. Avatar rows use loadAvatar instead.
        ImageLoaderHelper.loadImage(mContext, url, mImg, R.drawable.default_square_detail);
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setMoney(String money) {
        // The text is shown exactly as given, so callers pass the price already formatted.
        mMoney.setText(money);
    }
}
