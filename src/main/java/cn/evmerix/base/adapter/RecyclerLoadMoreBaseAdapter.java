package cn.evmerix.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.base.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter for paged lists. Subclasses create and bind their rows through
 * onMyCreateViewHolder / onMyBindView / getMyViewType, with entities.get(position) as the item of
 * a row. This class adds one last row after the entities, the load-more row: while more pages
 * exist it reads "加载中…", and binding it (the user has reached the end of the list) asks the
 * OnLoadMoreListener for the next page, once until onLoadingMoreComplete. After onLoadEnd it reads
 * "没有更多了", shown only once the list holds more than a first page of items.
 */
public abstract class RecyclerLoadMoreBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ILoadMoreListener<T> {
    /**
     * View type of the load-more row; subclasses' own types must differ from it.
     */
    private static final int TYPE_LOAD_MORE = -1;

    protected Context mContext;
    public List<T> entities = new ArrayList<>();

    private final RecyclerView mRecyclerView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnScrollListener mOnScrollListener;
    private int mPagerLength = 20;
    /**
     * Leading entities that are not items (null placeholders for header rows).
     */
    private int mHeadCount;
    private boolean mLoadMoreEnabled;
    private boolean mLoadingMore;
    private boolean mLoadEnd;

    public RecyclerLoadMoreBaseAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }
        });
    }

    /**
     * The row a subclass leaves to this class (a view type it does not know): the load-more row.
     */
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return createLoadMoreHolder();
    }

    /**
     * Binds the rows this class created; subclasses bind their own rows after calling it.
     */
    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreHolder) {
            bindLoadMore((LoadMoreHolder) holder);
        }
    }

    public int getMyViewType(int position) {
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == entities.size()) {
            return TYPE_LOAD_MORE;
        }
        return getMyViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            return createLoadMoreHolder();
        }
        return onMyCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreHolder) {
            bindLoadMore((LoadMoreHolder) holder);
        } else {
            onMyBindView(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return entities.size() + (isLoadMoreRowShown() ? 1 : 0);
    }

    private boolean isLoadMoreRowShown() {
        if (mLoadMoreEnabled) {
            return true;
        }
        return mLoadEnd && entities.size() - mHeadCount > mPagerLength;
    }

    private LoadMoreHolder createLoadMoreHolder() {
        TextView textView = new TextView(mContext);
        int padding = (int) CommonUtil.convertDpToPixel(12, mContext);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LoadMoreHolder(textView);
    }

    private void bindLoadMore(LoadMoreHolder holder) {
        holder.textView.setText(mLoadMoreEnabled ? "加载中…" : "没有更多了");
        if (mLoadMoreEnabled && !mLoadingMore && mOnLoadMoreListener != null) {
            mLoadingMore = true;
            // Asked after the layout pass that binds the row, so the listener may change the data.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void setHeadCount(int headCount) {
        mHeadCount = headCount;
    }

    public void setOnScrollStateChanged(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    public void setPagerLength(int pagerLength) {
        mPagerLength = pagerLength;
    }

    @Override
    public void enableLoadMore() {
        mLoadMoreEnabled = true;
        mLoadEnd = false;
    }

    @Override
    public void onLoadEnd() {
        mLoadMoreEnabled = false;
        mLoadEnd = true;
        notifyDataSetChanged();
    }

    @Override
    public void onLoadingMoreComplete() {
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    @Override
    public void addFirstPagerData(List<T> data) {
        entities.clear();
        entities.addAll(data);
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    @Override
    public void addLoadMoreData(List<T> data) {
        entities.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    private static class LoadMoreHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        LoadMoreHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnScrollListener {
        void onScrollStateChanged(RecyclerView recyclerView, int state);
    }
}
