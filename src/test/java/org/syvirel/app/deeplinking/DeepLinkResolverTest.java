/*
 * Passes relative link strings to DeepLinkResolver.forUrl, builds an intent from each result with
 * the application context, and checks the target activity and the ride or match id the intent
 * carries. Link forms that are incomplete or unknown, and null, must resolve to null.
 */
package org.syvirel.app.deeplinking;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.syvirel.app.profile.ProfileActivity;
import org.syvirel.app.profile.contacts.my.MyContactsActivity;
import org.syvirel.app.ride.detail.RideDetailActivity;
import org.syvirel.app.ride.match.RideMatchActivity;
import org.syvirel.util.SyvirelTypedRideId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Relative links of notifications and pushes lead to the screen they name, with its ids. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkResolverTest {

    /**
     * The Robolectric application context, used only to build the intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void routesEachLinkForm() {
        // The empty segment in "offers//o1" must not stop the link from resolving to the match
        // screen; the test only checks that the match id appears in the extras.
        Intent match = open("/offers//o1/matches/m2", RideMatchActivity.class);
        assertTrue(match.getExtras().toString().contains("m2"));

        Intent search = open("searches/s3", RideDetailActivity.class);
        // A search link becomes a typed ride id under "KEY_TYPED_RIDE_ID", with the id "s3" and
        // isOffer false.
        SyvirelTypedRideId ride = search.getParcelableExtra("KEY_TYPED_RIDE_ID");
        assertEquals("s3", ride.getId());
        assertFalse(ride.isOffer());
        // A segment after the offer id is ignored, and the "offers" prefix makes the id an offer.
        assertTrue(((DeepLinkWithRideId) DeepLinkResolver.forUrl("offers/o4/anything")).getRideId().isOffer());

        open("users/u5", ProfileActivity.class);
        open("user/contacts/overview", MyContactsActivity.class);

        // A bare "offers" with no id, an unknown "groups" prefix and a null link all give null.
        assertNull(DeepLinkResolver.forUrl("offers"));
        assertNull(DeepLinkResolver.forUrl("groups/g1"));
        assertNull(DeepLinkResolver.forUrl(null));
    }

    private Intent open(String url, Class<?> screen) {
        // If forUrl returns null here, the test fails with a NullPointerException instead of an
        // assertion.
        Intent intent = DeepLinkResolver.forUrl(url).createIntent(context);
        // The link is used as the failure message, so a wrong route names the form that broke.
        assertEquals(url, screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
