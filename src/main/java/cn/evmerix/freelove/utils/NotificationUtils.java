/*
 * Builds a fixed notification and posts it through NotificationManager with id 1. Reusing that id
 * means each call replaces the earlier notification instead of adding another.
 */
package cn.evmerix.freelove.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class NotificationUtils {
    /**
     * Holds the notification built by the latest call; every call rebuilds it.
     */
    private static Notification sNotification;

    public static void setNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From API 26 a notification needs a channel, so the high-importance channel
        // "my_channel_01" is registered before notify runs. Older versions use NotificationCompat,
        // where the channel id has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel my_channel_01 = new NotificationChannel("my_channel_01", "meiyun", NotificationManager.IMPORTANCE_HIGH);

            sNotification = new Notification.Builder(context, "my_channel_01")
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle("New Message")
                    .setContentText("You've received new messages.") .setChannelId("my_channel_01")
                    .build();

            notificationManager.createNotificationChannel(my_channel_01);
        } else {
            sNotification = new NotificationCompat.Builder(context,"my_channel_01")
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle("My notification")
                    .setContentText("Hello World!")
                    .setChannelId("my_channel_01")
                    .build();
        }

        // The small icon is the app's launcher icon from ApplicationInfo; notify needs a small
        // icon to display the notification.
        notificationManager.notify(1, sNotification);
    }
}
