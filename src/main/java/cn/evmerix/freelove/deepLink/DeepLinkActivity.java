package cn.evmerix.freelove.deepLink;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.evmerix.data.data.bean.deepLink.DeepLinkBean;
import cn.evmerix.data.data.provider.user.AccountRepository;

import com.microquation.linkedme.android.util.LinkProperties;

import java.util.HashMap;

/**
 * Has no screen of its own: it records the incoming deep link data and finishes at once.
 */
public class DeepLinkActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //深度链接相关
        LinkProperties lp = getIntent().getParcelableExtra("lmLinkProperties");
        System.out.println("===========================");
        // Saves only when no deep link data is stored yet, so the first link received is kept and
        // later ones are only logged.
        if (lp != null&& AccountRepository.getDeepLinkData()==null) {
            Log.i("LinkedME-Demo", "Channel " + lp.getChannel());
            Log.i("LinkedME-Demo", "control params " + lp.getControlParams());
            Log.i("LinkedME-Demo", "link(深度链接) " + lp.getLMLink());
            Log.i("LinkedME-Demo", "是否为新安装 " + lp.isLMNewUser());

            // Expects code, isHost and userId among the control params. isHost becomes true only
            // for the text "true", ignoring case; anything else, including an absent value, gives
            // false. A userId that is absent or not a decimal integer is stored as 0.
            HashMap<String, String> controlParams=lp.getControlParams();
            if (controlParams != null) {
                int userId = 0;
                try {
                    userId = Integer.parseInt(controlParams.get("userId"));
                } catch (NumberFormatException e) {
                    Log.w("LinkedME-Demo", "invalid userId " + controlParams.get("userId"));
                }
                AccountRepository.saveDeepLinkData(new DeepLinkBean(controlParams.get("code"),Boolean.valueOf(controlParams.get("isHost")),userId));
            }
        }
        System.out.println("=======+++++++++++++=======");
        super.onCreate(savedInstanceState);
        finish();
    }


}
