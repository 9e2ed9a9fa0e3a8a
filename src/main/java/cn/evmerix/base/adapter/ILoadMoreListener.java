package cn.evmerix.base.adapter;

import java.util.List;

/**
 * What a paged list screen (BaseListLoadMoreActivity / BaseListLoadMoreFragment) asks of its
 * adapter: take the first page and later pages, and show whether more can be loaded.
 */
public interface ILoadMoreListener<T> {

    void setPagerLength(int pagerLength);

    /**
     * More pages exist: reaching the end of the list asks the OnLoadMoreListener for the next one.
     */
    void enableLoadMore();

    /**
     * The last page is in: nothing more is asked for.
     */
    void onLoadEnd();

    /**
     * The request for a further page has finished, whatever its result.
     */
    void onLoadingMoreComplete();

    void addFirstPagerData(List<T> data);

    void addLoadMoreData(List<T> data);

    void setOnLoadMoreListener(RecyclerLoadMoreBaseAdapter.OnLoadMoreListener onLoadMoreListener);
}
