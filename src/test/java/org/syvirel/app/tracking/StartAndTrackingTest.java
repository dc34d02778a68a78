/*
 * Covers two start-up duties. The first test writes a Java-serialized SyvirelUserData with a
 * changed last name to userdata.dat and runs the application's onCreate again. It expects the file
 * to be gone, the preferences to carry that name, MainActivity to stay open and a dashboard screen
 * view among the analytics hits. The second test sends an install-referrer broadcast to the app's
 * own package and expects the referrer string both in the preferences and in a campaign hit.
 * hasHit matches a hit on two key-value pairs.
 */
package org.syvirel.app.tracking;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.syvirel.app.Syvirel;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.base.data.SyvirelUserData;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.testing.AppTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * At start the old user data file moves into the preferences, and screens report page views;
 * the install referrer is kept and handed to analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndTrackingTest {

    @Test
    public void startMigratesOldUserDataAndTracksPageViews() throws Exception {
        // The stub login supplies the profile and token that the old file then copies.
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        SyvirelSharedPreferences preferences = Syvirel.getComponent().sharedPreferences();
        SyvirelUserProfile oldProfile = preferences.getProfile();
        // A last name the login did not set, so finding it after start shows that the file, not
        // the login, supplied it.
        oldProfile.setLastname("Migrated");
        SyvirelUserData old = new SyvirelUserData();
        old.setProfile(oldProfile);
        old.setToken(preferences.getToken());
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "userdata.dat");
        // Written with ObjectOutputStream, so the migration has to read this form for the
        // assertions to pass.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(old);
        }

        ((Syvirel) app).onCreate();

        assertFalse("the old file is left", file.exists());
        assertEquals("Migrated", Syvirel.getComponent().sharedPreferences().getProfile().getLastname());
        // Clears the hits recorded so far, so the screenview found below can only come from
        // MainActivity.
        GoogleAnalytics.getInstance(app).clearHits();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse("not logged in after the migration", main.isFinishing());
        // In analytics hits, t is the hit type and cd the screen name.
        assertTrue(hasHit(app, "t", "screenview", "cd", "/dashboard"));
    }

    @Test
    public void keepsTheInstallReferrer() {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=newsletter&utm_medium=email"));
        AppTestSupport.waitUntil("the referrer", () -> "utm_source=newsletter&utm_medium=email"
                .equals(Syvirel.getComponent().sharedPreferences().getInstallReferrer()));
        // The campaign hit is checked without a wait of its own, only after the preferences
        // already hold the referrer.
        assertTrue(hasHit(app, "t", "campaign", "referrer", "utm_source=newsletter&utm_medium=email"));
    }

    /**
     * Returns true at the first hit whose key1 and key2 entries equal the given values. A hit
     * without one of the keys gives null there and does not match.
     */
    private static boolean hasHit(Context app, String key1, String value1, String key2, String value2) {
        for (Map<String, String> hit : GoogleAnalytics.getInstance(app).getHits()) {
            if (value1.equals(hit.get(key1)) && value2.equals(hit.get(key2))) {
                return true;
            }
        }
        return false;
    }
}
