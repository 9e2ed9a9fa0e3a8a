/*
 * Builds and caches the shared HTTP stack: one OkHttpClient and two Retrofit instances on the same
 * base address, each created on its first request and reused after that. The client's single
 * interceptor rewrites every outgoing request. It sends a bearer token for a logged-in user or
 * basic client credentials otherwise, adds device and client-version headers, and logs the
 * exchange when logging is enabled. Both Retrofit getters call getClient, so they share that
 * interceptor and its timeouts, and the API service classes get their proxies from getRetrofit.
 */
package cn.evmerix.data.http;

import android.os.Build;
import android.util.Log;

import cn.evmerix.data.Config;
import cn.evmerix.data.data.DataInterface;
import cn.evmerix.data.data.provider.user.AccountRepository;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiBuild {

    /**
     * Retrofit with the Gson converter, used for typed JSON bodies; null until getRetrofit first
     * runs.
     */
    public static Retrofit retrofit;
    /**
     * Retrofit with no converter added, so it handles only Retrofit's built-in types such as a raw
     * ResponseBody.
     */
    public static Retrofit baseRetrofit;
    public static OkHttpClient client;
    public static String Tag = "ApiBuild";

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.getBaseApiUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getClient())
                    .build();
        }
        return retrofit;
    }
    public static Retrofit getBaseRetrofit() {
        if (baseRetrofit == null) {
            baseRetrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.getBaseApiUrl())
                    .client(getClient())
                    .build();
        }
        return baseRetrofit;
    }

    public static OkHttpClient getClient() {
        // Returning the cached client lets repeated calls and both Retrofit instances share one
        // connection pool and one interceptor.
        if (client != null) return client;
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)// 设置连接超时时间
                .readTimeout(60, TimeUnit.SECONDS)// 设置读取数据超时时间
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    /**
                     * 发送请求前对request的headers进行重新设置
                     */
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        //加入log打印
                        if (Config.sEnableLog)
                        Log.i("http:", "response:" + chain.request().url().toString());
                        //每次请求前判断有没token 拿到header中可修改的选项
                        Headers.Builder headersBuilder = new Headers.Builder();
                        // Requests whose URL ends in oauth/token skip the bearer branch, so they
                        // carry the basic client credentials even while a user is logged in.
                        if (AccountRepository.isLogin() && !chain.request().url().toString().endsWith("oauth/token")) {//登录状态

                            String token = AccountRepository.getToken();

                            headersBuilder.add("Authorization", "bearer " + token);
                            // The token value itself is never logged, only whether it is null.
                            if (Config.sEnableLog) Log.i(Tag, "token:" + (token == null ? "null" : "***"));
                        } else {//非登录状态
                            headersBuilder.add("Authorization", Credentials.basic(Config.client_id, Config.client_secret));
                        }

                        // A new header set is built instead of copying the request's own, and it
                        // is later applied with headers(), so any header the original request
                        // carried is replaced, not merged; a null channel is sent as "unknown".
                        Headers headers = headersBuilder
                                .add("os", "android")
                                .add("sdk", String.valueOf(Build.VERSION.SDK_INT))
                                .add("model", Build.MODEL)
                                .add("brand", Build.BRAND)
                                .add("device", Build.DEVICE)
                                .add("client-version-type", "Android")
                                .add("client-version-channel", DataInterface.clientVersionChannel == null ? "unknown" : DataInterface.clientVersionChannel)
                                .add("client-version-name", DataInterface.clientVersionName)
                                .build();

                        // 打印时去掉认证信息
                        Log.i(Tag, headers.newBuilder().removeAll("Authorization").build().toMultimap().toString());


                        // Rebuilds the request URL without changes, so the request still goes to
                        // the original address.
                        HttpUrl httpUrl = chain.request().url().newBuilder()
                                .build();

                        //新的请求
                        Request request = chain.request().newBuilder()
                                .headers(headers)
                                .url(httpUrl)
                                .build();

                        // Elapsed time is taken in nanoseconds around proceed and divided by 1e6
                        // for the log, so 250,000,000 ns prints as 250.0ms.
                        long t1 = System.nanoTime();
                        if (Config.sEnableLog)
                        Log.i(Tag, String.format("Sending request %s on %s%n%s\n%s",
                                request.url(), chain.connection(), request.headers().newBuilder().removeAll("Authorization").build(), request.toString()));

                        // proceed passes the rewritten request down the chain; an IOException from
                        // it propagates out of intercept to the call.
                        Response response = chain.proceed(request);

                        long t2 = System.nanoTime();
                        if (Config.sEnableLog)
                            Log.i(Tag, String.format("Received response for %s in %.1fms%n%s", response.request().url(),
                                    (t2 - t1) / 1e6d, response.headers()));

                        return response;
                    }
                })
                .build();
        client = okHttpClient;
        return okHttpClient;

    }
}
