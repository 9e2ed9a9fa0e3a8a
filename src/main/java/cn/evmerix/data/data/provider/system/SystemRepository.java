/*
 * Fetches the latest app version information. It builds a query map with no entries, calls the
 * update endpoint on the update base URL, and hands the result to the caller's callback through
 * ApiCallBack.
 */
package cn.evmerix.data.data.provider.system;

import cn.evmerix.data.data.RetrofitParam;
import cn.evmerix.data.data.bean.system.UpdateInfoBean;
import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.BaseRepository;
import cn.evmerix.data.http.ApiConfig;
import cn.evmerix.data.http.api.SystemApi;
import cn.evmerix.data.http.apiBean.ApiResponseBean;
import cn.evmerix.data.http.callBack.ApiCallBack;

import java.util.Map;

import retrofit2.Call;

public class SystemRepository extends BaseRepository{

	public void getUpdateInfo(DataCallBack<UpdateInfoBean> callBack) {
		// The builder adds no parameters, so the request carries an empty map.
		Map<String, String> param = new RetrofitParam().newBuilder().build();

		Call<ApiResponseBean<UpdateInfoBean>> call = SystemApi.getInstance().getUpdateInfo(ApiConfig.getUpdateUrl()+"logic-general/app:versions/lastVersion",param);
		addApiCall(call);
		call.enqueue(new ApiCallBack<>(callBack));
	}

}
