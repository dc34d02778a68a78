/*
 * Edits a ride that the test first creates directly with CreateMultipleRidesTask on the stub
 * server. The test then opens the matching edit screen by the ride's id, changes one field and
 * submits. Finally it checks both the activity result and the ride as the server lists it. For the
 * recurring offer, submitting first shows SelectUpdateBehaviorDialog, and the test picks a list
 * entry before the update runs. open waits until the screen has its ride and has stopped loading,
 * so the fields are filled before the test overwrites them.
 */
package org.syvirel.app.ride;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.syvirel.app.R;
import org.syvirel.app.ride.dialog.SelectUpdateBehaviorDialog;
import org.syvirel.app.ride.model.CreateRideInfo;
import org.syvirel.base.data.SyvirelRideRecurringRule;
import org.syvirel.testing.AppTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * An offer of a recurring series is edited for all future ones, a one-off search as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class EditRideActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "password", "Anna", "Example");
    }

    private static JsonObject createAndGet(CreateRideInfo info, String kind) throws Exception {
        // The creation of CreateRideActivityTest, without its screen.
        new CreateMultipleRidesTask(info).run();
        // The first ride of the kind that the server lists is taken as the one just created.
        return RideTestSupport.ownRides(kind).get(0).getAsJsonObject();
    }

    private static <T extends EditRideActivity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Both conditions are needed: the ride has arrived and no load is still running, so a late
        // load cannot overwrite the test's edits.
        AppTestSupport.waitUntil("the ride", () -> activity.getRide() != null && !activity.isLoading());
        return activity;
    }

    @Test
    public void recurringOfferIsEditedForAllFutureOnes() throws Exception {
        // A workweek series of offers starts tomorrow at 8.
        String id = createAndGet(CreateRideInfo.builder()
                .recurring()
                .recurringRule(SyvirelRideRecurringRule.workweek())
                .rideType(CreateRideInfo.RideType.offer_only)
                .start(RideTestSupport.berlinHbf())
                .destination(RideTestSupport.hamburg())
                .departureDate(RideTestSupport.inDays(1, 8))
                .build(), "offers").get("id").getAsString();

        EditRideOfferActivity activity = open(EditRideOfferActivity.class,
                EditRideOfferActivity.createIntent(RuntimeEnvironment.getApplication(), id));
        ((EditText) activity.findViewById(R.id.details_comment)).setText("Leaving from the north exit");
        activity.findViewById(R.id.submit).performClick();
        AppTestSupport.waitUntil("the update behaviour question", () -> true);

        // The dialog is looked up by the tag it is shown with, which is its class name.
        SelectUpdateBehaviorDialog question = (SelectUpdateBehaviorDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(SelectUpdateBehaviorDialog.class.getName());
        // The support AlertDialog gives access to the list view whose entries pick the scope.
        AlertDialog dialog = (AlertDialog) question.getDialog();
        // Entry 1: this and all future rides of the series.
        dialog.getListView().performItemClick(null, 1, 1);
        AppTestSupport.waitUntil("the update", activity::isFinishing);

        // RESULT_OK and an updated ride id mark a finished update. Here the id is only checked to
        // be present, whereas the search test compares it with the original id.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String updatedId = shadowOf(activity).getResultIntent().getStringExtra(EditRideActivity.KEY_UPDATED_RIDE_ID);
        assertNotNull(updatedId);
        // The first offer that the server lists must now carry the new comment.
        JsonObject offer = RideTestSupport.ownRides("offers").get(0).getAsJsonObject();
        assertEquals("Leaving from the north exit", offer.get("comment").getAsString());
    }

    @Test
    public void searchIsEdited() throws Exception {
        String id = createAndGet(CreateRideInfo.builder()
                .singular()
                .rideType(CreateRideInfo.RideType.search_only)
                .start(RideTestSupport.berlinHbf())
                .destination(RideTestSupport.hamburg())
                .departureDate(RideTestSupport.inDays(2, 9))
                .build(), "searches").get("id").getAsString();

        EditRideSearchActivity activity = open(EditRideSearchActivity.class,
                EditRideSearchActivity.createIntent(RuntimeEnvironment.getApplication(), id));
        // Entry 2: three passengers.
        ((Spinner) activity.findViewById(R.id.details_passengers)).setSelection(2);
        // The wait lets the spinner's selection settle before submit reads it.
        AppTestSupport.waitUntil("the selection", () -> true);
        activity.findViewById(R.id.submit).performClick();
        AppTestSupport.waitUntil("the update", activity::isFinishing);

        assertEquals(id, shadowOf(activity).getResultIntent().getStringExtra(EditRideActivity.KEY_UPDATED_RIDE_ID));
        // Spinner position 2 reaches the server as a passenger count of 3.
        assertEquals(3, RideTestSupport.ownRides("searches").get(0).getAsJsonObject().get("passengers").getAsInt());
    }
}
