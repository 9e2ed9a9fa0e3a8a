/*
 * Lays out a list row showing an avatar, a name, an image toggle and an age, and fills those child
 * views through setters. Every constructor ends in init, which inflates the row layout into this
 * view and binds the four fields. Setters work only after init has run.
 */
package cn.evmerix.freelove.view.itemMineFoucsView;

import android.content.Context;
import android.support.annotation.Nullable;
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

public class ItemMineFocusView extends RelativeLayout {

    /**
     * Holds the construction context, which init uses for the inflater and setAvatarImg uses for
     * image loading.
     */
    private Context mContext;

    @BindView(R.id.avatar_img)
    ImageView mAvatarImg;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.sexAge)
    ImageView mSexAge;
    @BindView(R.id.age)
    TextView mAge;

    public ItemMineFocusView(Context context) {
        this(context, null);
    }

    public ItemMineFocusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemMineFocusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void init() {
        // With attachToRoot false, inflate returns the layout's own root, and ButterKnife binds
        // against that root. Each call adds one more copy and rebinds the fields to the newest
        // copy.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_mine_focus, this, false);
        addView(view);
        ButterKnife.bind(this, view);
    }

    public void setAvatarImg(String url) {
        // Loading goes through ImageLoaderHelper, with default_head_portrait_chat as the fallback
        // drawable.
        ImageLoaderHelper.loadAvatar(mContext, url, mAvatarImg, R.drawable.default_head_portrait_chat);
    }

    public void setName (String name) {
        mName.setText(name);
    }

    public void showNewShow(boolean show) {
        // GONE removes mSexAge from layout so it takes no space, rather than only hiding it.
        mSexAge.setVisibility(show ? VISIBLE : GONE);
    }

    public void setAge(int age) {
        // String.valueOf stops TextView from reading the int as a string resource id; age 25 shows
        // "25".
        mAge.setText(String.valueOf(age));
    }
}
