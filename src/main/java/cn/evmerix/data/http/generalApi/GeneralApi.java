/*
 * Exposes one Retrofit service whose methods take the whole relative URL as a path value, so any
 * endpoint can be called through the same few methods. Single answers come back as
 * ApiResponseBean<JsonObject> and paged ones as ApiResponseListBean<JsonObject>, and callers
 * convert the JSON afterwards. The service is built lazily from ApiBuild.getRetrofit() on first
 * use and then reused.
 */
package cn.evmerix.data.http.generalApi;

import cn.evmerix.data.http.ApiBuild;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Holds the shared Service through static members only.
 */
public class GeneralApi {

    /**
     * Cached service, null until getInstance first runs.
     */
    private static Service instance;

    /**
     * Creates the service on the first call and returns that same instance afterwards. A Retrofit
     * that ApiBuild builds later does not reach a service that is already cached.
     */
    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.getRetrofit().create(Service.class);
        }
        return instance;
    }

    /**
     * Every method fills {path} with encoded = true, so Retrofit inserts the value without
     * percent-encoding it. For example, "user/1/orders" keeps its slashes and forms the full
     * relative URL.
     */
    public interface Service {

        /******************************************************************
         * GET Api
         ******************************************************************/

        /**
         * 查询
         */
        @GET("{path}")
        Call<ApiResponseBean<JsonObject>> getData(@Path(value = "path", encoded = true) String path);

        /**
         * 查询
         */
        @GET("{path}")
        Call<ApiResponseBean<JsonObject>> getData(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> map);

        /**
         * 列表查询
         */
        @GET("{path}")
        Call<ApiResponseListBean<JsonObject>> getDataPageList(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> map);


        /******************************************************************
         * POST Api
         ******************************************************************/

        /**
         * 新增
         */
        @POST("{path}")
        Call<ApiResponseBean<JsonObject>> postData(@Path(value = "path", encoded = true) String path,
                                                   @Body JsonObject body);
        /**
         * Overload taking any object as the body, serialized by the Retrofit converter. Overload
         * choice follows the argument's static type, so a variable typed JsonObject selects the
         * JsonObject overload above.
         */
        @POST("{path}")
        Call<ApiResponseBean<JsonObject>> postData(@Path(value = "path", encoded = true) String path,
                                                   @Body Object body);

        /**
         * 新增 列表
         */
        @POST("{path}")
        Call<ApiResponseListBean<JsonObject>> postDataPageList(@Path(value = "path", encoded = true) String path,
                                                   @Body JsonObject body);

        /******************************************************************
         * PATCH Api
         ******************************************************************/

        /**
         * 更新
         */
        @PATCH("{path}")
        Call<ApiResponseBean<JsonObject>> patchData(@Path(value = "path", encoded = true) String path,
                                                    @Body JsonObject body);
        /**
         * Sends the map as query parameters and no body.
         */
        @PATCH("{path}")
        Call<ApiResponseBean<JsonObject>> patchData(@Path(value = "path", encoded = true) String path,
                                                    @QueryMap Map<String, String> map);
        /**
         * Same as the JsonObject PATCH, but accepts any body object for the converter to
         * serialize.
         */
        @PATCH("{path}")
        Call<ApiResponseBean<JsonObject>> patchData(@Path(value = "path", encoded = true) String path,
                                                    @Body Object body);

        /******************************************************************
         * DELETE Api
         ******************************************************************/

        /**
         * 删除
         */
        @DELETE("{path}")
        Call<ApiResponseBean<JsonObject>> deleteData(@Path(value = "path", encoded = true) String path,
                                                     @Body JsonObject body);
        /**
         * DELETE without a body. The other overload sends a JsonObject body.
         */
        @DELETE("{path}")
        Call<ApiResponseBean<JsonObject>> deleteData(@Path(value = "path", encoded = true) String path);

    }
}
