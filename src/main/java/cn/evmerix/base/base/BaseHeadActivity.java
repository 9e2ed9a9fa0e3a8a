/*
 * Activity base that wraps every subclass layout in a shared frame holding an optional header,
 * loading view and empty view. onCreate installs that frame and finds its content area. The
 * overridden setContentView variants route the subclass layout into that area and then look up the
 * three ViewStubs. Each getter inflates its stub on first use and caches the wrapper, so
 * setContentView must run before any getter.
 */
package cn.evmerix.base.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import cn.evmerix.base.R;

public class BaseHeadActivity extends BaseActivity implements IBaseHead {

    private ViewStub viewStubBaseHead;
    private FrameLayout contentArea;
    private ViewStub viewStubBaseLoading;
    private ViewStub viewStubBaseEmpty;

    private LoadingView baseLoadingView;
    private EmptyView baseEmptyView;
    private HeadView baseHeadView;

    private void findViews() {
        viewStubBaseHead = (ViewStub) findViewById(R.id.view_stub_base_head);
        contentArea = (FrameLayout) findViewById(R.id.contentArea);
        viewStubBaseLoading = (ViewStub) findViewById(R.id.view_stub_base_loading);
        viewStubBaseEmpty = (ViewStub) findViewById(R.id.view_stub_base_empty);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super is called so that the frame becomes the real content view, rather than being
        // nested into contentArea by the override below.
        super.setContentView(R.layout.base_head_activity);
        contentArea = (FrameLayout) findViewById(R.id.contentArea);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with contentArea as parent but attachToRoot false gives the view layout params
        // suited to a FrameLayout without adding it yet.
        setContentView(getLayoutInflater().inflate(layoutResID, contentArea, false));
    }

    @Override
    public void setContentView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setContentView(view, params);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Index 0 puts the subclass layout first among contentArea's children, so any later
        // children of the FrameLayout draw above it.
        contentArea.addView(view, 0, params);
        findViews();
    }

    @Override
    public LoadingView getBaseLoadingView() {
        if (baseLoadingView == null) {
            // A ViewStub can be inflated only once, because it replaces itself in the hierarchy.
            // The cache keeps later calls from inflating it again.
            baseLoadingView = new LoadingView(viewStubBaseLoading.inflate());
        }
        return baseLoadingView;
    }

    @Override
    public EmptyView getBaseEmptyView() {
        if (baseEmptyView == null) {
            baseEmptyView = new EmptyView(viewStubBaseEmpty.inflate());
        }
        return baseEmptyView;
    }

    @Override
    public HeadView getBaseHeadView() {
        if (baseHeadView == null) {
            baseHeadView = new HeadView(viewStubBaseHead.inflate());
        }
        return baseHeadView;
    }

}
