/*
 * Shows a paged list of recommended hosts and requests the first page as soon as the view is
 * created, without waiting for the fragment to become visible. initRecyclerView sets up a vertical
 * list with 2dp around each item. It also registers the adapter and refresh layout with the
 * load-more base class, whose page number, page length and callbacks drive both firstLoad and
 * loadMore. onDestroyView unbinds the views and releases the banner and social profile
 * repositories.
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
import cn.evmerix.data.data.provider.banner.BannerRepository;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.index.HotAndNewRVAdapter;

public class RecommendFragment extends BaseListLoadMoreFragment {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    private boolean mIsHost;
    private BannerRepository mRepository = new BannerRepository();
    private HotAndNewRVAdapter mAdapter;
    private SocialProfilesRepository mSocialProfilesRepository = new SocialProfilesRepository();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = setContentView(inflater.inflate(R.layout.fragment_recommend, container, false));
        unbinder = ButterKnife.bind(this, contentView);

        initRecyclerView();
        setAutoEmptyView(false);
        // Called after initRecyclerView and the empty-view setting so the first page goes to an
        // adapter that is already registered.
        firstLoad();

        return contentView;

    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Converts 2dp to pixels, truncates it, and applies it on every side of each item, so rows
        // end up two offsets apart.
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration((int) CommonUtil.convertDpToPixel(2, getActivity())));
        mAdapter = new HotAndNewRVAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        setLoadMoreAdapter(mAdapter);
        setRefreshLayout(mSwipeRefreshLayout);

    }


    @Override
    public void firstLoad() {
        super.firstLoad();
        mSocialProfilesRepository.getRecommendsHostList(getPageNumber(), getPageLength(), getFirstLoadCallback());
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Uses the same endpoint as firstLoad; only the callback differs, so the result goes to
        // the base class's load-more handling rather than its first-load handling.
        mSocialProfilesRepository.getRecommendsHostList(getPageNumber(), getPageLength(), getLoadMoreCallback());
    }

    private class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        private int mItemOffset;

        private ItemOffsetDecoration(int itemOffset) {
            mItemOffset = itemOffset;
        }

        /**
         * Resolves a dimension resource to whole pixels and delegates to the pixel constructor.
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
        // Releases both repositories when the view is destroyed, although their field initializers
        // create them once per fragment instance and not once per view.
        mRepository.onDestroy();
        mSocialProfilesRepository.onDestroy();
    }
}
