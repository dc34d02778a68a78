package org.syvirel.testing;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.syvirel.app.ride.detail.RideDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding a view that the app shows once its background work is done.
 */
public final class Screens {

    private Screens() {
    }

    /** The ride screen of the app user's ride of the match. */
    public static RideDetailActivity openRide(MatchSetup setup) {
        return Robolectric.buildActivity(RideDetailActivity.class,
                RideDetailActivity.createIntent(RuntimeEnvironment.getApplication(), setup.appRideId())).setup().get();
    }

    /** Taps the view on the activity and starts the activity it opens, which must be of this type. */
    public static <T extends Activity> T follow(Activity from, int viewId, Class<T> type) {
        waitForView(from, viewId).performClick();
        Intent opened = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(type, opened).setup().get();
    }

    /** Waits until the activity shows a visible view with this id, and returns it. */
    public static View waitForView(final Activity activity, final int id) {
        AppTestSupport.waitUntil("view " + activity.getResources().getResourceEntryName(id), () -> {
            View view = activity.findViewById(id);
            return view != null && view.isShown();
        });
        return activity.findViewById(id);
    }

    /** The text of the activity's text view or field with this id. */
    public static String textOfView(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the text into the activity's field with this id. */
    public static void typeInto(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits until the activity shows this text somewhere. */
    public static void waitForText(final Activity activity, final String text) {
        AppTestSupport.waitUntil("text '" + text + "'",
                () -> TestRides.texts(activity.getWindow().getDecorView()).contains(text));
    }

    /** The texts of every item of the list, scrolling through it as a user would. */
    public static List<String> listTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            texts.addAll(TestRides.texts(list));
        }
        return texts;
    }

    /** Scrolls the list until a visible view with this id is on screen, and returns it. */
    public static View scrollToView(RecyclerView list, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View view = list.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no view " + list.getResources().getResourceEntryName(id) + " in the list");
    }

    /** Waits until the list, scrolled as a user would, shows an enabled view with this id, and returns it. */
    public static View waitForEnabledViewInList(final RecyclerView list, final int id) {
        AppTestSupport.waitUntil("an enabled " + list.getResources().getResourceEntryName(id), () -> {
            try {
                return scrollToView(list, id).isEnabled();
            } catch (AssertionError notYet) {
                return false;
            }
        });
        return scrollToView(list, id);
    }
}
