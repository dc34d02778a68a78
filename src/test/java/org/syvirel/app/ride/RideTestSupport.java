/*
 * Shared helpers for the ride tests. They build places in Germany, make dates relative to now, and
 * read the logged-in user's offers or searches from the stub server as JSON. place turns a plain
 * SyvirelLocation into the waypoint wrapper that the CreateRideInfo builders take. ownRides
 * applies the app's own depart filter to the endpoint URL and sends the resulting query to the
 * server through TestRides.serverGet.
 */
package org.syvirel.app.ride;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.Calendar;
import java.util.Date;

import okhttp3.HttpUrl;

import org.joda.time.LocalDate;
import org.syvirel.SyvirelCore;
import org.syvirel.api.core.UrlHelpers;
import org.syvirel.base.data.SyvirelLocation;
import org.syvirel.base.data.SyvirelLocationWrapper;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.location.GeoCoordinate;
import org.syvirel.testing.TestRides;

/**
 * What the ride tests share: places of stubs/places.json, dates and the
 * user's rides as the backend stand-in holds them.
 */
public final class RideTestSupport {

    /**
     * The class only holds static helpers and is never instantiated.
     */
    private RideTestSupport() {
    }

    /**
     * The country is always Germany. Only the city, street and coordinate vary.
     */
    public static SyvirelLocationWrapper place(String city, String street, double lat, double lng) {
        SyvirelLocation location = new SyvirelLocation();
        location.setCoordinate(new GeoCoordinate(lat, lng));
        location.setCity(city);
        location.setStreet(street);
        location.setCountry("Germany");
        return SyvirelLocationWrapper.wrap(SyvirelWaypoint.createFrom(location));
    }

    public static SyvirelLocationWrapper berlinHbf() {
        return place("Berlin", "Europaplatz", 52.525084, 13.369402);
    }

    public static SyvirelLocationWrapper hamburg() {
        return place("Hamburg", "Jungfernstieg", 53.552695, 9.99253);
    }

    /**
     * Example: inDays(1, 8) is tomorrow at 08:00:00.000 local time. Calendar.add carries over
     * month and year ends.
     */
    public static Date inDays(int days, int hourOfDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** The user's offers ("offers") or searches ("searches") of the next weeks, as the stand-in lists them. */
    public static JsonArray ownRides(String kind) throws Exception {
        String path = "/user/" + kind + ".json";
        // The filter runs from yesterday to 21 days ahead: on day D it lists rides departing from
        // D-1 to D+21. The absolute URL is built only to get the encoded query string.
        HttpUrl filtered = UrlHelpers.addDepartFilter(
                HttpUrl.parse(SyvirelCore.getComponent().apiHelper().endpoint() + path).newBuilder(),
                LocalDate.now().minusDays(1), LocalDate.now().plusDays(21)).build();
        // Any kind other than "offers" reads the ride_searches array.
        String root = kind.equals("offers") ? "ride_offers" : "ride_searches";
        return new JsonParser().parse(TestRides.serverGet(path + "?" + filtered.encodedQuery()))
                .getAsJsonObject().getAsJsonArray(root);
    }
}
