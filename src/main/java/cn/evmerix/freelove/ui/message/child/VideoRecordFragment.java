/*
 * Lists past video calls in a paged, pull-to-refresh list built on the load-more base class.
 * Creating the view binds the views, subscribes to the event bus, sets up the list and requests
 * the first page. Later pages come from loadMore, and a RefreshVideoRecordEvent reloads from the
 * first page. Tapping a chat entry looks the user up by name and, for an anchor, loads that user's
 * profile. The repositories are released and the bus subscription removed when the view is
 * destroyed.
 */
package cn.evmerix.freelove.ui.message.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment;
import cn.evmerix.data.data.bean.profiles.UserProfileBean;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.live.LiveRepository;
import cn.evmerix.data.data.provider.profiles.UserProfilesRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.message.VideoRecordAdapter;
import cn.evmerix.freelove.event.RefreshVideoRecordEvent;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoRecordFragment extends BaseListLoadMoreFragment {
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private VideoRecordAdapter mAdapter;
    private LiveRepository mLiveRepository;
    private UserRepository mUserRepository = new UserRepository();
    private UserProfilesRepository mUserProfilesRepository = new UserProfilesRepository();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = setContentView(inflater.inflate(R.layout.fragment_video_record, container, false));
        unbinder = ButterKnife.bind(this, view);
        // Registered before the first load so a refresh event can arrive as soon as the view
        // exists; onDestroyView unregisters, so each view creation pairs one register with one
        // unregister.
        EventBus.getDefault().register(this);
        mLiveRepository = new LiveRepository();
        initRecyclerView();
        firstLoad();
        return view;
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .size(1)
                .color(ContextCompat.getColor(getActivity(), R.color.divide_line))
                .build());
        mAdapter = new VideoRecordAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Hands the adapter and the swipe layout to the base class, whose page number, page length
        // and callbacks are read by firstLoad and loadMore.
        setLoadMoreAdapter(mAdapter);
        setRefreshLayout(mSwipeRefreshLayout);

        // Only the chat action of a row is handled here; it passes the row's user name on to
        // userInfo.
        mAdapter.setOnChatClickListener(new VideoRecordAdapter.OnChatClickListener() {
            @Override
            public void onChatClickListener(String userName) {
                userInfo(userName);
            }
        });
    }

    private void userInfo(String userName) {
        showProgressDialog("查询用户信息");
        // Two nested lookups: first the user by name, then, for anchors only, the profile by user
        // id. The dialog is shown again before the second request and dismissed in each
        // onComplete.
        mUserRepository.getUserByUserName(userName, new DataCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean bean) {
                if (bean.isAnchor()) {
                    showProgressDialog("查询用户信息");
                    mUserProfilesRepository.getUserProfilesByUserId(bean.id, new DataCallBack<UserProfileBean>() {
                        @Override
                        public void onSuccess(UserProfileBean bean) {
                        }

                        @Override
                        public void onError(ApiErrorBean bean) {
                            ToastHelper.ShowToast(bean.getInfo(), getActivity());
                        }

                        @Override
                        public void onComplete() {
                            dismissProgressDialog();
                        }
                    });
                }
            }

            @Override
            public void onError(ApiErrorBean bean) {
                ToastHelper.ShowToast(bean.getInfo(), getActivity());
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void firstLoad() {
        super.firstLoad();
        // super.firstLoad runs before the request, so any paging state it sets is what
        // getPageNumber returns; the first argument is passed as true on every call in this class.
        mLiveRepository.videoRecordList(true, getPageNumber(), getPageLength(), getFirstLoadCallback());
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Same request as firstLoad, but with the base class's load-more callback, so the results
        // go through that callback instead of the first-load one.
        mLiveRepository.videoRecordList(true, getPageNumber(), getPageLength(), getLoadMoreCallback());
    }

    /**
     * Delivered on the main thread; each event restarts the list from the first page through
     * firstLoad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshVideoRecordEvent event) {
        firstLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the view binding, the three repositories and the bus registration made for this
        // view, so a recreated view can set them up again without a duplicate subscription.
        unbinder.unbind();
        mLiveRepository.onDestroy();
        mUserRepository.onDestroy();
        mUserProfilesRepository.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
