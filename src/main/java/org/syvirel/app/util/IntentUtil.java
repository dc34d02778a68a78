/*
 * Starts outside activities to share an invitation, open a URL or dial a number. Each builds an
 * implicit Intent and passes it to startSafely. When no activity is found for the intent,
 * startSafely shows a short toast with the given message.
 */
package org.syvirel.app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.widget.Toast;

import org.syvirel.app.R;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.util.Logger;

public class IntentUtil {

    private static final Logger LOG = Logger.get(IntentUtil.class);

    public static void sendSyvirelInvitation(Context context, @NonNull SyvirelUserProfile userProfile) {
        // A plain-text send intent whose subject and body are both formatted with the user's first
        // and last name.
        final Intent sendIntent = new Intent(Intent.ACTION_SEND) //
            .setType("text/plain") //
            .putExtra(Intent.EXTRA_EMAIL, "") //
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.syvirel_profile_contacts_find_invite_via_mail_mailsubject, userProfile.getFirstname(), userProfile.getLastname())) //
            .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.syvirel_profile_contacts_find_invite_via_mail_mailtext, userProfile.getFirstname(), userProfile.getLastname()));

        startSafely(context, sendIntent, R.string.error_unable_to_send_invitation);
    }

    public static void openUrl(Context context, String url) {
        LOG.i("opening: " + url);
        final Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startSafely(context, openUrlIntent, R.string.error_unable_to_open_url);
    }

    public static void dial(Context context, String dialingNumber) {
        LOG.i("dialing: " + dialingNumber);
        // ACTION_VIEW with a tel: URI hands the number to a dialer app.
        final Intent dialIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + dialingNumber));
        startSafely(context, dialIntent, R.string.error_unable_to_dial);
    }

    private static void startSafely(Context context, Intent intent, @StringRes int errorMessage) {
        // Only ActivityNotFoundException is caught; any other exception from startActivity reaches
        // the caller.
        try {
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            LOG.e(e, "unable to start activity");
            // errorMessage is a string resource id, so the toast shows that resource's text.
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
