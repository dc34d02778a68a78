/*
 * Checks push handling after login on the stub server. The first test captures the service that
 * login starts, runs it as the registration intent service and waits until a Google token is
 * stored in the shared preferences. The second test feeds three push bundles to the listener
 * service. For each one it reads the posted notification and the intent wrapped in its content
 * PendingIntent, expecting the profile, the ride detail, or the main activity when the link
 * resolves to nothing.
 */
package org.syvirel.app.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.syvirel.app.Syvirel;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.app.profile.ProfileActivity;
import org.syvirel.app.ride.detail.RideDetailActivity;
import org.syvirel.testing.AppTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The device registers for push at login, and other pushes show a notification that opens their target. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void registersTheDeviceForPushAtLogin() {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");

        // getNextStartedService consumes the first service intent recorded since login, which must
        // be the registration service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no service started at login", started);
        assertEquals(GcmRegistrationIntentService.class.getName(), started.getComponent().getClassName());
        // Robolectric records started services without running them, so the captured intent is run
        // by hand with flags 0 and start id 1.
        Robolectric.buildIntentService(GcmRegistrationIntentService.class, started).create().startCommand(0, 1);
        AppTestSupport.waitUntil("the device to be registered",
                () -> Syvirel.getComponent().sharedPreferences().getLastSentGoogleToken() != null);
    }

    @Test
    public void showsOtherPushesAsNotificationsOpeningTheirTarget() {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        // setupService creates the listener service directly, so messages can be delivered without
        // the push library.
        SyvirelGcmListenerService service = Robolectric.setupService(SyvirelGcmListenerService.class);

        assertEquals(ProfileActivity.class.getName(),
                push(service, "contact_requested", "Bert wants to be your contact", "users/bert1").getComponent().getClassName());
        assertEquals(RideDetailActivity.class.getName(),
                push(service, "match_suggested", "A passenger for your ride", "offers/offer7").getComponent().getClassName());
        // "nowhere" names no known screen, so the notification falls back to the main activity.
        assertEquals(MainActivity.class.getName(),
                push(service, "match_rated", "You were rated", "nowhere").getComponent().getClassName());
    }

    private static Intent push(SyvirelGcmListenerService service, String type, String body, String url) {
        Bundle data = new Bundle();
        data.putString("type", type);
        // ride_type is fixed to "ride_offer" for every push, which lets "offers/offer7" lead to a
        // ride detail.
        data.putString("ride_type", "ride_offer");
        data.putString("body", body);
        data.putString("url", url);
        service.onMessageReceived("sender", data);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Each call reads the notification under id 1. Asserting the body confirms that this
        // push's notification, not an earlier one, is the one under that id.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals(body, shadowOf(notification).getContentText().toString());
        // getSavedIntent returns the intent wrapped inside the content PendingIntent, which is
        // what a tap would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
