/*
 * Shows one commission page: a header with a user count and a total amount, above a paged list of
 * lower-level users driven by the BaseListLoadMoreFragment machinery. newInstance stores the page
 * index in the arguments. onCreateView reads the index back, sets the header titles and hands the
 * RecyclerView, adapter and swipe layout to the base class. It then starts the header request and
 * the first page load without waiting for either. firstLoad and loadMore send the same query and
 * differ only in the callback the base class supplies.
 */
package cn.evmerix.freelove.ui.mine.commission;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.evmerix.base.util.CommonUtil;
import cn.evmerix.base.util.ToastHelper;
import cn.evmerix.data.BaseLoadMore.BaseListLoadMoreFragment;
import cn.evmerix.data.data.bean.distribution.DistributionLowerLevelBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.distribution.DistributionRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.adapter.mine.CommissionAdapter;
import cn.evmerix.freelove.view.itemSubDivision.ItemSubDivision;
import cn.evmerix.view.divideritemdecoration.HorizontalDividerItemDecoration;

/**
 * @Description: 分佣明细
 */

public class CommissionFragment extends BaseListLoadMoreFragment {

    @BindView(R.id.total_spend)
    TextView mTotalSpend;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.itemSubDivision)
    ItemSubDivision mItemSubDivision;
    @BindView(cn.evmerix.xiaotiangua.R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private CommissionAdapter mAdapter;
    Unbinder unbinder;

    /**
     * Page index read from the arguments. The level requested from the server is this value plus
     * one.
     */
    private int mPosition;
    private DistributionRepository mDistributionRepository;


    /**
     * The index travels in the arguments bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static CommissionFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        CommissionFragment commissionFragment = new CommissionFragment();
        bundle.putInt("position", position);
        commissionFragment.setArguments(bundle);
        return commissionFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_commission, container, false);
        // The base class may return a different view from the one inflated. The returned view is
        // the one that is bound and handed back.
        view = setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        mDistributionRepository = new DistributionRepository();
        // This must follow creation of the repository and precede initHeadInfo and the loads,
        // since all of them read it.
        mPosition = getArguments().getInt("position");
        initHeadInfo();
        initRecyclerView();
        mItemSubDivision.setVisibility(View.VISIBLE);
        setAppointLevel();
        firstLoad();

        return view;
    }


    private void initHeadInfo() {
        // Positions 0 and 1 set the same two titles. Any other position keeps whatever titles the
        // view already has.
        switch (mPosition) {
            case 0:
                mItemSubDivision.setNumberTitle("壕友人数");
                mItemSubDivision.setTotalMoneyTitle("我的提成收入");
                break;
            case 1:
                mItemSubDivision.setNumberTitle("壕友人数");
                mItemSubDivision.setTotalMoneyTitle("我的提成收入");
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).size((int) CommonUtil.convertDpToPixel(12, getActivity())).color(ContextCompat.getColor(getActivity(), R.color.transparent)).build());
        mAdapter = new CommissionAdapter(getActivity(), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter and refresh layout are registered with the base class, which runs paging
        // through them. This must happen before firstLoad.
        setLoadMoreAdapter(mAdapter);
        setRefreshLayout(mSwipeRefreshLayout);
        setAutoEmptyView(false);
    }

    /**
     * 顶部信息
     */
    private void setAppointLevel() {

        // The level argument is fixed at 1, so every page shows the same header figures whatever
        // its position.
        mDistributionRepository.distributionAppointLevel(1, new DataCallBack<DistributionLowerLevelBean>() {

            @Override
            public void onSuccess(DistributionLowerLevelBean distributionLowerLevelBean) {
                mItemSubDivision.setNumber(distributionLowerLevelBean.getSubUserCount());
                mItemSubDivision.setTotalMoney(distributionLowerLevelBean.getSubUserContributeAmountSum());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(ApiErrorBean error) {
                // On failure the server message is shown and the header keeps its previous values.
                ToastHelper.ShowToast(error.getInfo(), getActivity());
            }
        });
    }

    @Override
    public void firstLoad() {
        super.firstLoad();
        // The level is the page index plus one, so page 0 requests level 1 and page 1 requests
        // level 2. The page number, page length and callback all come from the base class.
        mDistributionRepository.findSubLevelUsers(mPosition + 1, getPageNumber(), getPageLength(), getFirstLoadCallback());
    }

    @Override
    public void loadMore() {
        // Same query as firstLoad, using the base class's current paging values. Only the callback
        // differs.
        mDistributionRepository.findSubLevelUsers(mPosition + 1, getPageNumber(), getPageLength(), getLoadMoreCallback());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super. The next onCreateView binds afresh with a new unbinder and repository.
        unbinder.unbind();
        mDistributionRepository.onDestroy();
    }

}
