/*
 * Shows one video entry as a compound view. Each constructor inflates a fixed item layout into
 * this RelativeLayout and binds its child views to the fields. Callers then fill the entry through
 * the setters: title, name, cover and avatar images, like count and a marker image. The two images
 * load through ImageLoaderHelper, each with its own placeholder drawable.
 */
package cn.evmerix.freelove.view.itemVideoShowView;

import android.content.Context;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemVideoShowView extends RelativeLayout {

    @BindView(R.id.show_img)
    ImageView mShowImg;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.avatar_img)
    CircleImageView mAvatarImg;
    @BindView(R.id.gone_view)
    ImageView mGoneView;
    @BindView(cn.evmerix.xiaotiangua.R.id.tv_like)
    TextView mTvLike;
    private Context mContext;

    /**
     * Both shorter constructors chain to the three-argument one with null attributes and style 0,
     * so init runs on every construction path and the fields are bound before any setter can be
     * called.
     */
    public ItemVideoShowView(Context context) {
        this(context, null);
    }

    public ItemVideoShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemVideoShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * Inflates without attaching and then adds the result as a child, so the layout's root becomes
     * this view's child and binding searches inside it. Calling init again would add a second copy
     * and rebind the fields to that copy.
     */
    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_vedio_show, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void isR18(boolean isR18) {
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setShowImg(String imgUrl) {
        ImageLoaderHelper.loadImage(mContext, imgUrl, mShowImg, R.drawable.default_square_detail);
    }

    public void setAvatar(String imgUrl) {
        ImageLoaderHelper.loadImage(mContext, imgUrl, mAvatarImg, R.drawable.default_head_portrait_chat);
    }

    /**
     * Caps the shown count: 150 displays "99+", while 99 or any smaller number displays as itself.
     */
    public void setLikeNumber(int number) {
        if (number > 99){
            mTvLike.setText(String.format("%s+", 99));
        }else {
            mTvLike.setText(String.valueOf(number));
        }
    }

    /**
     * Only ever makes the marker visible; nothing in this class hides it again.
     */
    public void setGoneView(){
        mGoneView.setVisibility(VISIBLE);
    }
}
