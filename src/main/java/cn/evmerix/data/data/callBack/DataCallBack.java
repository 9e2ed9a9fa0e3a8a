/*
 * Abstract receiver that a caller passes with a single-object request; onSuccess gets the decoded
 * object, and onError gets an ApiErrorBean describing the failure.
 */
package cn.evmerix.data.data.callBack;

import cn.evmerix.data.http.apiBean.ApiErrorBean;

/**
 * 单个数据的回调
 */
public abstract class DataCallBack<T> {

    public abstract void onSuccess(T data);

    public abstract void onError(ApiErrorBean error);

    /**
     * Called after onSuccess or onError.
     */
    public abstract void onComplete();
}
