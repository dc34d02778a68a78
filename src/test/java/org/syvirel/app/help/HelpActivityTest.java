/*
 * Logs in on the stub server and clears the recorded support tickets before each test. Help is
 * opened from the drawer, and the support form is filled in and sent, which ends in a confirmation
 * toast. In the phone check, a number is entered and submitted, and once the troubleshooting view
 * appears a trouble ticket is filed. Both paths go through fileTicket, which plays the started
 * support form and feeds its result back to the calling screen.
 */
package org.syvirel.app.help;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;

import com.zendesk.sdk.feedback.ui.ContactZendeskActivity;
import com.zendesk.sdk.model.access.AnonymousIdentity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.syvirel.app.R;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.app.profile.verification.MobilePhoneVerificationActivity;
import org.syvirel.testing.AppTestSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Help opens from the drawer and a support request is filed; the phone check's trouble ticket is filed
 * while the phone's code is awaited.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "password", "Anna", "Example");
        // Submitted tickets are recorded across tests, so they are cleared first; fileTicket's
        // check for exactly one ticket then counts only this test's.
        ContactZendeskActivity.clearSubmittedTickets();
    }

    /** Files the request that the screen started, and hands the answer back to the screen. */
    private static ContactZendeskActivity.Ticket fileTicket(Activity from, String text) {
        // The support form must have been started for a result; this call consumes that start, so
        // it works only once per request.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        ContactZendeskActivity form = Robolectric.buildActivity(ContactZendeskActivity.class, intent).setup().get();
        ((EditText) form.findViewById(ContactZendeskActivity.ID_DESCRIPTION)).setText(text);
        form.findViewById(ContactZendeskActivity.ID_SEND).performClick();
        // The form's result is delivered back to the caller by hand, which lets the caller react,
        // for example with the toast checked in the drawer test.
        shadowOf(from).receiveResult(intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        List<ContactZendeskActivity.Ticket> tickets = ContactZendeskActivity.getSubmittedTickets();
        assertEquals(1, tickets.size());
        assertEquals(text, tickets.get(0).description);
        // The ticket is sent under an anonymous identity carrying the logged-in user's email.
        assertEquals("anna@example.org", ((AnonymousIdentity) tickets.get(0).identity).getEmail());
        return tickets.get(0);
    }

    @Test
    public void helpFromTheDrawerFilesARequest() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitUntil("the dashboard", () -> true);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_item_help, 0);
        // Choosing the help menu item must start HelpActivity, which is then built from the
        // captured intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        help.findViewById(R.id.help_contact_support).performClick();
        fileTicket(help, "How are costs shared?");
        // The toast is only shown after the result reaches the help screen in fileTicket.
        assertEquals(help.getString(R.string.help_ticket_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void troubleTicketIsFiledWhileTheCodeIsAwaited() {
        MobilePhoneVerificationActivity verification = Robolectric.buildActivity(MobilePhoneVerificationActivity.class,
                MobilePhoneVerificationActivity.createIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        ((EditText) verification.findViewById(R.id.edittext_mobile_number)).setText("15112345678");
        // Submitting the number requests a code, and the troubleshooting root becomes visible once
        // the code is awaited.
        verification.findViewById(R.id.button_create_number).performClick();
        AppTestSupport.waitUntil("the code to be sent",
                () -> verification.findViewById(R.id.root_troubleshoot).getVisibility() == View.VISIBLE);

        // The support link in the troubleshooting view starts the form that fileTicket handles
        // next.
        verification.findViewById(R.id.contact_support).performClick();
        fileTicket(verification, "The code never arrives");
    }
}
