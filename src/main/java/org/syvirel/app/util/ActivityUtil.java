package org.syvirel.app.util;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import org.syvirel.app.R;

public final class ActivityUtil {

    private ActivityUtil() {}

    /**
     * Uses the layout's R.id.toolbar as the activity's action bar, with the Up arrow shown. A
     * layout without that toolbar is left as it is.
     */
    public static void setToolbar(AppCompatActivity activity) {
        final Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        activity.setSupportActionBar(toolbar);
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
