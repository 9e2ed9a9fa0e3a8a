/*
 * Fragment version of the header frame. onCreateView inflates the shared frame layout and keeps
 * its root. A subclass then passes its own view to setContentView, which adds that view to the
 * content area and looks up the header, loading and empty ViewStubs. The getters lazily inflate
 * each stub and cache the wrapper. setContentView must run after onCreateView, because contentArea
 * and baseRootView are only set there, and before any getter, because the stub fields are null
 * until it runs.
 */
package cn.evmerix.base.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import cn.evmerix.base.R;

public class BaseHeadFragment extends BaseFragment implements IBaseHead {
    private ViewStub viewStubBaseHead;
    private FrameLayout contentArea;
    private ViewStub viewStubBaseLoading;
    private ViewStub viewStubBaseEmpty;
    private View baseRootView;

    private LoadingView baseLoadingView;
    private EmptyView baseEmptyView;
    private HeadView baseHeadView;

    private void findViews(View view) {
        viewStubBaseHead = (ViewStub) view.findViewById(R.id.view_stub_base_head);
        contentArea = (FrameLayout) view.findViewById(R.id.contentArea);
        viewStubBaseLoading = (ViewStub) view.findViewById(R.id.view_stub_base_loading);
        viewStubBaseEmpty = (ViewStub) view.findViewById(R.id.view_stub_base_empty);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        baseRootView = inflater.inflate(R.layout.base_head_activity, container, false);
        contentArea = (FrameLayout) baseRootView.findViewById(R.id.contentArea);
        return baseRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * It returns the frame root, which is the same view onCreateView handed out, not the view
     * passed in.
     */
    public View setContentView(View view) {
        // Index 0 places the view first among contentArea's children, beneath any children drawn
        // after it.
        contentArea.addView(view, 0);
        findViews(baseRootView);
        // A new view brings new stubs, so the wrappers of an earlier view are dropped.
        baseLoadingView = null;
        baseEmptyView = null;
        baseHeadView = null;
        return baseRootView;
    }

    @Override
    public LoadingView getBaseLoadingView() {
        // The stub is inflated on the first call for each created view. After that the cached wrapper is returned.
        if (baseLoadingView == null) {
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
