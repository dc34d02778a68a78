/*
 * Builds a Google Directions request from an ordered list of locations and emits the parsed route.
 * The first location is the origin, the last is the destination, and those in between become
 * waypoints. buildUrl returns null when the list is empty or an end location has no coordinate.
 * downloadGoogleRouteJson turns that null into an error Observable before any request is sent.
 * Otherwise it sends the request without authentication through the inherited rxApi client and
 * parses the JSON body into a GoogleRouteTO.
 */
package org.syvirel.api.route;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.RxSyvirelApi;
import org.syvirel.base.data.SyvirelLocation;
import org.syvirel.base.data.geo.GoogleRouteParser;
import org.syvirel.base.data.geo.GoogleRouteTO;
import org.syvirel.base.data.geo.ModeOfTravel;
import org.syvirel.location.GeoCoordinate;
import org.syvirel.location.GeocodeHelper;
import org.syvirel.util.IOUtils;

import rx.Observable;
import rx.functions.Func1;

public class RxRouteApi extends RxSyvirelApi {

  private static final String GOOGLE_DIRECTIONS_URL = "/maps/api/directions/json";

  @Inject
  public RxRouteApi() {
  }


  public Observable<GoogleRouteTO> downloadGoogleRouteJson(List<? extends SyvirelLocation> locations) {

    // A null URL means the list was empty or an end location or its coordinate was null, so no
    // request is made.
    HttpUrl url = buildUrl(locations);
    if (url == null) {
      return Observable.error(new Throwable("Can not download route json"));
    }

    Request.Builder builder = noAuth(url.toString());
    Request request = builder.build();

    return rxApi.okhttp(request).flatMap(new Func1<Response, Observable<GoogleRouteTO>>() {
      @Override
      public Observable<GoogleRouteTO> call(Response response) {

        try {
          // The whole body is read as a string before parsing, and an IOException during that read
          // becomes an error Observable.
          return Observable.just(GoogleRouteParser.parseRoute(response.body().string()));
        } catch (IOException e) {
          return Observable.error(new Throwable("Can not parse route json successfully"));
        } finally {
          // Closing in finally releases the response whether parsing succeeded or threw.
          IOUtils.close(response);
        }
      }
    });
  }

  @Nullable
  private static HttpUrl buildUrl(@NonNull List<? extends SyvirelLocation> locations) {

    SyvirelLocation origin = null;
    SyvirelLocation dest = null;
    // With a single location, origin and destination are the same element.
    if (locations.size() > 0) {
      origin = locations.get(0);
    }
    if (locations.size() > 0) {
      dest = locations.get(locations.size() - 1);
    }

    // Null when the list is empty or its first element is null.
    if (origin == null) {
      return null;
    }
    if (dest == null) {
      return null;
    }

    GeoCoordinate originCoordinate = origin.getCoordinate();
    GeoCoordinate destCoordinate = dest.getCoordinate();

    if (originCoordinate == null || destCoordinate == null) {
      return null;
    }

    HttpUrl httpUrl = HttpUrl.parse(GeocodeHelper.googleMapsUrl() + GOOGLE_DIRECTIONS_URL);
    HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
    urlBuilder.addQueryParameter("origin", latLng(originCoordinate));
    urlBuilder.addQueryParameter("destination", latLng(destCoordinate));

    // The parameter is added even when empty: for locations A, B it is "", and for A, B, C, D it
    // is "B|C".
    String viaLatLngCsv = createViaLatLngCsv(locations);
    urlBuilder.addQueryParameter("waypoints", viaLatLngCsv);

    urlBuilder.addQueryParameter("sensor", "false");
    // The route text language follows the device's default locale, for example "de" on a German
    // device.
    urlBuilder.addQueryParameter("language", Locale.getDefault().getLanguage());
    urlBuilder.addQueryParameter("mode", ModeOfTravel.DRIVING.getCode());

    // The API key is read from an app string resource through the component's context.
    String googleApiKey = SyvirelCore.getComponent().context().getString(org.syvirel.base.R.string.google_places_api_key);
    urlBuilder.addQueryParameter("key", googleApiKey);

    return urlBuilder.build();

  }

  /**
   * Joins the via locations' coordinates with a pipe "|".
   */
  @NonNull
  private static String createViaLatLngCsv(@NonNull List<? extends SyvirelLocation> locations) {

    StringBuilder builder = new StringBuilder();

    List<? extends SyvirelLocation> viaLocations = extractAllViaLocations(locations);

    if (viaLocations.size() > 0) {
      for (SyvirelLocation location : viaLocations) {
        if (location == null) {
          continue;
        }

        GeoCoordinate position = location.getCoordinate();
        if (position == null) {
          continue;
        }

        // A pipe goes only between appended entries, so skipped null locations or coordinates
        // leave no empty slot.
        if (builder.length() > 0) {
          builder.append("|");
        }

        builder.append(latLng(position));
      }
    }

    return builder.toString();
  }

  /**
   * All locations except the first and the last one.
   */
  @NonNull
  private static List<? extends SyvirelLocation> extractAllViaLocations(@NonNull List<? extends SyvirelLocation> locations) {

    // Copying keeps the caller's list unchanged.
    List<SyvirelLocation> viaLocations = new ArrayList<>(locations);

    // The last element is removed first and the size is checked again, so a one-element list ends
    // empty and a two-element list also ends empty.
    if (viaLocations.size() > 0) {
      viaLocations.remove(viaLocations.size() - 1);
    }
    if (viaLocations.size() > 0) {
      viaLocations.remove(0);
    }

    return viaLocations;
  }

  @NonNull
  private static String latLng(@NonNull GeoCoordinate coordinate) {
    // Latitude 52.5 and longitude 13.4 give "52.500000,13.400000".
    return String.format("%s,%s", doubleToString(coordinate.getLatitude(), 6), doubleToString(coordinate.getLongitude(), 6));
  }

  private static final String doubleToString(double x, int decimals) {
    // Locale.US fixes the decimal separator as a dot on any device: 13.4 with 6 decimals gives
    // "13.400000".
    return String.format(Locale.US, "%." + decimals + "f", x);
  }

}
