package cn.evmerix.base.base;

import android.view.View;

/**
 * Wraps the inflated loading layout, which covers the content area while it is shown.
 */
public class LoadingView {
    private final View view;

    public LoadingView(View view) {
        this.view = view;
    }

    public void showLoading() {
        view.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        view.setVisibility(View.GONE);
    }
}
