package cn.evmerix.base.base;

/**
 * A screen laid out in base_head_activity: its head, loading and empty views.
 */
public interface IBaseHead {

    LoadingView getBaseLoadingView();

    EmptyView getBaseEmptyView();

    HeadView getBaseHeadView();
}
