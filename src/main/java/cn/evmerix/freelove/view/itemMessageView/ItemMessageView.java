/*
 * Builds a message-list row with an avatar, an unread red dot, a status badge, a name, a content
 * preview and a time. The constructor chain ends in init, which inflates the layout and binds the
 * six views through ButterKnife. Each setter then writes one bound view; showStatus also picks a
 * badge background from the status text, and setTime turns a long timestamp into display text
 * through RelativeDateFormatUtils. Four of the bound fields are public, so outside code can reach
 * those views directly.
 */
package cn.evmerix.freelove.view.itemMessageView;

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
import cn.evmerix.freelove.utils.RelativeDateFormatUtils;

public class ItemMessageView extends RelativeLayout {

    private Context mContext;
    @BindView(R.id.avatar_img) public ImageView mAvatarImg;
    @BindView(R.id.red_point) ImageView mRedPoint;
    @BindView(R.id.status) TextView mStatus;
    @BindView(R.id.name) public TextView mName;
    @BindView(R.id.content) public TextView mContent;
    @BindView(R.id.time) public TextView mTime;

    public ItemMessageView(Context context) {
        this(context, null);
    }

    public ItemMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        init();

    }

    public void init() {
        // The root gets layout params from this view because it is passed as parent, but it is
        // attached only by the addView call that follows.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_item_message, this, false);
        addView(rootView);

        ButterKnife.bind(this, rootView);
    }

    public void showStatus(String status, boolean visible) {
        // A null status throws NullPointerException here, since a switch on a String dereferences
        // it. Each of the three literal cases picks a different badge drawable; any other text
        // matches no case and keeps the background the view already had.
        switch (status) {
            case "空闲":
                mStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_free_status_shape));
                break;
            case "忙碌":
                mStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_busy_status_shape));
                break;
            case "离线":
                mStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_free_off_line_shape));
                break;
        }
        // Visibility and text are applied even when no case matched, so an unknown status is still
        // shown, with the old background, when visible is true.
        mStatus.setVisibility(visible ? VISIBLE : GONE);
        mStatus.setText(status);
    }

    public void showRedPoint(boolean visible) {
        // Uses GONE rather than INVISIBLE, so the hidden dot gives up its space in the layout.
        mRedPoint.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setName(String name) {
        mName.setText(name);
    }


    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setAvatarImg(String img) {
        ImageLoaderHelper.loadImage(mContext, img, mAvatarImg, R.drawable.default_square_detail);
    }

    public void setTime(long time) {
        // The long goes to the formatter unchanged; its unit and the wording of the result are
        // decided there.
        mTime.setText(RelativeDateFormatUtils.format(time));
    }
}
