/*
 * Takes device location fixes with AMap, stores them in the cached social profile and patches them
 * to the server. onHandleIntent starts a high-accuracy client that reports to this service, which
 * is its listener. Each successful fix, when a profile is cached, updates the cached longitude and
 * latitude, posts LocationSucessEvent and sends a PATCH with those two values; a failed fix or
 * missing profile stops the service. onDestroy releases the client.
 */
package cn.evmerix.freelove.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.evmerix.data.data.bean.socialProfile.PostSocialProfileBean;
import cn.evmerix.data.data.bean.socialProfile.SocialProfileBean;
import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.data.http.generalApi.GeneralApi;
import cn.evmerix.freelove.event.LocationSucessEvent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @描述 更新位置服务
 */

public class UpLoadLocationIntentService extends IntentService implements AMapLocationListener {
    /**
     * Prefix joined to the resource path, so the PATCH goes to
     * "face-live-social/social:profiles/self/info".
     */
    private static String LOGIC_SERVICE = "face-live-social/";
    /**
     * A new client is created on each onHandleIntent after the previous one is released; onDestroy
     * releases the last one.
     */
    private AMapLocationClient mLocationClient = null;

    public UpLoadLocationIntentService() {
        super("UpLoadLocationIntentService");
    }

    /**
     * @param context 状态域
     **/
    public static void start(Context context) {
        context.startService(new Intent(context, UpLoadLocationIntentService.class));
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // onHandleIntent returns as soon as the client starts; fixes arrive later through
        // onLocationChanged.
        startLocation(this);
    }

    /**
     * @描述 开启定位
     **/
    public void startLocation(Context context) {
        // Releasing the previous client first keeps two clients from reporting to the same
        // listener when more than one intent is handled.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        //初始化定位
        mLocationClient = new AMapLocationClient(context);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(3 * 1000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The cached profile is read first so it can be edited in place and saved back.
        SocialProfileBean userBean = AccountRepository.getUserProfiles();
        // Only a successful fix is used. A null or failed fix, or no stored profile, stops the
        // service without saving or uploading.
        if (amapLocation != null && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS && userBean != null) {
            // Only the coordinates change; the other cached profile fields are saved back as they
            // were.
            userBean.setLon(amapLocation.getLongitude());
            userBean.setLat(amapLocation.getLatitude());
            AccountRepository.saveUserProfiles(userBean);
            Log.i("location", String.format("错误码：%s 错误信息：%s", amapLocation.getErrorCode(),
                    amapLocation.getErrorInfo()));
            Log.i("location", String.format("经度：%s 纬度：%s", amapLocation.getLongitude(), amapLocation.getLatitude()));
            // Posted after the save, so subscribers read the new coordinates from
            // AccountRepository.
            EventBus.getDefault().post(new LocationSucessEvent());
            toUpdateLocation(amapLocation);
        } else {
            // Stops the service when a null or failed fix arrives or no profile is stored.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is still null if no intent was handled; otherwise it is released here so
        // location updates stop with the service.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * @param aMapLocation 更新位置
     **/
    private void toUpdateLocation(AMapLocation aMapLocation) {
        // Only longitude and latitude are set on a new bean, so the PATCH is built from the fix
        // alone, not from the cached profile.
        PostSocialProfileBean postBean = new PostSocialProfileBean();
        postBean.setLon(aMapLocation.getLongitude());
        postBean.setLat(aMapLocation.getLatitude());
        GeneralApi.getInstance().patchData(LOGIC_SERVICE + "social:profiles/self/info", postBean)
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                    }
                });
    }
}
