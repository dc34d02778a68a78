/*
 * Shows two buttons, one opening the Zendesk help centre and one opening a new support request
 * through ZenDeskHelper, plus a line of contact text. onCreate injects the preferences and builds
 * the helper, which the click listeners, onResume and onActivityResult then share. Availability is
 * checked again on every resume, so the buttons and the text reflect changes made while the screen
 * was away.
 */
package org.syvirel.app.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.preferences.SyvirelSharedPreferences;

/**
 * Help from the drawer: the help centre's articles and a support request, both through Zendesk.
 */
public class HelpActivity extends SyvirelActivity {

    @Inject
    SyvirelSharedPreferences preferences;

    private ZenDeskHelper zenDeskHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before onResume, which reads preferences.
        Syvirel.getComponent().inject(this);

        setContentView(R.layout.help);
        ActivityUtil.setToolbar(this);

        // Built once per activity instance. The listeners below reach it through the field.
        zenDeskHelper = new ZenDeskHelper(this);

        findViewById(R.id.help_articles).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zenDeskHelper.startZendeskHelpCenterActivity();
            }
        });
        findViewById(R.id.help_contact_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zenDeskHelper.startZendeskCreateTicketActivity();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When Zendesk is unavailable, both buttons are disabled and the text shows the
        // unavailable message instead of the address.
        boolean available = zenDeskHelper.isZendeskAvailable();
        findViewById(R.id.help_articles).setEnabled(available);
        findViewById(R.id.help_contact_support).setEnabled(available);

        // Answers to a request go to the e-mail address of the profile.
        TextView info = (TextView) findViewById(R.id.help_contact_info);
        // The profile is always read, but getEmail() runs only in the available branch, where it
        // fills the placeholder of help_contact_info.
        SyvirelUserProfile profile = preferences.getProfile();
        info.setText(available ? getString(R.string.help_contact_info, profile.getEmail()) : getString(R.string.help_unavailable));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on unfiltered, whatever its request code.
        zenDeskHelper.zenDeskActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getAnalyticsPageURL() {
        // The lifecycle callbacks report this path on each resume.
        return "/help";
    }
}
