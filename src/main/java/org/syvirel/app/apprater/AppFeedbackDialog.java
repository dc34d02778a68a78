/*
 * Base class for the rating-flow dialogs. Its constructor pulls preferences, build info and
 * analytics from the app component, so subclasses can use them in onCreateDialog. It also caches
 * the hosting activity in onCreate. setPrimaryButtonColor recolors the two dialog buttons once the
 * dialog appears on screen.
 */
package org.syvirel.app.apprater;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.info.SyvirelBuildInfo;
import org.syvirel.preferences.SyvirelSharedPreferences;

public abstract class AppFeedbackDialog extends DialogFragment {

    @Inject
    SyvirelSharedPreferences preferences;
    @Inject
    SyvirelBuildInfo buildInfo;
    @Inject
    Analytics analytics;

    protected FragmentActivity activity;

    public AppFeedbackDialog() {
        Syvirel.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because the framework calls onCreate before onCreateDialog, so subclasses can
        // already pass activity to AlertDialog.Builder.
        activity = getActivity();
    }

    protected void setPrimaryButtonColor(final Activity activity, final AlertDialog alertDialog) {
        // Colors are applied in an OnShowListener because AlertDialog.getButton returns null until
        // the dialog has been shown and its buttons exist.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button secondaryButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                secondaryButton.setTextColor(activity.getResources().getColor(R.color.accent));

                Button primaryButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                primaryButton.setTextColor(activity.getResources().getColor(R.color.button_primary_normal));
            }
        });
    }
}
