/*
 * Second step for users who said they are not satisfied: asks whether they want to send feedback
 * by email. Either button stores the current major version, which makes AppRater.appLaunched skip
 * the prompt for the rest of that major version. Both buttons then log an analytics event and
 * dismiss, and only the positive button opens the email chooser.
 */
package org.syvirel.app.apprater;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import org.syvirel.app.R;

public class FeedbackQuestionDialog extends AppFeedbackDialog {

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(getString(R.string.feedback_title))
                .setMessage(getString(R.string.feedback_text))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.feedback_yes), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Calls the static overload with this dialog's own injected buildInfo
                        // instead of an AppRater instance, then repeats the recording and tracking
                        // that AppRater's instance method would do.
                        AppRater.invokeEmailFeedbackIntent(activity, buildInfo);
                        preferences.setLastMajorVersionUserFeedbackRequested(buildInfo.getMajorVersion());

                        analytics.trackEvent("App-Rating", "Proceed To Feedback E-Mail Screen");

                        dismiss();
                    }
                })
                .setNegativeButton(activity.getString(R.string.feedback_no), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.setLastMajorVersionUserFeedbackRequested(buildInfo.getMajorVersion());

                        analytics.trackEvent("App-Rating", "Dismiss Feedback Popup");

                        dismiss();
                    }
                })
                .create();

        setPrimaryButtonColor(activity, alertDialog);

        return alertDialog;
    }
}
