package org.syvirel.app.apprater;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import org.syvirel.app.R;

public class RateQuestionDialog extends AppFeedbackDialog {

    private static final String APP_PNAME = "org.syvirel.app";

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Tracked in onCreateDialog, so the event fires each time the framework builds the dialog,
        // including a rebuild after the fragment is recreated.
        analytics.trackEvent("App-Rating", "Proceed to Rating Popup");

        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(getString(R.string.rate_title))
                .setMessage(getString(R.string.rate_text))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.rate_yes), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                        } catch (ActivityNotFoundException e) {
                            // No app store on the device; the answer is still recorded below.
                        }

                        preferences.setLastMajorVersionUserFeedbackRequested(buildInfo.getMajorVersion());
                        analytics.trackEvent("App-Rating", "Proceed to AppStore");

                        dismiss();
                    }
                })
                .setNegativeButton(activity.getString(R.string.rate_no), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining also stores the version, so a no silences the prompt for the
                        // whole major version just as agreeing to rate does.
                        preferences.setLastMajorVersionUserFeedbackRequested(buildInfo.getMajorVersion());

                        analytics.trackEvent("App-Rating", "Dismiss Rating Popup");

                        dismiss();
                    }
                }).create();

        setPrimaryButtonColor(activity, alertDialog);

        return alertDialog;
    }
}
