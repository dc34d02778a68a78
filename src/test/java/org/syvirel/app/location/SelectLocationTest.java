package org.syvirel.app.location;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.syvirel.app.R;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10: the dashboard's search bar opens the place picker; a typed address is found and picked, a
 * whole city is refused as too generic.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SelectLocationTest {

    @Test
    public void picksATypedPlaceAndRefusesATooGenericOne() throws Exception {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.searchbar).performClick();
        AppTestSupport.waitUntil("the picker to be started", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent pick = shadowOf(main).getNextStartedActivity();

        final SelectLocationActivity exact = Robolectric.buildActivity(SelectLocationActivity.class, pick).setup().get();
        choose(exact, "Friedrichstraße 43");
        AppTestSupport.waitUntil("the map to adjust the place", () -> shadowOf(exact).peekNextStartedActivity() != null);
        Intent adjust = shadowOf(exact).getNextStartedActivity();
        final PickLocationOnMapActivity map = Robolectric.buildActivity(PickLocationOnMapActivity.class, adjust).setup().get();
        AppTestSupport.waitUntil("the map", () -> map.findViewById(R.id.map_loading_place_holder).getVisibility() != View.VISIBLE);
        map.findViewById(R.id.button_ok).performClick();
        AppTestSupport.waitUntil("the map to return", map::isFinishing);
        shadowOf(exact).receiveResult(adjust, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        AppTestSupport.waitUntil("the picker to return", exact::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(exact).getResultCode());
        String picked = shadowOf(exact).getResultIntent().getStringExtra(SelectLocationActivity.KEY_RESULT_LOCATION);
        assertTrue(picked, picked.contains("Friedrichstra"));

        final SelectLocationActivity generic = Robolectric.buildActivity(SelectLocationActivity.class, pick).setup().get();
        choose(generic, "Berlin");
        final View tooGeneric = generic.findViewById(R.id.too_generic);
        AppTestSupport.waitUntil("the too-generic notice", () -> tooGeneric.getVisibility() == View.VISIBLE);
        assertTrue(TestRides.text(tooGeneric), TestRides.text(tooGeneric).contains("\"Berlin\" is too general"));
    }

    private static void choose(SelectLocationActivity activity, final String query) {
        EditText search = activity.findViewById(R.id.select_location_searchbar_edit_text);
        search.setText(query);
        final RecyclerView results = activity.findViewById(R.id.auto_complete_items);
        AppTestSupport.waitUntil("results for " + query, () -> TestRides.text(results).contains(query));
        for (int i = 0; i < results.getChildCount(); i++) {
            View row = results.getChildAt(i).findViewById(R.id.search_result_item);
            if (row != null && TestRides.text(row).startsWith(query)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row for " + query + ": " + TestRides.text(results));
    }
}
