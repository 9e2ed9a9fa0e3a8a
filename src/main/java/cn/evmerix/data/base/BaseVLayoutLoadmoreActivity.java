/*
 * Drives a paged list shown in a vlayout RecyclerView. onCreate sets the layout, calls initView,
 * builds a DelegateAdapter from the config bean returned by vLayoutConfig, and then calls
 * initData. Swipe-to-refresh leads to firstLoad, and scrolling near the end leads to loadMore.
 * Both paths first set isLoading and the page number. The callbacks from getFirstLoadCallback and
 * getLoadMoreCallback update the adapters, hasMore and the footer text. isLoading is cleared only
 * in their onComplete, so a request that never completes blocks every later load-more.
 */
package cn.evmerix.data.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.R;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.List;

public abstract class BaseVLayoutLoadmoreActivity<T> extends BaseHeadActivity {


    protected Context mContext;
    private BaseVLayoutAdapter mMLoadMoreAdapter;
    private BaseFootTipsAdapter mFootTipsAdapter;

    private SwipeRefreshLayout refreshLayout;

    private BaseVLayoutConfigBuilder.VLayoutConfigBean mConfigBean;
    private DelegateAdapter mDelegateAdapter;
    private RecyclerView mRecyclerView;

    /**
     * These defaults hold only until initVLayout copies the config values over them.
     */
    private int pageLength = 20;
    private int pageNumber = 0;
    private boolean mHasMore = true;
    /**
     * Guards against overlapping requests. preFirstLoad, preLoadMore and getPageNumber(true) set
     * it, and only the callbacks' onComplete clears it.
     */
    private boolean isLoading = false;
    /**
     * Load-more fires once the last visible position is within this many items of the total item
     * count.
     */
    private int beforeLoadMoreItemCount = 5;
    private boolean isAutoSetEmptyView = true;


    private DataListCallBack<T> loadCallback;

    @Deprecated
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        mContext = this;

        // initView runs before initVLayout, so any views it sets up already exist when
        // vLayoutConfig is called.
        initView();

        initVLayout();

        initData();
    }

    @LayoutRes
    public abstract int getLayoutResId();

    public abstract void initView();

    public abstract void initData();

    /**
     * 下拉刷新
     */
    public abstract void firstLoad();

    /**
     * 加载更多
     */
    public abstract void loadMore();


    public abstract BaseVLayoutConfigBuilder.VLayoutConfigBean vLayoutConfig();

    private void initVLayout() {
        mConfigBean = vLayoutConfig();
        //读取基本配置,未配置RecyclerView将会抛出异常
        if (mConfigBean == null) throw new NullPointerException("VLayoutConfig未初始化");
        mRecyclerView = mConfigBean.recyclerView;
        if (mRecyclerView == null) throw new NullPointerException("RecyclerView未初始化");
        // The configured start page is also the value that every refresh resets pageNumber to.
        pageNumber = mConfigBean.page;
        pageLength = mConfigBean.pageSize;
        isAutoSetEmptyView = mConfigBean.isAutoSetEmptyView;
        beforeLoadMoreItemCount = mConfigBean.beforeLoadMoreItemCount;
        loadCallback = mConfigBean.loadCallback;

        // This must run before any addAdapter call, because it creates mDelegateAdapter and
        // attaches it to the RecyclerView.
        getVLayoutAdapter();

        setRefreshLayout();

        //设置其余子Adapter
        List<BaseVLayoutAdapter> list = mConfigBean.adapterList;
        // Adapters are laid out in the order they are added. The extra adapters come first, then
        // the paged list, and the footer tips always come last.
        if (list != null)
            for (BaseVLayoutAdapter adapter : list)
                mDelegateAdapter.addAdapter(adapter);

        setLoadMoreAdapter();

        setFootViewAdapter();
    }

    private DelegateAdapter getVLayoutAdapter() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this, LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);
        return mDelegateAdapter;
    }

    private void setRefreshLayout() {
        refreshLayout = mConfigBean.swipeRefreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // With a custom listener, preFirstLoad(false) resets the page and marks
                    // loading but leaves the request to that listener. Otherwise firstLoad is
                    // called directly.
                    if (mConfigBean.swipeRefreshListener != null) {
                        preFirstLoad(false);
                        mConfigBean.swipeRefreshListener.onRefresh();
                    } else {
                        preFirstLoad(true);
                    }
                }
            });
        }
    }


    private void setLoadMoreAdapter() {
        mMLoadMoreAdapter = mConfigBean.loadMoreAdapter;
        if (mMLoadMoreAdapter != null) {
            mDelegateAdapter.addAdapter(mMLoadMoreAdapter);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = recyclerView.getAdapter().getItemCount();

                    // Example: with 40 items and a threshold of 5, any last visible position of 35
                    // or more triggers a load. Requiring lastVisibleItem > 0 excludes an empty
                    // list (position -1) and a list showing only its first item.
                    if (lastVisibleItem > 0 && lastVisibleItem >= totalItemCount - beforeLoadMoreItemCount) {
                        if (mHasMore && !isLoading) {
                            // The page is advanced before the request is made. The load-more
                            // onError steps it back if the request fails.
                            pageNumber++;
                            preLoadMore();
                        }
                    }
                }
            });
        }
    }

    private void preFirstLoad(boolean shouldRefreshing) {
        pageNumber = mConfigBean.page;
        isLoading = true;
        if (shouldRefreshing)
            firstLoad();
    }

    private void preLoadMore() {
        isLoading = true;
        loadMore();
    }

    /**
     * Passing true resets the page and marks loading, just as preFirstLoad does, for refreshes
     * started outside the swipe listener.
     */
    public int getPageNumber(boolean isRefresh) {
        if (isRefresh) {
            isLoading = true;
            pageNumber = mConfigBean.page;
        }
        return pageNumber;
    }

    public int getPageLength() {
        return pageLength;
    }

    public int getBeforeLoadMoreItemCount() {
        return beforeLoadMoreItemCount;
    }

    private void setFootViewAdapter() {
        // The footer starts with loadingText, and it is shown only when showLoadMoreTipsView is
        // set.
        mFootTipsAdapter = new BaseFootTipsAdapter(this);
        mDelegateAdapter.addAdapter(mFootTipsAdapter);
        mFootTipsAdapter.setTipContent(mConfigBean.loadingText);
        mFootTipsAdapter.setShow(mConfigBean.showLoadMoreTipsView);
    }


    /**
     * 第一次加载结束的回调
     *
     * @return
     */
    public DataListCallBack<T> getFirstLoadCallback() {
        return new DataListCallBack<T>() {
            @Override
            public void onSuccess(ListData<T> bean) {
                // The empty view appears only when auto mode is on and the first page has no
                // items. In every other case it is hidden.
                if (isAutoSetEmptyView && bean.getList().size() == 0)
                    getBaseEmptyView().showEmptyView();
                else
                    getBaseEmptyView().hideEmptyView();

                // hasNext from the first page decides whether the scroll listener may request page
                // two.
                mHasMore = bean.isHasNext();

                if (loadCallback != null)
                    loadCallback.onSuccess(bean);

                // A refresh replaces the list, while load-more appends to it.
                if (mMLoadMoreAdapter != null)
                    mMLoadMoreAdapter.setData(bean.getList());

                if (mConfigBean.showLoadMoreTipsView)
                    mFootTipsAdapter.setTipContent(mHasMore ? mConfigBean.loadingText : mConfigBean.loadEndText);
            }

            @Override
            public void onError(ApiErrorBean errorBean) {
                // A failed first load clears the list and shows the empty view, whatever
                // isAutoSetEmptyView says.
                ToastHelper.ShowToast(errorBean.getInfo(), BaseVLayoutLoadmoreActivity.this);
                if (mMLoadMoreAdapter != null)
                    mMLoadMoreAdapter.setData(null);
                if (loadCallback != null)
                    loadCallback.onError(errorBean);
                getBaseEmptyView().showEmptyView();
            }

            @Override
            public void onComplete() {
                // This undoes every loading indicator a refresh may have shown. Clearing isLoading
                // last lets the scroll listener start requesting pages again.
                dismissProgressDialog();
                if (refreshLayout != null) refreshLayout.setRefreshing(false);

                getBaseLoadingView().hideLoading();
                if (loadCallback != null)
                    loadCallback.onComplete();
                isLoading = false;
            }
        };
    }

    public DataListCallBack<T> getLoadMoreCallback() {
        return new DataListCallBack<T>() {
            @Override
            public void onSuccess(ListData<T> bean) {
                // The scroll listener reads mHasMore; once it is false, no further pages are
                // requested until a refresh resets it.
                mHasMore = bean.isHasNext();
                if (loadCallback != null)
                    loadCallback.onSuccess(bean);
                // Each successful page is appended after the items already in the adapter.
                mMLoadMoreAdapter.addData(bean.getList());

                if (mConfigBean.showLoadMoreTipsView)
                    mFootTipsAdapter.setTipContent(mHasMore ? mConfigBean.loadingText : mConfigBean.loadEndText);
            }

            @Override
            public void onError(ApiErrorBean errorBean) {
                // Example: if the request for page 3 fails, pageNumber drops back to 2, so the
                // next qualifying scroll asks for page 3 again.
                pageNumber--;
                ToastHelper.ShowToast(errorBean.getInfo(), BaseVLayoutLoadmoreActivity.this);
                if (loadCallback != null)
                    loadCallback.onError(errorBean);
            }

            @Override
            public void onComplete() {
                // Clearing the flag here, rather than in onSuccess, means a failed page also frees
                // the listener to try again.
                isLoading = false;
                if (loadCallback != null)
                    loadCallback.onComplete();
            }
        };
    }
}
