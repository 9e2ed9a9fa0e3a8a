/*
 * Shows a tabbed pager of BrotherFragment pages and opens on the tab index passed in by start. Tab
 * titles and the page count come from a string array, and each page is built for its own index.
 * Both the header back button and the system back key go through myFinish, which posts
 * RefreshActivePerson before closing; IndexFragment subscribes to that event.
 */
package cn.evmerix.freelove.ui.index;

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
import cn.evmerix.freelove.event.RefreshActivePerson;
import cn.evmerix.freelove.ui.index.child.BrotherFragment;
import cn.evmerix.freelove.utils.TabLayoutUtils;

import org.greenrobot.eventbus.EventBus;

public class LookingBrotherActivity extends BaseHeadActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Callers choose the opening tab by index; the value travels in the "position" extra read by
     * initViewPager.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, LookingBrotherActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_looking_brother);
        // Binding must follow setContentView, since it looks up views in the content just set.
        ButterKnife.bind(this);
        initHead();
        initViewPager();
    }

    private void initHead() {
        getBaseHeadView().showTitle("找哥哥");
        getBaseHeadView().showBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through myFinish so this exit also posts the refresh event.
                myFinish();
            }
        });

    }

    private void initViewPager() {
        TabLayoutUtils.setIndicator(mTabLayout, 16, 16);
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        // Defaults to 0 when the extra is absent; ViewPager clamps the index into the page range,
        // so with three titles a value of 5 opens page 2.
        int position = getIntent().getIntExtra("position",0);
        // Must come after setAdapter; with no adapter, ViewPager ignores the request.
        mViewPager.setCurrentItem(position);
    }

    /**
     * FragmentPagerAdapter keeps created pages in the fragment manager and only detaches them when
     * off screen, so each page's fragment is created once per activity instance.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {

        String[] mStringArray;

        private ViewPagerAdapter(FragmentManager fm) {
            super(fm);
            mStringArray = getResources().getStringArray(R.array.find_man_title);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is built for its own index, so page and tab title stay paired by position.
            return BrotherFragment.newInstance(position);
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

    private void myFinish() {
        // The event is posted before finish, so subscribers get it while this activity is still
        // closing.
        EventBus.getDefault().post(new RefreshActivePerson());
        finish();
    }

    @Override
    public void onBackPressed() {
        myFinish();
    }
}
