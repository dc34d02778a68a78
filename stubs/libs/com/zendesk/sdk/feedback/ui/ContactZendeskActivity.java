// Stand-in for the Zendesk SDK's ContactZendeskActivity: a plain "contact us" screen (a text field and
// a send button, built in code). Sending keeps the ticket in memory (getSubmittedTickets(), for tests)
// and in the log, with the subject, tags and additional info of the configuration and the identity
// set on ZendeskConfig; nothing is sent anywhere.
package com.zendesk.sdk.feedback.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactZendeskActivity extends Activity {

    public static final String EXTRA_SUBJECT = "zendesk_subject";
    public static final String EXTRA_TAGS = "zendesk_tags";
    public static final String EXTRA_ADDITIONAL_INFO = "zendesk_additional_info";

    public static final int ID_DESCRIPTION = View.generateViewId();
    public static final int ID_SEND = View.generateViewId();

    private static final String TAG = "ContactZendesk";

    /**
     * Static, so it outlives each activity and collects the tickets of every instance in the
     * process until clearSubmittedTickets runs; the Zendesk SDK keeps no such list and has no
     * getSubmittedTickets or clearSubmittedTickets.
     */
    private static final List<Ticket> TICKETS = Collections.synchronizedList(new ArrayList<Ticket>());

    private EditText description;

    public static void startActivity(Context context, @Nullable ZendeskFeedbackConfiguration configuration) {
        final Intent intent = new Intent(context, ContactZendeskActivity.class);
        if (configuration != null) {
            intent.putExtra(EXTRA_SUBJECT, configuration.getRequestSubject());
            if (configuration.getTags() != null) {
                intent.putStringArrayListExtra(EXTRA_TAGS, new ArrayList<>(configuration.getTags()));
            }
            intent.putExtra(EXTRA_ADDITIONAL_INFO, configuration.getAdditionalInfo());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The tickets sent so far, oldest first. */
    public static List<Ticket> getSubmittedTickets() {
        synchronized (TICKETS) {
            return new ArrayList<>(TICKETS);
        }
    }

    public static void clearSubmittedTickets() {
        TICKETS.clear();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int padding = (int) (16 * getResources().getDisplayMetrics().density);

        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        final TextView subject = new TextView(this);
        final String subjectText = getIntent().getStringExtra(EXTRA_SUBJECT);
        subject.setText(TextUtils.isEmpty(subjectText) ? "Contact us" : subjectText);
        layout.addView(subject);

        description = new EditText(this);
        description.setId(ID_DESCRIPTION);
        description.setHint("How can we help you?");
        description.setMinLines(4);
        layout.addView(description);

        final Button send = new Button(this);
        send.setId(ID_SEND);
        send.setText("Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        layout.addView(send);

        setTitle("Contact us");
        setContentView(layout);
    }

    private void send() {
        final String text = description.getText().toString().trim();
        if (text.isEmpty()) {
            description.setError("Please describe your request");
            return;
        }
        final Intent intent = getIntent();
        final List<String> tags = intent.getStringArrayListExtra(EXTRA_TAGS);
        final Ticket ticket = new Ticket(intent.getStringExtra(EXTRA_SUBJECT), text,
                tags == null ? Collections.<String>emptyList() : tags,
                intent.getStringExtra(EXTRA_ADDITIONAL_INFO), ZendeskConfig.INSTANCE.getIdentity());
        TICKETS.add(ticket);
        Log.i(TAG, "ticket sent: " + ticket);
        setResult(RESULT_OK);
        finish();
    }

    public static final class Ticket {

        public final String subject;
        public final String description;
        public final List<String> tags;
        public final String additionalInfo;
        @Nullable public final Identity identity;

        Ticket(String subject, String description, List<String> tags, String additionalInfo,
                @Nullable Identity identity) {
            this.subject = subject;
            this.description = description;
            this.tags = Collections.unmodifiableList(new ArrayList<>(tags));
            this.additionalInfo = additionalInfo;
            this.identity = identity;
        }

        @Override
        public String toString() {
            return "Ticket{subject=" + subject + ", description=" + description + ", tags=" + tags
                    + ", additionalInfo=" + additionalInfo + ", identity=" + identity + "}";
        }
    }
}
