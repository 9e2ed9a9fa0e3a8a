/*
 * Builds a list item showing an image, a video marker and a support button. Each constructor
 * chains to the three-argument one, which stores the context and calls init to inflate the layout
 * and bind the three child views through ButterKnife. Callers then use setImg, isSupport and the
 * listener setter, which depend on those fields having been bound during construction.
 */
package cn.evmerix.freelove.view.itemHostVideoView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.freelove.helper.ImageLoaderHelper;
import cn.evmerix.xiaotiangua.R;

public class ItemHostVideoView extends RelativeLayout {

    private Context mContext;
    @BindView(R.id.img) ImageView mImg;
    @BindView(cn.evmerix.freelove.R.id.isVideo) ImageView mIsVideo;
    @BindView(cn.evmerix.freelove.R.id.support_btn) ImageButton mSupportBtn;

    /**
     * Puts the listener straight on the bound support button; passing null removes any earlier
     * click listener.
     */
    public void setOnSupporButtonClickListener(OnClickListener listener) {
        mSupportBtn.setOnClickListener(listener);
    }

    public ItemHostVideoView(Context context) {
        this(context, null);
    }

    public ItemHostVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemHostVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        init();

    }

    public void init() {

        // Passing this as parent with attachToRoot false gives the inflated root layout params
        // suited to this RelativeLayout, and addView then attaches it exactly once.
        View rootView = LayoutInflater.from(mContext).inflate(cn.evmerix.freelove.R.layout.view_item_host_video, this, false);
        addView(rootView);

        ButterKnife.bind(this, rootView);
    }

    public void setImg(String img) {
        ImageLoaderHelper.loadImage(mContext, img, mImg, cn.evmerix.freelove.R.drawable.default_square_detail);
    }

    /**
     * True hides the button with GONE, so it takes no space; false makes it visible again.
     */
    public void isSupport(boolean isSupport) {
        mSupportBtn.setVisibility(isSupport ? View.GONE : View.VISIBLE);
    }
}
