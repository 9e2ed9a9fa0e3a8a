/*
 * Reads user tags and binds tags to the user through TagApi. Each call is passed to addApiCall
 * before it is enqueued, and ApiListCallBack adapts the list response to the caller's
 * DataListCallBack.
 */
package cn.evmerix.data.data.provider.tag;

import cn.evmerix.data.data.bean.tag.TagBean;
import cn.evmerix.data.data.bean.tag.postBean.TagPostBean;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.api.TagApi;
import cn.evmerix.data.http.apiBean.ApiResponseListBean;
import cn.evmerix.data.http.callBack.ApiListCallBack;

import retrofit2.Call;

public class TagRepository extends BaseRepository{

	public void getTags(DataListCallBack<TagBean> callBack) {
		Call<ApiResponseListBean<TagBean>> call = TagApi.getInstance().getTags(0,40);
		addApiCall(call);
		call.enqueue(new ApiListCallBack<>(callBack));
	}

	public void bindTags(TagPostBean tagPostBean,DataListCallBack<TagBean> callBack) {
		// The user id comes from the locally saved social profile, so saveUserProfiles must have
		// stored one before this runs.
		Call<ApiResponseListBean<TagBean>> call = TagApi.getInstance().bindTags(AccountRepository.getUserProfiles().id,tagPostBean);
		addApiCall(call);
		call.enqueue(new ApiListCallBack<>(callBack));
	}

}
