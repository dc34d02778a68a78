/*
 * Creates a daily recurring offer and a single offer, then opens the dashboard and waits until
 * several days of the recurring offer are listed. It opens a ride's menu popup, picks "Delete",
 * chooses the "All rides" scope and confirms. It then waits until every Berlin row is gone while
 * the single Köln offer remains. The helpers find the popup's list, click a menu row by its text
 * and count occurrences of a string in the list's text.
 */
package org.syvirel.app.dashboard;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelRideRecurringRule;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.syvirel.testing.TestRides.BERLIN;
import static org.syvirel.testing.TestRides.HAMBURG;
import static org.syvirel.testing.TestRides.KOELN;
import static org.syvirel.testing.TestRides.inDays;

/** From the dashboard, a recurring offer deleted through a ride's menu, for all its days; a single offer stays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class DeleteRecurringRideTest {

    @Test
    public void deletesAllDaysOfARecurringOffer() throws Exception {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        // All seven weekdays are set, so the offer recurs every day of the listed week and yields
        // many "from Berlin" rows.
        TestRides.offer("Berlin", BERLIN, "Hamburg", HAMBURG, inDays(1), SyvirelRideRecurringRule.withWeekdays(
                Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY,
                Calendar.SATURDAY, Calendar.SUNDAY));
        TestRides.offer("Köln", KOELN, "Berlin", BERLIN, inDays(2));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = main.findViewById(R.id.recycler_view);
        // Three or more matches prove that the rule was expanded into separate dated rows, not
        // shown as a single row.
        AppTestSupport.waitUntil("several days of the recurring offer", () -> count(TestRides.text(list), "from Berlin") >= 3
                && TestRides.text(list).contains("from Köln"));

        // findViewById returns the first menu button in the tree; the "Delete recurring offer"
        // dialog that follows shows that the button belongs to the recurring offer.
        list.findViewById(R.id.menu_button).performClick();
        // The menu opens as a popup window, so it is found through the application's shadow rather
        // than in the activity's views.
        AppTestSupport.waitUntil("the menu", () -> shadowOf(main.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        clickItem(findList(popup.getContentView()), "Delete");

        AlertDialog scope = TestRides.dialogWith("Delete recurring offer");
        // The scope list is checked at index 2 before clicking, so a reordered list fails here
        // instead of deleting some other scope.
        assertEquals("All rides", scope.getListView().getAdapter().getItem(2).toString());
        // Position 2 and id 2 select "All rides"; no row view is passed.
        scope.getListView().performItemClick(null, 2, 2);
        // A second dialog asks for confirmation, and its positive button performs the deletion.
        TestRides.dialogWith("delete this offer").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppTestSupport.waitUntil("only the single offer", () -> !TestRides.text(list).contains("from Berlin")
                && TestRides.text(list).contains("from Köln"));
    }

    /**
     * Depth-first search that returns the first ListView in the view tree, or null if there is
     * none.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickItem(ListView items, String title) {
        // The popup's rows are laid out asynchronously, so clicking waits until the list has at
        // least one child.
        AppTestSupport.waitUntil("the menu", () -> items.getChildCount() > 0);
        for (int i = 0; i < items.getChildCount(); i++) {
            // The match is by containment, so the first row whose text includes the title is
            // clicked.
            if (TestRides.text(items.getChildAt(i)).contains(title)) {
                items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
                return;
            }
        }
        // Fails with the list's whole text, so a missing entry shows which entries were there.
        throw new AssertionError("no " + title + " in " + TestRides.text(items));
    }

    private static int count(String text, String part) {
        int n = 0;
        // The search restarts one character after each match, so overlapping matches count: "aaa"
        // with "aa" gives 2.
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }
}
