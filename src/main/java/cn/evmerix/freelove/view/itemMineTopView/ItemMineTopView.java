/*
 * Builds a profile header showing name, ID label, a sex-and-age badge, constellation, a right-side
 * button and an anchor-day count. The constructors funnel into init, which inflates the layout and
 * binds seven fields through ButterKnife before any setter can run. setSexAge chooses the badge
 * style from the sex code, and callers control the day label's visibility with a View visibility
 * constant.
 */
package cn.evmerix.freelove.view.itemMineTopView;

import android.content.Context;
import android.support.annotation.Nullable;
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

public class ItemMineTopView extends RelativeLayout {

    private Context mContext;

    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.id)
    TextView mId;
    @BindView(R.id.sexAge)
    TextView mSexAge;
    @BindView(R.id.constellation)
    TextView mConstellation;
    @BindView(R.id.avatar_img)
    ImageView mAvatarImg;
    @BindView(R.id.right_btn)
    ImageView mRightBtn;
    @BindView(R.id.active_day)
    TextView mActiveDay;

    public ItemMineTopView(Context context) {
        this(context, null);
    }

    public ItemMineTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemMineTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void init() {
        // Inflating unattached and then calling addView gives ButterKnife the layout root to
        // search. Calling init again would add a second copy and rebind the fields to it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_mine_top, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    public void setAvatarImg(String url) {
    }

    public void setName (String name) {
        mName.setText(name);
    }

    public void setProfileId(String id) {
        // The id is appended after the fixed prefix through %s; id "1024" appears right after the
        // label.
        mId.setText(String.format("ID：%s", id));
    }

    public void setSexAge(int age, int sex) {
        // Only sex == 1 selects ic_boy_white and bg_rec_datk_blue_shape_2. Any other value, such
        // as 0 or 2, selects ic_girl_white and bg_rec_pink_shape_2. The icon sits left of the text
        // at its intrinsic size.
        mSexAge.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, sex == 1 ? R.drawable.ic_boy_white : R.drawable.ic_girl_white), null, null, null);
        mSexAge.setBackground(ContextCompat.getDrawable(mContext, sex == 1 ? R.drawable.bg_rec_datk_blue_shape_2 : R.drawable.bg_rec_pink_shape_2));
        // String.valueOf keeps the int from being read as a resource id; age 18 shows "18".
        mSexAge.setText(String.valueOf(age));
    }

    public void setConstellation(String constellation) {
        mConstellation.setText(constellation);
    }

    public void hideRightBtn(){
        // No method here makes the button visible again once it is hidden.
        mRightBtn.setVisibility(GONE);
    }

    public void setTobeAnchorDayVisible(int visible) {
        // The value is passed straight to setVisibility, so callers supply View.VISIBLE, INVISIBLE
        // or GONE.
        mActiveDay.setVisibility(visible);
    }

    public void setTobeAnchorDay(int day) {
        // The day is converted to text and placed into the template's %s slot; day 30 yields the
        // template with "30" in place.
        mActiveDay.setText(String.format("成为主播%s天", String.valueOf(day)));
    }
}
