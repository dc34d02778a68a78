package org.syvirel.testing;

import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import org.syvirel.SyvirelCore;
import org.syvirel.api.ApiHelper;
import org.syvirel.app.R;
import org.syvirel.app.dashboard.MainActivity;
import org.syvirel.app.profile.ProfileActivity;
import org.syvirel.app.ride.detail.RideDetailActivity;
import org.syvirel.api.contact.AcceptContactTask;
import org.syvirel.api.contact.SendContactRequestTask;
import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.core.SyvirelTask;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideRecurringRule;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.base.data.SyvirelVehicle;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.location.GeoCoordinate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Rides, contact requests and vehicles of the logged-in user, made through the app's own APIs and
 * tasks, and the texts a screen shows.
 */
public final class TestRides {

    public static final double[] BERLIN = {52.520008, 13.404954};
    public static final double[] HAMBURG = {53.551086, 9.993682};
    public static final double[] MUENCHEN = {48.135125, 11.581981};
    public static final double[] KOELN = {50.937531, 6.960279};

    private TestRides() {
    }

    public static SyvirelRideOffer offer(String from, double[] start, String to, double[] destination, Date departure)
            throws Exception {
        return offer(from, start, to, destination, departure, null);
    }

    /** An offer that recurs by the rule (null: once). */
    public static SyvirelRideOffer offer(String from, double[] start, String to, double[] destination, Date departure,
            SyvirelRideRecurringRule rule) throws Exception {
        SyvirelRideOffer offer = new SyvirelRideOffer();
        fill(offer, from, start, to, destination, departure);
        if (rule != null) {
            offer.setRecurring(true);
            offer.setRecurringRule(rule);
        }
        return SyvirelCore.getComponent().rideOfferApi().create(offer);
    }

    public static SyvirelRideSearch search(String from, double[] start, String to, double[] destination, Date departure)
            throws Exception {
        SyvirelRideSearch search = new SyvirelRideSearch();
        search.setDefaults();
        fill(search, from, start, to, destination, departure);
        return SyvirelCore.getComponent().rideSearchApi().create(search);
    }

    public static Date inDays(int days) {
        return new Date(System.currentTimeMillis() + days * 24L * 3600 * 1000);
    }

    private static void fill(SyvirelRideBase ride, String from, double[] start, String to, double[] destination,
            Date departure) {
        SyvirelWaypoint first = waypoint(from, start);
        SyvirelWaypoint last = waypoint(to, destination);
        first.setTrackOrder(0);
        last.setTrackOrder(1);
        ride.setStartWaypoint(first);
        ride.setDestinationWaypoint(last);
        ride.setWaypoints(new ArrayList<>(Arrays.asList(first, last)));
        ride.setDepartureDate(departure);
    }

    private static SyvirelWaypoint waypoint(String city, double[] position) {
        SyvirelWaypoint waypoint = new SyvirelWaypoint();
        waypoint.setCity(city);
        waypoint.setCountry("Germany");
        waypoint.setCoordinate(new GeoCoordinate(position[0], position[1]));
        return waypoint;
    }

    /** The logged-in user asks the user for a contact, through the app's own contact task. */
    public static void requestContact(String userId) {
        run(new SendContactRequestTask(userId));
    }

    /** The logged-in user accepts the user's contact request, through the app's own contact task. */
    public static void acceptContact(String userId) {
        run(new AcceptContactTask(userId));
    }

    private static void run(SyvirelTask task) {
        final SyvirelDataManager tasks = SyvirelCore.getComponent().dataManager();
        final CallId call = tasks.enqueue(task);
        AppTestSupport.waitUntil("task " + call, () -> !tasks.stillRunning(call));
    }

    /** The logged-in user adds a vehicle through the app's own VehicleApi, and the stand-in holds it. */
    public static void addVehicle(String manufacturer, String model, String color, String licensePlate) {
        SyvirelVehicle vehicle = new SyvirelVehicle();
        vehicle.setManufacturer(manufacturer);
        vehicle.setModel(model);
        vehicle.setColor(color);
        vehicle.setLicensePlate(licensePlate);
        SyvirelCore.getComponent().vehicleApi().createOrUpdate(vehicle);
        AppTestSupport.waitUntil("vehicle " + model, () -> serverGet("/user/vehicles.json").contains(model));
    }

    /** What the stand-in answers to GET {E}/path for the logged-in user, through the app's own client. */
    public static String serverGet(String path) throws Exception {
        ApiHelper api = SyvirelCore.getComponent().apiHelper();
        try (Response response = SyvirelCore.getComponent().okHttpClient()
                .newCall(api.auth().url(api.endpoint() + path).build()).execute()) {
            return response.body().string();
        }
    }

    /** The alert dialog on top, once it shows with the text somewhere in it ("" for any). */
    public static AlertDialog dialogWith(final String text) {
        AppTestSupport.waitUntil("a dialog with " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof AlertDialog && dialog.isShowing()
                    && text(dialog.getWindow().getDecorView()).contains(text);
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The logged-in user's own profile, opened as a user does: dashboard, drawer header. */
    public static ProfileActivity openOwnProfile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0).performClick();
        return Robolectric.buildActivity(ProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The ride screen of the dashboard's first ride, opened by a tap once the dashboard shows the text. */
    public static RideDetailActivity openFirstRide(final String listed) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView dashboard = main.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil("the dashboard with " + listed, () -> text(dashboard).contains(listed)
                && dashboard.findViewById(R.id.ride_cell_view) != null);
        dashboard.findViewById(R.id.ride_cell_view).performClick();
        return Robolectric.buildActivity(RideDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** As {@link #openFirstRide(String)}, then waits until the ride screen shows the text. */
    public static RideDetailActivity openFirstRide(String listed, final String shown) {
        RideDetailActivity detail = openFirstRide(listed);
        final RecyclerView items = detail.findViewById(R.id.matches_and_alternatives);
        AppTestSupport.waitUntil("the ride with " + shown, () -> text(items).contains(shown));
        return detail;
    }

    /** Every visible text below the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static String text(View view) {
        return String.join(" | ", texts(view));
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
