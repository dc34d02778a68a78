/*
 * Follows the dashboard search bar into SelectLocationActivity and checks four ways of choosing a
 * place against the stub server. The picker intent is taken once per test and reused to build a
 * fresh picker for each scenario. For a typed exact address, the picker opens the map screen. The
 * map's OK result is fed back with receiveResult, because activities built separately under
 * Robolectric do not pass results to each other. A city name instead shows the too-generic notice.
 * Spoken words arrive as an injected speech-recognizer result. A simulated GPS fix produces a
 * current-location card that opens the map at those coordinates.
 */
package org.syvirel.app.location;

import android.app.Activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.speech.RecognizerIntent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.syvirel.app.R;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dashboard's search bar opens the place picker; a typed address is found and picked, a
 * whole city is refused as too generic; spoken words search, and the current location opens the map there.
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
        // Kept and reused for each new picker below, so every scenario starts from the same launch
        // intent.
        Intent pick = shadowOf(main).getNextStartedActivity();

        final SelectLocationActivity exact = Robolectric.buildActivity(SelectLocationActivity.class, pick).setup().get();
        choose(exact, "Friedrichstraße 43");
        // Choosing the exact address starts the map screen to adjust the point; the start follows
        // the lookup, so it is polled with peek.
        AppTestSupport.waitUntil("the map to adjust the place", () -> shadowOf(exact).peekNextStartedActivity() != null);
        Intent adjust = shadowOf(exact).getNextStartedActivity();
        final PickLocationOnMapActivity map = Robolectric.buildActivity(PickLocationOnMapActivity.class, adjust).setup().get();
        // OK is pressed only once the loading placeholder is hidden, that is once the map has
        // loaded.
        AppTestSupport.waitUntil("the map", () -> map.findViewById(R.id.map_loading_place_holder).getVisibility() != View.VISIBLE);
        map.findViewById(R.id.button_ok).performClick();
        AppTestSupport.waitUntil("the map to return", map::isFinishing);
        // Passes the map's result back to the picker by hand; without this the picker never gets
        // the adjusted place and never finishes.
        shadowOf(exact).receiveResult(adjust, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        AppTestSupport.waitUntil("the picker to return", exact::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(exact).getResultCode());
        // The chosen place comes back as a string extra under KEY_RESULT_LOCATION; the assertion
        // message prints it in full on failure.
        String picked = shadowOf(exact).getResultIntent().getStringExtra(SelectLocationActivity.KEY_RESULT_LOCATION);
        assertTrue(picked, picked.contains("Friedrichstra"));

        // A fresh picker from the same intent, so the finished state of the first one does not
        // carry over.
        final SelectLocationActivity generic = Robolectric.buildActivity(SelectLocationActivity.class, pick).setup().get();
        choose(generic, "Berlin");
        final View tooGeneric = generic.findViewById(R.id.too_generic);
        AppTestSupport.waitUntil("the too-generic notice", () -> tooGeneric.getVisibility() == View.VISIBLE);
        // The notice must quote the query; the full notice text is the failure message.
        assertTrue(TestRides.text(tooGeneric), TestRides.text(tooGeneric).contains("\"Berlin\" is too general"));
    }

    @Test
    public void takesTheCurrentLocationAndSpokenQueries() throws Exception {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        // The location permission is granted before any activity is built, so the picker can ask
        // for fixes from the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.searchbar).performClick();
        AppTestSupport.waitUntil("the picker to be started", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent pick = shadowOf(main).getNextStartedActivity();

        final SelectLocationActivity spoken = Robolectric.buildActivity(SelectLocationActivity.class, pick).setup().get();
        // The voice button must start a speech-recognition intent; the result is then injected as
        // if the recognizer returned two candidate phrases.
        spoken.findViewById(R.id.select_location_searchbar_voice).performClick();
        Intent voice = shadowOf(spoken).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.getAction());
        shadowOf(spoken).receiveResult(voice, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Kölner Dom", "Köln"))));
        final RecyclerView results = spoken.findViewById(R.id.auto_complete_items);
        // Waits until the autocomplete list's text begins with the first recognised phrase.
        AppTestSupport.waitUntil("results for the spoken words", () -> TestRides.text(results).startsWith("Kölner Dom"));

        final SelectLocationActivity here = Robolectric.buildActivity(SelectLocationActivity.class, pick).setup().get();
        // A GPS fix timestamped now with 10 m accuracy, at the coordinates checked in the map
        // intent below.
        Location position = new Location(LocationManager.GPS_PROVIDER);
        position.setLatitude(48.137393);
        position.setLongitude(11.575448);
        position.setAccuracy(10);
        position.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) here.getSystemService(Context.LOCATION_SERVICE);
        // Location is switched on and the GPS provider enabled before simulateLocation, so the
        // shadow manager delivers the fix.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(position);
        final RecyclerView suggestions = here.findViewById(R.id.suggestion_items);
        // The current-location card appears only after a fix arrives, so its view is polled for.
        AppTestSupport.waitUntil("the current location card", () -> suggestions.findViewById(R.id.root_current_location) != null);
        suggestions.findViewById(R.id.root_current_location).performClick();
        AppTestSupport.waitUntil("the map at the current place", () -> shadowOf(here).peekNextStartedActivity() != null);
        Intent adjust = shadowOf(here).getNextStartedActivity();
        assertEquals(PickLocationOnMapActivity.class.getName(), adjust.getComponent().getClassName());
        // The coordinate must travel to the map screen in the intent extras; the check searches
        // the extras' string form for the latitude.
        assertTrue(adjust.getExtras().toString(), adjust.getExtras().toString().contains("48.137393"));
    }

    /**
     * Types the query and waits until the autocomplete list mentions it. It then clicks the first
     * child whose search_result_item text starts with the query. Children without that view are
     * skipped.
     */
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
        // No matching row means the results never offered the query; the message lists what they
        // showed.
        throw new AssertionError("no row for " + query + ": " + TestRides.text(results));
    }
}
