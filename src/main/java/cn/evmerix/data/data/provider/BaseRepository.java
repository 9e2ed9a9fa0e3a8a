package cn.evmerix.data.data.provider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 仓库层基类: holds the calls a repository starts, so that onDestroy can cancel them.
 */
public class BaseRepository {

    private List<Call> mApiCalls = new ArrayList<>();

    protected void addApiCall(Call call) {
        mApiCalls.add(call);
    }

    /**
     * Cancels every call this repository started; a cancelled call reports through onFailure.
     */
    public void onDestroy() {
        for (Call call : mApiCalls) {
            call.cancel();
        }
        mApiCalls.clear();
    }
}
