package cn.evmerix.base.base;

import android.view.View;

/**
 * Wraps the inflated empty layout, shown over the content area when a list has nothing to show.
 */
public class EmptyView {
    private final View view;

    public EmptyView(View view) {
        this.view = view;
    }

    public void showEmptyView() {
        view.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        view.setVisibility(View.GONE);
    }
}
