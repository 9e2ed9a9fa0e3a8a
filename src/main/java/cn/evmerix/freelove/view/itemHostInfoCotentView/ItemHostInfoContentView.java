/*
 * Builds the header of a host's page by inflating view_item_host_info_content into this
 * RelativeLayout and binding eight views: seven text views and a TagFlowLayout. Every constructor
 * reaches init() through the three-argument one, and init() must have run before any setter,
 * because the setters write straight into the bound fields. The text setters pass their strings
 * through unchanged. setSexAge picks the icon and background from sex, and loadTag hands the tag
 * list to a TagAdapter that inflates one label per entry.
 */
package cn.evmerix.freelove.view.itemHostInfoCotentView;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.data.data.bean.tag.TagBean;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.helper.ImageLoaderHelper;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.util.List;

/**
 * Head row of a host's page: ID, name, sex/age badge, intro, occupation, location, home town and the
 * host's tags.
 */
public class ItemHostInfoContentView extends RelativeLayout {

    /**
     * Context from construction, used for inflation, the badge drawables and the tag labels.
     */
    private Context mContext;
    @BindView(R.id.tv_id)
    TextView mId;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.sexAge)
    TextView mSexAge;
    @BindView(R.id.intro)
    TextView mIntro;
    @BindView(R.id.tv_work)
    TextView mWork;
    @BindView(R.id.tv_address)
    TextView mAddress;
    @BindView(R.id.tv_from)
    TextView mFrom;
    /**
     * Flow layout that wraps the tag labels onto further lines as the width runs out.
     */
    @BindView(R.id.flow_tags)
    TagFlowLayout mTags;

    public ItemHostInfoContentView(Context context) {
        this(context, null);
    }

    public ItemHostInfoContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemHostInfoContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void init() {
        // Inflates without attaching, then adds the root as this view's single child.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_item_host_info_content, this, false);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    public void setId(String id) {
        // The ID arrives as a string, so it is shown exactly as passed.
        mId.setText(id);
    }

    public void setName(String name) {
        mName.setText(name);
    }

    /**
     * A sex of 1 gives the boy icon and blue background; any other value gives the girl icon and
     * pink background.
     */
    public void setSexAge(int age, int sex) {
        mSexAge.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, sex == 1 ? R.drawable.ic_boy_white : R.drawable.ic_girl_white), null, null, null);
        mSexAge.setBackground(ContextCompat.getDrawable(mContext, sex == 1 ? R.drawable.bg_rec_datk_blue_shape_2 : R.drawable.bg_rec_pink_shape_2));
        // String.valueOf keeps setText(int) from reading the age as a resource id. An age of 30
        // shows "30".
        mSexAge.setText(String.valueOf(age));
    }

    public void setIntro(String intro) {
        mIntro.setText(intro);
    }

    public void setWork(String work) {
        mWork.setText(work);
    }

    public void setAddress(String address) {
        mAddress.setText(address);
    }

    public void setFrom(String from) {
        mFrom.setText(from);
    }

    /**
     * One label per tag, with the tag's name.
     */
    public void loadTag(List<TagBean> tags) {
        // Each call installs a fresh adapter, replacing the earlier tags instead of appending to
        // them. The list goes to the adapter as given.
        mTags.setAdapter(new TagAdapter<TagBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, TagBean bean) {
                // Inflates against parent without attaching, so the label gets layout params from
                // the flow layout. The cast requires layout_red_label's root to be a TextView.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_red_label, parent, false);
                // The tag's name field alone becomes the label text.
                tv.setText(bean.name);
                return tv;
            }
        });
    }
}
