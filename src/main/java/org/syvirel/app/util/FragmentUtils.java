/*
 * Adds fragments and shows dialog fragments through a fragment transaction that is committed right
 * away. Dialogs go to the activity's fragment manager or to a fragment's child fragment manager,
 * and by default they are tagged with the dialog's simple class name.
 */
package org.syvirel.app.util;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    public static void addFragment(FragmentActivity activity, int container, Fragment fragment) {
        // Only this method ignores a null activity or fragment; the dialog helpers dereference
        // their arguments.
        if (activity == null || fragment == null) {
            return;
        }

        final FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(container, fragment);
        ft.commit();
    }

    public static void showDialogFragment(FragmentActivity activity, DialogFragment dialogFragment) {
        // Two dialogs of the same class get the same tag.
        showDialogFragment(activity, dialogFragment, dialogFragment.getClass().getSimpleName());
    }

    public static void showDialogFragment(Fragment fragment, DialogFragment dialogFragment) {
        showDialogFragment(fragment, dialogFragment, dialogFragment.getClass().getSimpleName());
    }

    public static void showDialogFragment(FragmentActivity activity, DialogFragment dialogFragment, String tag) {
        final FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(dialogFragment, tag);
        ft.commit();
    }

    public static void showDialogFragment(Fragment fragment, DialogFragment dialogFragment, String tag) {
        // The child fragment manager ties the dialog to the hosting fragment instead of the
        // activity.
        final FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
        ft.add(dialogFragment, tag);
        ft.commit();
    }
}
