/*
 * Exercises the contact screens against the stub server. Each test first sets the scene by
 * switching users with loginAs and making requests, acceptances and home locations through
 * TestRides and the app's profile API, then logs in as one user and opens the screens from the own
 * profile by building each from the Intent the previous click started. Waits check the list text
 * and, where it matters, the server JSON, so both the screen and the stored relation are covered.
 * row finds a list child by its text, and confirm presses the positive button of the open dialog.
 */
package org.syvirel.app.profile.contacts;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.syvirel.SyvirelCore;
import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.app.R;
import org.syvirel.app.profile.ProfileActivity;
import org.syvirel.app.profile.contacts.my.MyContactsActivity;
import org.syvirel.app.profile.contacts.other.OtherContactsActivity;
import org.syvirel.app.profile.contacts.overview.OverviewContactsActivity;
import org.syvirel.app.profile.contacts.search.SearchContactsActivity;
import org.syvirel.base.data.SyvirelLocation;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.location.GeoCoordinate;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * My contacts (accept, reject and send requests) and finding people (might know, near you, search, invite by mail).
 * Logging in again as a user of the stand-in logs in as the first user of that e-mail address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ContactsTest {

    @Test
    public void acceptsRejectsAndSendsContactRequests() throws Exception {
        AppTestSupport.useStubServer();
        // Three later users each send a contact request to this one; the user registered after
        // them sends none and is asked through her profile instead.
        String anna = AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        String dora = AppTestSupport.loginAs("dora@example.org", "secret", "Dora", "Beispiel");
        TestRides.requestContact(anna);
        AppTestSupport.loginAs("bert@example.org", "secret", "Bert", "Sample");
        TestRides.requestContact(anna);
        AppTestSupport.loginAs("clara@example.org", "secret", "Clara", "Muster");
        TestRides.requestContact(anna);
        String eve = AppTestSupport.loginAs("eve@example.org", "secret", "Eve", "Person");
        AppTestSupport.loginAs("anna@example.org", "secret", "Anna", "Example");
        // Back as the first user, who accepts one request before any screen opens, so the list
        // shows two pending requests and one contact.
        TestRides.acceptContact(dora);
        // The server refuses a request to someone who is already a contact, and the task still ends.
        TestRides.requestContact(dora);

        ProfileActivity own = ownProfile();
        own.findViewById(R.id.profile_my_contacts).performClick();
        MyContactsActivity contacts = Robolectric.buildActivity(MyContactsActivity.class,
                shadowOf(own).getNextStartedActivity()).setup().get();
        final RecyclerView list = contacts.findViewById(R.id.my_contacts_recycler_view);
        // All three names must be present, covering both the pending requests and the contact
        // already accepted.
        AppTestSupport.waitUntil("requests and contacts", () -> TestRides.text(list).contains("Bert Sample")
                && TestRides.text(list).contains("Clara Muster") && TestRides.text(list).contains("Dora Beispiel"));

        // The accept button sits inside the row whose text holds the name.
        row(list, "Bert Sample").findViewById(R.id.contacts_profile_item_accept).performClick();
        confirm();
        // After accepting, the server lists the user as a contact and the name is the last text in
        // the list, so the row has left the pending requests.
        AppTestSupport.waitUntil("Bert to be a contact", () -> TestRides.serverGet("/user/contacts.json").contains("Bert")
                && TestRides.text(list).endsWith("Bert Sample"));
        row(list, "Clara Muster").findViewById(R.id.contacts_profile_item_reject).performClick();
        confirm();
        // Rejecting must remove the row and the pending request on the server; the assert after it
        // checks that the rejection did not turn into a contact.
        AppTestSupport.waitUntil("Clara to be gone", () -> !TestRides.text(list).contains("Clara Muster")
                && !TestRides.serverGet("/user/contacts/requesting.json").contains("Clara"));
        assertFalse(TestRides.serverGet("/user/contacts.json").contains("Clara"));

        // A user with no relation to the logged-in user yet; the floating button on her profile
        // sends a contact request once confirmed.
        final ProfileActivity other = Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.createIntent(contacts, eve)).setup().get();
        // Waits for her surname on screen and for the button, so the click goes to a loaded
        // profile.
        AppTestSupport.waitUntil("Eve's profile", () -> TestRides.text(other.getWindow().getDecorView()).contains("Person")
                && other.findViewById(R.id.fab).getVisibility() == View.VISIBLE);
        other.findViewById(R.id.fab).performClick();
        confirm();
        // The relation endpoint for that user must report requested_contact.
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
        // This home at 52.5, 13.4 lies close to the one set for the first user later, 52.52,
        // 13.41, so this user can show up as nearby.
        liveIn("Berlin", 52.5, 13.4);
        String bert = AppTestSupport.loginAs("bert@example.org", "secret", "Bert", "Sample");
        // Two users accept this user's request, and later this user accepts the first user's, so
        // those two are contacts of a contact for the first user.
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
        // Set last, after the final login, because liveIn updates whichever user is logged in.
        liveIn("Berlin", 52.52, 13.41);

        ProfileActivity own = ownProfile();
        own.findViewById(R.id.profile_find_new_contacts).performClick();
        final OverviewContactsActivity overview = Robolectric.buildActivity(OverviewContactsActivity.class,
                shadowOf(own).getNextStartedActivity()).setup().get();
        final View mightKnow = overview.findViewById(R.id.overview_contacts_type_row_you_could_know);
        // The second avatar slot being visible shows at least two suggestions.
        AppTestSupport.waitUntil("two people Anna might know", () -> mightKnow.getVisibility() == View.VISIBLE
                && mightKnow.findViewById(R.id.overview_contacts_type_row_avatar_2).getVisibility() == View.VISIBLE);
        mightKnow.performClick();
        OtherContactsActivity others = Robolectric.buildActivity(OtherContactsActivity.class,
                shadowOf(overview).getNextStartedActivity()).setup().get();
        final RecyclerView people = others.findViewById(R.id.other_contacts_recycler_view);
        // Both contacts of the shared contact must be listed.
        AppTestSupport.waitUntil("Eve and Fred", () -> TestRides.text(people).contains("Eve Person")
                && TestRides.text(people).contains("Fred Fahrer"));

        final View nearby = overview.findViewById(R.id.overview_contacts_type_row_nearby);
        // One visible avatar is enough here, as one user with a nearby home is expected.
        AppTestSupport.waitUntil("someone near Anna", () -> nearby.getVisibility() == View.VISIBLE
                && nearby.findViewById(R.id.overview_contacts_type_row_avatar_1).getVisibility() == View.VISIBLE);
        nearby.performClick();
        OtherContactsActivity near = Robolectric.buildActivity(OtherContactsActivity.class,
                shadowOf(overview).getNextStartedActivity()).setup().get();
        final RecyclerView neighbours = near.findViewById(R.id.other_contacts_recycler_view);
        // A user with contacts in common but no home set must not appear among the nearby people.
        AppTestSupport.waitUntil("Clara near Anna", () -> TestRides.text(neighbours).contains("Clara Muster")
                && !TestRides.text(neighbours).contains("Eve Person"));

        ((EditText) overview.findViewById(R.id.overview_contacts_type_searchbar_edit_text)).setText("Clara");
        // The search icon starts the search screen for the typed text, whose list must show the
        // matching user.
        overview.findViewById(R.id.overview_contacts_type_searchbar_search_icon).performClick();
        SearchContactsActivity search = Robolectric.buildActivity(SearchContactsActivity.class,
                shadowOf(overview).getNextStartedActivity()).setup().get();
        final RecyclerView found = search.findViewById(R.id.search_contacts_recycler_view);
        AppTestSupport.waitUntil("Clara", () -> TestRides.text(found).contains("Clara Muster"));

        overview.findViewById(R.id.overview_contacts_type_row_invitation_button).performClick();
        // Either a text/plain send Intent or a chooser wrapping one in EXTRA_INTENT; the subject
        // is read from the inner Intent when the outer one has none.
        Intent mail = shadowOf(overview).getNextStartedActivity();
        assertEquals("text/plain", mail.getType());
        String subject = mail.getStringExtra(Intent.EXTRA_SUBJECT);
        if (subject == null) {
            subject = ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT);
        }
        // The subject carries the sender's full name.
        assertEquals("Anna Example invites you to share rides", subject);
    }

    /** The logged-in user's home, saved through the app's own profile update. */
    private static void liveIn(String city, double lat, double lng) {
        // Changes the profile held in shared preferences, then sends the whole profile through the
        // profile API.
        SyvirelUserProfile profile = SyvirelCore.getComponent().sharedPreferences().getProfile();
        SyvirelLocation home = new SyvirelLocation();
        home.setCity(city);
        home.setCoordinate(new GeoCoordinate(lat, lng));
        // The city is passed both inside the location and as its own argument.
        profile.setHomeLocation(home, city);
        final SyvirelDataManager tasks = SyvirelCore.getComponent().dataManager();
        // update returns a CallId; the wait polls the data manager until that call is no longer
        // running, so the server has the home when liveIn returns.
        final CallId update = SyvirelCore.getComponent().profileApi().update(profile);
        AppTestSupport.waitUntil("the home of " + profile.getFirstname(), () -> !tasks.stillRunning(update));
    }

    /**
     * Opens the own profile and waits for its contacts section to be visible before the caller
     * clicks its entries.
     */
    private static ProfileActivity ownProfile() {
        final ProfileActivity own = TestRides.openOwnProfile();
        AppTestSupport.waitUntil("the own profile", () -> own.findViewById(R.id.profile_root_contacts).getVisibility() == View.VISIBLE);
        return own;
    }

    /**
     * Presses the positive button of the dialog found by dialogWith and waits until it closes, so
     * the next step sees the state after the confirmation.
     */
    private static void confirm() {
        final AlertDialog dialog = TestRides.dialogWith("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil("the dialog to close", () -> !dialog.isShowing());
    }

    /**
     * Returns the first laid-out child whose text contains the name; a miss fails the test and
     * reports the whole list text.
     */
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
