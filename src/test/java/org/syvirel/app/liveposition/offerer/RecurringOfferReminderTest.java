/*
 * Turns a recurring-ride push for the driver into a notification and follows its content intent
 * into the ride form. Started services are cleared first, so the reminder service the push starts
 * is the one that gets run. The test checks the notification's title, the target activity and that
 * the form opens with the recurring option selected.
 */
package org.syvirel.app.liveposition.offerer;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.syvirel.app.R;
import org.syvirel.app.ride.CreateRideActivity;
import org.syvirel.app.util.Notifications;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.MatchSetup;
import org.syvirel.testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A "you drive this regularly" push to the driver shows a reminder that opens the ride form
 * for the same ride as a recurring one.
 */
@RunWith(RobolectricTestRunner.class)
public class RecurringOfferReminderTest {

    @Test
    public void reminderOpensTheFormForARecurringRide() throws Exception {
        MatchSetup setup = MatchSetup.create(true);
        Application app = RuntimeEnvironment.getApplication();
        // MatchSetup may have started services already; clearing them keeps startNext from looking
        // through unrelated intents.
        shadowOf(app).clearStartedServices();

        // The trailing arguments are key/value pairs of the push data: a subject and a body.
        setup.push("recurring_ride_reminder", "subject", "You drive this regularly", "body", "Offer it every week?");
        // The push only starts the reminder service, and the notification is posted once that
        // service is run here.
        SendPositionServiceTest.startNext(ShowCreateRecurringOfferReminderService.class);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppTestSupport.waitUntil("the reminder",
                () -> shadowOf(manager).getNotification(Notifications.ID_DRIVING_REGULARLY) != null);
        Notification reminder = shadowOf(manager).getNotification(Notifications.ID_DRIVING_REGULARLY);
        // The push's subject becomes the notification title.
        assertEquals("You drive this regularly", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        Intent form = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(CreateRideActivity.class.getName(), form.getComponent().getClassName());
        CreateRideActivity activity = Robolectric.buildActivity(CreateRideActivity.class, form).setup().get();
        // The recurring switch is looked up through Screens.waitForView before its checked state
        // is read.
        assertTrue(((RadioButton) Screens.waitForView(activity, R.id.switch_to_recurring)).isChecked());
    }
}
