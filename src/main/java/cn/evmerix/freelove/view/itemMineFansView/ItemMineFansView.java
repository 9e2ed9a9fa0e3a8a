/*
 * Builds a fan-list row with an avatar, a name and a badge combining age and sex. The constructor
 * chain ends in init, which inflates the layout and binds the three views through ButterKnife. The
 * setters then fill those views, and setSexAge chooses both the badge icon and its background from
 * the sex code.
 */
package cn.evmerix.freelove.view.itemMineFansView;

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

public class ItemMineFansView extends RelativeLayout {

    private Context mContext;
    @BindView(R.id.sexAge) TextView mSexAge;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.avatar_img) ImageView mAvatarImg;


    public ItemMineFansView(Context context) {
        this(context, null);
    }

    public ItemMineFansView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemMineFansView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        init();

    }

    public void init() {
        // Passing this as parent only supplies layout params; addView on the next line does the
        // actual attaching.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_item_mine_fans, this, false);
        addView(rootView);

        ButterKnife.bind(this, rootView);
    }

    public void setAvatarImg(String avatarImgURL) {
        // Replaces a null URL with an empty string, so the loader is never handed null.
        avatarImgURL = avatarImgURL == null ? "" : avatarImgURL;
        ImageLoaderHelper.loadImage(mContext, avatarImgURL, mAvatarImg, R.drawable.default_square_detail);
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setSexAge(int age, int sex) {
        // Sex code 1 selects the boy icon and the dark-blue background; every other value,
        // including 0 or an unknown code, gets the girl icon and the pink background. The icon
        // goes in the left compound-drawable slot at its intrinsic size, and the other three slots
        // are cleared.
        mSexAge.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, sex == 1 ? R.drawable.ic_boy_white : R.drawable.ic_girl_white), null, null, null);
        mSexAge.setBackground(ContextCompat.getDrawable(mContext, sex == 1 ? R.drawable.bg_rec_datk_blue_shape_2 : R.drawable.bg_rec_pink_shape_2));
        // Concatenating with "" makes a String, so age 25 shows "25"; passing the int alone would
        // call setText(int), which treats the number as a string resource id.
        mSexAge.setText("" + age);
    }
}
