/*
 * Shows the signed-in user's followers as a paged list with pull-to-refresh, built on
 * BaseListLoadMoreActivity. onCreate binds the views and hands the adapter and refresh layout to
 * the base class. It then calls firstLoad, which asks SocialProfilesRepository.followerList for a
 * page using the base class's page number and page length. loadMore asks for later pages the same
 * way, with the load-more callback. Any FollowEvent reloads the list from the first page. The
 * activity registers with EventBus in onCreate, and in onDestroy it unregisters and releases its
 * repositories.
 */
package cn.evmerix.freelove.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreActivity;
import cn.evmerix.data.data.bean.host.HostFollowBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.generalProvider.SocialProfilesRepository;
import cn.evmerix.data.data.provider.host.HostRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.mine.MyFansAdapter;
import cn.evmerix.freelove.event.FollowEvent;

import com.netease.nim.uikit.impl.NimUIKitImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的粉丝
 */
public class MyFansActivity extends BaseListLoadMoreActivity<HostFollowBean> {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MyFansAdapter mAdapter;
    /**
     * Read once in onCreate. firstLoad and loadMore both take the user name from it, so it must be
     * non-null before the first request.
     */
    private SocialProfileBean mUserProfiles;
    private HostRepository mRepository = new HostRepository();
    private UserRepository mUserRepository = new UserRepository();
    private SocialProfilesRepository mUserProfilesRepository = new SocialProfilesRepository();

    /**
     * Needs no extras, because the list is always for the account that AccountRepository holds.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyFansActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        // Must be set before firstLoad at the end of onCreate, which queries by this profile's
        // user name.
        mUserProfiles = AccountRepository.getUserProfiles();
        // Runs after setContentView so the bound views exist, and before initRecyclerView, which
        // uses mRecyclerView.
        ButterKnife.bind(this);
        initHead();
        initRecyclerView();
        getBaseLoadingView().showLoading();
        // Paired with the unregister in onDestroy. Otherwise EventBus keeps a reference to the
        // finished activity and keeps calling onChangeFollowEvent.
        EventBus.getDefault().register(this);
        firstLoad();
    }

    private void initHead() {
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBaseHeadView().showTitle("我的粉丝");
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MyFansAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Gives the base class the adapter and refresh layout that its paging and refresh
        // callbacks work with.
        setLoadMoreAdapter(mAdapter);
        setRefreshLayout(mSwipeRefreshLayout);
        mAdapter.setOnChatClickListener(new MyFansAdapter.OnChatClickListener() {
            @Override
            public void onChatClickListener(SocialProfileBean bean, int postion) {
                // Opens a one-to-one chat with the tapped follower, passing whether that user is a
                // host and what they charge per minute.
                NimUIKitImpl.startP2PSession(MyFansActivity.this,bean.userName, bean.isHostStatus(),bean.getHostFeePerMinute());

            }
        });
    }

    @Override
    public void firstLoad() {
        // The base bookkeeping runs first, then the request uses the base class's page values and
        // routes the result to the first-load callback.
        super.firstLoad();
        mUserProfilesRepository.followerList(mUserProfiles.getUserName(), getPageNumber(),
                getPageLength(),getFirstLoadCallback());
    }

    @Override
    public void loadMore() {
        // Same request as firstLoad, but the result goes to the load-more callback so it is added
        // to the list rather than replacing it.
        super.loadMore();
        mUserProfilesRepository.followerList(mUserProfiles.getUserName(), getPageNumber(),
                getPageLength(), getLoadMoreCallback());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFollowEvent(FollowEvent event) {
        // A follow change elsewhere triggers a full reload from the first page instead of an edit
        // to single rows. The handler runs on the main thread.
        firstLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repositories are released before the activity goes away.
        mRepository.onDestroy();
        mUserRepository.onDestroy();
        mUserProfilesRepository.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
