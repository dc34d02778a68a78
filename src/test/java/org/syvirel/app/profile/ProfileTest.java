/*
 * Checks the profile screen for the logged-in user and for another user, waiting on the collapsing
 * toolbar title and on the text of the statistics and vehicle sections. The second user adds two
 * vehicles while logged in, then the first user logs in and offers one ride, so the own statistics
 * are expected to read one offer.
 */
package org.syvirel.app.profile;

import android.support.design.widget.CollapsingToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.syvirel.app.R;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.TestRides;

import static org.syvirel.testing.TestRides.BERLIN;
import static org.syvirel.testing.TestRides.HAMBURG;
import static org.syvirel.testing.TestRides.inDays;

/** The own profile (from the drawer header) and another user's profile with statistics and vehicles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ProfileTest {

    @Test
    public void showsOwnAndOtherProfile() throws Exception {
        AppTestSupport.useStubServer();
        // Each loginAs switches the session, so the two vehicles added next belong to this user.
        String bert = AppTestSupport.loginAs("bert@example.org", "secret", "Bert", "Sample");
        TestRides.addVehicle("Volkswagen", "Golf", "blue", "B-AB 123");
        TestRides.addVehicle("Opel", "Astra", "green", "HH-XY 42");
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        TestRides.offer("Berlin", BERLIN, "Hamburg", HAMBURG, inDays(1));

        final ProfileActivity ownProfile = TestRides.openOwnProfile();
        AppTestSupport.waitUntil("own name and statistics", () -> title(ownProfile).contains("Anna Example")
                && TestRides.text(ownProfile.findViewById(R.id.profile_root_stats)).contains("Offers | 1"));

        // Built with the own profile as context, for the id returned at the second user's login.
        final ProfileActivity other = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.createIntent(ownProfile, bert)).setup().get();
        AppTestSupport.waitUntil("Bert's profile and vehicles", () -> title(other).contains("Bert Sample")
                && TestRides.text(other.findViewById(R.id.profile_vehicles)).contains("Volkswagen Golf")
                && TestRides.text(other.findViewById(R.id.profile_vehicles)).contains("Opel Astra"));
    }

    /**
     * Returns the toolbar title, or an empty string while none is set, so the waits can call
     * contains without a null check.
     */
    private static String title(ProfileActivity activity) {
        CharSequence title = ((CollapsingToolbarLayout) activity.findViewById(R.id.toolbar_layout)).getTitle();
        return title == null ? "" : title.toString();
    }
}
