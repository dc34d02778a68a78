/*
 * Receives GCM push bundles and turns them into notifications and bus events. onMessageReceived
 * reads the text, badge, sound and url keys, ignores pushes without text, and lets
 * PushMessageHandler try to consume the bundle. If the handler declines, a generic notification is
 * shown whose tap intent comes from DeepLinkResolver. When that link carries a ride id, a ride
 * change event is also posted. Every push with text ends in a PushMessageReceived event on the
 * shared EventBus.
 */
package org.syvirel.app.gcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;

import com.google.android.gms.gcm.GcmListenerService;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelAppController;
import org.syvirel.app.R;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.app.deeplinking.DeepLink;
import org.syvirel.app.deeplinking.DeepLinkResolver;
import org.syvirel.app.deeplinking.DeepLinkWithRideId;
import org.syvirel.app.util.NotificationUtil;
import org.syvirel.app.util.Notifications;
import org.syvirel.bus.Bus;
import org.syvirel.util.SyvirelTypedRideId;
import org.syvirel.util.Logger;

public class SyvirelGcmListenerService extends GcmListenerService {

    private static final Logger LOG = Logger.get(SyvirelGcmListenerService.class);

    @Inject SyvirelAppController syvirelAppController;
    @Inject NotificationUtil notificationUtil;
    @Inject PushMessageHandler pushMessageHandler;
    @Inject EventBus eventBus;

    @Override
    public void onCreate() {

        super.onCreate();
        Syvirel.getComponent().inject(this);
    }

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {

        String message = data.getString("message");

        LOG.d("GCM message received");
        LOG.d("From: " + from);
        LOG.d("Message: " + message);

        final String title = data.getString("body");

        int badge;
        try {
            // Example: "3" parses to 3. An int value makes getString return null, so parseInt
            // throws and getInt below reads 3. A non-numeric string also throws here, and getInt
            // then returns its default 0.
            badge = Integer.parseInt(data.getString("badge"));
        } catch (Exception e) {
            // badge may be sent as int instead of string
            try {
                badge = data.getInt("badge", 0);
            } catch (Exception ee) {
                LOG.w("failed to convert badge value " + data.get("badge"));
                badge = 0;
            }

        }

        final String sound = data.getString("sound");
        final String url = data.getString("url");

        LOG.d("GCM message text: " + title);
        LOG.d("GCM message badge: " + badge);
        LOG.d("GCM message sound: " + sound);
        LOG.d("GCM message url: " + url);

        // A push without "body" returns here, so neither the handlers nor the PushMessageReceived
        // event see it.
        if (title == null) {
            LOG.d("GCM message without notification text");
            return;
        }

        if (!pushMessageHandler.consumeMessage(data)) {
            Notification notification =
                    notificationUtil.createAlertNotification()
                            .setContentTitle(getString(R.string.app_name))
                            .setContentText(title)
                            .setWhen(System.currentTimeMillis())
                            .setAutoCancel(true)
                            .setContentIntent(createPendingIntent(url))
                            .build();

            // All generic notifications share one id, so a new one replaces the previous one if it
            // is still showing.
            NotificationManagerCompat.from(this).notify(Notifications.ID_REGULAR, notification);

            handleNotificationReceived(url);
        }

        // Posted whether or not a handler consumed the push.
        eventBus.post(new Bus.PushMessageReceived());
    }

    /**
     * @param url relative url for deep link device interaction.
     */
    private void handleNotificationReceived(@Nullable String url) {

        LOG.d("Refresh due to received notification");

        DeepLink deepLink = DeepLinkResolver.forUrl(url);
        if (deepLink == null) {
            return;
        }

        // Only links carrying a ride id produce a ride change event; other resolved links only set
        // where the notification tap leads.
        if (!(deepLink instanceof DeepLinkWithRideId)) {
            return;
        }

        DeepLinkWithRideId rideDeepLink = (DeepLinkWithRideId) deepLink;

        postRideChangedEvent(rideDeepLink);
    }

    private void postRideChangedEvent(DeepLinkWithRideId deepLinkWithRideId) {

        SyvirelTypedRideId rideId = deepLinkWithRideId.getRideId();
        eventBus.post(new Bus.RideChangedEvent(rideId));
    }

    private PendingIntent createPendingIntent(String url) {

        Intent intent = getIntent(url, this);
        // CLEAR_TOP means that if the target activity is already in the task, the activities above
        // it are closed and that instance receives the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // With request code 0, pushes that resolve to the same activity share one PendingIntent,
        // and FLAG_UPDATE_CURRENT replaces its extras with the newest ones.
        return PendingIntent.getActivity(getBaseContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private Intent getIntent(String url, Context context) {

        // A null or unrecognized url resolves to no link and falls back to MainActivity below.
        final DeepLink deepLink = DeepLinkResolver.forUrl(url);

        if (deepLink != null) {
            return deepLink.createIntent(context);
        }

        // fallback
        return new Intent(context, MainActivity.class);
    }
}
