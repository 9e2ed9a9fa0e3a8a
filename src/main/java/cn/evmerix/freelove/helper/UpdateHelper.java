/*
 * Shows an update prompt with the given description that the user can only leave through one of
 * its two buttons. Download opens the URL with an ACTION_VIEW intent and then calls
 * UpdateListener.onUpdate, and cancel only calls onCancel.
 */
package cn.evmerix.freelove.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

public class UpdateHelper {
    /**
     * The version argument does not appear in the dialog. setCancelable(false) blocks back presses
     * and outside taps, so the prompt closes only through a button and one listener callback.
     */
    public static void createUpdateDialog(Context context, final String url, String version, String updateDesc, final UpdateListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("新版本提示")
                .setMessage(updateDesc)
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        // The URL goes to whatever app handles ACTION_VIEW for it. onUpdate runs
                        // only after startActivity returns normally.
                        context.startActivity(intent);
                        listener.onUpdate();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setCancelable(false)
                .show();
    }

    public interface UpdateListener {
        void onUpdate();

        void onCancel();
    }
}
