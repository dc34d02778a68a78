/*
 * Three Robolectric tests drive the rating dialogs. Two open the dashboard and start the dialogs
 * from the drawer; the third arranges a ride first and waits for the dialog to appear on its own.
 * Answers are given by clicking buttons on the dialog TestRides.dialogWith returns for a title.
 * Outcomes are checked through the next started activity or through the stored preferences.
 */
package org.syvirel.app.apprater;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.syvirel.app.R;
import org.syvirel.app.Syvirel;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.MatchSetup;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Rate the app" in the drawer asks whether the user likes the app, then leads to the store or to a
 * feedback mail; after a ride was arranged the app asks on its own at start, once per version.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    /**
     * Set by openDashboard; answer reads it, so openDashboard must run first in a test that calls
     * answer.
     */
    private MainActivity main;

    private void openDashboard() {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void satisfiedUsersAreSentToTheStore() {
        openDashboard();
        answer("Do you like the app?", DialogInterface.BUTTON_POSITIVE);
        answer("Rate the app", DialogInterface.BUTTON_POSITIVE);
        // peek leaves the recorded start in place until the next line takes it.
        AppTestSupport.waitUntil("the store", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id="));
    }

    @Test
    public void unsatisfiedUsersAreAskedForFeedbackByMail() {
        openDashboard();
        answer("Do you like the app?", DialogInterface.BUTTON_NEGATIVE);
        answer("Your feedback", DialogInterface.BUTTON_POSITIVE);
        AppTestSupport.waitUntil("the mail app", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The mail intent is wrapped in a chooser, so it is taken from EXTRA_INTENT; the address
        // is the scheme-specific part of its data URI.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@syvirel.org", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void asksOnceOnItsOwnAfterARideWasArranged() throws Exception {
        // The ride is arranged before any dashboard opens, so the automatic prompt is due at the
        // first start.
        MatchSetup.create(true).negotiate();
        final SyvirelSharedPreferences preferences = Syvirel.getComponent().sharedPreferences();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.waitUntil("the arranged ride in the profile",
                () -> preferences.getProfile().getStatistics().getNumNegotiatedAsOfferer() == 1);
        // Advances the main looper by one second so main-thread work posted within that time runs
        // before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestRides.dialogWith("Do you like the app?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Declining the store still stores a value, which the wait below checks.
        TestRides.dialogWith("Rate the app").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.waitUntil("the answer to be kept", () -> preferences.getLastMajorVersionUserFeedbackRequested() > 0);

        // Clears recorded dialogs so that only a dialog from the second start could make the check
        // fail.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("asked again", ShadowDialog.getLatestDialog());
    }

    private void answer(final String title, int button) {
        // Only the first question is opened from the drawer; later titles belong to dialogs shown
        // by the previous answer.
        if (title.startsWith("Do you like")) {
            ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu()
                    .performIdentifierAction(R.id.menu_item_rate, 0);
        }
        TestRides.dialogWith(title).getButton(button).performClick();
    }
}
