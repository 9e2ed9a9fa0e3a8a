/*
 * Registers a scroll-state listener on the adapter, and only on devices whose production year from
 * YearClassHelper.getProductionYear() is before 2014.
 */
package cn.evmerix.freelove.utils;

import android.support.v7.widget.RecyclerView;

import cn.evmerix.base.adapter.RecyclerLoadMoreBaseAdapter;
import cn.evmerix.freelove.helper.YearClassHelper;

public class FrescoInRecyclerViewUtils {
    private static int preScrollState;

    public static void setShowOnIdle(RecyclerLoadMoreBaseAdapter mAdapter) {
        // A year of 2014 or later returns here, so those devices get no listener at all.
        if (YearClassHelper.getProductionYear() >= 2014) {
            return;
        }
        mAdapter.setOnScrollStateChanged(new RecyclerLoadMoreBaseAdapter.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            }
        });
    }
}
