/*
 * Runs phone verification end to end against the stub server. After a saved search, the dashboard
 * shows a card about the missing mobile number, and clicking it starts the verification screen.
 * There the test picks a country from a dialog list, enters a number, reads the code the stub
 * recorded through BackendStub, first types a different code to see it refused, then the right
 * one, and finally deletes the number. Each step waits for one of the screen's sections (create,
 * validation, verified) to become visible.
 */
package org.syvirel.app.profile.verification;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.syvirel.app.R;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.stubs.server.BackendStub;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's "no mobile number" card leads to verifying a number of a chosen country with the code sent by
 * SMS (a wrong code is refused), and to delete it again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PhoneVerificationTest {

    @Test
    public void verifiesTheNumberWithTheSentCode() throws Exception {
        AppTestSupport.useStubServer();
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        // A search is made before the dashboard is built; the wait below then expects the mobile
        // number card in its list.
        TestRides.search("Berlin", TestRides.BERLIN, "Hamburg", TestRides.HAMBURG, TestRides.inDays(1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView dashboard = main.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil("the mobile number card", () -> TestRides.text(dashboard).contains("No mobile number yet"));
        ((View) dashboard.findViewById(R.id.call_to_action_text).getParent().getParent()).performClick();
        // The click on the card's row starts the verification screen, which is built from this
        // Intent.
        Intent next = shadowOf(main).getNextStartedActivity();

        final MobilePhoneVerificationActivity phone = Robolectric.buildActivity(MobilePhoneVerificationActivity.class, next)
                .setup().get();
        phone.findViewById(R.id.button_change_country).performClick();
        AlertDialog countries = TestRides.dialogWith("");
        ListView list = countries.getListView();
        // Scans every entry and keeps the last one containing +43; if none matches, austria stays
        // -1.
        int austria = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).contains("+43")) {
                austria = i;
            }
        }
        list.performItemClick(null, austria, austria);
        AppTestSupport.waitUntil("the Austrian code", () -> TestRides.text(phone.findViewById(R.id.root_create_number)).contains("+43"));
        ((EditText) phone.findViewById(R.id.edittext_mobile_number)).setText("0151 2345678");
        // Submitting the number makes the stub send a code and is expected to bring up the code
        // entry section.
        phone.findViewById(R.id.button_create_number).performClick();
        AppTestSupport.waitUntil("the code entry", () -> phone.findViewById(R.id.root_validation).getVisibility() == View.VISIBLE);
        // The stub records the last code it sent, so the test knows the right answer.
        String code = BackendStub.shared().lastVerificationCode();

        EditText codeEntry = phone.findViewById(R.id.edittext_enter_code);
        // Whichever of 1111 and 2222 differs from the sent code is typed, so this first entry is
        // surely wrong; a sent 1111, for example, leads to 2222.
        codeEntry.setText(code.equals("1111") ? "2222" : "1111");
        final View screen = phone.getWindow().getDecorView();
        // No button is pressed: setting the text alone is expected to start the check.
        AppTestSupport.waitUntil("the wrong code to be refused", () -> TestRides.text(screen).contains("The code could not be checked."));
        assertEquals(View.VISIBLE, phone.findViewById(R.id.root_validation).getVisibility());

        codeEntry.setText(code);
        AppTestSupport.waitUntil("the number to be verified", () -> phone.findViewById(R.id.root_verified).getVisibility() == View.VISIBLE);
        assertEquals("Mobile number verified", ShadowToast.getTextOfLatestToast());
        String shown = TestRides.text(phone.findViewById(R.id.root_verified));
        // Stored in international form: +43 with 0151 2345678, leading 0 and space dropped, gives
        // +431512345678.
        assertTrue(shown, shown.contains("+431512345678"));

        phone.findViewById(R.id.button_delete_number).performClick();
        // Deleting asks first; confirming is expected to bring back the section for entering a
        // number.
        TestRides.dialogWith("Delete your mobile number?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil("the number to be deleted", () -> phone.findViewById(R.id.root_create_number).getVisibility() == View.VISIBLE);
        assertEquals("Mobile number deleted", ShadowToast.getTextOfLatestToast());
    }
}
