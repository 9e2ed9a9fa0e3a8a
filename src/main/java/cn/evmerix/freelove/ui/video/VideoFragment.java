/*
 * Builds the video tab of the main screen. onCreateView inflates the layout and binds the views,
 * then fills a two-column grid with both adapters created up front, adds the tabs and loads the
 * first page. Selecting a tab flips isVip, swaps the attached adapter and the load-more target
 * together, and loads again. firstLoad and loadMore share isVip to pick the repository, and take
 * the page number, page length and callback from the base class. onDestroyView unbinds the views
 * and calls onDestroy on both repositories.
 */
package cn.evmerix.freelove.ui.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment;
import cn.evmerix.data.data.bean.video.VideoShowBean;
import cn.evmerix.data.data.generalProvider.LiveShowRepository;
import cn.evmerix.data.data.provider.video.VideoRepository;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.video.VideoRVAdapter;
import cn.evmerix.freelove.adapter.video.VipVideoRVAdapter;

/**
 * Tab 2 of the main screen, the video feed, two videos to a row and paged as it scrolls. Its tabs
 * are every host's videos (VideoRVAdapter) and the VIP videos (VipVideoRVAdapter); choosing one
 * loads its first page. A video opens VideoShowDetailActivity.
 */
public class VideoFragment extends BaseListLoadMoreFragment<VideoShowBean> {

    /**
     * These three fields are set when ButterKnife.bind runs in onCreateView. They are nulled again
     * by unbind in onDestroyView.
     */
    @BindView(R.id.video_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Holds the binder returned by ButterKnife.bind. Calling unbind on it a second time throws
     * IllegalStateException.
     */
    Unbinder unbinder;

    /**
     * Each repository lives as long as the fragment object. onDestroyView calls onDestroy on both.
     */
    private LiveShowRepository mLiveShowRepository = new LiveShowRepository();
    private VideoRepository mVideoRepository = new VideoRepository();
    private VideoRVAdapter mVideoAdapter;
    private VipVideoRVAdapter mVipVideoAdapter;
    /**
     * Decides which repository firstLoad and loadMore call. It starts false to match tab 0 and
     * mVideoAdapter, which initRecyclerView attaches first.
     */
    private boolean isVip = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = setContentView(inflater.inflate(R.layout.fragment_video, container, false));
        // Binding has to come before initRecyclerView and initTabs, because both use the bound
        // views.
        unbinder = ButterKnife.bind(this, contentView);
        initRecyclerView();
        initTabs();
        // The first load runs after setLoadMoreAdapter and setRefreshLayout, so the first page is
        // fed to mVideoAdapter.
        firstLoad();
        return contentView;
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Both adapters are built once on the same RecyclerView. Switching tabs only changes which
        // one is attached.
        mVideoAdapter = new VideoRVAdapter(getActivity(), mRecyclerView);
        mVipVideoAdapter = new VipVideoRVAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mVideoAdapter);
        // Hands the base class the adapter its load callbacks feed. It must be the same one that
        // is attached to the RecyclerView.
        setLoadMoreAdapter(mVideoAdapter);
        setRefreshLayout(mSwipeRefreshLayout);
    }

    private void initTabs() {
        // The order of these tabs matters: onTabSelected treats position 1 as the VIP tab.
        mTabLayout.addTab(mTabLayout.newTab().setText("视频"));
        mTabLayout.addTab(mTabLayout.newTab().setText("VIP视频"));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 shows VIP videos; any other position shows all videos.
                showVip(tab.getPosition() == 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab does nothing, so tapping it again does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void showVip(boolean vip) {
        // isVip is set before firstLoad runs, so the request goes to the repository for the new
        // tab.
        isVip = vip;
        RecyclerLoadMoreBaseAdapter<VideoShowBean> adapter = vip ? mVipVideoAdapter : mVideoAdapter;
        mRecyclerView.setAdapter(adapter);
        setLoadMoreAdapter(adapter);
        firstLoad();
    }

    @Override
    public void firstLoad() {
        // The base class's firstLoad runs before the request, so getPageNumber and
        // getFirstLoadCallback are read after it has had its turn.
        super.firstLoad();
        if (isVip) {
            mVideoRepository.getVipVideoShow(getPageNumber(), getPageLength(), getFirstLoadCallback());
        } else {
            mLiveShowRepository.getAllShowVideoList(getPageNumber(), getPageLength(), getFirstLoadCallback());
        }
    }

    @Override
    public void loadMore() {
        // Same order as firstLoad, with the base class's loadMore first. The callback here is the
        // load-more one, and the page number is read after the base class has acted.
        super.loadMore();
        if (isVip) {
            mVideoRepository.getVipVideoShow(getPageNumber(), getPageLength(), getLoadMoreCallback());
        } else {
            mLiveShowRepository.getAllShowVideoList(getPageNumber(), getPageLength(), getLoadMoreCallback());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The repositories are then told to stop through onDestroy.
        unbinder.unbind();
        mLiveShowRepository.onDestroy();
        mVideoRepository.onDestroy();
    }
}
