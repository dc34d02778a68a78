/*
 * Decides on each app launch whether to start the rating flow, and offers an email feedback path.
 * appLaunched returns early on the local don't-show flag, on feedback already recorded for this
 * major version, on missing profile statistics, on an install younger than a day, or on zero
 * recorded activity. Only when all checks pass does it open SatisfiedQuestionDialog. Storing the
 * major version via setLastMajorVersionUserFeedbackRequested keeps the prompt away until that
 * version number rises.
 */
package org.syvirel.app.apprater;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.info.SyvirelBuildInfo;
import org.syvirel.app.util.FragmentUtils;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.base.data.SyvirelUserStatistics;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.Logger;
import org.syvirel.util.time.Duration;

/**
 * Prompts the user for feedback.
 * Pushes user to app store / email client depending on their rating.
 *
 * "Do you like syvirel?" - if yes, "Please rate us in the app store",
 * else "Please send us an email"
 */
@Singleton
public class AppRater {

    private static final Logger LOG = Logger.get(AppRater.class);

    @Inject
    Analytics analytics;
    @Inject
    SyvirelBuildInfo buildInfo;
    @Inject
    SyvirelSharedPreferences preferences;

    /**
     * A SharedPreferences file separate from SyvirelSharedPreferences. This class only reads the
     * DONT_SHOW_AGAIN flag from it.
     */
    private static final String PREF_NAME = "apprater";
    private static final String DONT_SHOW_AGAIN = "dontshowagain";

    @Inject
    public AppRater() {
        Syvirel.getComponent().inject(this);
    }

    /**
     * Compares the time elapsed since the package's first install against time with a strict
     * greater-than, so an install exactly as old as the threshold returns false. Failing to look
     * up the app's own package counts as old and returns true.
     */
    public static boolean isInstallationOlderThan(Context context, long time) {
        try {
            PackageManager packageManager = context.getPackageManager();

            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            if (System.currentTimeMillis() - firstInstallTime > time) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LOG.w(e, "Could not figure out if installation is older than %d. Handling it as older than that.", time);
        }
        return true;
    }

    public void appLaunched(FragmentActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(PREF_NAME, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // A missing key reads as false, so a fresh install is never suppressed by this flag.
        boolean dontShowAgain = sharedPreferences.getBoolean(DONT_SHOW_AGAIN, false);
        if (dontShowAgain) {
            LOG.d("Dialog supressed");
            return;
        }

        // Compares major versions only: once feedback is recorded at major version 3, the dialog
        // stays hidden through every 3.x build and can only appear again from 4 on.
        if (preferences.getLastMajorVersionUserFeedbackRequested() >= buildInfo.getMajorVersion()) {
            LOG.d("Version was already rated");
            return;
        }

        SyvirelUserProfile profile = preferences.getProfile();
        if (profile == null || profile.getStatistics() == null) {
            LOG.d("Profile or profile stats is null!");
            return;
        }

        if (!isInstallationOlderThan(activity, Duration.days(1))) {
            LOG.d("Installation is not older than 24h");
            return;
        }

        SyvirelUserStatistics userStatistics = profile.getStatistics();
        // Sum of six activity counters, so a single negotiation or request in any role is enough.
        // For example, counters 0,0,1,0,0,0 give 1 and the dialog opens, while all zeros show
        // nothing.
        int numOffersHelps = userStatistics.getNumNegotiatedAsOfferer()
                + userStatistics.getNumNegotiatedAsSearcher()
                + userStatistics.getNumRequestedAsOfferer()
                + userStatistics.getNumRequestedAsSearcher()
                + userStatistics.getNumRequestedOfferer()
                + userStatistics.getNumRequestedSearcher();

        if (numOffersHelps >= 1) {
            // Showing the dialog stores nothing, so the flow can return on a later launch. It
            // stops only once something calls setLastMajorVersionUserFeedbackRequested, as the
            // answer buttons of RateQuestionDialog and FeedbackQuestionDialog do.
            showFirstDialog(activity);
        }

        editor.apply();
    }

    public void showFirstDialog(FragmentActivity activity) {
        analytics.trackEvent("App-Rating", "Apprating Activated");
        FragmentUtils.showDialogFragment(activity, new SatisfiedQuestionDialog());
    }

    /**
     * Instance variant: opens the email chooser, then records the major version and an analytics
     * event. FeedbackQuestionDialog's positive button performs the same steps itself through the
     * static overload.
     */
    public void invokeEmailFeedbackIntent(Activity activity) {
        invokeEmailFeedbackIntent(activity, buildInfo);
        preferences.setLastMajorVersionUserFeedbackRequested(buildInfo.getMajorVersion());
        analytics.trackEvent("App-Rating", "Proceed To Feedback E-Mail Screen");
    }

    public static void invokeEmailFeedbackIntent(Activity activity, SyvirelBuildInfo buildInfo) {
        // ACTION_SENDTO with a mailto URI limits the targets to email apps. The address, subject
        // and chooser title all come from string resources.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", activity.getString(R.string.feedback_email), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_email_subject));
        intent.putExtra(Intent.EXTRA_TEXT, buildEmailMessageBody(buildInfo));

        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.feedback_email_intent_chooser_title)));
    }

    /**
     * Produces "----\nsyvirel <version>\n<manufacturer> <model>\n<display>\nAndroid
     * <release>\n----\n".
     */
    private static String buildEmailMessageBody(SyvirelBuildInfo buildInfo) {
        StringBuilder messageBody = new StringBuilder();

        messageBody.append("----").append("\n");

        messageBody.append("syvirel ").append(buildInfo.getBuildVersion());
        messageBody.append("\n").append(Build.MANUFACTURER).append(" ").append(Build.MODEL);
        messageBody.append("\n").append(Build.DISPLAY);
        messageBody.append("\n").append("Android").append(" ").append(Build.VERSION.RELEASE);

        messageBody.append("\n").append("----").append("\n");

        return messageBody.toString();
    }
}
