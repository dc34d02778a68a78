/*
 * Creates offers through TestRides and opens the first listed ride from the dashboard. It deletes
 * the ride through the menu and the confirmation dialogs, then builds a fresh MainActivity and
 * waits until its list text matches the expectation. deleteFirstRide answers the recurring-scope
 * question only when scope is non-negative; -1 skips that dialog. The w400dp-h1600dp qualifier
 * gives a tall screen, so the lists lay out more rows at once.
 */
package org.syvirel.app.ride.detail;

import android.content.DialogInterface;
import android.view.View;

import java.util.Calendar;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.syvirel.app.R;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.base.data.SyvirelRideRecurringRule;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.TestRides;

import static org.robolectric.Shadows.shadowOf;
import static org.syvirel.testing.TestRides.BERLIN;
import static org.syvirel.testing.TestRides.HAMBURG;
import static org.syvirel.testing.TestRides.KOELN;
import static org.syvirel.testing.TestRides.inDays;

/**
 * A ride deleted from the ride screen's menu, after confirming, is gone from the dashboard; for a
 * recurring ride, as many days as the chosen scope.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DeleteRideTest {

    @Before
    public void login() {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
    }

    /**
     * The delete menu item must be clicked before the dialogs are looked up, because they appear
     * only in response to it.
     */
    private static RideDetailActivity deleteFirstRide(String listed, int scope) {
        final RideDetailActivity detail = TestRides.openFirstRide(listed, "Hamburg");

        shadowOf(detail).clickMenuItem(R.id.menu_delete);
        if (scope >= 0) {
            // Dialogs are found by text they contain, and scope is used as both the position and
            // the id of the clicked list entry.
            TestRides.dialogWith("Change recurring offer").getListView().performItemClick(null, scope, scope);
        }
        // The positive button confirms the deletion, and the ride screen finishing shows that the
        // delete was handled.
        TestRides.dialogWith("delete this offer").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil("the ride screen to close", detail::isFinishing);
        return detail;
    }

    private static void waitForDashboard(String description, Predicate<String> shown) {
        // A new MainActivity loads its list after the deletion, so stale rows from an earlier
        // screen cannot satisfy the check.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View list = again.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(description, () -> shown.test(TestRides.text(list)));
    }

    @Test
    public void deletesTheOpenedRideOnly() throws Exception {
        TestRides.offer("Berlin", BERLIN, "Hamburg", HAMBURG, inDays(1));
        TestRides.offer("Köln", KOELN, "Berlin", BERLIN, inDays(2));

        deleteFirstRide("from Köln", -1);
        waitForDashboard("only the other ride", text -> text.contains("from Köln") && !text.contains("from Berlin"));
    }

    @Test
    public void deletesEveryDayOfARecurringOfferWhenAllAreChosen() throws Exception {
        // With all seven weekdays in the rule, every day from tomorrow on is a ride of the series,
        // so leftover days would show in the list.
        TestRides.offer("Berlin", BERLIN, "Hamburg", HAMBURG, inDays(1), SyvirelRideRecurringRule.withWeekdays(
                Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY,
                Calendar.SATURDAY, Calendar.SUNDAY));
        TestRides.offer("Köln", KOELN, "Berlin", BERLIN, inDays(2));

        // Scope 2 is the entry at position 2 of the recurring-offer dialog.
        deleteFirstRide("from Berlin", 2);
        waitForDashboard("only the single offer", text -> text.contains("from Köln") && !text.contains("from Berlin"));
    }
}
