/*
 * Gates, sets up and posts the app's notifications through a wrapped context. showNotification
 * checks the permission with hasPermission, then calls check so the channel exists, wraps the
 * caller's intent in a PendingIntent and posts under the given request code. The channel id comes
 * from a string resource through getChannelId, so check and any caller that passes
 * getChannelId(context) as channelId use one channel.
 */
package notification;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.velrobex.chineselunarcalendar.R;

/**
 * The app's notifications: the notification permission (API 33+), the reminder channel and
 * posting one notification that opens the given intent.
 */
public final class PermissionChecker extends ContextWrapper {
    /** Request code of the notification-permission request. */
    public static final int requestCode = 1001;

    public PermissionChecker(Context base) {
        super(base);
    }

    /** True when notifications may be posted: always below API 33, else once the user granted it. */
    public static boolean hasPermission(Context context) {
        // Below API 33 there is no runtime permission for posting, so the check short-circuits and
        // checkSelfPermission is never called.
        return Build.VERSION.SDK_INT < 33
                || ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    public static String getChannelId(Context context) {
        // A channelId passed to showNotification that differs from this one names a channel that
        // check does not create.
        return context.getString(R.string.notification_channel_id);
    }

    /** Creates the reminder channel (API 26+; creating it again changes nothing). */
    public void check() {
        if (Build.VERSION.SDK_INT >= 26) {
            // Notification channels exist only from API 26, so below it nothing is created and the
            // builder's channel id has no effect.
            NotificationChannel channel = new NotificationChannel(getChannelId(this),
                    getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    public void showNotification(String title, String body, Bitmap largeIcon, String channelId, int requestCode, Intent intent) {
        // Without permission it returns at once: no channel is created and nothing is posted.
        if (!hasPermission(this)) {
            return;
        }
        // The channel is created before posting because on API 26+ a notification for a channel
        // that does not exist is not shown.
        check();
        // FLAG_UPDATE_CURRENT makes a later call with the same requestCode replace the extras of
        // the earlier pending intent, and FLAG_IMMUTABLE meets the API 31+ rule that each
        // PendingIntent declare its mutability.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // requestCode is also the notification id, so posting again with the same code replaces
        // the shown notification, and setOnlyAlertOnce keeps that update silent.
        NotificationManagerCompat.from(this).notify(requestCode, builder.build());
    }
}
