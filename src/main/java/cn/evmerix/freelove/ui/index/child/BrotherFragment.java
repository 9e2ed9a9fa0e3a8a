/*
 * Shows a paged, pull-to-refresh list of user profiles, and the query depends on the tab index
 * passed to newInstance. onCreateView binds the layout, hands the adapter and refresh layout to
 * the load-more base class, and requests the first page. Later pages come through loadMore, and
 * the base class supplies the page number, page length and the callbacks that fill the list.
 * Tapping chat on a row looks the user up by name and, for anchors, sends a profile request,
 * showing a progress dialog and toasting any error. onDestroyView unbinds the views and releases
 * both repositories.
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

import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment;
import cn.evmerix.data.data.bean.profiles.UserProfileBean;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.profiles.UserProfilesRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.index.CustomerRVAdapter;

public class BrotherFragment extends BaseListLoadMoreFragment {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    Unbinder unbinder;

    private UserProfilesRepository mUserProfilesRepository = new UserProfilesRepository();
    private UserRepository mUserRepository = new UserRepository();
    private CustomerRVAdapter mAdapter;


    /**
     * Stores the tab index under "position", which firstLoad and loadMore read back with
     * getArguments() and no null check; only 0 and 1 lead to a request, so any other index leaves
     * the list without data.
     */
    public static BrotherFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        BrotherFragment mTabRecommendFragment = new BrotherFragment();
        bundle.putInt("position", index);
        mTabRecommendFragment.setArguments(bundle);
        return mTabRecommendFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_brother, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The fragment returns the wrapper from setContentView, not the inflated layout, while
        // ButterKnife has already bound its fields against the inflated layout inside it.
        View contentView = setContentView(view);

        initRecyclerView();
        // Runs after initRecyclerView so the adapter and refresh layout are registered with the
        // base class before the first page is requested.
        firstLoad();

        return contentView;


    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new CustomerRVAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Registering the adapter and refresh layout lets the base class's first-load and
        // load-more callbacks deliver results into this list.
        setLoadMoreAdapter(mAdapter);
        setRefreshLayout(mSwipeRefreshLayout);
        mAdapter.setOnChatClickListener(new CustomerRVAdapter.OnChatClickListener() {
            @Override
            public void onChatClickListener(String name) {
                userInfo(name);
            }
        });
    }

    /**
     * A two-step lookup: fetch the user by name, then fetch the profile by that user's id only if
     * the user is an anchor; for any other user the work ends after the first call.
     */
    private void userInfo(String userName) {
        showProgressDialog("查询用户信息");
        mUserRepository.getUserByUserName(userName, new DataCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                if (userBean.isAnchor()) {
                    showProgressDialog("查询用户信息");
                    mUserProfilesRepository.getUserProfilesByUserId(userBean.id, new DataCallBack<UserProfileBean>() {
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
                // Server errors appear as a toast carrying the message from the error bean.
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
        // Position 0 passes 1 as the third getBoys argument and position 1 passes 0; loadMore
        // repeats the same switch so later pages use the same value as the first.
        switch (getArguments().getInt("position")) {
            case 0:
                mUserProfilesRepository.getBoys(getPageNumber(), getPageLength(), 1, getFirstLoadCallback());
                break;
            case 1:
                mUserProfilesRepository.getBoys(getPageNumber(), getPageLength(), 0, getFirstLoadCallback());
                break;
        }

    }

    @Override
    public void loadMore() {
        super.loadMore();
        switch (getArguments().getInt("position")) {
            case 0:
                mUserProfilesRepository.getBoys(getPageNumber(), getPageLength(), 1, getLoadMoreCallback());
                break;
            case 1:
                mUserProfilesRepository.getBoys(getPageNumber(), getPageLength(), 0, getLoadMoreCallback());
                break;
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the ButterKnife view fields once the view is gone; both repositories
        // also get onDestroy here, tying them to the view's lifetime even though they are created
        // once per fragment instance.
        unbinder.unbind();
        mUserProfilesRepository.onDestroy();
        mUserRepository.onDestroy();
    }


}
