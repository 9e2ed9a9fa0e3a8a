/*
 * Opens a screen headed with a back button and a fixed title, holding a ViewPager whose pages are
 * CommissionFragment instances, one per entry of the commission_tab_title string array. start
 * launches it. onCreate binds the views, sets up the header, attaches the pager adapter and then
 * hides the TabLayout, so pages can be reached only by swiping.
 */
package cn.evmerix.freelove.ui.mine.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evmerix.base.base.BaseHeadActivity;
import cn.evmerix.freelove.R;

/**
 * @Description: 分佣明细
 */

public class CommissionDetailActivity extends BaseHeadActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    public static void start(Context context) {
        Intent starter = new Intent(context, CommissionDetailActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_detail);
        ButterKnife.bind(this);
        initHead();
        initViewPager();
        // The tab strip is linked to the pager before it is hidden, so the adapter still supplies
        // the page titles.
        mTabLayout.setVisibility(View.GONE);
    }

    private void initHead() {
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getBaseHeadView().showTitle("分佣明细");
    }

    private void initViewPager() {
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * Loaded once in the constructor. Its length fixes the page count, and each entry is the
         * title of the page at the same index.
         */
        String[] stringArray;

        private ViewPagerAdapter(FragmentManager fm) {
            super(fm);
            stringArray = getResources().getStringArray(R.array.commission_tab_title);

        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its index, which it turns into a level to query. For example, page 0
            // asks for level 1.
            return CommissionFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return stringArray.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stringArray[position];
        }
    }

}
