/*
 * Declares the tag endpoints as a Retrofit interface, one to page through tags and one to PATCH a
 * user's tags, and lazily creates a single proxy through ApiBuild on the first getInstance call.
 */
package cn.evmerix.data.http.api;

import cn.evmerix.data.data.bean.tag.TagBean;
import cn.evmerix.data.data.bean.tag.postBean.TagPostBean;
import cn.evmerix.data.http.ApiBuild;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Describe:标签相关的api
 */

public class TagApi {
    public static Service instance;
    public static Service getInstance() {
        if (instance == null) {
            instance = ApiBuild.getRetrofit().create(Service.class);
        }
        return instance;
    }

    /**
     * bindTags(7, body) sends PATCH to logic-tag/tag:userTags/7 with body as the request body, and
     * both methods return the ApiResponseListBean wrapper holding TagBean items.
     */
    public interface Service {
        /**
         * 获取标签
         * @param page 当前页数目
         * @param size 每页行数
         * @return 标签list
         */
        @GET("logic-tag/tag:tags")
        Call< ApiResponseListBean<TagBean>> getTags(@Query("page") int page,
                                                    @Query("size") int size);

        /**
         * 给用户绑定标签
         * @param tagIds 标签id
         * @return 标签list
         */
        @PATCH("logic-tag/tag:userTags/{userId}")
        Call< ApiResponseListBean<TagBean>> bindTags(@Path("userId") int userId,
                                            @Body TagPostBean tagIds);
    }
}
