/*
 * Shows a paged list of hosts near the user, using the longitude and latitude from the profile
 * cached by AccountRepository. The profile is read when the view is created and again whenever a
 * LocationSucessEvent arrives on the main thread. That event also pushes the profile to the
 * adapter and reloads the first page. While the profile is null, firstLoad and loadMore send no
 * request, so the list stays empty until a location event supplies one. The fragment registers
 * with EventBus in onCreateView and unregisters in onDestroyView, and these two calls must stay
 * paired.
 */
package cn.evmerix.freelove.ui.index.child;

import android.os.Bundle;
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

import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.live.LiveRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.index.HotAndNewRVAdapter;
import cn.evmerix.freelove.event.LocationSucessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearByFragment extends BaseListLoadMoreFragment {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    private LiveRepository mLiveRepository;
    private UserRepository mUserRepository = new UserRepository();
    private HotAndNewRVAdapter mAdapter;
    /**
     * Holds the coordinates used by every request; while it is null, no request is sent.
     */
    private SocialProfileBean mSocialProfileBean;
    private SocialProfilesRepository mSocialProfilesRepository;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = setContentView(inflater.inflate(R.layout.fragment_near_by, container, false));
        unbinder = ButterKnife.bind(this, contentView);
        // Registers once per created view; because onDestroyView unregisters, a view that is
        // rebuilt later registers again without a double registration.
        EventBus.getDefault().register(this);

        mLiveRepository = new LiveRepository();
        mSocialProfilesRepository = new SocialProfilesRepository();
        mSocialProfileBean = AccountRepository.getUserProfiles();
        initRecyclerView();
        setAutoEmptyView(false);
        firstLoad();
        return contentView;

    }


    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new HotAndNewRVAdapter(getActivity(), mRecyclerView);
        // Only this list turns on nearby mode; the other lists here use the same adapter class
        // without it.
        mAdapter.setNearbyMode(true);
        mRecyclerView.setAdapter(mAdapter);
        setLoadMoreAdapter(mAdapter);
        setRefreshLayout(mSwipeRefreshLayout);
    }

    @Override
    public void firstLoad() {
        super.firstLoad();
        if (null != mSocialProfileBean) {
            // Longitude comes before latitude in this call.
            mSocialProfilesRepository.getNearBysHostList(mSocialProfileBean.getLon(), mSocialProfileBean.getLat(), getPageNumber(), getPageLength(), getFirstLoadCallback());
        }
    }

    @Override
    public void loadMore() {
        super.loadMore();
        if (null != mSocialProfileBean) {
            mSocialProfilesRepository.getNearBysHostList(mSocialProfileBean.getLon(), mSocialProfileBean.getLat(), getPageNumber(), getPageLength(), getLoadMoreCallback());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mLiveRepository.onDestroy();
        mUserRepository.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LocationSucessEvent locationSucessEvent) {
        // Re-reads the cached profile instead of taking data from the event, then restarts from
        // the first page so the results match the new location.
        mSocialProfileBean = AccountRepository.getUserProfiles();
        if (null != mAdapter) {
            mAdapter.setUserSocialProfileBean(mSocialProfileBean);
        }
        firstLoad();

    }
}
