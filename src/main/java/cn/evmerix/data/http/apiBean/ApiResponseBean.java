/*
 * Gson fills this envelope straight into its fields from the reply; the getters and setters serve
 * the IApiResponse contract, and getData hands out the payload.
 */
package cn.evmerix.data.http.apiBean;

import cn.evmerix.data.http.IApiResponse;

import com.google.gson.annotations.SerializedName;

/**
 * Single-object response envelope read from the JSON keys code, msg and data. Success means code 0.
 */
public class ApiResponseBean<T> implements IApiResponse {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String info;

    @SerializedName("data")
    private T data;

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
        // Only the code decides the outcome: a zero code with null data still counts as success,
        // and any nonzero code is a failure whatever the message says.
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

    public T getData() {
        return data;
    }
}
