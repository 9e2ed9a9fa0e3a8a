/*
 * Drives paginated list loading for a fragment. Pull-to-refresh calls firstLoad and the load-more
 * adapter calls loadMore. The callbacks from getFirstLoadCallback and getLoadMoreCallback apply
 * page results to the shared pageNumber, adapter and empty view, then forward them to the optional
 * loadCallback. setLoadMoreAdapter has to precede setPageLength and any result, since both use the
 * adapter field without a null check. First-page results leave the refresh layout's visibility
 * unchanged, and no progress dialog is dismissed.
 */
package cn.evmerix.data.BaseLoadMore;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;

import cn.evmerix.base.adapter.ILoadMoreListener;
import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.base.base.BaseHeadFragment;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.R;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;

import java.util.List;

/**
 * 分页加载 Fragment 基类
 */
public class BaseListLoadMoreFragment<T> extends BaseHeadFragment {
    /**
     * Assigned only by setLoadMoreAdapter, and used by setPageLength and every callback without a
     * null check.
     */
    private ILoadMoreListener mLoadMoreAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Default size 20. It is sent to the adapter only through setPageLength.
     */
    private int pageLength = 20;
    /**
     * Zero-based counter: reset to 0 by firstLoad and raised by 1 on each successful page with
     * hasNext. A first page and then one load-more page, both with hasNext, leave it at 2.
     */
    private int pageNumber = 0;
    /**
     * When false, no callback shows the empty view, yet a first-page success still hides it.
     */
    private boolean isAutoSetEmptyView = true;

    /**
     * 获取分页的大小
     */
    public int getPageLength() {
        return pageLength;
    }

    /**
     * 获取当前页码数
     */
    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * 设置分页的大小
     */
    public void setPageLength(int pageLength) {
        this.pageLength = pageLength;

        // Needs the adapter already set, because the size is forwarded to it.
        mLoadMoreAdapter.setPagerLength(pageLength);
    }

    /**
     * 设置当前页码数
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * Optional; each stage forwards to it, and a null value skips forwarding.
     */
    private DataListCallBack<T> loadCallback;

    /**
     * 设置数据加载时的回调
     */
    public void setLoadCallback(DataListCallBack<T> loadCallback) {
        this.loadCallback = loadCallback;
    }

    /**
     * 设置下拉刷新布局
     */
    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;

        // getActivity() supplies the color context, so call this while the fragment is attached.
        // The refresh gesture then restarts from page 0 through firstLoad.
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                firstLoad();
            }
        });
    }

    /**
     * 设置加载更多的Adapter
     */
    public void setLoadMoreAdapter(ILoadMoreListener mLoadMoreAdapter) {
        this.mLoadMoreAdapter = mLoadMoreAdapter;

        // Load-more triggers call loadMore, which is empty here, so nothing loads unless a
        // subclass overrides it.
        mLoadMoreAdapter.setOnLoadMoreListener(new RecyclerLoadMoreBaseAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * 设置EmptyView的状态是否自动刷新
     * 如果当前页面需要页面的显示需要自己控制的话，可以通过设置该方法来实现
     * <p>
     * 默认为自动EmptyView的状态，还是由BaseListLoadMoreFragment统一管理
     *
     * @param isAutoSetEmptyView 设置是否自动刷新EmptyView的状态
     */
    public void setAutoEmptyView(boolean isAutoSetEmptyView) {
        this.isAutoSetEmptyView = isAutoSetEmptyView;
    }

    /**
     * 页面第一次加载时回调的函数，主要用于刷新页面的内容
     * <p>
     * 该函数会直接调用 {@link #setPageNumber(int)} 函数，将pageNumber设置为0
     */
    public void firstLoad() {
        // Only resets the counter; this class sends no request.
        setPageNumber(0);
    }

    /**
     * 获取第一页数据加载时的数据回调
     *
     * @return 第一页加载数据时的回调
     */
    public DataListCallBack getFirstLoadCallback() {
        return new DataListCallBack<T>() {
            @Override
            public void onSuccess(ListData<T> data) {
                // Uses the page's own size. With auto off, the else branch hides the empty view on
                // every success.
                if (isAutoSetEmptyView && data.getList().size() == 0) {
                    getBaseEmptyView().showEmptyView();
                } else {
                    getBaseEmptyView().hideEmptyView();
                }

                // With hasNext, load-more is re-enabled and the counter advances. Otherwise the
                // adapter marks the end and the counter stays.
                if (data.isHasNext()) {
                    mLoadMoreAdapter.enableLoadMore();

                    setPageNumber(getPageNumber() + 1);
                } else {
                    mLoadMoreAdapter.onLoadEnd();
                }

                // loadCallback sees the page before the adapter receives it.
                if (loadCallback != null) {
                    loadCallback.onSuccess(data);
                }

                mLoadMoreAdapter.addFirstPagerData(data.getList());
            }

            @Override
            public void onError(ApiErrorBean errorBean) {
                ToastHelper.ShowToast(errorBean.getInfo(), getActivity());

                if (loadCallback != null) {
                    loadCallback.onError(errorBean);
                }

                // The empty view also serves as the error display when auto is on.
                if (isAutoSetEmptyView) {
                    getBaseEmptyView().showEmptyView();
                }
            }

            @Override
            public void onComplete() {
                // Like the emptyHeadNum variant, this one stops the refresh spinner and hides
                // the loading view.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                getBaseLoadingView().hideLoading();

                if (loadCallback != null) {
                    loadCallback.onComplete();
                }
            }
        };
    }

    /**
     * 获取第一页数据加载时的数据回调
     *
     * @param emptyHeadNum 头部空隙个数，会在列表头部插入相应数量的 null 项
     * @return 第一页加载数据时的回调
     */
    public DataListCallBack getFirstLoadCallback(final int emptyHeadNum) {
        return new DataListCallBack<T>() {
            @Override
            public void onSuccess(ListData<T> data) {
                if (isAutoSetEmptyView && data.getList().size() == 0) {
                    getBaseEmptyView().showEmptyView();
                } else {
                    getBaseEmptyView().hideEmptyView();
                }

                if (data.isHasNext()) {
                    mLoadMoreAdapter.enableLoadMore();
                    setPageNumber(getPageNumber() + 1);
                } else {
                    mLoadMoreAdapter.onLoadEnd();
                }
                
                if (loadCallback != null) {
                    loadCallback.onSuccess(data);
                }

                List<T> list = data.getList();

                // Inserts nulls at indices 0 to emptyHeadNum-1, so 2 on [a, b] yields [null, null,
                // a, b]. The empty check and loadCallback ran on the page before these were added.
                // A count of 0 or less inserts nothing.
                for (int i = 0; i < emptyHeadNum; i++) {
                    list.add(i, null);
                }

                mLoadMoreAdapter.addFirstPagerData(list);
            }

            @Override
            public void onError(ApiErrorBean errorBean) {
                ToastHelper.ShowToast(errorBean.getInfo(), getActivity());

                // Here the empty view is updated before loadCallback.onError runs, the reverse of
                // the no-argument variant.
                if (isAutoSetEmptyView) {
                    getBaseEmptyView().showEmptyView();
                }

                if (loadCallback != null) {
                    loadCallback.onError(errorBean);
                }
            }

            @Override
            public void onComplete() {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                getBaseLoadingView().hideLoading();

                if (loadCallback != null) {
                    loadCallback.onComplete();
                }
            }
        };
    }

    /**
     * 加载更多时回调的函数，主要用于读取下一页内容
     */
    public void loadMore() {

    }

    /**
     * 获取加载更多时的数据回调
     *
     * @return 加载更多时的回调
     */
    public DataListCallBack getLoadMoreCallback() {
        return new DataListCallBack<T>() {
            @Override
            public void onSuccess(ListData<T> data) {
                // No enableLoadMore call here. Only hasNext advances the counter; without it, the
                // adapter is told the list has ended.
                if (data.isHasNext()) {
                    setPageNumber(getPageNumber() + 1);
                } else {
                    mLoadMoreAdapter.onLoadEnd();
                }

                if (loadCallback != null) {
                    loadCallback.onSuccess(data);
                }

                mLoadMoreAdapter.addLoadMoreData(data.getList());
            }

            @Override
            public void onError(ApiErrorBean errorBean) {
                // Errors only toast and forward, leaving pageNumber unchanged.
                ToastHelper.ShowToast(errorBean.getInfo(), getActivity());

                if (loadCallback != null) {
                    loadCallback.onError(errorBean);
                }
            }

            @Override
            public void onComplete() {
                // The adapter's loading-more state is reset in onComplete, not in onSuccess or
                // onError.
                mLoadMoreAdapter.onLoadingMoreComplete();

                if (loadCallback != null) {
                    loadCallback.onComplete();
                }
            }
        };
    }
}
