/*
 * Shows a home screen with a banner carousel loaded from the banner repository and a tabbed pager
 * of recommend, follow and nearby lists. It also has search and fast-match entry points.
 * onCreateView inflates and binds the layout, registers with EventBus, then sets up the pager, the
 * banner and the app-bar listener in that order. onDestroyView undoes that work: it unbinds the
 * views, releases each repository and unregisters from EventBus. Whether the fast-match entry is
 * shown depends on the cached account profile and the application's audit mode.
 */
package cn.evmerix.freelove.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.evmerix.base.WebActivity;
import cn.evmerix.base.base.BaseHeadFragment;
import cn.evmerix.data.data.bean.banner.BannerBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.account.MemberRepository;
import cn.evmerix.data.data.provider.banner.BannerRepository;
import cn.evmerix.data.data.provider.host.HostRepository;
import cn.evmerix.data.data.provider.live.LiveRepository;
import cn.evmerix.data.data.provider.profiles.UserProfilesRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;
import cn.evmerix.freelove.MyApplication;
import cn.evmerix.freelove.R;
import cn.evmerix.freelove.event.RefreshActivePerson;
import cn.evmerix.freelove.event.UserProfileInfoLoadSuccessEvent;
import cn.evmerix.freelove.ui.index.child.FollowFragment;
import cn.evmerix.freelove.ui.index.child.NearByFragment;
import cn.evmerix.freelove.ui.index.child.RecommendFragment;
import cn.evmerix.freelove.utils.TabLayoutUtils;
import cn.evmerix.freelove.view.ItemFindManView;
import cn.evmerix.view.banner.BannerView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexFragment extends BaseHeadFragment {

    @BindView(R.id.quick_match)
    ImageButton mQuickMatch;
    @BindView(R.id.ll)
    RelativeLayout mLl;
    @BindView(R.id.bannerView)
    BannerView mBannerView;
    @BindView(R.id.itemFindManView)
    ItemFindManView mItemFindManView;
    @BindView(R.id.itemFindManView2)
    ItemFindManView mItemFindManView2;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.dv_line)
    View mDvLine;
    @BindView(R.id.ll_find2)
    RelativeLayout mLlFind2;
    @BindView(R.id.ll_find)
    RelativeLayout mLlFind;
    @BindView(R.id.tv_fast_matching)
    TextView mTvFastMatching;
    /**
     * The five repositories are created with the fragment and released in onDestroyView; each
     * onDestroy is called once per view destruction.
     */
    private BannerRepository mRepository = new BannerRepository();
    private HostRepository mHostRepository = new HostRepository();
    private MemberRepository mMemberRepository = new MemberRepository();
    private UserRepository mUserRepository = new UserRepository();
    private LiveRepository mLiveRepository = new LiveRepository();
    @BindView(R.id.search)
    ImageView mSearch;

    Unbinder unbinder;
    private boolean mIsHost;
    private SocialProfileBean mUserProfileBean;
    /**
     * Not assigned in this class, so onDestroyView null-checks it before releasing it.
     */
    private UserProfilesRepository mUserProfilesRepository;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view returned by setContentView is what gets bound and returned, so the bindings and
        // the displayed hierarchy match.
        View view = setContentView(inflater.inflate(R.layout.fragment_index, container, false));
        // Read once per view creation; initBannerView depends on it being set first.
        mUserProfileBean = AccountRepository.getUserProfiles();
        // Binding has to precede the init calls below because each of them dereferences bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so the two must stay balanced across view recreation.
        EventBus.getDefault().register(this);
        initViewPager();
        initBannerView();
        initListener();
        return view;
    }

    private void initBannerView() {
        // The fast-match text is made visible only when a profile exists, its host status is false
        // and the app is not in audit mode. In any other case it keeps its visibility from the
        // inflated layout.
        if(mUserProfileBean != null) {
            if(!mUserProfileBean.isHostStatus()) {
                if (!MyApplication.isAuditMode()) {
                    mTvFastMatching.setVisibility(View.VISIBLE);
                }

            }
        }
        // The result arrives through the callback, and the banner is filled only on success;
        // onComplete and onError leave the banner untouched.
        mRepository.getBanners(0, 4, BannerRepository.AD_TYPE.banner, new DataListCallBack<BannerBean>() {
            @Override
            public void onSuccess(ListData<BannerBean> data) {
                // Adds one URL per bean in list order, so a banner's click position indexes the
                // same bean in data.getList().
                List<String> imageUrls = new ArrayList<>();
                for (BannerBean bannerBean : data.getList()) {
                    imageUrls.add(bannerBean.imageFull);
                }
                mBannerView.start(imageUrls, R.drawable.ic_indicator_normal, R.drawable.ic_indeicator_selected, R.drawable.default_square_image_1);
                mBannerView.setBannerClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Guards the lookup by index; for example, a click at position 2 opens the
                        // link of the third bean.
                        if (data.getList() != null && data.getList().size() > 0) {
                            String url = data.getList().get(position).link;
                            // A bean with a null or empty link opens nothing.
                            if (!TextUtils.isEmpty(url)) {
                                WebActivity.open(getActivity(), url);
                            }
                        }
                    }
                });

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ApiErrorBean error) {

            }
        });
    }

    private void initViewPager() {
        TabLayoutUtils.setIndicator(mTabLayout, 16, 16);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the host activity.
        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager()));
        // Must follow setAdapter, because the tabs are built from the adapter's count and page
        // titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            }
        });
    }

    /**
     * As a FragmentStatePagerAdapter it may destroy off-screen pages and keep only their saved
     * state, so each page is rebuilt through getItem when it returns.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {

        String[] mStringArray;

        private ViewPagerAdapter(FragmentManager fm) {
            super(fm);
            // The string array sets both the number of pages and their tab titles.
            mStringArray = getResources().getStringArray(R.array.index_tab_title);
        }

        @Override
        public Fragment getItem(int position) {
            // Index 0 maps to the recommend list, 1 to follow and 2 to nearby; any higher index
            // falls through to a new RecommendFragment.
            switch (position) {
                case 0:
                    return new RecommendFragment();
                case 1:
                    return new FollowFragment();
                case 2:
                    return new NearByFragment();
            }
            return new RecommendFragment();
        }

        @Override
        public int getCount() {
            return mStringArray.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mStringArray[position];
        }
    }

    /**
     * Shared by three ids and dispatched on the clicked view's id.
     */
    @OnClick({R.id.search, R.id.quick_match, R.id.tv_fast_matching})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                SearchActivity.start(getActivity());
                break;
            case R.id.quick_match:
                // quick match button has no action
                break;
            case R.id.tv_fast_matching:
                startActivity(new Intent(getActivity(), FastMateActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the banner callback above reads mBannerView, so a response that
        // arrives after this point finds it null.
        unbinder.unbind();
        mRepository.onDestroy();
        mHostRepository.onDestroy();
        mMemberRepository.onDestroy();
        mUserRepository.onDestroy();
        mLiveRepository.onDestroy();
        // Balances the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        if(mUserProfilesRepository != null) {
            mUserProfilesRepository.onDestroy();
        }
    }

    /**
     * Both subscribers are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileLoadSucess(UserProfileInfoLoadSuccessEvent event){
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshActivePerson event) {
    }
}
