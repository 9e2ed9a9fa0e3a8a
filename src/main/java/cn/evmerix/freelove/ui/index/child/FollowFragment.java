/*
 * Shows a paged list of followed hosts and waits to send the first request until the fragment is
 * both visible and has a created view. onCreateView builds the list with a 2dp offset around each
 * item and registers it with the load-more base class. onViewCreated marks the fragment prepared,
 * and both it and setUserVisibleHint call lazyLoad, so whichever of the two comes last sends the
 * first-page request. onDestroyView clears the prepared flag, so a visibility change while there
 * is no view sends nothing.
 */
package cn.evmerix.freelove.ui.index.child;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.host.HostRepository;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.index.HotAndNewRVAdapter;

public class FollowFragment extends BaseListLoadMoreFragment {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    private boolean mIsHost;
    private HostRepository mHostRepository = new HostRepository();
    private SocialProfilesRepository mSocialProfilesRepository = new SocialProfilesRepository();
    /**
     * Set in onViewCreated and cleared in onDestroyView; lazyLoad checks it so it never loads into
     * views that are not bound yet.
     */
    private boolean isPrepared = false;//Fragment初始化完毕

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = setContentView(inflater.inflate(R.layout.fragment_recommend, container, false));
        unbinder = ButterKnife.bind(this, contentView);
        initRecyclerView();
        setAutoEmptyView(false);
        return contentView;

    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Converts 2dp to pixels for the device density and truncates the result to int;
        // ItemOffsetDecoration shows how that spacing adds up between rows.
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration((int) CommonUtil.convertDpToPixel(2, getActivity())));
        HotAndNewRVAdapter mAdapter = new HotAndNewRVAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        setLoadMoreAdapter(mAdapter);
        setRefreshLayout(mSwipeRefreshLayout);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        isPrepared = true;
        lazyLoad();
    }

    private void lazyLoad() {
        // Example: if the hint turns true before the view exists, isPrepared is false and nothing
        // loads; onViewCreated then finds both conditions true and loads. A later true hint while
        // prepared loads the first page again.
        if (getUserVisibleHint() && isPrepared) {
            firstLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void firstLoad() {
        super.firstLoad();
        mSocialProfilesRepository.getFollowingHostList(getPageNumber(), getPageLength(), getFirstLoadCallback());
    }

    @Override
    public void loadMore() {
        super.loadMore();
        mSocialProfilesRepository.getFollowingHostList(getPageNumber(), getPageLength(), getLoadMoreCallback());

    }

    /**
     * Adds the same pixel offset on all four sides of every item, so two neighbouring rows end up
     * twice the offset apart, for example 4dp with the 2dp used here.
     */
    private class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        private int mItemOffset;

        private ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        /**
         * An alternative constructor that resolves a dimension resource to whole pixels and then
         * delegates to the pixel constructor.
         */
        private ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        isPrepared = false;
        mHostRepository.onDestroy();
    }

}
