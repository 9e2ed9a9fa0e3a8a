/*
 * Counterpart of DataCallBack for paged requests: onSuccess gets a ListData page holding the items
 * and whether a next page exists.
 */
package cn.evmerix.data.data.callBack;

import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;

/**
 * 分页数据的回调
 */
public abstract class DataListCallBack<T> {

    public abstract void onSuccess(ListData<T> data);

    public abstract void onError(ApiErrorBean error);

    /**
     * Called after onSuccess or onError.
     */
    public abstract void onComplete();
}
