/*
 * Sends a user's ride search to the server. The constructor does all the setup before the task
 * runs: it injects the dependencies, serializes the search with the server-side Gson, picks create
 * or update, and fixes the URL. buildRequest and getUrl only return those stored values.
 * onResponse and onFailure post UpdateOwnRideSearchEvent with status modified or error.
 */
package org.syvirel.api.ride.search;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.syvirel.SyvirelCore;
import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.api.core.OkHttpTask;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.base.data.gson.GsonToServer;

public class UpdateOwnRideSearchTask extends OkHttpTask<SyvirelRideSearch.ItemParser> {

  private static final String URL_FORMAT_CREATE = "%s/user/searches.json";
  private static final String URL_FORMAT_UPDATE = "%s/user/searches/%s.json";

  private final String json;
  private final String url;
  private int callIdIndex;
  private static int callIdCount = 1;
  private final boolean create;

  @Inject GsonToServer gsonToServer;

  public UpdateOwnRideSearchTask(SyvirelRideSearch Ride) {
    super(SyvirelRideSearch.ItemParser.class);

    // Injection has to come first, because gsonToServer stays null until it runs and the serialize
    // call below reads it.
    SyvirelCore.getComponent().inject(this);

    // callIdCount is static and shared, so the lock keeps two constructors from getting the same
    // index: the first task gets 1 and the next gets 2.
    synchronized (UpdateOwnRideSearchTask.class) {
      callIdIndex = callIdCount++;
    }
    json = SyvirelRideSearch.ItemParser.serialize(gsonToServer.gson(), Ride);
    create = needsCreation(Ride);
    // For create, String.format ignores the extra ident argument and gives
    // "<endpoint>/user/searches.json". For update the ident is filled in:
    // "<endpoint>/user/searches/<ident>.json".
    url = String.format(create ? URL_FORMAT_CREATE : URL_FORMAT_UPDATE, getServerEndpoint(), Ride.getFullIdent());
  }

  @Override public CallId getCallId() {
    // Adding the index keeps CallIds apart when several tasks share one URL, for example
    // ".../user/searches.json:3".
    return new CallId(super.getCallId().getUrl() + ":" + callIdIndex);
  }

  @Override protected Request buildRequest() {
    return buildAuthCreateOrUpdate(json, create);
  }

  @Override protected String getUrl() {
    return url;
  }

  @Override public void onResponse(Response response, SyvirelRideSearch.ItemParser parser) throws IOException {

    SyvirelRideSearch rideSearch = parser.ride_search;
    eventBus.post(new RideSearchApi.UpdateOwnRideSearchEvent(getCallId(), SyvirelEvent.Status.modified, rideSearch, null));
  }

  @Override public void onFailure(Call call, IOException e) {
    super.onFailure(call, e);
    eventBus.post(new RideSearchApi.UpdateOwnRideSearchEvent(getCallId(), SyvirelEvent.Status.error, null, e));
  }
}
