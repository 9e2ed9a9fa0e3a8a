package cn.evmerix.freelove.view.itemRankView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.helper.MoneyHelper;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.helper.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Row of a gift ranking below the top entry: place, avatar, name, intro, the gift amount and a chat
 * button.
 */
public class ItemRankView extends RelativeLayout {

    private Context mContext;
    @BindView(R.id.tv_rank)
    TextView mRank;
    @BindView(R.id.avatar_img)
    CircleImageView mAnchorImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.intro)
    TextView mIntro;
    @BindView(R.id.tv_gift_num)
    TextView mSendGiftNum;
    @BindView(R.id.tv_chat)
    TextView mChat;

    public ItemRankView(Context context) {
        this(context, null);
    }

    public ItemRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void init() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_item_rank, this, false);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    /**
     * rank is the row's place counted from 0, the top entry; the place shown counts from 1.
     */
    public void setRank(int rank) {
        mRank.setText(String.valueOf(rank + 1));
    }

    private OnButtonClickListener mOnButtonClickListener;

    /**
     * Style 1 (the rich list) shows the amount in blue, any other style (the anchor list) in red.
     */
    public void showStyle(int style) {
        mSendGiftNum.setTextColor(ContextCompat.getColor(mContext, style == 1 ? R.color.blue : R.color.main_red_1));
    }

    public void setAnchorImg(String url) {
        ImageLoaderHelper.loadAvatar(mContext, url, mAnchorImg);
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setIntro(String intro) {
        mIntro.setText(intro);
    }

    /**
     * Type 1 is a host's received gifts, type 2 a user's sent gifts, in diamonds.
     */
    public void setSendGiftNum(double num, int type) {
        mSendGiftNum.setText(String.format("%s%s钻石", type == 1 ? "收到" : "送出", MoneyHelper.format(num)));
    }

    public void showButton() {
        mChat.setVisibility(VISIBLE);
    }

    public void hideButton() {
        mChat.setVisibility(GONE);
    }

    /**
     * The chat button calls the listener set last; with none set it does nothing.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
        mChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onChatClick();
                }
            }
        });
    }

    public interface OnButtonClickListener {
        void onChatClick();
    }
}
