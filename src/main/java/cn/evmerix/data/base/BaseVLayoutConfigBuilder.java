/*
 * Collects list-loading settings into one VLayoutConfigBean through chained setters and returns it
 * from build. The builder writes into a single bean, so build hands out that same instance each
 * time, and later setter calls still change it.
 */
package cn.evmerix.data.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import cn.evmerix.data.data.callBack.DataListCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * vlayout加载更多的配置, read by BaseVLayoutLoadmoreActivity and BaseVLayoutLoadmoreFragment.
 */
public class BaseVLayoutConfigBuilder {

    private VLayoutConfigBean mConfigBean = new VLayoutConfigBean();

    public static BaseVLayoutConfigBuilder newBuilder() {
        return new BaseVLayoutConfigBuilder();
    }

    public BaseVLayoutConfigBuilder setRecyclerView(RecyclerView recyclerView) {
        mConfigBean.recyclerView = recyclerView;
        return this;
    }

    public BaseVLayoutConfigBuilder setLoadMoreSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        mConfigBean.swipeRefreshLayout = swipeRefreshLayout;
        return this;
    }

    /**
     * The load-more adapter receives the pages; other adapters are stacked above it in the order added.
     */
    public BaseVLayoutConfigBuilder addBaseVLayoutAdapter(BaseVLayoutAdapter adapter, boolean isLoadMoreAdapter) {
        // Only one load-more adapter is kept, and a later call replaces it; other adapters go into
        // an ArrayList, so adding one twice lists it twice.
        if (isLoadMoreAdapter) {
            mConfigBean.loadMoreAdapter = adapter;
        } else {
            mConfigBean.adapterList.add(adapter);
        }
        return this;
    }

    public BaseVLayoutConfigBuilder setShowLoadMoreTipsView(boolean showLoadMoreTipsView) {
        mConfigBean.showLoadMoreTipsView = showLoadMoreTipsView;
        return this;
    }

    public VLayoutConfigBean build() {
        return mConfigBean;
    }

    /**
     * Several fields have no builder setter (page, pageSize, loadCallback, the texts and more), so
     * they keep these defaults unless written directly on the built bean.
     */
    public static class VLayoutConfigBean {
        /**
         * Null until setRecyclerView is called; build does not check it.
         */
        public RecyclerView recyclerView;
        public SwipeRefreshLayout swipeRefreshLayout;
        /**
         * When set, a pull to refresh calls it instead of firstLoad().
         */
        public SwipeRefreshLayout.OnRefreshListener swipeRefreshListener;
        /**
         * First page number; pages start at 0.
         */
        public int page = 0;
        public int pageSize = 20;
        public boolean isAutoSetEmptyView = true;
        public int beforeLoadMoreItemCount = 5;
        public DataListCallBack loadCallback;
        public List<BaseVLayoutAdapter> adapterList = new ArrayList<>();
        /**
         * Null until an adapter is added with isLoadMoreAdapter set to true.
         */
        public BaseVLayoutAdapter loadMoreAdapter;
        public String loadingText = "加载中...";
        public String loadEndText = "没有更多了";
        public boolean showLoadMoreTipsView = true;
    }
}
