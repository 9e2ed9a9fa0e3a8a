/*
 * Background service that fetches user records for one or more user names. start packs the names
 * into the intent, and onStartCommand tags each intent with its start id. onHandleIntent runs on
 * the IntentService worker thread, builds the name list and calls UserRepository, then stops the
 * service with that id when the request completes.
 */
package com.netease.nim.uikit.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.data.data.bean.user.UserBean;
import cn.evmerix.data.data.callBack.DataListCallBack;
import cn.evmerix.data.data.provider.user.UserRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.apiBean.ListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadYxUserInfoIntentService extends IntentService {
    public static void start(Context context, String username) {
        Intent intent = new Intent(context, LoadYxUserInfoIntentService.class);
        intent.putExtra("username", username);
        context.startService(intent);
    }

    /**
     * Null or empty lists start nothing; the list travels as a JSON string extra.
     */
    public static void start(Context context, List<String> usernames) {
        if (usernames == null || usernames.size() == 0) {
            return;
        }
        Intent intent = new Intent(context, LoadYxUserInfoIntentService.class);
        intent.putExtra("list", GsonUtil.objectToJson(usernames));
        context.startService(intent);
    }

    public LoadYxUserInfoIntentService() {
        super("LoadYxUserInfoIntentService");
    }

    private List<String> userNames;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The id goes into the intent before super queues it, because onHandleIntent receives
            // only the intent and needs the id for stopSelf.
            intent.putExtra("startId", startId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final int startId = intent.getIntExtra("startId", -1);
        // userNames is a field, so an intent with neither extra reuses the names from the previous
        // intent.
        if (intent.hasExtra("list")) {
            userNames = GsonUtil.fromJsonArray(intent.getStringExtra("list"), String.class);
        }
        // Checked after the list, so when both extras are present the single name wins.
        if (intent.hasExtra("username")) {
            userNames=new ArrayList<>();
            userNames.add(intent.getStringExtra("username"));
        }

        new UserRepository().getUserByUserName(userNames, new DataListCallBack<UserBean>() {
            @Override
            public void onSuccess(ListData<UserBean> data) {
                Map<String, Object> friendMap = new HashMap<>();
                for (int i = 0; i < data.getList().size(); i++) {

                }
            }

            @Override
            public void onComplete() {
                // Stops the service once the repository reports the request complete, unless a
                // later intent has been started since.
                stopSelf(startId);
            }

            @Override
            public void onError(ApiErrorBean apiErrorBean) {

            }
        });
    }
}
