/*
 * Builds and posts one notification per call from a Bundle and an optional picture, creating the
 * channel first on Android 8 and later. The tap intent carries the whole Bundle back to
 * MainActivity. A clock-derived id keeps each notification and its pending intent apart.
 */
package app.device.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.dordario.girl.wallpapers.App;
import com.dordario.girl.wallpapers.R;
import com.dordario.girl.wallpapers.ui.main.MainActivity;

/**
 * Posts the workers' notifications. The Bundle holds TITLE, MESSAGE, DATA and ACTION; a tap opens
 * MainActivity with action "com.dordario.girl.wallpapers.notification" and the Bundle under
 * "NOTIFICATION", which MainActivity.handleIntent reads.
 */
public final class NotificationHelper {
    /**
     * The same id is used to create the channel and by the builder. Without a matching channel,
     * Android 8 and later do not show the notification.
     */
    public static final String CHANNEL_ID = "wallpapers_notification";

    public static void showNotification(Bundle info, Bitmap bitmap) {
        Context context = App.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists leaves it in place apart from its name, so this
        // is harmless on every call.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.work_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Each notification gets its own id and request code, so an older one keeps its own data.
        int id = (int) (System.currentTimeMillis() & 0x7fffffff);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("com.dordario.girl.wallpapers.notification");
        intent.putExtra("NOTIFICATION", info);
        // SINGLE_TOP hands the intent to a MainActivity already on top through onNewIntent, rather
        // than starting a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is required on newer Android targets. FLAG_UPDATE_CURRENT only replaces
        // extras if a pending intent with this request code already exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.work_ic_notification)
                .setContentTitle(info.getString("TITLE"))
                .setContentText(info.getString("MESSAGE"))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // A null bitmap leaves a plain text notification.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
        }
        // The masked id is never negative. Two calls within the same millisecond share an id, and
        // the later one replaces the earlier.
        manager.notify(id, builder.build());
    }
}
