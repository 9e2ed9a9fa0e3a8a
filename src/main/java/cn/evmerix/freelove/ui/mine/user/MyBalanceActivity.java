/*
 * Shows the user's available balance above a paged, swipe-to-refresh list of recharge configs.
 * onCreate binds the views, registers with EventBus, builds the header and list, then calls
 * initData to fetch account info. Only when that succeeds does it format the balance, tell the
 * adapter whether the account has ever been recharged, and call firstLoad to request the first
 * page. loadMore asks for later pages using the page number and length that the base class tracks.
 * A QueryAccountSuccessEven event shows the cached balance and repeats the whole fetch, and
 * onDestroy unregisters from EventBus and releases the repository.
 */
package cn.evmerix.freelove.ui.mine.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.helper.MoneyHelper;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreActivity;
import cn.evmerix.data.data.bean.accountInfo.AccountBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.generalProvider.RechargeRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.mine.MyBalanceRecordAdapter;
import cn.evmerix.freelove.event.QueryAccountSuccessEven;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBalanceActivity extends BaseListLoadMoreActivity
{
    @BindView(R.id.balance)
    TextView mBalance;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private MyBalanceRecordAdapter mMyBalanceRecordAdapter;

    /**
     * The repository is created with the activity and released through its own onDestroy when the
     * activity is destroyed.
     */
    private RechargeRepository mRechargeRepository = new RechargeRepository();

    /**
     * Plain launcher that passes no extras, so the screen loads everything it needs itself.
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, MyBalanceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        // Binding must come before the init calls, because each of them uses the bound views.
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so events are only delivered while the
        // activity exists.
        EventBus.getDefault().register(this);
        initHead();
        // The list must be set up before initData, because the success callback calls firstLoad,
        // which uses the adapter registered here.
        initRecyclerView();
        initData();

        setAutoEmptyView(false);
    }

    /**
     * Fetches account info under the loading view. A failure only shows a toast, so the list is
     * not loaded at all on that path.
     */
    private void initData()
    {
        getBaseLoadingView().showLoading();
        mRechargeRepository.accountInfo(new DataCallBack<AccountBean>()
        {
            @Override
            public void onSuccess(AccountBean model)
            {
                mBalance.setText(MoneyHelper.format(model.getBaseAvailable()));
                // A cumulative recharge of zero or less marks the account as never recharged. For
                // example, 0 gives firstRecharge(true) and 50 gives firstRecharge(false). The null
                // checks skip the flag if the adapter does not exist yet.
                if (model.getBaseAccRecharge() <= 0)
                {
                    if (mMyBalanceRecordAdapter != null)
                    {
                        mMyBalanceRecordAdapter.firstRecharge(true);
                    }
                }
                else
                {
                    if (mMyBalanceRecordAdapter != null)
                    {
                        mMyBalanceRecordAdapter.firstRecharge(false);
                    }
                }
                // The first page is requested only after the account succeeds, so the adapter
                // already has its first-recharge flag when the rows arrive.
                firstLoad();
            }

            @Override
            public void onError(ApiErrorBean apiErrorBean)
            {
                ToastHelper.ShowToast(apiErrorBean.getInfo(), MyBalanceActivity.this);
            }

            @Override
            public void onComplete()
            {
                // Hides the loading view that was shown at the start of initData.
                getBaseLoadingView().hideLoading();
            }
        });
    }

    private void initHead()
    {
        getBaseHeadView().showBackButton(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        getBaseHeadView().showTitle("我的钱包");
    }

    private void initRecyclerView()
    {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(1)
                .color(ContextCompat.getColor(this, R.color.divide_line))
                .build());
        mMyBalanceRecordAdapter = new MyBalanceRecordAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(mMyBalanceRecordAdapter);
        // Hands the adapter and the refresh layout to the base class, whose callbacks firstLoad
        // and loadMore pass to the repository.
        setLoadMoreAdapter(mMyBalanceRecordAdapter);
        setRefreshLayout(mSwipeRefreshLayout);
    }

    /**
     * super.firstLoad() runs before the request, so getPageNumber and getPageLength read whatever
     * state the base class leaves for the first page.
     */
    @Override
    public void firstLoad()
    {
        super.firstLoad();
        mRechargeRepository.rechargeConfigs(getPageNumber(), getPageLength(), getFirstLoadCallback());
    }

    /**
     * Same pattern as firstLoad, but it uses the load-more callback so the results are appended as
     * the next page.
     */
    @Override
    public void loadMore()
    {
        super.loadMore();
        mRechargeRepository.rechargeConfigs(getPageNumber(), getPageLength(), getLoadMoreCallback());
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        mRechargeRepository.onDestroy();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the TextView can be updated
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(QueryAccountSuccessEven event)
    {
        // The cached account can be null, and then the event is ignored. Otherwise the cached
        // balance is shown at once and initData then refetches the account and reloads the list
        // from the first page.
        if (AccountRepository.getAccountBean() != null)
        {
            mBalance.setText(String.format("%s", MoneyHelper.format(AccountRepository.getAccountBean().getBaseAvailable())));
            initData();
        }
    }
}
