package cn.evmerix.libpay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.evmerix.libpay.event.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import stubs.billing.Billing;

/**
 * Opens an order the server signed in the Alipay or WeChat Pay app, and posts PaySuccessEvent when
 * the app reports it paid. Neither app is here: the order goes to the billing stand-in
 * (stubs.billing.Billing), which answers unpaid.
 */
public class PayHelper {
    private final Activity mActivity;
    private final Context mContext;
    private final String mWechatAppId;

    public PayHelper(Activity activity, Context context, String wechatAppId) {
        this.mActivity = activity;
        this.mContext = context;
        this.mWechatAppId = wechatAppId;
    }

    //支付宝支付: the order string signed by the server
    public void openAlipay(String orderStr) {
        Billing.pay(Billing.ALIPAY, orderStr, mCallback);
    }

    /**
     * 微信支付: the request signed by the server (appid, partnerid, prepayid, package, noncestr,
     * timestamp, sign). Without an appid in it, the app's WeChat app id is used.
     */
    public void openWechatPay(JSONObject json) {
        try {
            if (TextUtils.isEmpty(json.optString("appid"))) {
                json.put("appid", mWechatAppId);
            }
        } catch (JSONException e) {
            return;
        }
        Billing.pay(Billing.WECHAT, json.toString(), mCallback);
    }

    private final Billing.Callback mCallback = new Billing.Callback() {
        @Override
        public void onResult(final boolean paid) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (paid) {
                        EventBus.getDefault().post(new PaySuccessEvent());
                    } else {
                        Toast.makeText(mContext, "支付未完成", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };
}
