/*
 * Holds an error answer, either parsed from the server or built locally, and reports it through
 * IApiResponse so callers can treat it like any other response. isSuccess is fixed to false. The
 * code lives in status, and the message is picked from detail or error.
 */
package cn.evmerix.data.http.apiBean;

import android.text.TextUtils;

import cn.evmerix.data.http.IApiResponse;

public class ApiErrorBean implements IApiResponse {

    /**
     * Backs getCode and setCode, so the JSON status value and a local code share one field.
     */
    public int status;
    public String error;

    public String error_description;

    public String detail;

    @Override
    public int getCode() {
        return status;
    }

    @Override
    public void setCode(int code) {
        this.status = code;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    @Override
    public String getInfo() {
        // detail wins whenever it is non-empty. error is used only when detail is empty and error
        // is not, with invalid_grant replaced by a fixed message. When both are empty, "" is
        // returned.
        if (TextUtils.isEmpty(detail)&!TextUtils.isEmpty(error)) {
            if(error.equals("invalid_grant")){
                return "账号密码不对";
            }else {
                return error;
            }
        } else {
            return detail == null ? "" : detail;
        }
    }

    @Override
    public void setInfo(String info) {
        this.detail = info;
    }

    /**
     * Wraps a local message under the fixed code -10080.
     */
    public static ApiErrorBean create(String info) {
        ApiErrorBean apiErrorBean = new ApiErrorBean();
        apiErrorBean.setCode(-10080);
        apiErrorBean.setInfo(info);
        return apiErrorBean;
    }

    /**
     * Sets the fields directly. The message goes into detail, so getInfo returns it unless it is
     * empty.
     */
    public static ApiErrorBean create(int code, String error) {
        ApiErrorBean apiErrorBean = new ApiErrorBean();
        apiErrorBean.status = code;
        apiErrorBean.detail = error;
        return apiErrorBean;
    }


}
