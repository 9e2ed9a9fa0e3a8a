/*
 * Shows a paged list of income records, fetched through LiveRepository's video record list, in a
 * RecyclerView with pull-to-refresh. BaseListLoadMoreFragment supplies the page numbers and
 * callbacks. onCreateView binds the layout, registers the adapter and refresh layout with the
 * base, and then triggers firstLoad, while loadMore requests later pages. Unlike GiftFragment, it
 * leaves the base's empty-view setting unchanged.
 */
package cn.evmerix.freelove.ui.mine.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment;
import cn.evmerix.data.data.provider.live.LiveRepository;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.mine.style.MyIncomeRecordAdapter;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;

public class IncomeFragment extends BaseListLoadMoreFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Holds the view binding so onDestroyView can undo it.
     */
    Unbinder unbinder;
    /**
     * Created with the fragment rather than with its view, and released in onDestroyView.
     */
    private LiveRepository mLiveRepository;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    public IncomeFragment() {
        mLiveRepository=new LiveRepository();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_income, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The base wraps the inflated layout, and the wrapper it returns becomes the fragment's
        // view.
        View loadMoreView = setContentView(rootView);
        initRecyclerView();
        firstLoad();
        return loadMoreView;
    }

    /**
     * 初始化显示列表RecyclerView
     */
    private void initRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
        //条目分隔线
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.divide_line))
                .size(1)
                .build());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The same adapter is registered below as the load-more adapter the base fills page by
        // page.
        MyIncomeRecordAdapter myIncomeRecordAdapter = new MyIncomeRecordAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(myIncomeRecordAdapter);

        setLoadMoreAdapter(myIncomeRecordAdapter);
        setRefreshLayout(mSwipeRefreshLayout);
    }

    @Override
    public void firstLoad() {
        super.firstLoad();
        // Runs after the base step with the base's page number and length. Both loads pass false
        // as the third argument, so the first page and later pages are requested the same way.
        mLiveRepository.videoRecordListByHostId(getPageNumber(),getPageLength(),false,getFirstLoadCallback());
    }

    @Override
    public void loadMore() {
        super.loadMore();
    // Same request as firstLoad, but its result goes to the base's load-more callback so it
    // extends the list.
    mLiveRepository.videoRecordListByHostId(getPageNumber(),getPageLength(),false,getLoadMoreCallback());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding from onCreateView is cleared before the repository created in the
        // constructor is released.
        unbinder.unbind();
        mLiveRepository.onDestroy();
    }




}
