/*
 * Builds a fans-list row by inflating view_item_fans into this RelativeLayout and binding its
 * avatar, name, intro and chat views. Every constructor reaches the three-argument one, which
 * stores the context and calls init(), so the views exist before the setters are used. A click on
 * the chat view goes through an internal click handler to whatever OnButtonClickListener is held
 * in mOnButtonClickListener at that moment.
 */
package cn.evmerix.freelove.view.itemFansView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.freelove.R;
import cn.evmerix.freelove.helper.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Row of a fans list: avatar, name, intro and a chat button.
 */
public class ItemFansView extends RelativeLayout {

    /**
     * Context from construction, used for inflation and avatar loading.
     */
    private Context mContext;
    @BindView(R.id.avatar_img)
    CircleImageView mAnchorImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.intro)
    TextView mIntro;
    @BindView(R.id.tv_chat)
    TextView mChat;

    public ItemFansView(Context context) {
        this(context, null);
    }

    public ItemFansView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemFansView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void init() {
        // Inflates without attaching, then adds the layout root as this view's single child.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_item_fans, this, false);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Null until setOnButtonClickListener is called. Passing null later turns chat clicks into
     * no-ops.
     */
    private OnButtonClickListener mOnButtonClickListener;

    public void setAnchorImg(String url) {
        // Unlike the customer row, no placeholder drawable is passed to the loader.
        ImageLoaderHelper.loadAvatar(mContext, url, mAnchorImg);
    }

    public void setName(String name) {
        mName.setText(name);
    }

    public void setIntro(String intro) {
        mIntro.setText(intro);
    }

    /**
     * The chat button calls the listener set last; with none set it does nothing.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        mOnButtonClickListener = onButtonClickListener;
        // Each call installs a new click handler. The handler reads the field when clicked, not
        // the argument captured here.
        mChat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnButtonClickListener != null) {
                    mOnButtonClickListener.onChatClick();
                }
            }
        });
    }

    /**
     * The callback carries no row data, so callers attach one listener per row to know which entry
     * was tapped.
     */
    public interface OnButtonClickListener {
        void onChatClick();
    }
}
