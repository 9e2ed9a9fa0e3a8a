/*
 * A search-result row for a live host inflates its layout, binds six child views, and offers one
 * setter per displayed field. The constellation line is hidden at init. setConstellation only
 * changes its text, so that line stays hidden unless its visibility is changed elsewhere. Each
 * setter overwrites only its own view, so callers set every field they need each time the row is
 * filled.
 */
package cn.evmerix.freelove.view.itemSearchLiveView;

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

public class ItemSearchLiveView extends RelativeLayout {

    @BindView(R.id.avatar_img)
    ImageView mAvatarImg;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.id)
    TextView mId;

    @BindView(R.id.sexAge)
    TextView mSexAge;

    @BindView(R.id.constellation)
    TextView mConstellation;

    @BindView(R.id.intro)
    TextView mIntro;


    private Context mContext;


    public ItemSearchLiveView(Context context) {
        this(context, null);
    }

    public ItemSearchLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSearchLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        init();
    }

    public void init() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_item_search_live, this, false);
        this.addView(rootView);

        ButterKnife.bind(this, rootView);
        // This must come after bind, because mConstellation is null before it.
        mConstellation.setVisibility(GONE);
    }

    public void setAvatarImg(String imgUrl) {

    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setHostId(String id) {
        // The id is wrapped in the full-width parentheses template, so "42" becomes "（ID：42）".
        mId.setText(String.format("（ID：%s）", id));
    }

    public void setSexAge(int age, int sex) {
        // Only sex == 1 picks the boy icon and the blue background. 0, 2 or any other value picks
        // the girl icon and the pink background.
        mSexAge.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, sex == 1 ? R.drawable.ic_boy_white : R.drawable.ic_girl_white), null, null, null);
        mSexAge.setBackground(ContextCompat.getDrawable(mContext, sex == 1 ? R.drawable.bg_rec_datk_blue_shape_2 : R.drawable.bg_rec_pink_shape_2));
        // String.valueOf is needed because setText(int) would treat the age as a string resource
        // id.
        mSexAge.setText(String.valueOf(age));
    }

    public void setConstellation(String constellation) {
        mConstellation.setText(constellation);
    }

    public void setIntro(String intro) {
        mIntro.setText(intro);
    }
}
