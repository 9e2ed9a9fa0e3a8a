/*
 * Maps a paged list answer whose JSON keys are code, msg and data, with data read into a ListData.
 * Code 0 counts as success, and getInfo returns msg for any other code. The static create methods
 * build a failed envelope with no data, for errors found on the client side.
 */
package cn.evmerix.data.http.apiBean;

import cn.evmerix.data.http.IApiResponse;

import com.google.gson.annotations.SerializedName;

public class ApiResponseListBean<T> implements IApiResponse {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String info;

    @SerializedName("data")
    private ListData<T> data;

    /**
     * Uses the fixed code -10080, the same one ApiErrorBean.create(String) uses, so both kinds of
     * envelope report a local failure under that number.
     */
    public static ApiResponseListBean create(String info){
        ApiResponseListBean apiResponseListBean = new ApiResponseListBean();
        apiResponseListBean.setCode(-10080);
        apiResponseListBean.setInfo(info);
        return apiResponseListBean;
    }
    /**
     * Builds a failed envelope with the given code and message and no data. A code of 0 here would
     * still make isSuccess true.
     */
    public static ApiResponseListBean create(int code,String info){
        ApiResponseListBean apiResponseListBean = new ApiResponseListBean();
        apiResponseListBean.setCode(code);
        apiResponseListBean.setInfo(info);
        return apiResponseListBean;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public boolean isSuccess() {
        // Only code 0 is success; a negative or any other nonzero code is a failure.
        return code == 0;
    }

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public void setInfo(String info) {
        this.info = info;
    }

    public ListData getData() {
        return data;
    }
    /**
     * Hands the element class to the ListData before returning it, so the receiver can convert its
     * items. data is dereferenced first, so it must already be set.
     */
    public ListData getData(Class clazz) {
        data.setClazz(clazz);
        return data;
    }
    public void setData(ListData data) {
        this.data = data;
    }
}
