package org.syvirel.app.ride;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.syvirel.app.R;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** syvirel://user/offers|searches links and the NEW_OFFER / NEW_SEARCH actions pre-fill a new ride. */
@RunWith(RobolectricTestRunner.class)
public class CreateRideLinksTest {

    @Before
    public void loggedIn() {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
    }

    @Test
    public void linksPrefillStartDestinationAndKind() {
        // %2B decodes to "+", so the departure parameter arrives as 2031-05-20T08:30:00+0000.
        CreateRideActivity offer = open(new Intent(Intent.ACTION_VIEW, Uri.parse("syvirel://user/offers?sll=52.520008,13.404954"
                + "&scity=Berlin&dll=53.551086,9.993682&dst=Jungfernstieg&dcity=Hamburg&dep=2031-05-20T08:30:00%2B0000")));
        // The link gives the start only a city, so its field must equal "Berlin". The destination
        // also carries a street, so its text is only checked to contain that street.
        assertEquals("Berlin", Screens.textOfView(offer, R.id.start));
        assertTrue(Screens.textOfView(offer, R.id.destination), Screens.textOfView(offer, R.id.destination).contains("Jungfernstieg"));
        // Only the day "20" is checked, which holds whatever date format the locale uses. Each
        // assertion message is the field's own text, so a failure shows what was displayed.
        assertTrue(Screens.textOfView(offer, R.id.ride_depart_date), Screens.textOfView(offer, R.id.ride_depart_date).contains("20"));
        assertKind(offer, true, false);

        // The city names are percent-encoded UTF-8 and must come out as München and Köln after
        // decoding.
        CreateRideActivity search = open(new Intent(Intent.ACTION_VIEW, Uri.parse("syvirel://user/searches?sll=48.135125,11.581981"
                + "&scity=M%C3%BCnchen&dll=50.937531,6.960279&dcity=K%C3%B6ln")));
        assertEquals("München", Screens.textOfView(search, R.id.start));
        assertEquals("Köln", Screens.textOfView(search, R.id.destination));
        assertKind(search, false, true);
    }

    @Test
    public void actionsOpenANewOfferOrSearch() {
        assertKind(open(new Intent("org.syvirel.app.action.NEW_OFFER")), true, false);
        assertKind(open(new Intent("org.syvirel.app.action.NEW_SEARCH")), false, true);
    }

    /** Resolves the intent as the system would (the manifest's filters) and starts the screen it names. */
    private static CreateRideActivity open(Intent intent) {
        // resolveActivity returns null when no filter matches, and the assertion message then
        // names the intent.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("nothing handles " + intent, target);
        // Resolving to another activity would mean the intent filter lives on the wrong screen,
        // even if the activity built below would still start.
        assertEquals(CreateRideActivity.class.getName(), target.activityInfo.name);
        return Robolectric.buildActivity(CreateRideActivity.class, intent).setup().get();
    }

    private static void assertKind(CreateRideActivity activity, boolean offer, boolean search) {
        assertEquals(offer, ((CheckBox) activity.findViewById(R.id.offer_checkbox)).isChecked());
        assertEquals(search, ((CheckBox) activity.findViewById(R.id.search_checkbox)).isChecked());
        // The screen must stay open after reading the intent, not close itself.
        assertFalse(activity.isFinishing());
    }
}
