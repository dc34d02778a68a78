/*
 * Robolectric tests drive CreateRideActivity through its form and then check what the stub server
 * holds. Each test builds a CreateRideInfo, opens the screen through start, and clicks submit. It
 * then waits until the activity finishes and reads the user's rides back through
 * RideTestSupport.ownRides. setUp must run before any screen is built: it points the app at the
 * stub server, logs in and marks the phone verified. The short-route test needs no click, because
 * submit is already disabled once the form is set up.
 */
package org.syvirel.app.ride;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.syvirel.app.R;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.app.ride.model.CreateRideInfo;
import org.syvirel.app.ride.util.CreateRideInfoUtil;
import org.syvirel.app.ride.util.CreateWorkFavoriteIntentService;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offering a ride with its return trip, details included, and the commute of the welcome card,
 * and the refusal of a route too short.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateRideActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "password", "Anna", "Example");
        AppTestSupport.markPhoneVerified();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist when the
     * caller clicks them.
     */
    private static CreateRideActivity start(CreateRideInfo info) {
        ActivityController<CreateRideActivity> controller = Robolectric.buildActivity(CreateRideActivity.class,
                CreateRideActivity.createIntent(RuntimeEnvironment.getApplication(), info)).setup();
        AppTestSupport.waitUntil("the form", () -> true);
        return controller.get();
    }

    @Test
    public void offerWithReturnTripAndCommentIsCreated() throws Exception {
        CreateRideActivity activity = start(CreateRideInfo.builder()
                .singular()
                .rideType(CreateRideInfo.RideType.offer_only)
                .start(RideTestSupport.berlinHbf())
                .destination(RideTestSupport.hamburg())
                .departureDate(RideTestSupport.inDays(1, 8))
                .returnDate(RideTestSupport.inDays(1, 18))
                .build());

        // The offer's details are edited on their own screen and come back as its result.
        activity.findViewById(R.id.offer_details).performClick();
        // The intent of the details screen is kept, because receiveResult below matches the result
        // to the request started with this same intent.
        Intent detailsIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<OfferDetailsActivity> details = Robolectric.buildActivity(OfferDetailsActivity.class, detailsIntent).setup();
        AppTestSupport.waitUntil("the details", () -> details.get().findViewById(R.id.details_comment) != null);
        ((EditText) details.get().findViewById(R.id.details_comment)).setText("Room for a bike");
        // The result code and result intent are read from the details shadow after finish, so
        // CreateRideActivity receives whatever the details screen set by then.
        details.get().finish();
        shadowOf(activity).receiveResult(detailsIntent, shadowOf(details.get()).getResultCode(), shadowOf(details.get()).getResultIntent());

        activity.findViewById(R.id.submit).performClick();
        // A finishing activity is the signal that submit went through; the server lists are only
        // read after it.
        AppTestSupport.waitUntil("the rides to be created", activity::isFinishing);

        JsonArray offers = RideTestSupport.ownRides("offers");
        // Two offers are expected, the outward ride tomorrow at 8 and the return tomorrow at 18,
        // and the loop requires the comment on each of them.
        assertEquals(2, offers.size());
        for (int i = 0; i < offers.size(); i++) {
            assertEquals("Room for a bike", offers.get(i).getAsJsonObject().get("comment").getAsString());
        }
        // With offer_only as the ride type, submitting must create no search at all.
        assertEquals(0, RideTestSupport.ownRides("searches").size());

        // The dashboard opens at the new rides.
        Intent dashboard = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), dashboard.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, dashboard).setup().get();
        // Both city names must appear in the dashboard's views before the wait ends.
        AppTestSupport.waitUntil("the rides on the dashboard",
                () -> TestRides.text(main.getWindow().getDecorView()).contains("Hamburg")
                        && TestRides.text(main.getWindow().getDecorView()).contains("Berlin"));
    }

    @Test
    public void commuteFromTheWelcomeCardCreatesRecurringRidesAndTheWorkFavorite() throws Exception {
        // The commute runs from the Europaplatz place to the Friedrichstraße place, and the test
        // passes false as the second argument.
        CreateRideActivity activity = start(CreateRideInfoUtil.createCommuterInfo(RuntimeEnvironment.getApplication(), false,
                RideTestSupport.berlinHbf(), RideTestSupport.place("Berlin", "Friedrichstraße", 52.507171, 13.390755)).build());

        activity.findViewById(R.id.submit).performClick();
        AppTestSupport.waitUntil("the commute to be created", activity::isFinishing);

        // The stand-in lists each weekday of the two series; the way to work leaves at 8, home at 17.
        JsonArray searches = RideTestSupport.ownRides("searches");
        // Collecting the start streets shows both directions: one series starts at home and the
        // other at work.
        java.util.Set<String> starts = new java.util.HashSet<>();
        for (int i = 0; i < searches.size(); i++) {
            JsonObject search = searches.get(i).getAsJsonObject();
            assertTrue(search.get("recurring").getAsBoolean());
            starts.add(search.getAsJsonObject("start").get("street").getAsString());
        }
        // Set equality needs both streets and no other. An empty list of searches gives an empty
        // set and fails here.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Europaplatz", "Friedrichstraße")), starts);
        boolean favoriteStarted = false;
        Intent service;
        // Every started service is drained until the shadow returns null. The |= keeps a match
        // found earlier, so the order of the services does not matter.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            favoriteStarted |= CreateWorkFavoriteIntentService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(favoriteStarted);
    }

    @Test
    public void routeTooShortIsMarkedAndRefused() {
        // Both points are at Alexanderplatz, about 0.0006° of latitude and 0.0018° of longitude
        // apart, roughly 140 m, which gives the short route under test.
        CreateRideActivity activity = start(CreateRideInfo.builder()
                .singular()
                .rideType(CreateRideInfo.RideType.offer_only)
                .start(RideTestSupport.place("Berlin", "Alexanderplatz", 52.521918, 13.413215))
                .destination(RideTestSupport.place("Berlin", "Alexanderplatz", 52.5225, 13.4150))
                .departureDate(RideTestSupport.inDays(1, 8))
                .build());

        assertFalse(activity.findViewById(R.id.submit).isEnabled());
        assertTrue(TestRides.text(activity.getWindow().getDecorView()).contains(activity.getString(R.string.ride_error_route_too_short)));
    }
}
