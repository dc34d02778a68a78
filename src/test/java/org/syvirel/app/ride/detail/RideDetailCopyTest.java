/*
 * Creates one offer on the stub server and opens its RideDetailActivity by the offer id. It then
 * selects the duplicate and return-trip menu items and opens the CreateRideActivity that each one
 * starts. A duplicate keeps start and destination. A return trip swaps them and hides the return
 * container. Each started intent is read right after its own menu selection, so the second read
 * cannot pick up the first screen.
 */
package org.syvirel.app.ride.detail;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.syvirel.app.R;
import org.syvirel.app.ride.CreateMultipleRidesTask;
import org.syvirel.app.ride.CreateRideActivity;
import org.syvirel.app.ride.RideTestSupport;
import org.syvirel.app.ride.model.CreateRideInfo;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.Screens;
import org.syvirel.util.SyvirelTypedRideId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Duplicate and return trip from the ride screen open the create form filled with the ride.
 */
@RunWith(RobolectricTestRunner.class)
public class RideDetailCopyTest {

    @Test
    public void duplicateAndReturnTripOpenTheFilledForm() throws Exception {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "password", "Anna", "Example");
        // run() is called here rather than handed to an executor, and the offer is then read back
        // from the server.
        new CreateMultipleRidesTask(CreateRideInfo.builder()
                .singular()
                .rideType(CreateRideInfo.RideType.offer_only)
                .start(RideTestSupport.berlinHbf())
                .destination(RideTestSupport.hamburg())
                .departureDate(RideTestSupport.inDays(1, 8))
                .build()).run();
        String id = RideTestSupport.ownRides("offers").get(0).getAsJsonObject().get("id").getAsString();

        RideDetailActivity detail = Robolectric.buildActivity(RideDetailActivity.class,
                RideDetailActivity.createIntent(RuntimeEnvironment.getApplication(), SyvirelTypedRideId.fromOfferId(id))).setup().get();
        // The menu actions copy the presenter's ride, so they are selected only once it has
        // loaded.
        AppTestSupport.waitUntil("the ride", () -> detail.getPresenter().getRide() != null);

        // The item is passed straight to onOptionsItemSelected, so no inflated menu is needed.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_duplicate));
        CreateRideActivity duplicate = open(shadowOf(detail).getNextStartedActivity());
        assertTrue(Screens.textOfView(duplicate, R.id.start).contains("Berlin"));
        assertTrue(Screens.textOfView(duplicate, R.id.destination).contains("Hamburg"));

        detail.onOptionsItemSelected(new RoboMenuItem(R.id.menu_returntrip));
        CreateRideActivity returnTrip = open(shadowOf(detail).getNextStartedActivity());
        assertTrue(Screens.textOfView(returnTrip, R.id.start).contains("Hamburg"));
        assertTrue(Screens.textOfView(returnTrip, R.id.destination).contains("Berlin"));
        // A return trip cannot have another return trip, so its return container must be GONE.
        assertEquals(android.view.View.GONE, returnTrip.findViewById(R.id.return_container).getVisibility());
    }

    private static CreateRideActivity open(Intent intent) {
        // Only an intent that names CreateRideActivity explicitly passes.
        assertEquals(CreateRideActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CreateRideActivity.class, intent).setup().get();
    }
}
