package org.syvirel.testing;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Finding a view that the app shows once its background work is done.
 */
public final class Screens {

    private Screens() {
    }

    /** Waits until the activity shows a visible view with this id, and returns it. */
    public static View waitForView(final Activity activity, final int id) {
        AppTestSupport.waitUntil("view " + activity.getResources().getResourceEntryName(id), () -> {
            View view = activity.findViewById(id);
            return view != null && view.isShown();
        });
        return activity.findViewById(id);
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
}
