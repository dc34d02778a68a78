/*
 * Drives MainActivity through Robolectric in both login states. Logged out, it finishes during
 * create and starts the welcome activity. Logged in, it stays open and greets the user by first
 * name.
 */
package org.syvirel.app;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.app.onboarding.OnboardingWelcomeActivity;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: Syvirel builds its component, and the launcher opens the welcome screen or the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void loggedOutStartGoesToTheWelcomeScreen() {
        // Only create runs, and that already finishes the activity and records the next start.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();

        assertTrue(main.get().isFinishing());
        // The started intent is read from the application's shadow and consumed.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OnboardingWelcomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInStartShowsTheDashboard() {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");

        // setup runs the activity all the way to visible, unlike the create-only run above.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertFalse(main.isFinishing());
        // Waits for the greeting built from the first name passed at login.
        Screens.waitForText(main, "Hello Anna!");
    }
}
