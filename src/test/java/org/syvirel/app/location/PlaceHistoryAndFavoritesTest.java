/*
 * Exercises the recent-places list and favourites against the stub server. The @Before step seeds
 * three recent places straight into the app component's search history. It then opens the
 * dashboard and follows its search bar into the place picker. Each test opens the full history
 * screen from the picker's "more" view. row() finds a row by the start of its visible text and
 * returns the clickable root of either a history row or a favourites row. Deletions pass through a
 * confirmation dialog, and favourites are checked both in the on-screen list and in the server's
 * favourites JSON.
 */
package org.syvirel.app.location;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.syvirel.app.R;
import org.syvirel.app.Syvirel;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.app.location.favorites.FavoritesActivity;
import org.syvirel.app.location.history.AllHistoryActivity;
import org.syvirel.base.data.SyvirelLocationWrapper;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.location.GeoCoordinate;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recent places (reuse, delete) and favourites (create from a recent place, list, delete). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PlaceHistoryAndFavoritesTest {

    private SelectLocationActivity picker;

    @Before
    public void pickerWithRecentPlaces() {
        // Installed first, so the login, the history seeding and every server check below go to
        // the stub.
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        // Places are stored before MainActivity is built, so the picker already finds them among
        // its suggestions.
        remember("Kölner Dom", 50.941278, 6.958281);
        remember("Marienplatz 1", 48.137393, 11.575448);
        remember("Zeil", 50.114536, 8.68472);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.searchbar).performClick();
        // The picker starts asynchronously after the click; peekNextStartedActivity polls without
        // consuming, then getNextStartedActivity takes the intent.
        AppTestSupport.waitUntil("the picker", () -> shadowOf(main).peekNextStartedActivity() != null);
        picker = Robolectric.buildActivity(SelectLocationActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void reusesAndDeletesRecentPlaces() {
        final AllHistoryActivity history = openHistory();
        final RecyclerView list = history.findViewById(R.id.all_history);
        // A long press on a history row asks to delete it; confirm() accepts the dialog.
        row(list, "Zeil").performLongClick();
        confirm();
        AppTestSupport.waitUntil("Zeil to be gone", () -> !TestRides.text(list).contains("Zeil"));

        // Tapping a row hands the place back: the history screen finishes with RESULT_OK and the
        // place title in its result extras.
        row(list, "Marienplatz 1").performClick();
        assertTrue(history.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        assertTrue(shadowOf(history).getResultIntent().getExtras().toString().contains("Marienplatz 1"));
        // Deleting on screen must also remove the place from the component's stored history, not
        // only from the list.
        assertFalse(Syvirel.getComponent().locationSearchHistory().getHistory().toString().contains("Zeil"));
    }

    @Test
    public void makesRecentPlacesFavouritesAndDeletesOne() throws Exception {
        AllHistoryActivity history = openHistory();
        RecyclerView recent = history.findViewById(R.id.all_history);
        makeFavourite(recent, "Kölner Dom", "Cathedral");
        makeFavourite(recent, "Zeil", "Shopping");
        // The favourites screen is opened only after the server's favourites JSON contains the
        // second name made.
        AppTestSupport.waitUntil("both favourites on the server", () -> TestRides.serverGet("/user/favorites.json").contains("Shopping"));

        final FavoritesActivity favourites = Robolectric.buildActivity(FavoritesActivity.class,
                FavoritesActivity.createIntent(picker)).setup().get();
        final RecyclerView list = favourites.findViewById(R.id.all_favorites);
        // The list fills asynchronously, so both names are awaited before the long press.
        AppTestSupport.waitUntil("both favourites", () -> TestRides.text(list).contains("Cathedral")
                && TestRides.text(list).contains("Shopping"));
        row(list, "Cathedral").performLongClick();
        confirm();
        // Deletion must reach both the list and the server's copy before the remaining favourite
        // is checked.
        AppTestSupport.waitUntil("the deleted one to be gone", () -> !TestRides.text(list).contains("Cathedral")
                && !TestRides.serverGet("/user/favorites.json").contains("Cathedral"));
        assertTrue(TestRides.text(list).contains("Shopping"));
    }

    /**
     * The "more" view sits inside the suggestion list and appears only once recent places are
     * shown, hence the first wait before clicking it.
     */
    private AllHistoryActivity openHistory() {
        final RecyclerView suggestions = picker.findViewById(R.id.suggestion_items);
        AppTestSupport.waitUntil("the recent places", () -> TestRides.text(suggestions).contains("Kölner Dom"));
        suggestions.findViewById(R.id.recent_history_more).performClick();
        Intent all = shadowOf(picker).getNextStartedActivity();
        AllHistoryActivity history = Robolectric.buildActivity(AllHistoryActivity.class, all).setup().get();
        final RecyclerView list = history.findViewById(R.id.all_history);
        // Waits for all three seeded places so that later row() lookups do not fail on a
        // half-filled list.
        AppTestSupport.waitUntil("all recent places", () -> TestRides.text(list).contains("Zeil")
                && TestRides.text(list).contains("Marienplatz 1") && TestRides.text(list).contains("Kölner Dom"));
        return history;
    }

    /**
     * The favourite icon lives in the parent of the row's clickable root. The dialog is found by
     * its title and the name is typed before saving. The wait for the dialog to close keeps the
     * next call from finding this dialog again.
     */
    private static void makeFavourite(RecyclerView list, String place, String name) {
        ((View) row(list, place).getParent()).findViewById(R.id.all_history_item_to_favorite_icon).performClick();
        final AlertDialog dialog = TestRides.dialogWith("Name this favourite");
        ((EditText) dialog.findViewById(R.id.dialog_create_favorite_edit_text)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil("the dialog to close", () -> !dialog.isShowing());
    }

    private static void confirm() {
        // Both delete flows use a dialog found by the text "Delete"; the positive button confirms.
        TestRides.dialogWith("Delete").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The clickable row whose first line is the text. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, so the row must be laid out; the 1600dp-high
        // qualifier in @Config gives a tall screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (TestRides.text(child).startsWith(text)) {
                View root = child.findViewById(R.id.all_history_item_root);
                // A history row has all_history_item_root; otherwise the favourites root is tried,
                // and null comes back if neither id exists in the row.
                return root != null ? root : child.findViewById(R.id.all_favorites_item_root);
            }
        }
        // The message carries the whole list text, so a failure shows what was on screen instead.
        throw new AssertionError("no row " + text + " in " + TestRides.text(list));
    }

    /**
     * Builds a waypoint whose city equals its title and stores it through the component's history,
     * bypassing every screen.
     */
    private static void remember(String title, double lat, double lng) {
        SyvirelWaypoint place = new SyvirelWaypoint();
        place.setTitle(title);
        place.setCity(title);
        place.setCoordinate(new GeoCoordinate(lat, lng));
        Syvirel.getComponent().locationSearchHistory().addToRecentHistory(SyvirelLocationWrapper.wrap(place));
    }
}
