package cn.evmerix.freelove.mixpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.evmerix.freelove.MainActivity;

import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;

import java.util.Map;

/**
 * A tapped push notification of a chat opens the main screen, which opens the chat with the sender
 * (MainActivity reads EXTRA_JUMP_P2P and the account in the nested "data" intent).
 */
public class DemoMixPushMessageHandler implements MixPushMessageHandler {
    public static final String PAYLOAD_SESSION_ID = "sessionID";

    @Override
    public boolean onNotificationClicked(Context context, Map<String, String> payload) {
        String account = payload == null ? null : payload.get(PAYLOAD_SESSION_ID);
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        Intent data = new Intent().putExtra("account", account);
        Intent intent = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("EXTRA_JUMP_P2P", true)
                .putExtra("data", data);
        context.startActivity(intent);
        return true;
    }
}
