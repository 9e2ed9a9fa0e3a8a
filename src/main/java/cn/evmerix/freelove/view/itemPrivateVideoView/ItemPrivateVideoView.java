/*
 * Displays a private-video list item with a cover image, title, certification badge, name, avatar,
 * and a delete overlay holding a delete button. Construction runs init, which inflates the layout
 * into this view and binds nine fields with ButterKnife. Boolean setters toggle the badge, the
 * delete overlay and the gone image between VISIBLE and GONE. The delete button reports clicks to
 * a listener the caller supplies.
 */
package cn.evmerix.freelove.view.itemPrivateVideoView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.freelove.R;
import cn.evmerix.freelove.helper.ImageLoaderHelper;

public class ItemPrivateVideoView extends RelativeLayout {

    /**
     * The context given at construction, reused by init and both image loaders.
     */
    private Context mContext;

    @BindView(R.id.show_img)
    ImageView mShowImg;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.ic_certification)
    ImageView mIcCertification;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.avatar_img)
    ImageView mAvatarImg;
    @BindView(R.id.delete_button)
    Button mDeleteButton;
    @BindView(R.id.delete_view)
    FrameLayout mDeleteView;
    @BindView(R.id.gone_view)
    ImageView mGoneView;
    @BindView(R.id.rl)
    ConstraintLayout mRl;

    /**
     * Only non-null listeners are registered, so passing null leaves any earlier listener
     * attached.
     */
    public void setOnDeleteButtonClickListener(OnClickListener listener) {
        if (listener != null) {
            mDeleteButton.setOnClickListener(listener);
        }
    }

    public ItemPrivateVideoView(Context context) {
        this(context, null);
    }

    public ItemPrivateVideoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemPrivateVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void init() {
        // The fields are bound to the inflated root that addView attaches. Each extra init call
        // adds one more copy and rebinds the fields to it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_private_video, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setName (String name) {
        mName.setText(name);
    }

    public void showGoneView(boolean show) {
        mGoneView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showDelteView (boolean show) {
        // GONE, not INVISIBLE, so a hidden delete overlay leaves no gap in the layout.
        mDeleteView.setVisibility(show ? VISIBLE : GONE);
    }

    public void showCertificaiton(boolean show) {
        mIcCertification.setVisibility(show ? VISIBLE : GONE);
    }
    public void setShowImg(String url) {
        // A null url is replaced before loading, while setAvatar passes its url through unchanged.
        if (url == null) {
            url = "";
        }
        // default_square_detail is the fallback drawable for the cover image.
        ImageLoaderHelper.loadImage(mContext, url, mShowImg, R.drawable.default_square_detail);
    }

    public void setAvatar(String url) {
        // The avatar uses default_head_portrait_chat as its fallback, the same as the focus row's
        // avatar.
        ImageLoaderHelper.loadAvatar(mContext, url, mAvatarImg, R.drawable.default_head_portrait_chat);
    }
}
