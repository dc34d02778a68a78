package org.syvirel.app.ride.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.syvirel.app.R;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.syvirel.testing.TestRides.BERLIN;
import static org.syvirel.testing.TestRides.HAMBURG;
import static org.syvirel.testing.TestRides.KOELN;
import static org.syvirel.testing.TestRides.inDays;

/** J15: a ride deleted from the ride screen's menu, after confirming, is gone from the dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DeleteRideTest {

    @Test
    public void deletesTheOpenedRideOnly() throws Exception {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        TestRides.offer("Berlin", BERLIN, "Hamburg", HAMBURG, inDays(1));
        TestRides.offer("Köln", KOELN, "Berlin", BERLIN, inDays(2));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView dashboard = main.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil("both rides", () -> TestRides.text(dashboard).contains("from Köln"));
        dashboard.findViewById(R.id.ride_cell_view).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        final RideDetailActivity detail = Robolectric.buildActivity(RideDetailActivity.class, next).setup().get();
        final RecyclerView items = detail.findViewById(R.id.matches_and_alternatives);
        AppTestSupport.waitUntil("the ride", () -> TestRides.text(items).contains("Hamburg"));

        shadowOf(detail).clickMenuItem(R.id.menu_delete);
        AppTestSupport.waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestRides.text(confirm.getWindow().getDecorView()), TestRides.text(confirm.getWindow().getDecorView()).contains("delete this offer"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil("the ride screen to close", detail::isFinishing);

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View list = again.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil("only the other ride", () -> TestRides.text(list).contains("from Köln")
                && !TestRides.text(list).contains("from Berlin"));
    }
}
