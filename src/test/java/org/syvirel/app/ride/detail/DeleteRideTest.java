package org.syvirel.app.ride.detail;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.syvirel.app.R;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.TestRides;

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

        final RideDetailActivity detail = TestRides.openFirstRide("from Köln");
        final RecyclerView items = detail.findViewById(R.id.matches_and_alternatives);
        AppTestSupport.waitUntil("the ride", () -> TestRides.text(items).contains("Hamburg"));

        shadowOf(detail).clickMenuItem(R.id.menu_delete);
        TestRides.dialogWith("delete this offer").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil("the ride screen to close", detail::isFinishing);

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View list = again.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil("only the other ride", () -> TestRides.text(list).contains("from Köln")
                && !TestRides.text(list).contains("from Berlin"));
    }
}
