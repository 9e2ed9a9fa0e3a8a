/*
 * Supplies one centered TextView row to a vlayout DelegateAdapter. Its item count is 1 or 0
 * depending on mShow, and each setter calls notifyDataSetChanged, so the row appears, disappears
 * or changes its text at once.
 */
package cn.evmerix.data.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * 列表底部的提示(加载中/没有更多): one text row, shown only when setShow(true).
 */
public class BaseFootTipsAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * The DelegateAdapter shares view types between its adapters, and the list adapters use small ones.
     */
    private static final int TYPE_FOOT_TIPS = Integer.MAX_VALUE;

    /**
     * Used only to build the TextView and to read display metrics for the padding.
     */
    private Context mContext;
    private String mTipContent;
    private boolean mShow;

    public BaseFootTipsAdapter(Context context) {
        this.mContext = context;
    }

    public void setTipContent(String tipContent) {
        this.mTipContent = tipContent;
        notifyDataSetChanged();
    }

    public void setShow(boolean show) {
        this.mShow = show;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        // 12dp converted to pixels for the current screen, so at density 2.0 each side gets 24px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mContext.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(mTipContent);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, since the adapter never has more than one row.
        return TYPE_FOOT_TIPS;
    }

    @Override
    public int getItemCount() {
        // Zero items hides the row entirely rather than showing empty text.
        return mShow ? 1 : 0;
    }
}
