/*
 * Turns ride-search calls into tasks. get, getOwn, update and discardRideSearch each build a task,
 * hand it to enqueue and return at once with the CallId from enqueue. create instead runs
 * UpdateOwnRideSearchTask on the caller's thread and returns the parsed result. The nested event
 * classes each carry a CallId, a Status, an optional payload and an optional Throwable.
 * UpdateOwnRideSearchTask, for one, posts UpdateOwnRideSearchEvent under the same CallId that its
 * getCallId returns.
 */
package org.syvirel.api.ride.search;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelApi;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.api.ride.UpdateRideTask;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.base.data.types.SyvirelRideUpdateBehavior;
import org.joda.time.LocalDate;

public class RideSearchApi extends SyvirelApi {

  /**
   * The constructor is empty. The event bus and data manager from SyvirelApi are set only after
   * construction, by RideSearchApi_Factory or RideSearchApi_MembersInjector.
   */
  @Inject public RideSearchApi() {
  }

  public CallId get(String identified) {
    return enqueue(new GetRideSearchTask(identified));
  }

  /**
   * startDate and step are passed unchanged to GetOwnRideSearchesTask.
   */
  public CallId getOwn(LocalDate startDate, int step) {
    return enqueue(new GetOwnRideSearchesTask(startDate, step));
  }

  /**
   * This enqueues UpdateRideTask from the parent ride package, not the UpdateOwnRideSearchTask
   * that create uses.
   */
  public CallId update(SyvirelRideSearch rideSearch, boolean create) {
    return enqueue(new UpdateRideTask(rideSearch, create));
  }

  /**
   * This runs synchronously and blocks until the server answers. Errors surface as IOException,
   * not as an event. The cast depends on UpdateOwnRideSearchTask parsing its response into
   * SyvirelRideSearch.ItemParser.
   */
  public SyvirelRideSearch create(SyvirelRideSearch rideSearch) throws IOException {
    SyvirelRideSearch.ItemParser parser = new UpdateOwnRideSearchTask(rideSearch).execute();
    // The caller gets whatever the parser holds in ride_search, and nothing here checks it for
    // null.
    return parser.ride_search;
  }

  /**
   * A null strategy is passed through to the task as is.
   */
  public CallId discardRideSearch(String identified, @Nullable SyvirelRideUpdateBehavior strategy) {
    return enqueue(new DiscardRideSearchTask(identified, strategy));
  }

  /**
   * The payload is fixed to null, so subscribers can read only the status and the exception.
   */
  public static class DiscardRideSearchEvent extends SyvirelEvent<Void> {

    public DiscardRideSearchEvent(@NonNull CallId callId, @NonNull Status status, @Nullable Throwable exception) {
      super(callId, status, null, exception);
    }
  }

  public static class GetOwnRideSearchEvent extends SyvirelEvent<SyvirelRideSearch> {

    public GetOwnRideSearchEvent(@NonNull CallId callId, @NonNull Status status, @Nullable SyvirelRideSearch rideSearch, @Nullable Throwable exception) {
      super(callId, status, rideSearch, exception);
    }
  }

  /**
   * The list payload is nullable, so an event that carries only an error can leave it null.
   */
  public static class GetOwnRideSearchesEvent extends SyvirelEvent<List<SyvirelRideSearch>> {

    public GetOwnRideSearchesEvent(@NonNull CallId callId, @NonNull Status status, @Nullable List<SyvirelRideSearch> rideSearches, @Nullable Throwable exception) {
      super(callId, status, rideSearches, exception);
    }
  }

  public static class GetRideSearchEvent extends SyvirelEvent<SyvirelRideSearch> {

    public GetRideSearchEvent(@NonNull CallId callId, @NonNull Status status, @Nullable SyvirelRideSearch rideSearch, @Nullable Throwable exception) {
      super(callId, status, rideSearch, exception);
    }
  }

  public static class UpdateOwnRideSearchEvent extends SyvirelEvent<SyvirelRideSearch> {

    public UpdateOwnRideSearchEvent(@NonNull CallId callId, @NonNull Status status, @Nullable SyvirelRideSearch rideSearch, @Nullable Throwable exception) {
      super(callId, status, rideSearch, exception);
    }
  }
}
