/*
 * Covers login, a wrong password, registration through the onboarding steps, password recovery,
 * logout, forced logout and the environment switch. Each test starts from the launcher intent.
 * setUp installs the BackendStub and keeps the core component. After acting through the screens,
 * the tests inspect the component's login manager and shared preferences. Screens are chained
 * through the application's started-activity queue: a click queues an intent, and build() asserts
 * its target class and brings that activity up. The queue keeps every start in order, so each test
 * reads it entry by entry, and lastStarted() drains it when earlier starts should be skipped.
 */
package org.syvirel.app.onboarding;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.syvirel.SyvirelCore;
import org.syvirel.SyvirelCoreComponent;
import org.syvirel.api.FavoritesService;
import org.syvirel.api.ProfileService;
import org.syvirel.api.SyvirelApi;
import org.syvirel.api.SyvirelEnvironment;
import org.syvirel.app.R;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.app.location.SelectLocationActivity;
import org.syvirel.base.data.SyvirelFavorite;
import org.syvirel.base.data.SyvirelLocation;
import org.syvirel.base.data.SyvirelLocationWrapper;
import org.syvirel.base.data.SyvirelToken;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.base.data.update.SyvirelFavoriteCategory;
import org.syvirel.location.GeoCoordinate;
import org.syvirel.preferences.SelectedUserType;
import org.syvirel.stubs.server.BackendStub;
import org.syvirel.testing.AppTestSupport;
import org.syvirel.testing.Screens;
import org.syvirel.testing.TestRides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account and session, each from the launcher against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {

    /**
     * Returned by useStubServer; tests register users on it directly before logging in through the
     * screens.
     */
    private BackendStub stub;
    /**
     * The shared core component; tests read login state and the stored profile, token and
     * environment from it.
     */
    private SyvirelCoreComponent component;

    @Before
    public void setUp() {
        stub = AppTestSupport.useStubServer();
        component = SyvirelCore.getComponent();
    }

    /** A logged-out start shows the welcome screen, which leads to login and registration. */
    @Test
    public void loggedOutStartShowsWelcomeScreen() {
        Activity welcome = startApp();

        click(welcome, R.id.onboarding_welcome_login);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Both buttons are clicked on the same welcome screen; each start is taken off the queue
        // before the next click so the order matches.
        click(welcome, R.id.onboarding_welcome_register);
        assertEquals(RegistrationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Logging in with e-mail and password opens the dashboard. */
    @Test
    public void loginOpensDashboard() {
        stub.addUser("anna@example.org", "secret1", "Anna", "Example");
        Activity login = follow(startApp(), R.id.onboarding_welcome_login, LoginActivity.class);

        Screens.typeInto(login, R.id.login_email, "anna@example.org");
        Screens.typeInto(login, R.id.login_password, "secret1");
        click(login, R.id.login_button);

        // Login finishes over the network, so the dashboard start is polled for rather than read
        // at once.
        Intent next = waitForStart("the dashboard after login");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(component.loginManager().isLoggedIn());
        assertEquals("anna@example.org", component.sharedPreferences().getProfile().getEmail());
        // A successful login must also store the profile and remember the e-mail as the last
        // username.
        assertEquals("anna@example.org", component.sharedPreferences().getLastUsername());
    }

    /** A wrong password is refused with the server's message, and nobody is logged in. */
    @Test
    public void wrongPasswordShowsServerMessage() {
        stub.addUser("anna@example.org", "secret1", "Anna", "Example");
        Activity login = follow(startApp(), R.id.onboarding_welcome_login, LoginActivity.class);

        Screens.typeInto(login, R.id.login_email, "anna@example.org");
        Screens.typeInto(login, R.id.login_password, "wrong");
        click(login, R.id.login_button);

        final TextView error = (TextView) login.findViewById(R.id.login_error);
        // The error view is shown only after the server answers, hence the wait.
        AppTestSupport.waitUntil("the login error", () -> error.getVisibility() == View.VISIBLE);
        // The stand-in answers 401 {"error":"invalid_grant"}: no field messages, so the network layer
        // reports its text for HTTP 401.
        assertEquals(login.getString(R.string.syvirel_base_api_error_401), error.getText().toString());
        assertFalse(component.loginManager().isLoggedIn());
        // A refused login starts no further screen.
        assertNull(shadowOf(application()).getNextStartedActivity());
    }

    /** Register, choose role and home, see the rides nearby; the profile and home favorite reach the server. */
    @Test
    public void registrationRunsThroughOnboarding() throws Exception {
        // Another user first offers a ride, so there is one ride for the new user's onboarding
        // summary to count; then that user is logged out.
        AppTestSupport.loginAs("carla@example.org", "secret3", "Carla", "Driver");
        TestRides.offer("Berlin", TestRides.BERLIN, "Hamburg", TestRides.HAMBURG, TestRides.inDays(1));
        component.loginManager().logout();
        // Drains the starts queued by the setup above, so the next one read belongs to the
        // launcher.
        lastStarted();

        Activity registration = follow(startApp(), R.id.onboarding_welcome_register, RegistrationActivity.class);
        Screens.typeInto(registration, R.id.registration_first_name, "Ben");
        Screens.typeInto(registration, R.id.registration_last_name, "Newman");
        Screens.typeInto(registration, R.id.registration_email, "ben@example.org");
        Screens.typeInto(registration, R.id.registration_password, "secret2");
        click(registration, R.id.registration_button);

        // Registration must log the new user in before the role step appears.
        Activity role = build(waitForStart("the role step"), OnboardingRoleSelectActivity.class);
        assertTrue(component.loginManager().isLoggedIn());
        Activity address = follow(role, R.id.onboarding_role_driver, OnboardingAddressSelectActivity.class);

        click(address, R.id.onboarding_address_select);
        Intent pick = nextStarted();
        assertEquals(SelectLocationActivity.class.getName(), pick.getComponent().getClassName());
        SyvirelLocation home = new SyvirelLocation();
        home.setCoordinate(new GeoCoordinate(52.52, 13.40));
        home.setCity("Berlin");
        home.setStreet("Alexanderplatz");
        // The home is handed back as the picker would: a wrapped favourite serialised with the
        // app's Gson under KEY_RESULT_LOCATION.
        shadowOf(address).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(
                SelectLocationActivity.KEY_RESULT_LOCATION,
                component.gson().toJson(SyvirelLocationWrapper.wrap(new SyvirelFavorite(home)))));

        // Once the home is set, the rides-nearby step is started straight away.
        Activity rides = build(nextStarted(), OnboardingActivityActivity.class);
        final TextView summary = (TextView) rides.findViewById(R.id.activity_map_summary);
        AppTestSupport.waitUntil("the rides nearby", () -> summary.getText().length() > 0);
        // The summary must be the plural string for exactly one ride, the one offered above.
        assertEquals(rides.getResources().getQuantityString(R.plurals.onboarding_activity_rides_nearby, 1, 1),
                summary.getText().toString());
        final List<Marker> markers = new ArrayList<>();
        ((MapView) rides.findViewById(R.id.activity_map_map)).getMapAsync(map -> markers.addAll(map.getMarkers()));
        AppTestSupport.waitUntil("the map", () -> !markers.isEmpty());
        // The first marker lies at the offer's start latitude, within 1e-6.
        assertEquals(TestRides.BERLIN[0], markers.get(0).getPosition().latitude, 1e-6);

        click(rides, R.id.onboarding_activity_finish);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A separate API client built from the app's HTTP client, preferences and Gson for the
        // local environment reads server state directly.
        final SyvirelApi api = new SyvirelApi(component.okHttpClient(), component.sharedPreferences(), component.gson(),
                SyvirelEnvironment.local.toConfig());
        // The access token the new user got on registration, sent as a bearer header.
        final String auth = "Bearer " + component.sharedPreferences().getToken().getAccessToken();
        // The profile update reaches the server asynchronously, so it is polled until both the
        // driver role and a home location are set.
        AppTestSupport.waitUntil("the completed profile on the server", () -> {
            SyvirelUserProfile profile = api.profileService().ownProfile(auth).execute().body().profile;
            return profile.getSelectedUserType() == SelectedUserType.driver && profile.getHomeLocation() != null;
        });
        FavoritesService.SyvirelFavoritesEnvelope favorites = api.favoritesService().getAll().execute().body();
        // Exactly one favourite, in the home category, must have been created from the chosen
        // address.
        assertEquals(1, favorites.favorites.size());
        assertEquals(SyvirelFavoriteCategory.home, favorites.favorites.get(0).getCategory());
        ProfileService.SyvirelUserProfileEnvelope own = api.profileService().ownProfile(auth).execute().body();
        assertEquals("ben@example.org", own.profile.getEmail());
    }

    /** A forgotten password is requested from the login screen with the typed e-mail. */
    @Test
    public void passwordRecoveryRequestsLink() {
        stub.addUser("anna@example.org", "secret1", "Anna", "Example");
        Activity login = follow(startApp(), R.id.onboarding_welcome_login, LoginActivity.class);
        Screens.typeInto(login, R.id.login_email, "anna@example.org");
        // The recovery screen is started from login and must arrive prefilled with the typed
        // e-mail.
        Activity recovery = follow(login, R.id.login_forgot_password, PasswordRecoveryActivity.class);

        assertEquals("anna@example.org", Screens.textOfView(recovery, R.id.password_recovery_email));
        click(recovery, R.id.password_recovery_button);

        final TextView message = (TextView) recovery.findViewById(R.id.password_recovery_message);
        AppTestSupport.waitUntil("the recovery answer", () -> message.getVisibility() == View.VISIBLE);
        // The shown message must be the app's "sent" string, not a server text.
        assertEquals(recovery.getString(R.string.onboarding_password_recovery_sent), message.getText().toString());
    }

    /** Logging out from the drawer, after confirming, lands on the welcome screen. */
    @Test
    public void logoutFromDrawerShowsWelcomeScreen() {
        AppTestSupport.loginAs("anna@example.org", "secret1", "Anna", "Example");
        Activity main = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();
        AppTestSupport.waitUntil("the dashboard", () -> true);

        NavigationView drawer = (NavigationView) main.findViewById(R.id.navigation_view);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(drawer);
        // performIdentifierAction fires the logout item as a tap would and returns true only when
        // it was handled.
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.menu_item_logout, 0));
        AppTestSupport.waitUntil("the logout dialog", () -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        AppTestSupport.waitUntil("logout", () -> !component.loginManager().isLoggedIn());
        // lastStarted skips any earlier starts and keeps the latest, which must be the welcome
        // screen.
        assertEquals(OnboardingWelcomeActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    /** A token refresh the server refuses logs the user out onto the welcome screen. */
    @Test
    public void refusedTokenRefreshShowsWelcomeScreen() {
        AppTestSupport.loginAs("anna@example.org", "secret1", "Anna", "Example");
        // Replaces the stored token with an expired access token and a revoked refresh token, so
        // the next request has to refresh and is refused.
        component.sharedPreferences().setToken(component.gson().fromJson(
                "{\"access_token\":\"expired\",\"token_type\":\"bearer\",\"expires_in\":1,\"refresh_token\":\"revoked\"}",
                SyvirelToken.class));

        final SyvirelApi api = new SyvirelApi(component.okHttpClient(), component.sharedPreferences(), component.gson(),
                SyvirelEnvironment.local.toConfig());
        // Any authenticated request leads to the refresh attempt; its response is ignored through
        // DummyCallback.
        api.favoritesService().getAll().enqueue(new org.syvirel.api.DummyCallback<FavoritesService.SyvirelFavoritesEnvelope>());

        AppTestSupport.waitUntil("the forced logout", () -> !component.loginManager().isLoggedIn());
        assertEquals(OnboardingWelcomeActivity.class.getName(), waitForStart("the welcome screen").getComponent().getClassName());
    }

    /** A long press on the welcome logo switches the server environment and back. */
    @Test
    public void logoSwitchesEnvironment() {
        Activity welcome = startApp();
        View logo = welcome.findViewById(R.id.onboarding_welcome_logo);

        // Each long press toggles the environment between local and prod, and a toast shows the
        // new server URL.
        logo.performLongClick();
        assertEquals(SyvirelEnvironment.prod, component.sharedPreferences().getEnvironment());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(SyvirelEnvironment.prod.serverUrl));

        logo.performLongClick();
        assertEquals(SyvirelEnvironment.local, component.sharedPreferences().getEnvironment());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(SyvirelEnvironment.local.serverUrl));
    }

    // ---------------------------------------------------------------------------------------------

    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent launcherIntent() {
        // The same launch intent the package manager gives for the app's own package, so
        // MainActivity starts as it does from the launcher.
        return application().getPackageManager().getLaunchIntentForPackage(application().getPackageName());
    }

    /**
     * Starts the launcher activity logged out and returns the welcome screen it hands over to. Only
     * onCreate runs, as on a device for an activity that finishes in onCreate.
     */
    private static Activity startApp() {
        // Only create() runs. MainActivity must finish at once when logged out, and the next
        // queued start must be the welcome screen.
        Activity main = Robolectric.buildActivity(MainActivity.class, launcherIntent()).create().get();
        assertTrue(main.isFinishing());
        return build(nextStarted(), OnboardingWelcomeActivity.class);
    }

    private static Activity follow(Activity from, int buttonId, Class<? extends Activity> expected) {
        // Click and build are paired, so the started intent is read straight after the click that
        // queued it.
        click(from, buttonId);
        return build(nextStarted(), expected);
    }

    private static Activity build(Intent intent, Class<? extends Activity> expected) {
        // Fails with a plain message when nothing was started, then checks the target class before
        // setup() runs the full lifecycle.
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static Intent nextStarted() {
        // getNextStartedActivity removes the entry it returns, so each start can be read only
        // once.
        return shadowOf(application()).getNextStartedActivity();
    }

    private static Intent waitForStart(String what) {
        final Intent[] started = new Intent[1];
        // Assigns inside the condition so the intent taken on the successful poll is kept; calling
        // nextStarted again would return the following one.
        AppTestSupport.waitUntil(what, () -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** The most recent start, dropping the ones before it. */
    private static Intent lastStarted() {
        Intent last = null;
        Intent next;
        // Loops until the queue is empty; returns null if nothing had been started.
        while ((next = nextStarted()) != null) {
            last = next;
        }
        return last;
    }

    private static void click(Activity activity, int id) {
        // performClick returns false when the view has no click listener, so the assert catches a
        // button with nothing attached.
        assertTrue(activity.findViewById(id).performClick());
    }
}
