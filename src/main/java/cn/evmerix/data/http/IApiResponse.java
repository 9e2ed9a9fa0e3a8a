/*
 * Shared contract of response envelopes: a numeric code, a message and a success test.
 */
package cn.evmerix.data.http;

/**
 * 接口返回的基本信息
 */
public interface IApiResponse {

    int getCode();

    void setCode(int code);

    boolean isSuccess();

    String getInfo();

    void setInfo(String info);
}
