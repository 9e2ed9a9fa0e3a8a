package cn.evmerix.freelove.view.itemRecLiveView;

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

/**
 * Row of a host list (nearby, followed): picture, name, intro, sex/age badge, distance and
 * constellation, with video-call and chat buttons.
 */
public class ItemRecLiveView extends RelativeLayout {

    private Context mContext;
    @BindView(R.id.avatar_img)
    ImageView mAvatarImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.intro)
    TextView mIntro;
    @BindView(R.id.sexAge)
    TextView mSexAge;
    @BindView(R.id.tv_distance)
    TextView mDistance;
    @BindView(R.id.tv_constellation)
    TextView mConstellation;
    @BindView(R.id.tv_video)
    TextView mVideo;
    @BindView(R.id.tv_chat)
    TextView mChat;

    public ItemRecLiveView(Context context) {
        this(context, null);
    }

    public ItemRecLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRecLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void init() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_item_rec_live, this, false);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    public void setAvatarImg(String url) {
        ImageLoaderHelper.loadImage(mContext, url, mAvatarImg, R.drawable.default_square_detail);
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setIntro(String intro) {
        mIntro.setText(intro);
    }

    /**
     * A sex of 1 gives the boy icon and blue background; any other value gives the girl icon and
     * pink background. A null age (not set in the profile) shows "未设置".
     */
    public void setSexAge(Integer age, Integer sex) {
        boolean boy = sex != null && sex == 1;
        mSexAge.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, boy ? R.drawable.ic_boy_white : R.drawable.ic_girl_white), null, null, null);
        mSexAge.setBackground(ContextCompat.getDrawable(mContext, boy ? R.drawable.bg_rec_datk_blue_shape_2 : R.drawable.bg_rec_pink_shape_2));
        mSexAge.setText(age == null ? "未设置" : String.valueOf(age));
    }

    /**
     * meters under 1000 show as metres ("850m"), more as kilometres with one decimal ("1.2km").
     */
    public void setDistance(int meters) {
        mDistance.setText(meters < 1000 ? meters + "m" : String.format("%.1fkm", meters / 1000f));
    }

    public void setConstellation(String constellation) {
        mConstellation.setText(constellation);
    }

    /**
     * true hides the video-call and chat buttons, false shows them.
     */
    public void hideButton(boolean hide) {
        mVideo.setVisibility(hide ? GONE : VISIBLE);
        mChat.setVisibility(hide ? GONE : VISIBLE);
    }

    public void setOnVideoButtonClickListener(OnClickListener listener) {
        mVideo.setOnClickListener(listener);
    }

    public void setOnChatButtonClickListener(OnClickListener listener) {
        mChat.setOnClickListener(listener);
    }
}
