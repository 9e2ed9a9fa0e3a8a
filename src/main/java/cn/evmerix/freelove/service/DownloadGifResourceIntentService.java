/*
 * Refreshes the gift catalogue and then downloads each gift's gif into the app's external "gift"
 * directory. onHandleIntent fetches the list; when it is non-empty it is cached as JSON, a
 * DownGiftSuccessEvent is posted and startDownload begins a chain in which each finished or
 * rejected file triggers the next lookup. Files already on disk are skipped, so a later run only
 * fetches what is missing. mGiftBeanList and mFailedNames are shared by that chain across the
 * response callbacks and the writer threads it starts.
 */
package cn.evmerix.freelove.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.evmerix.base.util.FileUtils;
import cn.evmerix.data.data.bean.gift.GiftBean;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.gift.GiftRepository;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;
import cn.evmerix.freelove.MyApplication;
import cn.evmerix.freelove.event.DownGiftSuccessEvent;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @描述 Gif 资源下载的一些操作 (仅用于部分礼物的处理)
 */

public class DownloadGifResourceIntentService extends IntentService {


    /**
     * Log tag taken from the class's simple name.
     */
    private String TAG = DownloadGifResourceIntentService.class.getSimpleName();
    private GiftRepository mGiftRepository = new GiftRepository();
    /**
     * Set from the latest list response and read by startDownload each time the chain advances;
     * startDownload runs only after it has been set to a non-empty list.
     */
    List<GiftBean> mGiftBeanList;
    /**
     * File names whose download failed during this run; startDownload skips them.
     */
    private Set<String> mFailedNames = new HashSet<>();

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     */
    public DownloadGifResourceIntentService() {
        super("DownloadGifResourceIntentService");
    }

    /**
     * @param context 状态域
     **/
    public static void start(Context context) {
        Intent starter = new Intent(context, DownloadGifResourceIntentService.class);
        context.startService(starter);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        mGiftRepository.getGiftList(new DataListCallBack<GiftBean>() {
            @Override
            public void onSuccess(ListData<GiftBean> data) {
                mGiftBeanList = data.getList();
                // A null or empty list leaves the cached gift data untouched, posts no event and
                // starts no downloads.
                if (mGiftBeanList != null && mGiftBeanList.size() > 0) {
                    // The list is cached before the event is posted, so subscribers reading
                    // AccountRepository see the new gifts.
                    AccountRepository.saveGiftData(new Gson().toJson(mGiftBeanList));
                    EventBus.getDefault().post(new DownGiftSuccessEvent());
                    startDownload();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ApiErrorBean error) {

            }
        });
    }

    /**
     * Downloads one missing gif at a time. It finds the first gift without a local file, requests
     * it and stops; the download callback calls this again for the next one. Once every file
     * exists or has failed in this run, the chain ends.
     */
    private void startDownload() {
        for (int i = 0; i < mGiftBeanList.size(); i++) {
            GiftBean giftBean = mGiftBeanList.get(i);
            // Drops the first two characters and the last one of the key: a key "ab1234z" gives
            // "1234". A key shorter than three characters makes substring throw.
            final String fileName = giftBean.getKey().substring(2, giftBean.getKey().length() - 1);
            // The derived name is also the cache file name, for example 1234.gif in the external
            // "gift" directory; this existence check is what lets finished downloads be skipped.
            File file = new File(MyApplication.getInstance().getExternalFilesDir("gift"), fileName + ".gif");
            if (!file.exists() && !mFailedNames.contains(fileName)) {
                downloadGifResource(giftBean.getGifPreviewFull(), fileName);
                // Only one request is in flight at a time; the download callback calls
                // startDownload again to find the next missing file.
                break;
            }
        }
    }


    private void downloadGifResource(final String url, final String name) {
        mGiftRepository.download(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Only a 2xx response is written to disk; any other status is recorded as a
                // failure for this name.
                if (response.isSuccessful()) {
                    // Retrofit delivers callbacks on the Android main thread by default, so the
                    // body is streamed to disk on a separate thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File file = null;
                            FileOutputStream fileOutputStream = null;
                            try {
                                InputStream inputStream = response.body().byteStream();
                                file = new File(MyApplication.getInstance().getExternalFilesDir("gift"), name + ".gif");
                                fileOutputStream = new FileOutputStream(file);
                                FileUtils.Stream2File(inputStream,file.getPath());
                                Log.i(TAG, "gift download success: " + name);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (file != null) {
                                    // A partly written file is removed, since its existence would
                                    // otherwise make startDownload treat that gift as complete.
                                    file.delete();
                                }
                                // Recording the name keeps the next startDownload scan from
                                // requesting the same gift again in this run.
                                mFailedNames.add(name);
                            } finally {
                                // The response body is closed on success and failure alike, which
                                // releases its HTTP connection.
                                response.body().close();
                                if (fileOutputStream != null) {
                                    try {
                                        fileOutputStream.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Runs after the finally block whether the write succeeded or failed,
                            // so the chain continues from this writer thread.
                            startDownload();
                        }
                    }).start();

                } else {
                    Log.e(TAG, "onResponse: Fail");
                    // The name is recorded before startDownload runs again; without it the scan
                    // would pick this gift again and repeat the request.
                    mFailedNames.add(name);
                    startDownload();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("onDestroy", "DownloadGifResourceIntentService");
    }
}
