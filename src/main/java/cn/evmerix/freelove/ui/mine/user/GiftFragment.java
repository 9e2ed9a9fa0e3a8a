/*
 * Shows a paged list of gift records from GiftRepository in a RecyclerView with pull-to-refresh.
 * BaseListLoadMoreFragment holds the paging state and callbacks: firstLoad and loadMore each run
 * the base method first, then request the page number and length the base reports and hand the
 * result to the base's callback. The view is built, bound and loaded in onCreateView, and the
 * binding and repository are released in onDestroyView.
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
import cn.evmerix.data.data.provider.gift.GiftRepository;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.mine.style.MyGiftRecordAdapter;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;

/**
 * @描述 我的礼物Fragment
 */
public class GiftFragment extends BaseListLoadMoreFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Holds the view binding so onDestroyView can undo it.
     */
    Unbinder unbinder;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created with the fragment rather than with its view, and released in onDestroyView.
     */
    private GiftRepository mGiftRepository;

    public GiftFragment() {
        mGiftRepository = new GiftRepository();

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
        // The adapter and refresh layout are registered with the base before firstLoad hands it
        // results.
        initRecyclerView();
        firstLoad();
        // Turns off the base's automatic empty view for this list.
        setAutoEmptyView(false);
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
        MyGiftRecordAdapter myGiftRecordAdapter = new MyGiftRecordAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(myGiftRecordAdapter);

        setLoadMoreAdapter(myGiftRecordAdapter);
        setRefreshLayout(mSwipeRefreshLayout);
    }

    @Override
    public void firstLoad() {
        super.firstLoad();
        // Runs after the base step, using the page number and length the base reports at that
        // moment.
        mGiftRepository.getGiftByHost(getPageNumber(),getPageLength(),getFirstLoadCallback());

    }

    @Override
    public void loadMore() {
        super.loadMore();
        mGiftRepository.getGiftByHost(getPageNumber(),getPageLength(),getLoadMoreCallback());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding from onCreateView is cleared before the repository created in the
        // constructor is released.
        unbinder.unbind();
        mGiftRepository.onDestroy();
    }




}
