/*
 * Opens the Zendesk help centre or the ticket form for the logged-in user. The constructor injects
 * the preferences and then initializes the process-wide ZendeskConfig if it is not initialized
 * yet. Each start method first checks availability and sets the Zendesk identity from the stored
 * profile, and launches nothing when that fails. The ticket form is started for a result, which
 * the hosting activity must forward to zenDeskActivityResult for the confirmation toast to appear.
 */
package org.syvirel.app.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.zendesk.sdk.feedback.ui.ContactZendeskActivity;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.support.SupportActivity;

import javax.inject.Inject;

import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.util.ZendeskUtil;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Help centre and support tickets through Zendesk, on behalf of the logged-in user. The hosting
 * activity passes its results to zenDeskActivityResult.
 */
public class ZenDeskHelper {

    /**
     * Request code of the ticket form; zenDeskActivityResult ignores results that do not carry it.
     */
    private static final int REQUEST_CODE_CREATE_TICKET = 4601;

    @Inject
    SyvirelSharedPreferences preferences;

    private final Activity activity;

    public ZenDeskHelper(Activity activity) {
        // Injection comes first so that preferences is set before any method reads it.
        Syvirel.getComponent().inject(this);
        this.activity = activity;
        initZendesk(activity.getApplicationContext());
    }

    private static void initZendesk(Context context) {
        // ZendeskConfig.INSTANCE is shared by the process, so a second ZenDeskHelper skips both
        // init and setSupportedLocale and reuses the first setup.
        if (!ZendeskConfig.INSTANCE.isInitialized()) {
            ZendeskConfig.INSTANCE.init(context, context.getString(R.string.zendesk_url),
                                        context.getString(R.string.zendesk_application_id),
                                        context.getString(R.string.zendesk_oauth_client_id));
            ZendeskUtil.setSupportedLocale();
        }
    }

    /**
     * Tickets are answered by e-mail, so Zendesk is offered only to a user whose profile has one.
     */
    public boolean isZendeskAvailable() {
        SyvirelUserProfile profile = preferences.getProfile();
        // False when Zendesk is not initialized, no profile is stored, or the profile's e-mail is
        // null or empty.
        return ZendeskConfig.INSTANCE.isInitialized() && profile != null && !TextUtils.isEmpty(profile.getEmail());
    }

    public void startZendeskHelpCenterActivity() {
        if (setIdentity()) {
            new SupportActivity.Builder().show(activity);
        }
    }

    public void startZendeskCreateTicketActivity() {
        if (setIdentity()) {
            activity.startActivityForResult(new Intent(activity, ContactZendeskActivity.class), REQUEST_CODE_CREATE_TICKET);
        }
    }

    public void zenDeskActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_CREATE_TICKET && resultCode == Activity.RESULT_OK) {
            Toast.makeText(activity, R.string.help_ticket_sent, Toast.LENGTH_LONG).show();
        }
    }

    private boolean setIdentity() {
        // Checked again here so that the profile read below is non-null and has an e-mail.
        if (!isZendeskAvailable()) {
            return false;
        }
        SyvirelUserProfile profile = preferences.getProfile();
        // The identity is set anew before every launch, so a changed name or e-mail in the profile
        // reaches Zendesk on the next start.
        ZendeskConfig.INSTANCE.setIdentity(new AnonymousIdentity.Builder()
            .withNameIdentifier(profile.getFullName())
            .withEmailIdentifier(profile.getEmail())
            .build());
        return true;
    }
}
