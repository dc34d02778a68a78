package org.syvirel.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import javax.inject.Inject;

import org.syvirel.app.R;

/**
 * Creates notifications according to Syvirel requirements.
 *
 */
public class NotificationUtil {

    /**
     * Package-private so the generated members injector in this package can assign it after
     * construction.
     */
    @Inject Context context;

    @Inject
    public NotificationUtil() {}

    /**
     * Creates a silent Syvirel notification builder.
     *
     * @see #createAlertNotification()
     */
    public NotificationCompat.Builder createSilentNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        flincify(builder);
        return builder;
    }

    /**
     * Creates a Syvirel notification builder with alert defaults.
     *
     * @see #createSilentNotification()
     */
    public NotificationCompat.Builder createAlertNotification() {
        // The alert variant is the silent one plus sound, vibration and lights.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        flincify(builder);
        setDefaults(builder);
        setLights(builder);
        return builder;
    }

    /** Creates the notification with Syvirel style, ready to be delivered. */
    private void flincify(@NonNull NotificationCompat.Builder builder) {
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        setSmallIcon(builder);
        setLargeIcon(builder);
    }

    /** Applies the default sound and vibration to the notification. */
    private void setDefaults(@NonNull NotificationCompat.Builder builder) {
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
    }

    /** Set the logo as small icon of the notification. */
    private void setSmallIcon(@NonNull NotificationCompat.Builder builder) {
        builder.setSmallIcon(R.drawable.notification_logo);
    }


    /** Set the Syvirel app icon as large icon of the notification. */
    private void setLargeIcon(@NonNull NotificationCompat.Builder builder) {
        // The bitmap is decoded again on every builder created.
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.syvirel_appicon);
        builder.setLargeIcon(largeIcon);
    }

    /** Set blinking notification light with 300ms on and 300ms off */
    private void setLights(@NonNull NotificationCompat.Builder builder) {
        // The first argument is the ARGB light color; the light blinks 300 ms on and 300 ms off.
        builder.setLights(0x9ECA16, 300, 300);
    }
}
