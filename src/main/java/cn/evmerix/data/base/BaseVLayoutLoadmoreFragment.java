/*
 * Base fragment that builds a vertical vlayout list from a subclass-supplied config bean, then
 * wires pull-to-refresh, scroll-triggered paging and a footer tips row. onViewCreated calls
 * initView, then initVLayout (which reads vLayoutConfig and needs its RecyclerView), then
 * initData. Adapters are stacked in this order: the config's adapterList, the load-more adapter,
 * then the footer. pageNumber, isLoading and mHasMore are shared between the scroll listener and
 * the callbacks from getFirstLoadCallback and getLoadMoreCallback. Only those callbacks'
 * onComplete clears isLoading, so firstLoad and loadMore must report through them for paging to
 * resume.
 */
package cn.evmerix.data.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evmerix.base.base.BaseHeadFragment;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.R;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * vlayout加载更多基础Fragment
 */

public abstract class
BaseVLayoutLoadmoreFragment<T> extends BaseHeadFragment {
    /**
     * Created in getVLayoutAdapter; every section adapter is added to it, and the order of
     * addAdapter calls sets the order of sections on screen.
     */
    private DelegateAdapter mDelegateAdapter;
    private BaseVLayoutConfigBuilder.VLayoutConfigBean mConfigBean;
    private RecyclerView mRecyclerView;

    /**
     * Both paging defaults are overwritten from the config bean in initVLayout.
     */
    private int pageLength = 20;
    private int pageNumber = 0;

    /**
     * Set from data.isHasNext() by both callbacks; once false, the scroll listener stops
     * requesting pages until a first load sets it true again.
     */
    private boolean mHasMore = true;
    /**
     * Set to true by preFirstLoad, preLoadMore and getPageNumber(true), and cleared only in the
     * callbacks' onComplete, so a scroll cannot start a second page while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * How many items from the end the last visible position must reach before the next page is
     * requested.
     */
    private int beforeLoadMoreItemCount = 5;
    private SwipeRefreshLayout refreshLayout;
    private DataListCallBack<T> loadCallback;
    private boolean isAutoSetEmptyView = true;

    //关于footView
    private BaseVLayoutAdapter mMLoadMoreAdapter;
    /**
     * Always created and added last in setFootViewAdapter, whether or not a load-more adapter is
     * configured.
     */
    private BaseFootTipsAdapter mFootTipsAdapter;

    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * 组装adapter在这
     */
    public abstract void initView();

    /**
     * 处理需要配置的东西在这
     */
    public abstract void initData();

    @Deprecated
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates without attaching to the container, because the fragment system attaches the
        // returned view itself.
        return setContentView(inflater.inflate(getLayoutResId(), container, false));
    }

    @Override
    @Deprecated
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before vLayoutConfig is read, and initData runs only after the
        // RecyclerView has its layout manager and adapters.
        initView();
        initVLayout();
        initData();
    }

    private void initVLayout() {
        //初始化一些数据
        mConfigBean = vLayoutConfig();

        // The config and its RecyclerView are mandatory; without them setup fails here instead of
        // later on a null field.
        if (mConfigBean == null) {
            throw new NullPointerException("VLayoutConfig未初始化");
        }
        mRecyclerView = mConfigBean.recyclerView;
        if (mRecyclerView == null) {
            throw new NullPointerException("RecyclerView未初始化");
        }

        // page is the starting page number; preFirstLoad and getPageNumber(true) reset to this
        // same value.
        pageNumber = mConfigBean.page;
        pageLength = mConfigBean.pageSize;
        isAutoSetEmptyView = mConfigBean.isAutoSetEmptyView;
        beforeLoadMoreItemCount = mConfigBean.beforeLoadMoreItemCount;

        loadCallback = mConfigBean.loadCallback;

        //设置vlayoutadapter
        getVLayoutAdapter();
        //配置刷新
        setRefreshLayout();
        //加入其他adapter
        List<BaseVLayoutAdapter> adapterList = mConfigBean.adapterList;
        if (adapterList != null) {
            for (BaseVLayoutAdapter baseVLayoutAdapter : adapterList) {
                // Config adapters are added first, so they sit above the load-more list and the
                // footer.
                mDelegateAdapter.addAdapter(baseVLayoutAdapter);
            }
        }
        //loadMoreAdapter添加
        setLoadMoreAdapter();
        setFootViewAdapter();
    }

    /**
     * vlayout的layoutManager
     *
     * @return
     */
    private DelegateAdapter getVLayoutAdapter() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity(), VirtualLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);
        return mDelegateAdapter;
    }

    /**
     * 配置刷新
     */
    private void setRefreshLayout() {
        refreshLayout = mConfigBean.swipeRefreshLayout;
        if (refreshLayout != null) {
            // With no swipeRefreshLayout in the config, pull-to-refresh is simply not wired.
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A custom refresh listener replaces firstLoad: the page is still reset and
                    // isLoading set, but the listener must start the request itself.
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

    /**
     * 关于上拉加载更多的adapter添加
     */
    private void setLoadMoreAdapter() {
        mMLoadMoreAdapter = mConfigBean.loadMoreAdapter;
        if (mMLoadMoreAdapter != null) {
            mDelegateAdapter.addAdapter(mMLoadMoreAdapter);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //获取最后一个可见的ItemPosition
                    //判断是否接近底部
                    LinearLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                    // The cast assigns to LinearLayoutManager, which is valid because
                    // VirtualLayoutManager is one of its subclasses.
                    layoutManager.findFirstVisibleItemPosition();
                    int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    // The count covers every adapter in the DelegateAdapter, footer and config
                    // sections included.
                    int totalItemCount = recyclerView.getAdapter().getItemCount();
                    // Example: 30 items in total, threshold 5, last visible position 25, mHasMore
                    // true and not loading; 25 >= 25, so page loading starts. Position 0 never
                    // triggers.
                    if (findLastVisibleItemPosition > 0 && findLastVisibleItemPosition >= totalItemCount - beforeLoadMoreItemCount && mHasMore && !isLoading) {
                        // The page is advanced before the request; the load-more onError steps it
                        // back.
                        pageNumber++;
                        preLoadMore();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    /**
     * footView的适配器
     */
    private void setFootViewAdapter() {
        // The footer starts with loadingText and is visible according to showLoadMoreTipsView.
        mFootTipsAdapter = new BaseFootTipsAdapter(getActivity());
        mDelegateAdapter.addAdapter(mFootTipsAdapter);
        mFootTipsAdapter.setTipContent(mConfigBean.loadingText);
        mFootTipsAdapter.setShow(mConfigBean.showLoadMoreTipsView);
    }

    /**
     * 首次加载数据在这里执行
     */
    public abstract void firstLoad();

    /**
     * 加载更多在这里执行
     */
    public abstract void loadMore();

    /**
     * 准备首次加载，load为true时执行firstLoad
     */
    private void preFirstLoad(boolean load) {
        // Rewinds to the first page and marks loading; with load false only the state is reset and
        // the caller starts the request.
        pageNumber = mConfigBean.page;
        isLoading = true;
        if (load) {
            firstLoad();
        }
    }

    /**
     * 准备加载更多
     */
    private void preLoadMore() {
        isLoading = true;
        loadMore();
    }

    /**
     * With reset true this behaves like preFirstLoad without calling firstLoad: it rewinds to
     * mConfigBean.page and marks loading.
     */
    public int getPageNumber(boolean reset) {
        if (reset) {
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

    /**
     * vlayout的配置
     */
    public abstract BaseVLayoutConfigBuilder.VLayoutConfigBean vLayoutConfig();

    /**
     * 首次加载回调
     */
    public DataListCallBack<T> getFirstLoadCallback() {
        // Each call returns a new callback; all of them act on this fragment's shared paging
        // state.
        return new DataListCallBack<T>() {
            @Override
            public void onSuccess(ListData<T> data) {
                //判断是否显示空页面
                if (isAutoSetEmptyView && data.getList().size() == 0) {//返回为无
                    getBaseEmptyView().showEmptyView();
                } else {
                    getBaseEmptyView().hideEmptyView();
                }
                mHasMore = data.isHasNext();
                //回调给调用者
                if (loadCallback != null) {
                    loadCallback.onSuccess(data);
                }
                // setData replaces the list, unlike addData in the load-more callback, so a
                // refresh discards earlier pages.
                if (mMLoadMoreAdapter != null) {
                    mMLoadMoreAdapter.setData(data.getList());
                }
                //如果开启加载更多显示
                if (mConfigBean.showLoadMoreTipsView) {
                    mFootTipsAdapter.setTipContent(mHasMore ? mConfigBean.loadingText : mConfigBean.loadEndText);
                }
            }

            @Override
            public void onError(ApiErrorBean bean) {
                ToastHelper.ShowToast(bean.getInfo(), getActivity());
                if (mMLoadMoreAdapter != null) {
                    // On a failed first load the list is emptied and the empty view shown,
                    // whatever isAutoSetEmptyView says.
                    mMLoadMoreAdapter.setData(new ArrayList<T>());
                }
                if (loadCallback != null) {
                    loadCallback.onError(bean);
                }
                getBaseEmptyView().showEmptyView();
            }

            @Override
            public void onComplete() {
                // Clears every loading indicator (progress dialog, swipe spinner, loading view)
                // whether the load succeeded or failed.
                dismissProgressDialog();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                getBaseLoadingView().hideLoading();
                if (loadCallback != null) {
                    loadCallback.onComplete();
                }
                // Cleared last, after the caller's onComplete has run.
                isLoading = false;
            }
        };
    }

    /**
     * 加载更多回调
     */
    public DataListCallBack<T> getLoadMoreCallback() {
        return new DataListCallBack<T>() {
            @Override
            public void onSuccess(ListData<T> data) {
                // Updated before the caller's callback runs, so the caller sees the new has-more
                // state.
                mHasMore = data.isHasNext();

                if (loadCallback != null) {
                    loadCallback.onSuccess(data);
                }
                // Appends the new page after the items already shown.
                mMLoadMoreAdapter.addData(data.getList());
                //如果开启加载更多显示
                if (mConfigBean.showLoadMoreTipsView) {
                    mFootTipsAdapter.setTipContent(mHasMore ? mConfigBean.loadingText : mConfigBean.loadEndText);
                }
            }

            @Override
            public void onError(ApiErrorBean bean) {
                // Undoes the increment made in the scroll listener, so the next scroll asks for
                // the same page again.
                pageNumber--;
                ToastHelper.ShowToast(bean.getInfo(), getActivity());
                if (loadCallback != null) {
                    loadCallback.onError(bean);
                }
            }

            @Override
            public void onComplete() {
                // Clearing the flag lets the scroll listener request another page.
                isLoading = false;
                if (loadCallback != null) {
                    loadCallback.onComplete();
                }
            }
        };
    }
}
