/*
 * Stand-in for the support library's notification builder: hands on to Notification.Builder, on a
 * "default" channel where the SDK needs one.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

public class br {
    static final String CHANNEL_ID = "default";
    private final Notification.Builder mBuilder;

    public br(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
            mBuilder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            mBuilder = new Notification.Builder(context);
        }
    }

    /** Small icon. */
    public br a(int icon) {
        mBuilder.setSmallIcon(icon);
        return this;
    }

    /** Title. */
    public br a(CharSequence title) {
        mBuilder.setContentTitle(title);
        return this;
    }

    /** Text. */
    public br b(CharSequence text) {
        mBuilder.setContentText(text);
        return this;
    }

    /** Intent sent on a tap. */
    public br a(PendingIntent intent) {
        mBuilder.setContentIntent(intent);
        return this;
    }

    /** Auto-cancel. */
    public br a(boolean autoCancel) {
        mBuilder.setAutoCancel(autoCancel);
        return this;
    }

    /** Custom content view. */
    public br a(RemoteViews views) {
        mBuilder.setContent(views);
        return this;
    }

    /** Builds the notification. */
    public Notification a() {
        return mBuilder.build();
    }
}
