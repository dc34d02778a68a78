/*
 * First dialog of the rating flow, opened by AppRater.showFirstDialog: a yes/no question with no
 * message text that cannot be cancelled. Yes opens RateQuestionDialog, while no logs an event and
 * opens FeedbackQuestionDialog. Neither answer stores anything, so recording the major version is
 * left to those follow-up dialogs.
 */
package org.syvirel.app.apprater;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import org.syvirel.app.R;
import org.syvirel.app.util.FragmentUtils;

public class SatisfiedQuestionDialog extends AppFeedbackDialog {

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setTitle(getString(R.string.satisfied_title))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.satisfied_yes), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike the negative branch, no analytics event is sent here, because
                        // RateQuestionDialog tracks its own display when it is built.
                        FragmentUtils.showDialogFragment(activity, new RateQuestionDialog());
                        dismiss();
                    }
                })
                .setNegativeButton(activity.getString(R.string.satisfied_no), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        analytics.trackEvent("App-Rating", "Proceed To Feedback Popup");
                        FragmentUtils.showDialogFragment(activity, new FeedbackQuestionDialog());

                        dismiss();
                    }
                })
                .create();

        setPrimaryButtonColor(activity, alertDialog);

        return alertDialog;
    }
}
