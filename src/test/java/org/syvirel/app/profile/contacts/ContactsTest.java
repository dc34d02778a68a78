package org.syvirel.app.profile.contacts;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.syvirel.app.R;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.app.profile.ProfileActivity;
import org.syvirel.app.profile.contacts.my.MyContactsActivity;
import org.syvirel.app.profile.contacts.other.OtherContactsActivity;
import org.syvirel.app.profile.contacts.overview.OverviewContactsActivity;
import org.syvirel.app.profile.contacts.search.SearchContactsActivity;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J38 (my contacts: accept, reject and send requests) and J37 (find people: might know, search, invite by mail).
 * Logging in again as a user of the stand-in logs in as the first user of that e-mail address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ContactsTest {

    @Test
    public void acceptsRejectsAndSendsContactRequests() throws Exception {
        AppTestSupport.useStubServer();
        String anna = AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        String dora = AppTestSupport.loginAs("dora@example.org", "secret", "Dora", "Beispiel");
        TestRides.requestContact(anna);
        AppTestSupport.loginAs("bert@example.org", "secret", "Bert", "Sample");
        TestRides.requestContact(anna);
        AppTestSupport.loginAs("clara@example.org", "secret", "Clara", "Muster");
        TestRides.requestContact(anna);
        String eve = AppTestSupport.loginAs("eve@example.org", "secret", "Eve", "Person");
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        TestRides.acceptContact(dora);

        ProfileActivity own = ownProfile();
        own.findViewById(R.id.profile_my_contacts).performClick();
        MyContactsActivity contacts = Robolectric.buildActivity(MyContactsActivity.class,
                shadowOf(own).getNextStartedActivity()).setup().get();
        final RecyclerView list = contacts.findViewById(R.id.my_contacts_recycler_view);
        AppTestSupport.waitUntil("requests and contacts", () -> TestRides.text(list).contains("Bert Sample")
                && TestRides.text(list).contains("Clara Muster") && TestRides.text(list).contains("Dora Beispiel"));

        row(list, "Bert Sample").findViewById(R.id.contacts_profile_item_accept).performClick();
        confirm();
        AppTestSupport.waitUntil("Bert to be a contact", () -> TestRides.serverGet("/user/contacts.json").contains("Bert")
                && TestRides.text(list).endsWith("Bert Sample"));
        row(list, "Clara Muster").findViewById(R.id.contacts_profile_item_reject).performClick();
        confirm();
        AppTestSupport.waitUntil("Clara to be gone", () -> !TestRides.text(list).contains("Clara Muster")
                && !TestRides.serverGet("/user/contacts/requesting.json").contains("Clara"));
        assertFalse(TestRides.serverGet("/user/contacts.json").contains("Clara"));

        final ProfileActivity other = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.createIntent(contacts, eve)).setup().get();
        AppTestSupport.waitUntil("Eve's profile", () -> TestRides.text(other.getWindow().getDecorView()).contains("Person")
                && other.findViewById(R.id.fab).getVisibility() == View.VISIBLE);
        other.findViewById(R.id.fab).performClick();
        confirm();
        AppTestSupport.waitUntil("the request to Eve", () -> TestRides.serverGet("/users/" + eve + "/relation.json")
                .contains("requested_contact"));
    }

    @Test
    public void findsPeopleAndInvitesByMail() throws Exception {
        AppTestSupport.useStubServer();
        String anna = AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        String eve = AppTestSupport.loginAs("eve@example.org", "secret", "Eve", "Person");
        String fred = AppTestSupport.loginAs("fred@example.org", "secret", "Fred", "Fahrer");
        AppTestSupport.loginAs("clara@example.org", "secret", "Clara", "Muster");
        String bert = AppTestSupport.loginAs("bert@example.org", "secret", "Bert", "Sample");
        TestRides.requestContact(eve);
        TestRides.requestContact(fred);
        AppTestSupport.loginAs("eve@example.org", "secret", "Eve", "Person");
        TestRides.acceptContact(bert);
        AppTestSupport.loginAs("fred@example.org", "secret", "Fred", "Fahrer");
        TestRides.acceptContact(bert);
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        TestRides.requestContact(bert);
        AppTestSupport.loginAs("bert@example.org", "secret", "Bert", "Sample");
        TestRides.acceptContact(anna);
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");

        ProfileActivity own = ownProfile();
        own.findViewById(R.id.profile_find_new_contacts).performClick();
        final OverviewContactsActivity overview = Robolectric.buildActivity(OverviewContactsActivity.class,
                shadowOf(own).getNextStartedActivity()).setup().get();
        final View mightKnow = overview.findViewById(R.id.overview_contacts_type_row_you_could_know);
        AppTestSupport.waitUntil("two people Anna might know", () -> mightKnow.getVisibility() == View.VISIBLE
                && mightKnow.findViewById(R.id.overview_contacts_type_row_avatar_2).getVisibility() == View.VISIBLE);
        mightKnow.performClick();
        OtherContactsActivity others = Robolectric.buildActivity(OtherContactsActivity.class,
                shadowOf(overview).getNextStartedActivity()).setup().get();
        final RecyclerView people = others.findViewById(R.id.other_contacts_recycler_view);
        AppTestSupport.waitUntil("Eve and Fred", () -> TestRides.text(people).contains("Eve Person")
                && TestRides.text(people).contains("Fred Fahrer"));

        ((EditText) overview.findViewById(R.id.overview_contacts_type_searchbar_edit_text)).setText("Clara");
        overview.findViewById(R.id.overview_contacts_type_searchbar_search_icon).performClick();
        SearchContactsActivity search = Robolectric.buildActivity(SearchContactsActivity.class,
                shadowOf(overview).getNextStartedActivity()).setup().get();
        final RecyclerView found = search.findViewById(R.id.search_contacts_recycler_view);
        AppTestSupport.waitUntil("Clara", () -> TestRides.text(found).contains("Clara Muster"));

        overview.findViewById(R.id.overview_contacts_type_row_invitation_button).performClick();
        Intent mail = shadowOf(overview).getNextStartedActivity();
        String subject = mail.getStringExtra(Intent.EXTRA_SUBJECT);
        if (subject == null) {
            subject = ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT);
        }
        assertEquals("Anna Example invites you to share rides", subject);
    }

    private static ProfileActivity ownProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0).performClick();
        final ProfileActivity own = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AppTestSupport.waitUntil("the own profile", () -> own.findViewById(R.id.profile_root_contacts).getVisibility() == View.VISIBLE);
        return own;
    }

    private static void confirm() {
        AppTestSupport.waitUntil("the confirmation", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof AlertDialog && dialog.isShowing();
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil("the dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (TestRides.text(child).contains(name)) {
                return child;
            }
        }
        throw new AssertionError("no " + name + " in " + TestRides.text(list));
    }
}
