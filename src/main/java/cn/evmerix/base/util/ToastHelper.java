package cn.evmerix.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts. A null context (for example a fragment's activity after it is detached) or an
 * empty message shows nothing.
 */
public class ToastHelper {

    public static void ShowToast(String msg, Context context) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void ShowToast(int resId, Context context) {
        if (context == null) {
            return;
        }
        ShowToast(context.getString(resId), context);
    }
}
