/*
 * Custom RelativeLayout showing one anchor application: a status text chosen from a code, the
 * application number, a WeChat id with a copy button and a time. Construction inflates the layout
 * and binds the five text views. The copy button does nothing until setCopyBtnClickListener is
 * called. From then on, each click reads the id currently shown, copies it through ClipboardUtil
 * and then passes it to the listener.
 */
package cn.evmerix.freelove.view.itemTobeAnchor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.util.ClipboardUtil;
import cn.evmerix.freelove.R;

/**
 * State of an anchor application: its audit status, number, the auditor's WeChat id (with a copy
 * button) and when it was made.
 */
public class ItemToBeAnchorView extends RelativeLayout {

    private Context mContext;
    @BindView(R.id.tv_status)
    TextView mStatus;
    @BindView(R.id.tv_apply_id)
    TextView mApplyId;
    @BindView(R.id.tv_wechat_id)
    TextView mWeChatId;
    @BindView(R.id.tv_copy)
    TextView mCopy;
    @BindView(R.id.tv_time)
    TextView mTime;

    public ItemToBeAnchorView(Context context) {
        this(context, null);
    }

    public ItemToBeAnchorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemToBeAnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Binding happens here, so every setter below can use the fields as soon as construction
        // returns.
        init();
    }

    public void init() {
        // Inflated unattached and added as the only child, so Butter Knife searches rootView for
        // the ids.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_item_to_be_anchor, this, false);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Read at click time, so a later call replaces which listener hears the click.
     */
    private CopyBtnClickListener mCopyBtnClickListener;

    /**
     * 0 is waiting for the audit, 1 passed, 2 refused; any other status (-1) is not yet applied.
     */
    public void setStatus(int status) {
        // Codes outside 0 to 2, such as -1 or 3, all fall to the default text.
        switch (status) {
            case 0:
                mStatus.setText("审核中");
                break;
            case 1:
                mStatus.setText("审核通过");
                break;
            case 2:
                mStatus.setText("审核未通过");
                break;
            default:
                mStatus.setText("未申请");
                break;
        }
    }

    public void setApplyId(String applyId) {
        mApplyId.setText(applyId);
    }

    public void setWeChatId(String weChatId) {
        mWeChatId.setText(weChatId);
    }

    public void setTime(String time) {
        mTime.setText(time);
    }

    /**
     * The copy button puts the WeChat id on the clipboard, then tells the listener set last.
     */
    public void setCopyBtnClickListener(CopyBtnClickListener copyBtnClickListener) {
        mCopyBtnClickListener = copyBtnClickListener;
        // Each call installs a fresh click handler on mCopy; without any call the button has no
        // handler.
        mCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken from the text view at click time, so the copied id is whatever setWeChatId
                // last set, or the layout's text if it was never called.
                String weChatId = mWeChatId.getText().toString();
                ClipboardUtil.copyToClipboard(mContext, weChatId);
                // With a null listener the id is still copied; only the callback is skipped.
                if (mCopyBtnClickListener != null) {
                    mCopyBtnClickListener.onClick(weChatId);
                }
            }
        });
    }

    public interface CopyBtnClickListener {
        void onClick(String weChatId);
    }
}
